/*
 * Builds, in code, a tool row with a mask over it and a hidden emoji panel below. The screen must
 * call setDataAndListener before bindWithEditor, because the emoji panel needs the activity's
 * fragment manager. Each tool opens a picker and writes its result into the RichEditor, the
 * PublishForumPageData, or both; the media, vote and anonymity tools also save the draft. The
 * colours of the vote, AI and anonymity tools mirror the data and are refreshed by updateUi. The
 * screen reports keyboard state through keyBoardShow and keyBoardHidden.
 */
package com.brivatix.forum.newforum.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.brivatix.forum.activity.AiDeclarationActivity;
import com.brivatix.forum.activity.My.SelectContactsActivity;
import com.brivatix.forum.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.brivatix.forum.newforum.activity.AddFormLinkActivity;
import com.brivatix.forum.newforum.activity.AddVotingActivity;
import com.brivatix.forum.newforum.activity.NewForumPublish2Activity;
import com.brivatix.forum.newforum.entity.AddLinkEntity;
import com.brivatix.forum.newforum.entity.ForumPublishPageParmer;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.business.photo.PictureSelector;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.common.FileResponse;
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity;
import com.cyrofen.base.entity.forum.newforum.PublishForumPageData;
import com.cyrofen.base.entity.forum.newforum.PublishInitConfig;
import com.cyrofen.base.entity.pai.MarkSetItem;
import com.cyrofen.base.entity.photo.FileEntity;

import java.util.Iterator;

import editor.RichEditorHelper;
import keyboard.SoftInputUtils;

/**
 * The bottom bar of the rich post editor: pictures and videos, emoji, mentions, topics, links,
 * attachments, a vote, the AI declaration and posting anonymously (show_range "3"). What it adds
 * goes into the editor and into the post's data; the screen saves the draft after each change.
 * While the title has the focus a mask covers the bar (its tools write into the body); a tap on
 * the mask gives the focus back to the body.
 */
public class PostDetailBottomTextNav2 extends LinearLayout {

    /**
     * Called after the vote block is added, replaced or removed, with the whole page data.
     */
    public interface VoteChangeListener {
        void change(PublishForumPageData publishForumPageData);
    }

    /**
     * The tool buttons, each with weight 1 so they share the width equally, in the order they are
     * added.
     */
    public LinearLayout ll_daohang;
    /**
     * Has the same 48dp height as the row and sits over it in one FrameLayout, so while visible it
     * takes every tap meant for the tools.
     */
    private final View zheZao;
    private final ExpressionView expressionView;
    private final TextView tvVote;
    private final TextView tvAnonymity;
    private final TextView tvAi;

    private NewForumPublish2Activity activity;
    private PublishForumPageData data;
    private PublishInitConfig config;
    private RichEditor editor;
    private VoteChangeListener voteChangeListener;
    private ActivityResultLauncher<Intent> aiLauncher;
    /**
     * Mark id of the AI declaration now in data.mark_set, where 0 means none; the next choice uses
     * it to find and remove the old mark.
     */
    private int aiDeclarationId;
    /**
     * Only decides whether opening the emoji panel must hide the keyboard first.
     */
    private boolean keyBoardShowing;

    public PostDetailBottomTextNav2(Context context) {
        this(context, null);
    }

    public PostDetailBottomTextNav2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        FrameLayout bar = new FrameLayout(context);
        ll_daohang = new LinearLayout(context);
        ll_daohang.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(ll_daohang, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        zheZao = new View(context);
        zheZao.setBackgroundColor(Color.parseColor("#99FFFFFF"));
        zheZao.setVisibility(GONE);
        // Hides the mask and puts the focus in the body, so the tools work again.
        zheZao.setOnClickListener(v -> {
            showZheZao(false);
            if (editor != null) {
                editor.focusEditor();
            }
        });
        bar.addView(zheZao, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        addView(bar);
        expressionView = new ExpressionView(context);
        expressionView.setVisibility(GONE);
        addView(expressionView);

        tool("图片", v -> pickMedia());
        tool("表情", v -> toggleExpression());
        tool("@", v -> pickAt());
        tool("话题", v -> pickTopic());
        tool("链接", v -> addLink());
        tool("附件", v -> {
            if (activity != null) {
                activity.showFliePopup();
            }
        });
        tvVote = tool("投票", v -> editVote());
        tvAi = tool("AI声明", v -> {
            if (aiLauncher != null) {
                // Does nothing until registerAiLauncher has run; the current id is passed along so
                // the picker can show it.
                aiLauncher.launch(new Intent(getContext(), AiDeclarationActivity.class).putExtra("ai_declaration_id", aiDeclarationId));
            }
        });
        tvAnonymity = tool("匿名", v -> toggleAnonymity());
    }

    private TextView tool(String text, OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setOnClickListener(listener);
        ll_daohang.addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setDataAndListener(NewForumPublish2Activity activity, PublishForumPageData data, PublishInitConfig config,
                                   ForumPublishPageParmer pageParmer) {
        this.activity = activity;
        this.data = data;
        this.config = config;
        updateUi();
    }

    public void updateDataAndListener(NewForumPublish2Activity activity, PublishForumPageData data, PublishInitConfig config,
                                      ForumPublishPageParmer pageParmer) {
        setDataAndListener(activity, data, config, pageParmer);
    }

    /** A post started from a special topic (pageParmer.sid, with its ext) belongs to that topic. */
    public void dealWithSpecialTopic(NewForumPublish2Activity activity, PublishForumPageData data, PublishInitConfig config,
                                     ForumPublishPageParmer pageParmer) {
        // A zero sid means no special topic; an empty ext keeps the post's own ext.
        if (pageParmer != null && pageParmer.sid != 0) {
            data.sid = pageParmer.sid;
            if (!TextUtils.isEmpty(pageParmer.ext)) {
                data.ext = pageParmer.ext;
            }
        }
    }

    public void bindWithEditor(RichEditor editor) {
        this.editor = editor;
        // Without an activity, the editor is still kept, but the emoji panel gets no pages.
        if (activity == null) {
            return;
        }
        expressionView.initView(activity.getSupportFragmentManager(), emojicon -> {
            if (emojicon.isDeleteIcon()) {
                RichEditorHelper.deleteBackward(editor);
            } else {
                // The image path is the configured prefix, or an empty one when there is none,
                // plus the emoji's path, drawn 22dp square; the emoji's value is passed as both
                // text arguments.
                String prefix = config == null || config.smile_prefix == null ? "" : config.smile_prefix;
                int size = dp(22);
                editor.insertExpression(prefix + emojicon.getPath(), emojicon.getValue() + "", emojicon.getValue() + "", size, size);
            }
        });
    }

    /** The AI declaration picker; the chosen declaration's id goes to listener after it was kept in the post. */
    public void registerAiLauncher(NewForumPublish2Activity activity, GetDataListener<Integer> listener) {
        // The Activity Result API needs this registration before the screen is started; until then
        // the AI tool does nothing.
        aiLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled or empty result, or no page data yet, leaves the marks and the id as
            // they are.
            if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || data == null) {
                return;
            }
            int id = result.getData().getIntExtra("ai_declaration_id", 0);
            // Drops the old declaration's mark: with old id 5 and new id 7, mark 5 goes and mark 7
            // is added; a new id of 0 only removes.
            Iterator<MarkSetItem> it = data.mark_set.iterator();
            while (it.hasNext()) {
                if (it.next().getMark_id() == aiDeclarationId) {
                    it.remove();
                }
            }
            aiDeclarationId = id;
            if (id != 0) {
                data.mark_set.add(new MarkSetItem(id, ""));
            }
            updateUi();
            listener.getData(id);
        });
    }

    public void setVoteChangeListener(VoteChangeListener voteChangeListener) {
        this.voteChangeListener = voteChangeListener;
    }

    public void updateUi() {
        if (data == null) {
            return;
        }
        // More than one block means the vote block at index 1 exists; blue marks a tool as in use.
        tvVote.setTextColor(data.items_data.size() > 1 ? Color.parseColor("#15BFFF") : Color.parseColor("#333333"));
        tvAnonymity.setTextColor(isAnonymity() ? Color.parseColor("#15BFFF") : Color.parseColor("#333333"));
        tvAi.setTextColor(aiDeclarationId != 0 ? Color.parseColor("#15BFFF") : Color.parseColor("#333333"));
    }

    public boolean isAnonymity() {
        // show_range "3" is the only value counted as anonymous.
        return data != null && "3".equals(data.show_range);
    }

    /** A free post may not be anonymous here: back to the normal range. */
    public void setFreeAnonymityFree() {
        if (data != null) {
            data.show_range = "0";
            updateUi();
            // Needs activity, which setDataAndListener sets together with data.
            activity.updataUi();
        }
    }

    private void toggleAnonymity() {
        if (data == null) {
            return;
        }
        // Any value other than "3" becomes "3", and "3" becomes "0".
        data.show_range = isAnonymity() ? "0" : "3";
        updateUi();
        activity.updataUi();
        activity.updateOrInsertMyDraft();
    }

    public void hideExpressionView() {
        expressionView.setVisibility(GONE);
    }

    public void keyBoardShow() {
        keyBoardShowing = true;
    }

    public void keyBoardHidden() {
        keyBoardShowing = false;
    }

    private void toggleExpression() {
        // Closing the panel hands the focus and the keyboard back to the body; opening it hides
        // the keyboard only when the screen has reported it shown.
        if (expressionView.getVisibility() == VISIBLE) {
            expressionView.setVisibility(GONE);
            if (editor != null) {
                editor.focusEditor();
                ((android.view.inputmethod.InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(editor, 0);
            }
        } else {
            if (keyBoardShowing && activity != null) {
                SoftInputUtils.hideSoftInput(activity);
            }
            expressionView.setVisibility(VISIBLE);
        }
    }

    public void showZheZao(boolean show) {
        zheZao.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            // The panel writes into the body, so it closes while the mask covers the bar.
            expressionView.setVisibility(GONE);
        }
    }

    private void pickMedia() {
        if (activity == null || editor == null) {
            return;
        }
        // Up to nine files per pick; each is inserted into the editor and queued for upload, and
        // the draft is saved once after the whole batch.
        PictureSelector.getNewInstance().setUploadType(-1).setMaxCount(9).start(files -> {
            for (FileEntity file : files) {
                FileResponse response = new FileResponse();
                response.w = file.getWidth();
                response.h = file.getHeight();
                response.host = "";
                // Type 2 files go in as a video whose poster and name are the cover image; the
                // others go in as a one-element image array named by the local path, with an empty
                // host.
                if (file.getType() == 2) {
                    response.poster = file.getCoverImage();
                    response.name = file.getCoverImage();
                    editor.insertVideo(JSON.toJSON(response).toString());
                } else {
                    response.name = file.getPath();
                    JSONArray array = new JSONArray();
                    array.add(response);
                    editor.insertAllImages(array.toJSONString());
                }
                data.uploadFiles.add(file);
                activity.backgroundPublishTask.addEveryUploadFileTask(file);
            }
            activity.updateOrInsertMyDraft();
        });
    }

    private void pickAt() {
        if (activity == null || editor == null) {
            return;
        }
        SelectContactsActivity.navToActivityFromForum(activity, (GetDataListener<java.util.List<ContactsDetailEntity>>) list -> {
            if (list == null) {
                return;
            }
            for (ContactsDetailEntity person : list) {
                // Each chosen contact becomes one mention, with its uid as text and its nickname
                // as label; a null list adds nothing.
                editor.insertAt(String.valueOf(person.getUid()), person.getNickname());
            }
        });
    }

    private void pickTopic() {
        if (activity == null || editor == null) {
            return;
        }
        Pai_Publish_ChooseTopicActivity.navToActivity(activity, topic -> {
            if (topic != null) {
                editor.insertTopic(topic.getDirect(), topic.getTitle());
            }
        });
    }

    private void addLink() {
        if (activity == null || editor == null) {
            return;
        }
        AddFormLinkActivity.navToActivity(activity, null, (GetDataListener<AddLinkEntity>) link -> {
            if (link != null && !TextUtils.isEmpty(link.url)) {
                // A link without a description shows its URL as the text; a link without a URL is
                // dropped.
                editor.insertLink(link.url, TextUtils.isEmpty(link.introduce) ? link.url : link.introduce);
            }
        });
    }

    /** Adds the post's vote (block 1), or edits or removes it. */
    private void editVote() {
        if (activity == null || data == null) {
            return;
        }
        // The vote lives at index 1 of items_data, so more than one block means a vote exists and
        // is edited in place; otherwise a new block of type 3 is offered.
        final boolean hasVote = data.items_data.size() > 1;
        ForumItemEntity vote = hasVote ? data.items_data.get(1) : new ForumItemEntity();
        if (!hasVote) {
            vote.setType(3);
        }
        AddVotingActivity.navToActivity(activity, hasVote, hasVote, vote, result -> {
            // When editing, a null result removes the vote and anything else replaces it; when
            // adding, a null result adds nothing and any other result is appended.
            if (hasVote) {
                if (result == null) {
                    data.items_data.remove(1);
                } else {
                    data.items_data.set(1, result);
                }
            } else if (result != null) {
                data.items_data.add(result);
            }
            // Whatever the result, recolours the tool, tells the vote listener and saves the
            // draft.
            updateUi();
            if (voteChangeListener != null) {
                voteChangeListener.change(data);
            }
            activity.updateOrInsertMyDraft();
        });
    }
}
