/*
 * Shows a bottom-anchored reply dialog for a chat comment, with a text box, an emoji panel and a
 * horizontal strip of attachments. The caller passes the comment data through showForComment,
 * which adds this fragment. Once it is added, onCreateView binds the views and wires the setup
 * methods. Those methods all read and write the shared attachments list and the send button's
 * visibility. The send button builds a fast-reply request from the comment's ids, the typed text
 * and the attachments, and posts it through ReplyService. When the reply succeeds, the dialog
 * closes and the input is cleared. Mention results arrive as SelectContactsEvent through
 * DefaultBus while the fragment is registered.
 */
package com.brivatix.forum.activity.Chat;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.R;
import com.brivatix.forum.entity.chat.ChatCommentMessageEntity;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.apiservice.ReplyService;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.AttachesEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.event.my.SelectContactsEvent;
import com.cyrofen.base.entity.pai.Fast_Reply_Content;
import com.cyrofen.base.entity.pai.Fast_Reply_Parmer_Entity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.router.QfRouterClass;
import com.cyrofen.base.util.DefaultBus;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.wedgit.JsReplyProgressBar;
import com.cyrofen.base.wedgit.PasteEditText;
import com.cyrofen.base.wedgit.expression.ChatExpressionView;
import com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.cyrofen.qfui.rlayout.RTextView;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.KeyboardUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import app.http2.EntityCallback;
import app.share.DialogFactory;
import image.ImageLoader;
import mention.AtEntity;
import app.http.ApiClient;
import router.ActivityLauncher;
import router.Router;
import user.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentListReplyView extends DialogFragment {
    public ImageView emojiView;
    public ImageView imageView;
    public ImageView videoView;
    public RTextView anonymousLayout;
    public TextView anonymousPayTip;
    public PasteEditText replyEdit;
    public RTextView sendView;
    public ChatExpressionView expressionView;
    public RelativeLayout emojiRoot;
    public RecyclerView attachList;
    public int previousPosition = 0;
    public String draftText = "";
    public String extraText = "";
    public String tagText = "";
    public String nameText = "";
    public int itemId;
    public int extraValue;
    public OnReplyListener replyListener;
    /**
     * A single runnable shared by onResume, onEvent and both show methods. Each of them posts it
     * with a 100 ms delay, so repeated posts all end at the same keyboard call.
     */
    public Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            KeyboardUtils.showKeyboard(replyEdit);
        }
    };
    /**
     * Must be set before onCreateView runs, because setupHint, setupEmojiPanel and sendReply all
     * read it without a null check. showForComment sets it before adding the fragment.
     */
    public ChatCommentMessageEntity.ChatCommentMessageData commentData;
    public ProgressDialog progressDialog;
    public boolean isSending = false;
    /**
     * Holds the attachments that are pending. The adapter, the send-button visibility checks, the
     * drag reorder and sendReply all read this same list. Any change to it must be followed by an
     * adapter notify call.
     */
    public List<FileEntity> attachments = new ArrayList<>();
    public ReplyAttachAdapter attachAdapter = new ReplyAttachAdapter();
    public int selectedIndex = 0;

    /**
     * Does nothing when the view is null. Otherwise it asks the input method service to hide the
     * keyboard owned by that view's window.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public int currentPosition;

    /**
     * Removes this fragment from the manager before showing it again, so repeated calls do not
     * stack duplicate instances. Any exception from the transaction or from show is swallowed.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception ignored) {
        }

    }

    public static void hideKeyboard(Activity activity) {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }
        //获取当前界面可用的view，一般来说只要不是空的就行
        View v;
        // Uses the focused view when there is one, and a new unattached view otherwise, so there
        // is always a view to take the window token from.
        if (activity.getCurrentFocus() != null) v = activity.getCurrentFocus();
        else v = new View(activity);
        //强制隐藏键盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Sets up a horizontal list for the attachments, which can be reordered by dragging but not
     * swiped away.
     */
    private void setupAttachList() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The first argument sets the drag directions and the second sets the swipe
                // directions. Dragging is allowed left and right, and swiping is disabled, so
                // onSwiped is left empty.
                return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Moves the item one neighbour swap at a time, so the items between the two
                // positions keep their order. For example, [A,B,C] moved from 0 to 2 goes to
                // [B,A,C] and then to [B,C,A].
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(attachments, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(attachments, i, i - 1);
                    }
                }
                // Returning true tells ItemTouchHelper the move was accepted, so it keeps dragging
                // from the new position.
                attachAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
        attachList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        attachList.setAdapter(attachAdapter);
        itemTouchHelper.attachToRecyclerView(attachList);
    }

    /**
     * Builds the hint from the replied-to user's name. The text is cleared only when showForItem
     * has been called with a different position than the previous call, so a draft survives
     * reopening for the same item.
     */
    private void setupHint() {
        replyEdit.setHint("回复" + commentData.getUser().getUsername());
        if (previousPosition != currentPosition) {
            replyEdit.setText("");
        }
    }

    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity data);
    }

    /**
     * Empties both the text and the attachment list. It does not notify the adapter.
     */
    private void clearInput() {
        replyEdit.setText("");
        attachments.clear();
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called from onStart, after onCreateDialog has made the dialog, so getDialog() is non-null
     * here. The window is set to the full screen width and keeps its current height. It is pinned
     * to the bottom with a transparent background.
     */
    public final void setupDialogWindow() {
        Dialog dialog = getDialog();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(R.style.qf_anim_bottom);
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            dialog.getWindow().setLayout(displayMetrics.widthPixels, dialog.getWindow().getAttributes().height);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Sits outside the window checks, so tapping outside cancels the dialog even when the
        // window could not be configured.
        dialog.setCanceledOnTouchOutside(true);
    }

    public final void setupTextWatcher() {
        //评论
        replyEdit.setVisibility(View.VISIBLE);
        replyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the edit's current text rather than s. The send button shows whenever
                // there is either text or at least one attachment, and hides only when both are
                // empty.
                if (StringUtils.isEmpty(replyEdit.getText().toString()) && attachments.size() <= 0) {
                    if (sendView != null) {
                        if (getContext() != null) {
                            sendView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (sendView != null) {
                        if (getContext() != null) {
                            sendView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Ties the soft keyboard to focus: it shows when the edit gains focus and hides when it
        // loses it.
        replyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    KeyboardUtils.hideKeyboard(replyEdit);
                } else {
                    KeyboardUtils.showKeyboard(replyEdit);
                }
            }
        });
        replyEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text box closes the emoji panel, so the keyboard and the panel are
                // not both open.
                if (emojiRoot.getVisibility() == View.VISIBLE) {
                    emojiRoot.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Connects the expression picker to the edit. Plain emoji go into the text through bindInput.
     * A big expression sent to the callback becomes an image attachment.
     */
    public final void setupEmojiPanel() {
        emojiView.setVisibility(View.VISIBLE);
        expressionView.bindInput(getChildFragmentManager(), replyEdit, new GetDataListener<EveryBigSmileExpression>() {
            @Override
            public void getData(EveryBigSmileExpression everyBigSmileExpression) {
                // For comment types 1 and 3 the list is cleared first, so a new expression
                // replaces any earlier attachment instead of being added next to it.
                if (commentData.getType() == 1 || commentData.getType() == 3) {
                    attachments.clear();
                }
                FileEntity fileEntity = new FileEntity();
                fileEntity.setPath(everyBigSmileExpression.getUrl());
                // Type 0 marks the attachment as an image. Type 2 is what the photo viewer treats
                // as a video.
                fileEntity.setType(0);
                fileEntity.setWidth(everyBigSmileExpression.getWidth());
                fileEntity.setHeight(everyBigSmileExpression.getHeight());
                attachments.add(fileEntity);
                attachAdapter.notifyDataSetChanged();
                if (!StringUtils.isEmpty(replyEdit.getText().toString()) || attachments.size() > 0) {
                    if (sendView != null) {
                        if (getContext() != null) {
                            sendView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        emojiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the emoji panel and the keyboard, so exactly one of them is open
                // after each tap.
                if (emojiRoot.getVisibility() == View.VISIBLE) {
                    emojiRoot.setVisibility(View.GONE);
                    KeyboardUtils.showKeyboard(replyEdit);
                } else {
                    emojiRoot.setVisibility(View.VISIBLE);
                    KeyboardUtils.hideKeyboard(replyEdit);
                }
            }
        });
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every dismissal path first hides the keyboard, both from the edit and from the top
        // activity's focused view, so it is not left open over the screen below.
        return new Dialog(getContext(), R.style.DialogTheme) {
            @Override
            public void dismiss() {
                KeyboardUtils.hideKeyboard(replyEdit);
                CommentListReplyView.hideKeyboard(ActivityUtils.getTopActivity());
                super.dismiss();
            }

        };

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The inflated layout must contain every id looked up below. A missing id leaves its field
        // null, and the setup calls then dereference it.
        View view = inflater.inflate(R.layout.my_comment_list_pai_reply, container, false);
        emojiView = view.findViewById(R.id.imv_emoji);

        imageView = view.findViewById(R.id.imv_image);
        videoView = view.findViewById(R.id.imv_video);
        anonymousLayout = view.findViewById(R.id.ll_niming);
        anonymousPayTip = view.findViewById(R.id.tv_niming_pay_tip);

        replyEdit = view.findViewById(R.id.et_reply);
        sendView = view.findViewById(R.id.tv_send);

        expressionView = view.findViewById(R.id.emoji_viewpager);
        emojiRoot = view.findViewById(R.id.rl_emoji_root);
        attachList = view.findViewById(R.id.recyclerView);
        // Registers for SelectContactsEvent delivery to onEvent. The matching unregister is in
        // onDestroy.
        DefaultBus.instance.register(this);
        // The order matters: setupHint reads commentData, and setupAttachList attaches the adapter
        // that setupEmojiPanel later notifies.
        setupHint();
        setupAttachList();
        setupEmojiPanel();
        setupTextWatcher();
        setupSendButton();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DefaultBus.instance.unregister(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Releases the expression view's resources each time the dialog is dismissed. The null
        // check covers a dismissal before onCreateView has bound the view.
        if (expressionView != null) {
            expressionView.release();
        }
    }

    /**
     * 输入艾特的返回
     */
    public void onEvent(SelectContactsEvent event) {
        // Only handles events whose tag is a suffix of this class's full name. Events tagged for
        // other screens are ignored.
        if (getClass().getName().endsWith(event.getTag())) {
            List<AtEntity> at_list_last = BaseSettingUtils.lastAtList;
            if (at_list_last != null) {
                for (AtEntity at : at_list_last) {
                    replyEdit.addAt(at);
                }
                // Posting the keyboard call brings the keyboard back after returning from the
                // contact picker, instead of showing it straight away.
                replyEdit.postDelayed(showKeyboardRunnable, 100);
            }
            int position = replyEdit.getSelectionStart();
            // Removes an '@' typed just before the cursor, which the picked mention replaces. For
            // example, with text "Hi @" and the cursor at 4, index 3 holds '@', and delete(3,4)
            // leaves "Hi ".
            int at_index = position - 1;

            String text = replyEdit.getText().toString();
            if (at_index >= 0 && at_index < text.length()) {
                if (text.charAt(at_index) == '@') {
                    replyEdit.getText().delete(at_index, position);
                }
            }

            List<ContactsDetailEntity> at_list = event.getList();

            if (at_list != null) {
                for (ContactsDetailEntity entity : at_list) {
                    // Skips contacts whose user id is already mentioned in the edit, so picking
                    // the same person twice adds only one mention.
                    if (!replyEdit.getAtUidList().contains(entity.getUser_id())) {
                        AtEntity atEntity = new AtEntity();
                        atEntity.prefix = "@";
                        atEntity.nickname = entity.getNickname();
                        atEntity.userId = entity.getUser_id();
                        replyEdit.setObject(atEntity);
                        replyEdit.postDelayed(showKeyboardRunnable, 100);
                    }
                }
                emojiRoot.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delays the keyboard by 100 ms instead of showing it directly during onResume.
        handler.postDelayed(showKeyboardRunnable, 100);
    }

    /**
     * Declared after onResume but set up when the fragment is constructed, like every field
     * initializer. It is therefore ready before any lifecycle or show method posts to it.
     */
    public Handler handler = new Handler();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        super.onStart();

        // The window setup runs on every start, so the full-width bottom layout is applied again
        // whenever the dialog is shown.
        setupDialogWindow();


    }

    public final void setupSendButton() {
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to the login screen, and nothing is sent.
                if (!UserManager.getInstance().isLogin()) {
                    ActivityLauncher.openLogin(getContext());
                } else {
                    // Repeats the text-or-attachments rule used for the button's visibility, so an
                    // empty reply shows a toast instead of a request.
                    if (StringUtils.isEmpty(replyEdit.getText().toString())
                            && attachments.size() <= 0) {
                        Toast.makeText(getContext(), "请输入回复内容", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendReply();
                }
            }
        });
    }

    public void sendReply() {
        try {
            // A failure while showing the progress dialog is ignored, and the request is still
            // sent.
            showProgress("正在发送回复...");
        } catch (Exception e) {
        }
        Fast_Reply_Parmer_Entity fast_reply_parmer_entity = new Fast_Reply_Parmer_Entity();
        fast_reply_parmer_entity.reply_id = commentData.getReply_id();
        fast_reply_parmer_entity.target_id = commentData.getTarget_id();
        fast_reply_parmer_entity.floor_id = commentData.getFloor_id();
        // The ids and the numeric type are copied from the comment being answered. The type goes
        // to the server as a decimal string.
        fast_reply_parmer_entity.type = String.valueOf(commentData.getType());
        Fast_Reply_Content additional = new Fast_Reply_Content();
        // The reply is always sent as non-anonymous, with position 0.
        additional.setIs_anonymous(0);
        additional.setPosition(0);
        // Uses the edit's getAbbContent form of the text, trimmed, rather than the raw displayed
        // text.
        additional.setInputContent(replyEdit.getAbbContent().trim());
        ArrayList<Fast_Reply_Content.ImagePathDTO> images = new ArrayList<>();
        // Each attachment becomes one image-path entry with its size, type and path, in the
        // current list order. A drag reorder therefore changes the order that is sent.
        for (FileEntity fileEntity : attachments) {
            Fast_Reply_Content.ImagePathDTO imagePathDTO = new Fast_Reply_Content.ImagePathDTO();
            imagePathDTO.setHeight(fileEntity.getHeight());
            imagePathDTO.setWidth(fileEntity.getWidth());
            imagePathDTO.setType(fileEntity.getType());
            imagePathDTO.setUrl(fileEntity.getPath());
            images.add(imagePathDTO);
        }
        additional.setImagePath(images);
        ArrayList<Fast_Reply_Content> list = new ArrayList<>();
        list.add(additional);
        // content is a JSON array holding a single element, which carries both the text and all
        // the attachments.
        fast_reply_parmer_entity.content = JSON.toJSONString(list);
        ApiClient.getInstance().create(ReplyService.class).fastReply(fast_reply_parmer_entity).enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
                try {
                    dismissProgress();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(retrofit2.Call<BaseEntity<Void>> call, Throwable cause, int code) {
                try {
                    Toast.makeText(getContext(), "回复失败", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int code) {
                try {
                    // Shows the server's text from the response entity as the toast message.
                    Toast.makeText(getContext(), entity.getText(), Toast.LENGTH_SHORT).show();
                } catch (Exception exception) {
                }
            }

            @Override
            public void onSuc(BaseEntity<Void> entity) {
                Toast.makeText(getContext(), "回复成功", Toast.LENGTH_SHORT).show();
                // Closes the dialog first and then empties the text and attachments, so the next
                // time it opens it starts blank.
                dismiss();
                clearInput();
            }
        });
    }

    public void setReplyListener(OnReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * The progress dialog is created once, on first use, and then reused. Only its message is
     * updated on later calls.
     */
    public final void showProgress(String text) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    /**
     * Records the item id and shifts the position history, which setupHint compares to decide
     * whether to clear the text. The fragment is added only if it is not already added, visible or
     * being removed, using the item id as its tag.
     */
    public void showForItem(FragmentManager fragmentManager, int itemId, int position) {
        this.itemId = itemId;
        previousPosition = currentPosition;
        currentPosition = position;
        if (!this.isAdded() && !this.isVisible() && !this.isRemoving()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, itemId + "");
            // commitAllowingStateLoss lets the add go through even after the host's state has been
            // saved, instead of throwing.
            transaction.commitAllowingStateLoss();
            handler.postDelayed(showKeyboardRunnable, 100);
        }
    }

    /**
     * Stores the comment before adding the fragment, so onCreateView can read it. The comment's
     * target id is used as the fragment tag.
     */
    public void showForComment(FragmentManager fragmentManager, ChatCommentMessageEntity.ChatCommentMessageData chatCommentMessageData) {
        commentData = chatCommentMessageData;
        if (!this.isAdded() && !this.isVisible() && !this.isRemoving()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(this, chatCommentMessageData.getTarget_id() + "");
            transaction.commitAllowingStateLoss();
            handler.postDelayed(showKeyboardRunnable, 100);
        }
    }

    /**
     * Renders each entry in attachments as a thumbnail with a delete button. Its item count
     * follows that list directly.
     */
    public class ReplyAttachAdapter extends RecyclerView.Adapter<BaseView> {
        @NonNull
        @Override
        public BaseView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseView(LayoutInflater.from(getContext()).inflate(R.layout.item_js_reply_attach, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseView holder, int position) {
            FileEntity attach = attachments.get(position);
            ImageView attachView = (ImageView) holder.getView(R.id.sdv_attach);
            ImageView centerView = (ImageView) holder.getView(R.id.imv_center);
            ImageView deleteView = (ImageView) holder.getView(R.id.imv_delete);
            JsReplyProgressBar progressBar = (JsReplyProgressBar) holder.getView(R.id.progressBar);
            ImageLoader.instance.loadImage(attachView, attach.getPath());
            // The center icon and the progress bar are always hidden here, so each attachment
            // shows only its image and the delete button.
            centerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the attachment by object, and then rebinds the rows after it so
                    // their click listeners see their new positions.
                    attachments.remove(attach);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, attachments.size() - position);
                    // Re-applies the send-button rule after the removal, so deleting the last
                    // attachment with no text hides the button.
                    if (StringUtils.isEmpty(replyEdit.getText().toString())
                            && attachments.size() <= 0) {
                        if (sendView != null) {
                            if (getContext() != null) {
                                sendView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (sendView != null) {
                            if (getContext() != null) {
                                sendView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
            attachView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<AttachesEntity> photoList = new ArrayList<>();
                    // Builds a viewer list from every attachment, not only the one tapped, so the
                    // viewer can page through all of them.
                    for (FileEntity fileEntity : attachments) {
                        AttachesEntity entity = new AttachesEntity();
                        entity.setUrl(fileEntity.getPath());
                        entity.setBig_url(fileEntity.getPath());
                        entity.setType(attach.getType());
                        if (fileEntity.getType() == 0) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            entity.setWidth(options.outWidth);
                            entity.setHeight(options.outHeight);
                        } else {
                            // Non-image attachments read their width and height from the video
                            // file at the path.
                            Pair pair = VideoUtils.getVideoSize(fileEntity.getPath());
                            entity.setWidth((Integer) pair.first);
                            entity.setHeight((Integer) pair.second);
                        }
                        // Type 2 entries also get the path as their video url.
                        if (fileEntity.getType() == 2) {
                            entity.setVideo_url(fileEntity.getPath());
                        }
                        photoList.add(entity);
                    }
                    Intent intent = new Intent(getContext(), Router.getTargetClass(QfRouterClass.PhotoSeeAndSaveActivity));
                    intent.putExtra("show_save", false);
                    intent.putExtra("show_hint", false);
                    intent.putExtra("show_num", true);
                    // Opens the viewer at the tapped row's current adapter position. It has
                    // show_save and show_hint turned off and show_num turned on.
                    intent.putExtra("position", holder.getAdapterPosition());
                    intent.putExtra("photo_list", photoList);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return attachments.size();
        }
    }

}
