/*
 * Drives the screen for writing a forum post. It takes the target forum id from the intent or from
 * a saved draft, asks the server for that forum's publish configuration, and builds three parts
 * from it: theme chips, a dynamic form of classify-info fields, and a list of text-and-image
 * content blocks. All user input is collected in the shared pageData object, which is serialized
 * into drafts, checked on publish and handed to the upload task. Results from picker screens, the
 * content-block adapter and the contact selector come back through the onEvent overloads on the
 * event bus. The calls run in a fixed order: init, then loadPublishInit, whose success runs
 * dealwithdata; dealwithdata creates the adapters and maps that applyPublishConfig and the field
 * builders rely on, and only then enables the publish button.
 */
package com.brivatix.forum.activity.Forum;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.KeyboardRestoreEvent;

import com.alibaba.fastjson.JSON;
import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.RxResults;
import com.brivatix.forum.RxSchedulers;
import com.brivatix.forum.activity.AiDeclarationActivity;
import com.brivatix.forum.activity.Forum.adapter.ImageSelectAdapter;
import com.brivatix.forum.activity.Forum.adapter.NewAddImgTextAdapter;
import com.brivatix.forum.activity.Forum.adapter.ThemeClassifyAdapter;
import com.brivatix.forum.activity.Forum.explosion.ExplosionField;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.entity.forum.ClassifyInfoEntity;
import com.brivatix.forum.entity.forum.OldPublishForumTask;
import com.brivatix.forum.newforum.entity.NewAddImgTextEntity;
import com.brivatix.forum.newforum.entity.OldPublishForumPageData;
import com.brivatix.forum.newforum.utils.FakeDataManager;
import com.brivatix.forum.wedgit.DeclarationBarView;
import com.brivatix.forum.wedgit.MyScrollView;
import com.brivatix.forum.wedgit.RecycleViewDivider;
import com.brivatix.forum.wedgit.SoftKeyboardWatcher;
import com.brivatix.forum.wedgit.dialog.ViewDialog;
import com.brivatix.forum.wedgit.labelLayout.SingleLabelTextView;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.AiDeclarationItem;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.common.FileResponse;
import com.cyrofen.base.entity.emoji.Emojicon;
import com.cyrofen.base.entity.event.my.SelectContactsEvent;
import com.cyrofen.base.entity.event.webview.QfH5_JumpPostThread_CancelEvent;
import com.cyrofen.base.entity.forum.CheckAnonymous;
import com.cyrofen.base.entity.forum.ForumInitEntity;
import com.cyrofen.base.entity.forum.SortInfoEntity;
import com.cyrofen.base.entity.forum.SortTypeEntity;
import com.cyrofen.base.entity.forum.ThemeTypeEntity;
import com.cyrofen.base.entity.forum.newforum.PublishInitConfig;
import com.cyrofen.base.entity.pai.MarkSetItem;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.retrofit.rx.BaseRxObserver;
import com.cyrofen.base.retrofit.rx.RxResultTransformer;
import com.cyrofen.base.retrofit.rx.RxSchedulerTransformer;
import com.cyrofen.base.util.basesetting.BaseSettingObserver;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.DarkModeUtils;
import com.cyrofen.base.util.DrawableTintUtils;
import com.cyrofen.base.util.MiniProgramLauncher;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.wedgit.CustomRecyclerView;
import com.cyrofen.base.wedgit.PasteEditText;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.expression.ChatExpressionView;
import com.cyrofen.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.cyrofen.base.wedgit.expression.entity.EveryExpression;
import com.cyrofen.qfui.rlayout.RTextView;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.IdCardUtils;

import events.ForumPublishEvent;
import publishevent.SelectForumEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import time.TimeFormatter;
import user.UserManager;
import app.http2.EntityCallback;
import app.share.DialogFactory;
import store.ColumnStore;
import emoji.EmojiInputUtils;
import mention.MentionUser;
import app.http.ApiClient;

/**
 * Activity for composing a post; it also implements the SoftKeyboardWatcher listener so it can
 * scroll the focused content block above the keyboard when the keyboard opens.
 */
public class ForumPublishActivity extends BaseActivity implements SoftKeyboardWatcher.OnKeyboardChangeListener {

    /**
     * Intent extra key for a serializable list of FileEntity items that init drops into the first
     * content block when the screen opens.
     */
    public static final String BEFORESELECTLIST = "beforeselectlist";
    public static final String BACK_POSITION = "BACK_POSITION";
    public static final String BACK_OPTIONID = "BACK_OPTIONID";
    /**
     * Extra key under which a radio field's bean is sent to SingleSelectActivity.
     */
    public static final String SINGLE_SELECT = "SINGLE_SELECT";
    /**
     * Extra key under which a select field's bean is sent to MultiLevelSelectActivity.
     */
    public static final String MU_LEV_SELECT = "MU_LEV_SELECT";
    /**
     * Extra key under which a checkbox field's bean is sent to MultipleSelectActivity.
     */
    public static final String MU_SELECT = "MU_SELECT";
    /**
     * Extra key for the names already chosen in checkbox fields, sent along with MU_SELECT.
     */
    public static final String SELECTED = "SELECTED";
    public static final int REQUEST_CODE_PHOTO = 520;

    @BindView(R.id.publish_forum_toolbar)
    Toolbar toolbar;
    @BindView(R.id.emoji_viewpager)
    ChatExpressionView emojiViewpager;
    @BindView(R.id.activity_publish)
    LinearLayout activity_publish;
    @BindView(R.id.ll_classify_info)
    LinearLayout ll_classify_info;
    @BindView(R.id.ll_select_theme)
    LinearLayout ll_select_theme;
    @BindView(R.id.ll_sort)
    LinearLayout ll_sort;
    @BindView(R.id.publish_forum_title)
    TextView publish_forum_title;
    @BindView(R.id.forum_publish_et_title)
    EditText edit_forumPublishTitle;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_select_theme)
    TextView tv_select_theme;
    @BindView(R.id.tv_forum_publish)
    TextView tv_forum_publish;
    @BindView(R.id.tv_niming)
    RTextView tv_niming;
    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.iv_fun_splash)
    ImageView iv_fun_splash;
    @BindView(R.id.img_at)
    ImageView img_at;
    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.lin_face)
    LinearLayout linFace;
    @BindView(R.id.img_ai)
    ImageView imvAi;
    @BindView(R.id.sv_root)
    MyScrollView sv_root;
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    @BindView(R.id.v_classify_divider)
    View v_classify_divider;
    @BindView(R.id.v_divider)
    View v_divider;
    @BindView(R.id.rv_add_content)
    CustomRecyclerView rv_add_content;
    @BindView(R.id.rv_themes)
    RecyclerView rv_themes;
    @BindView(R.id.sv_input_content)
    MyScrollView sv_input_content;
    @BindView(R.id.declarationBarView)
    DeclarationBarView declarationBarView;
    /**
     * Adapter for the content blocks. setupAddContentList binds it to pageData.mAddList, and the
     * handler, the event callbacks and the field builders refresh it or change its focus request.
     */
    public NewAddImgTextAdapter addImgTextAdapter;
    public LinearLayoutManager addLayoutManager;

    public LayoutInflater inflater;
    /**
     * Dialog that asks whether to keep a draft when the user leaves. initView creates it and
     * checkInputPublishContent shows it.
     */
    public Custom2btnDialog confirmDialog;
    /**
     * Keyboard watcher created near the end of dealwithdata and released in onDestroy; it reports
     * keyboard changes to onKeyboardShown and onKeyboardClosed.
     */
    public SoftKeyboardWatcher publishHelper;
    /**
     * Spinner dialog built in dealwithdata; the qiniu_image_fail event dismisses it. It stays null
     * until the publish config has loaded.
     */
    public ProgressDialog progressDialog;
    /**
     * Dialog with the full publish tips, built on the first tap of an expandable banner and reused
     * afterwards.
     */
    public ViewDialog tipsDialog;
    /**
     * Upload task created in init with a random id. The content adapter receives it, dealwithdata
     * queues existing files on it, and publishForum starts it.
     */
    public OldPublishForumTask publishTask;

    /**
     * The content-block edit text that last reported focus. Emoji input, mentions and keyboard
     * restore all write into it, and it stays null until a block sends a type_focus or
     * TYPE_FIRST_ITEM event.
     */
    public PasteEditText focusedEditText;

    public ThemeClassifyAdapter themeAdapter;

    public NewAddImgTextAdapter.ViewHolder focusedViewHolder;
    /**
     * Holds the whole composer state. init replaces it outright when a draft is opened, so the
     * adapter and upload task that capture it must be set up after that replacement.
     */
    public OldPublishForumPageData pageData = new OldPublishForumPageData();
    /**
     * Draft row loaded from ColumnStore when the screen is opened from the draft list.
     */
    public NewDraftEntity draftEntity = new NewDraftEntity();

    /**
     * Names from the last multiple-select commit. Every checkbox field passes this same list to
     * MultipleSelectActivity, whichever field was last committed.
     */
    public ArrayList<String> selectedList = new ArrayList<>();

    /**
     * Maps a field's kindid to the view that shows its chosen value. dealwithdata creates it
     * before any field is built, and onEvent reads it to display picker results.
     */
    public SparseArray<View> classifyViews;
    /**
     * True when the screen was opened from the draft list. No blank block is added in that case,
     * and a classify entity restored from the draft has its form rebuilt.
     */
    public boolean fromMyDraft = false;
    /**
     * publishForum sets this just before finishing, so that finishForumPublishActivity does not
     * post the web-view cancel event.
     */
    public boolean finishActiityByPublishBtn = false;

    /**
     * Database id of the draft. It is -1 until saveDraft stores the id that ColumnStore returns;
     * later saves pass that id back.
     */
    public Long draftId = -1L;
    /**
     * Message code that asks the handler to hide the keyboard; onResume sends it.
     */
    public static final int MSG_HIDE_KEYBROAD = 102;
    /**
     * Message code that asks the handler to refresh the content block whose index is in arg1.
     */
    public static final int MSG_REFRESH_IMAG = 103;

    /**
     * Reopens the keyboard on the focused block. It is posted with a 300 ms delay after mentions
     * are inserted or when a KeyboardRestoreEvent arrives.
     */
    public Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            showSoftKeyboard();
        }
    };
    /**
     * Records whether this activity was the root of its task at init. Finishing uses it to decide
     * whether the main tab screen must be started.
     */
    public boolean taskRoot = false;
    public ActivityResultLauncher<Intent> declarationLauncher;

    {
        // Registered in an instance initializer because the Activity Result API requires
        // registration before the activity reaches STARTED; each result is passed to
        // onDeclarationResult.
        declarationLauncher =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        this::onDeclarationResult);
    }

    /**
     * Cuts a date-time string at its first "T" so that only the date part is left; for example
     * "yyyy-MM-ddTHH:mm" becomes "yyyy-MM-dd". A string without a T comes back unchanged. A null
     * input comes back as null, because the NullPointerException from contains is caught and the
     * input is returned.
     */
    public static String trimTimePart(String s) {
        try {
            if (s.contains("T")) {
                return s.substring(0, s.indexOf("T"));
            }
        } catch (Exception e) {
            // ignore
        }
        return s;
    }

    /**
     * Formats a Date as year-month-day with zero-padded fields, using the default locale. A new
     * formatter is built on each call, and any failure returns an empty string, which callers must
     * treat as no date.
     */
    public static String formatDate(Date date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Wires only the publish button. The keyboard is hidden first, so it is already down when
     * publishForum runs its checks and may leave the screen.
     */
    private void initListener() {
        tv_forum_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                publishForum();
            }
        });
    }

    /**
     * Called from dealwithdata after applyPublishConfig. It creates the leave-confirm dialog, the
     * emoji button and the emoji picker, and fills the forum name and title from pageData.
     */
    private void initView() {
        confirmDialog = new Custom2btnDialog(mContext);
        setupFaceButton();//表情
        //发帖 page data
        publish_forum_title.setText(pageData.fname);
        // In dark mode the forum name's compound drawables are tinted white.
        if (DarkModeUtils.isDarkMode()) {
            publish_forum_title.setCompoundDrawableTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
        }
        // Restores the title from pageData; it only has text when a draft was loaded.
        edit_forumPublishTitle.setText(pageData.publishTitle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The picker calls the first listener for small inline emoji and the second for big
        // stickers.
        emojiViewpager.initExpression(getSupportFragmentManager(), new GetDataListener<EveryExpression>() {
            @Override
            public void getData(EveryExpression everyExpression) {
                if (focusedEditText != null) {
                    // A null expression is the picker's delete key. A KEYCODE_DEL down and up pair
                    // is sent to the edit text, so it deletes exactly as if a hardware key had
                    // been pressed, removing a whole emoji span when one sits before the cursor.
                    if (everyExpression == null) {
                        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                        focusedEditText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
                        focusedEditText.onKeyUp(KeyEvent.KEYCODE_DEL, keyEventUp);
                    } else {
                        // Inserts the emoji as a span at the cursor. The span is sized to the edit
                        // text's text size so it lines up with the text around it.
                        focusedEditText.getEditableText().insert(focusedEditText.getSelectionStart(),
                                SpanLinkUtil.getEmojiSpan(ActivityUtils.getTopActivity(),
                                        everyExpression.getName(), (int) focusedEditText.getTextSize()));
                    }
                }
            }
        }, new GetDataListener<EveryBigSmileExpression>() {
            @Override
            public void getData(EveryBigSmileExpression everyBigSmileExpression) {
                // A big sticker is added as an image item to the current content block instead of
                // being inserted as inline text.
                ArrayList<FileEntity> imgList = new ArrayList<>();
                FileEntity imageItem = new FileEntity();
                // The start and success times are both set to now, and the state and type get
                // fixed values, because the sticker arrives with a url and a size instead of a
                // local file.
                imageItem.setUploadSuccessTime(System.currentTimeMillis());
                imageItem.setUploadStartTime(System.currentTimeMillis());
                imageItem.setPath(everyBigSmileExpression.getUrl());
                imageItem.setWidth(everyBigSmileExpression.getWidth());
                imageItem.setHeight(everyBigSmileExpression.getHeight());
                imageItem.setUploadState(2);
                imageItem.setType(0);
                // The FileResponse carries the sticker's path, width and height under the fields
                // that the image code reads from uploaded files.
                FileResponse f = new FileResponse();
                f.name = everyBigSmileExpression.getPath();
                f.w = everyBigSmileExpression.getWidth();
                f.h = everyBigSmileExpression.getHeight();
                imageItem.fileResponse = f;
                imgList.add(imageItem);
                // The target block is the one at pageData.mCurrentPosition, the index that the
                // last focus event reported.
                NewAddImgTextAdapter.ViewHolder viewHolder = (NewAddImgTextAdapter.ViewHolder) rv_add_content.findViewHolderForAdapterPosition(pageData.mCurrentPosition);
                viewHolder.getImageAdapter().addImages(imgList);
            }
        });

    }

    /**
     * Builds a radio field. Tapping the row opens SingleSelectActivity with the bean; the choice
     * comes back through onEvent type single_select, which finds this row's value view in
     * classifyViews.
     */
    public final void addRadioField(SortTypeEntity.DataBean bean) {
        View radio_view = inflater.inflate(R.layout.layout_classify_info_select, ll_classify_info, false);
        TextView tv_select = (TextView) radio_view.findViewById(R.id.tv_select);
        TextView tv_not_null = (TextView) radio_view.findViewById(R.id.tv_not_null);
        RelativeLayout ll_select = (RelativeLayout) radio_view.findViewById(R.id.ll_select);
        TextView tv_select_content = (TextView) radio_view.findViewById(R.id.tv_select_content);
        tv_select.setText(bean.getName());
        tv_select_content.setHint(bean.getDesc());
        // A required flag of 1 shows the not-null marker; validateClassifyInfo checks the same
        // flag when publishing.
        if (bean.getRequired() == 1) {
            tv_not_null.setVisibility(View.VISIBLE);
        } else {
            tv_not_null.setVisibility(View.GONE);
        }
        ll_classify_info.addView(radio_view);
        // The value view is registered under the field's kindid so that onEvent can later write
        // the chosen label into this row.
        classifyViews.put(bean.getKindid(), tv_select_content);

        // Each field adds one ClassifyInfoEntity that copies the bean's metadata. Its select value
        // starts empty and is filled later by updateClassifySelect or by a picker result.
        ClassifyInfoEntity classifyEntity = new ClassifyInfoEntity();
        classifyEntity.setType(bean.getType());
        classifyEntity.setKindid(bean.getKindid());
        classifyEntity.setIdentifier(bean.getIdentifier());
        classifyEntity.setName(bean.getName());
        classifyEntity.setMaxlength(bean.getMaxlength());
        classifyEntity.setRequired(bean.getRequired());
        pageData.classifyInfoList.add(classifyEntity);

        ll_select.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SingleSelectActivity.class);
            intent.putExtra(SINGLE_SELECT, bean);
            startActivity(intent);
        });
    }

    /**
     * Builds a range field as a decimal text input. When the field loses focus, its value is
     * checked against the "min,max" pair that the bean keeps in maxlength.
     */
    public final void addRangeField(SortTypeEntity.DataBean bean, int firstFocusId, int kindId) {
        View range_view = inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) range_view.findViewById(R.id.tv_num);
        TextView tv_not_null = (TextView) range_view.findViewById(R.id.tv_not_null);
        EditText et_num_content = (EditText) range_view.findViewById(R.id.et_num_content);
        // The digits listener lets only digits and a dot be typed, and the input type asks the
        // keyboard for decimal entry.
        et_num_content.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        et_num_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_num_content.setHint(bean.getDesc());
        // Only the first text-like field gets the initial focus. buildClassifyInfoViews passes
        // that field's kindid as firstFocusId to every later field, so for those fields the two
        // ids differ.
        if (kindId == firstFocusId) {
            et_num_content.setFocusable(true); // 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();// 获取焦点
        }
        tv_num.setText(bean.getName());
        if (bean.getRequired() == 1) {
            tv_not_null.setVisibility(View.VISIBLE);
        } else {
            tv_not_null.setVisibility(View.GONE);
        }
        // bindEditTextFocus closes the emoji panel when this field is clicked.
        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(range_view);

        ClassifyInfoEntity classifyEntity = new ClassifyInfoEntity();
        classifyEntity.setType(bean.getType());
        classifyEntity.setKindid(bean.getKindid());
        classifyEntity.setIdentifier(bean.getIdentifier());
        classifyEntity.setName(bean.getName());
        classifyEntity.setMaxlength(bean.getMaxlength());
        classifyEntity.setRequired(bean.getRequired());
        pageData.classifyInfoList.add(classifyEntity);

        // Every edit is copied into the field's ClassifyInfoEntity at once, so validation at
        // publish time sees the latest text even if the field never lost focus.
        et_num_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClassifySelect(s.toString(), bean);
            }
        });

        // Check on losing focus. It only shows a toast and never blocks; the blocking checks are
        // repeated in validateClassifyInfo at publish time.
        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (!hasFocus) {
                        // maxlength is read as "min,max". "10,100" gives min 10 and max 100.
                        // "0,50" checks only the upper bound. "5" sets min, then splits[1] throws;
                        // the exception is caught, max falls back to "0", and only the lower bound
                        // is checked.
                        String maxlength = bean.getMaxlength();
                        String min = "", max = "";
                        if (!StringUtils.isEmpty(maxlength)) {
                            try {
                                String[] splits = maxlength.split(",");
                                min = splits[0];
                                max = splits[1];
                            } catch (Exception e) {
                            }
                        }
                        // A missing bound becomes "0", and the branches below read "0" as no bound
                        // on that side; with both bounds "0" no range branch runs.
                        if (StringUtils.isEmpty(min)) {
                            min = "0";
                        }
                        if (StringUtils.isEmpty(max)) {
                            max = "0";
                        }
                        String content = et_num_content.getText().toString();
                        if (bean.getRequired() == 1 && StringUtils.isEmpty(content)) {
                            Toast.makeText(mContext, bean.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                        } else if (!StringUtils.isEmpty(content)) {
                            if ("0".equals(min) && !"0".equals(max)) {
                                // Max-only case: warns when the content is greater than max, as
                                // judged by StringUtils.isGreater.
                                if (StringUtils.isGreater(content, max)) {
                                    Toast.makeText(mContext, bean.getName() + getResources().getString(R.string.forum_message_range_max) + max, Toast.LENGTH_SHORT).show();
                                }
                            } else if (!"0".equals(min) && "0".equals(max)) {
                                // Min-only case: warns when the content is not greater than min,
                                // as judged by StringUtils.isGreater.
                                if (!StringUtils.isGreater(content, min)) {
                                    Toast.makeText(mContext, bean.getName() + getResources().getString(R.string.forum_message_range_min) + min, Toast.LENGTH_SHORT).show();
                                }
                            } else if (!"0".equals(min) && !StringUtils.isEmpty(content)) {
                                // Both bounds set: warns when the content is not greater than min
                                // or is greater than max.
                                if (!StringUtils.isGreater(content, min) || StringUtils.isGreater(content, max)) {
                                    Toast.makeText(mContext, bean.getName() + "必须在最小值" + min + ",最大值" + max + "之间", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    } else {
                        // Gaining focus sets the current block index to -1, meaning no content
                        // block is active, and hides the bottom toolbar, which only serves content
                        // blocks.
                        pageData.mCurrentPosition = -1;
                        setBottomVisible(false);
                    }
                } catch (Exception e) {
                }
            }
        });

        // bindClickToFocus makes a tap focus this field even when it was built without focus.
        bindClickToFocus(et_num_content);

    }

    /**
     * Builds a select field. Tapping the row opens MultiLevelSelectActivity, and the answer
     * arrives as onEvent type mu_lev_select.
     */
    public final void addSelectField(SortTypeEntity.DataBean bean) {
        View mu_lev_view = inflater.inflate(R.layout.layout_classify_info_select, ll_classify_info, false);
        TextView tv_select = (TextView) mu_lev_view.findViewById(R.id.tv_select);
        TextView tv_not_null = (TextView) mu_lev_view.findViewById(R.id.tv_not_null);
        tv_select.setText(bean.getName());
        RelativeLayout ll_select = (RelativeLayout) mu_lev_view.findViewById(R.id.ll_select);
        TextView tv_select_content = (TextView) mu_lev_view.findViewById(R.id.tv_select_content);
        tv_select_content.setHint(bean.getDesc());
        if (bean.getRequired() == 1) {
            tv_not_null.setVisibility(View.VISIBLE);
        } else {
            tv_not_null.setVisibility(View.GONE);
        }
        ll_classify_info.addView(mu_lev_view);
        classifyViews.put(bean.getKindid(), tv_select_content);

        ClassifyInfoEntity classifyEntity = new ClassifyInfoEntity();
        classifyEntity.setType(bean.getType());
        classifyEntity.setKindid(bean.getKindid());
        classifyEntity.setIdentifier(bean.getIdentifier());
        classifyEntity.setName(bean.getName());
        classifyEntity.setMaxlength(bean.getMaxlength());
        classifyEntity.setRequired(bean.getRequired());
        pageData.classifyInfoList.add(classifyEntity);

        ll_select.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MultiLevelSelectActivity.class);
            intent.putExtra(MU_LEV_SELECT, bean);
            startActivity(intent);
        });
    }

    /**
     * Builds a single-line text field. When it loses focus, it warns if it is required and empty,
     * or if it is longer than the integer in maxlength.
     */
    public final void addTextField(SortTypeEntity.DataBean bean, int firstFocusId, int kindId) {
        View text_view = inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) text_view.findViewById(R.id.tv_num);
        TextView tv_not_null = (TextView) text_view.findViewById(R.id.tv_not_null);
        EditText et_num_content = (EditText) text_view.findViewById(R.id.et_num_content);
        et_num_content.setInputType(InputType.TYPE_CLASS_TEXT);
        et_num_content.setHint(bean.getDesc());
        if (kindId == firstFocusId) {
            et_num_content.setFocusable(true); // 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();// 获取焦点
        }
        tv_num.setText(bean.getName());
        if (bean.getRequired() == 1) {
            tv_not_null.setVisibility(View.VISIBLE);
        } else {
            tv_not_null.setVisibility(View.GONE);
        }

        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(text_view);

        ClassifyInfoEntity classifyEntity = new ClassifyInfoEntity();
        classifyEntity.setType(bean.getType());
        classifyEntity.setKindid(bean.getKindid());
        classifyEntity.setIdentifier(bean.getIdentifier());
        classifyEntity.setName(bean.getName());
        classifyEntity.setMaxlength(bean.getMaxlength());
        classifyEntity.setRequired(bean.getRequired());
        pageData.classifyInfoList.add(classifyEntity);

        et_num_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClassifySelect(s.toString(), bean);
            }
        });

        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Required and empty gives the not-null toast; otherwise the length is
                    // compared with maxlength.
                    if (bean.getRequired() == 1 && InputTextCheck.isTextEmpty(et_num_content)) {
                        Toast.makeText(mContext, bean.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                    } else {
                        int length = et_num_content.getText().length();
                        String maxlength = bean.getMaxlength();
                        if (!StringUtils.isEmpty(maxlength)) {
                            // Here maxlength is a plain character count: with "20", 20 characters
                            // pass and 21 give the warning toast.
                            int max = Integer.valueOf(maxlength);
                            if (length > max) {
                                Toast.makeText(mContext, "最大不能超过" + max + "个字符", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // Gaining focus marks no content block as current and hides the bottom
                    // toolbar, the same as the other classify inputs.
                    pageData.mCurrentPosition = -1;
                    setBottomVisible(false);
                }
            }
        });

        bindClickToFocus(et_num_content);

    }

    /**
     * Builds a checkbox field. Tapping the row opens MultipleSelectActivity, and the committed
     * names and ids come back as onEvent type mu_commite.
     */
    public final void addCheckboxField(SortTypeEntity.DataBean bean) {
        View checkbox_view = inflater.inflate(R.layout.layout_classify_info_select, ll_classify_info, false);
        TextView tv_select = (TextView) checkbox_view.findViewById(R.id.tv_select);
        TextView tv_not_null = (TextView) checkbox_view.findViewById(R.id.tv_not_null);
        RelativeLayout ll_select = (RelativeLayout) checkbox_view.findViewById(R.id.ll_select);
        TextView tv_select_content = (TextView) checkbox_view.findViewById(R.id.tv_select_content);
        tv_select.setText(bean.getName());
        tv_select_content.setHint(bean.getDesc());
        if (bean.getRequired() == 1) {
            tv_not_null.setVisibility(View.VISIBLE);
        } else {
            tv_not_null.setVisibility(View.GONE);
        }
        ll_classify_info.addView(checkbox_view);
        classifyViews.put(bean.getKindid(), tv_select_content);

        ClassifyInfoEntity classifyEntity = new ClassifyInfoEntity();
        classifyEntity.setType(bean.getType());
        classifyEntity.setKindid(bean.getKindid());
        classifyEntity.setIdentifier(bean.getIdentifier());
        classifyEntity.setName(bean.getName());
        classifyEntity.setMaxlength(bean.getMaxlength());
        classifyEntity.setRequired(bean.getRequired());
        pageData.classifyInfoList.add(classifyEntity);

        ll_select.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MultipleSelectActivity.class);
            intent.putExtra(MU_SELECT, bean);
            // The same selectedList is sent for every checkbox field, so the picker is seeded with
            // whatever the last commit chose.
            intent.putStringArrayListExtra(SELECTED, selectedList);
            startActivity(intent);
        });
    }

    /**
     * Builds a calendar field. Tapping the value opens a date picker seeded from the current text,
     * and the chosen date is written both to the view and to the matching ClassifyInfoEntity.
     */
    public final void addCalendarField(SortTypeEntity.DataBean bean) {
        View calendar_view = inflater.inflate(R.layout.layout_classify_info_select, ll_classify_info, false);
        TextView tv_select = (TextView) calendar_view.findViewById(R.id.tv_select);
        TextView tv_not_null = (TextView) calendar_view.findViewById(R.id.tv_not_null);
        TextView tv_select_content = (TextView) calendar_view.findViewById(R.id.tv_select_content);
        tv_select.setText(bean.getName());
        tv_select_content.setHint(bean.getDesc());
        if (bean.getRequired() == 1) {
            tv_not_null.setVisibility(View.VISIBLE);
        } else {
            tv_not_null.setVisibility(View.GONE);
        }
        ll_classify_info.addView(calendar_view);
        classifyViews.put(bean.getKindid(), tv_select_content);

        ClassifyInfoEntity classifyEntity = new ClassifyInfoEntity();
        classifyEntity.setType(bean.getType());
        classifyEntity.setKindid(bean.getKindid());
        classifyEntity.setIdentifier(bean.getIdentifier());
        classifyEntity.setName(bean.getName());
        classifyEntity.setMaxlength(bean.getMaxlength());
        classifyEntity.setRequired(bean.getRequired());
        pageData.classifyInfoList.add(classifyEntity);

        tv_select_content.setOnClickListener(v -> openDatePicker((view, year, month, day) -> {
            // The date is accepted only while the picker's view is shown on screen.
            if (view.isShown()) {
                try {
                    // DatePickerDialog months are zero-based, so 1 is added, and both month and
                    // day are zero-padded. For example month 2 and day 7 give "-03-07" after the
                    // year.
                    String date = year + "-";
                    if ((month + 1) < 10) {
                        date = date + "0" + (month + 1) + "-";
                    } else {
                        date = date + (month + 1) + "-";
                    }

                    if (day < 10) {
                        date = date + "0" + day;
                    } else {
                        date = date + day;
                    }
                    tv_select_content.setText(date);
                    // Every entity with this kindid gets the date, not only the first one.
                    for (int i = 0; i < pageData.classifyInfoList.size(); i++) {
                        if (pageData.classifyInfoList.get(i).getKindid() == bean.getKindid()) {
                            pageData.classifyInfoList.get(i).setSelect(date);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, tv_select_content));
    }

    /**
     * Builds a url field. When it loses focus, it warns if it is required and empty, and otherwise
     * warns if the isUrl check rejects the text.
     */
    public final void addUrlField(SortTypeEntity.DataBean bean, int firstFocusId, int kindId) {
        View url_view = inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) url_view.findViewById(R.id.tv_num);
        TextView tv_not_null = (TextView) url_view.findViewById(R.id.tv_not_null);
        EditText et_num_content = (EditText) url_view.findViewById(R.id.et_num_content);
        et_num_content.setInputType(InputType.TYPE_CLASS_TEXT);
        et_num_content.setHint(bean.getDesc());
        if (kindId == firstFocusId) {
            et_num_content.setFocusable(true); // 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();// 获取焦点
        }
        tv_num.setText(bean.getName());
        if (bean.getRequired() == 1) {
            tv_not_null.setVisibility(View.VISIBLE);
        } else {
            tv_not_null.setVisibility(View.GONE);
        }

        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(url_view);

        ClassifyInfoEntity classifyEntity = new ClassifyInfoEntity();
        classifyEntity.setType(bean.getType());
        classifyEntity.setKindid(bean.getKindid());
        classifyEntity.setIdentifier(bean.getIdentifier());
        classifyEntity.setName(bean.getName());
        classifyEntity.setMaxlength(bean.getMaxlength());
        classifyEntity.setRequired(bean.getRequired());
        pageData.classifyInfoList.add(classifyEntity);

        // Edits are copied into the entity as they are typed, the same as in the other text-like
        // fields.
        et_num_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClassifySelect(s.toString(), bean);
            }
        });

        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = et_num_content.getText().length();
                    if (bean.getRequired() == 1 && length == 0) {
                        Toast.makeText(mContext, bean.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!IdCardUtils.Companion.isUrl(et_num_content.getText().toString())) {
                            Toast.makeText(mContext, getResources().getString(R.string.forum_message_url), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Gaining focus clears the current block index and hides the bottom toolbar.
                    pageData.mCurrentPosition = -1;
                    setBottomVisible(false);
                }
            }
        });

        bindClickToFocus(et_num_content);

    }

    /**
     * Builds a number field. Its input setup and focus-loss check match addRangeField, including
     * how maxlength is read as "min,max" with "0" meaning no bound.
     */
    public final void addNumberField(SortTypeEntity.DataBean bean, int firstFocusId, int kindId) {
        View number_view = inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) number_view.findViewById(R.id.tv_num);
        TextView tv_not_null = (TextView) number_view.findViewById(R.id.tv_not_null);
        EditText et_num_content = (EditText) number_view.findViewById(R.id.et_num_content);
        et_num_content.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        et_num_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_num_content.setHint(bean.getDesc());
        if (kindId == firstFocusId) {
            et_num_content.setFocusable(true); // 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();// 获取焦点
        }
        tv_num.setText(bean.getName());
        if (bean.getRequired() == 1) {
            tv_not_null.setVisibility(View.VISIBLE);
        } else {
            tv_not_null.setVisibility(View.GONE);
        }
        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(number_view);

        ClassifyInfoEntity classifyEntity = new ClassifyInfoEntity();
        classifyEntity.setType(bean.getType());
        classifyEntity.setKindid(bean.getKindid());
        classifyEntity.setIdentifier(bean.getIdentifier());
        classifyEntity.setName(bean.getName());
        classifyEntity.setMaxlength(bean.getMaxlength());
        classifyEntity.setRequired(bean.getRequired());
        pageData.classifyInfoList.add(classifyEntity);

        et_num_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClassifySelect(s.toString(), bean);
            }
        });

        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (!hasFocus) {
                        // Same bound parsing as for range fields: for example "1,9" checks both
                        // sides, and a value with only one part checks only the lower bound.
                        String maxlength = bean.getMaxlength();
                        String min = "", max = "";
                        if (!StringUtils.isEmpty(maxlength)) {
                            try {
                                String[] splits = maxlength.split(",");
                                min = splits[0];
                                max = splits[1];
                            } catch (Exception e) {
                            }
                        }
                        if (StringUtils.isEmpty(min)) {
                            min = "0";
                        }
                        if (StringUtils.isEmpty(max)) {
                            max = "0";
                        }
                        String content = et_num_content.getText().toString();
                        if (bean.getRequired() == 1 && StringUtils.isEmpty(content)) {
                            Toast.makeText(mContext, bean.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                        } else if (!StringUtils.isEmpty(content)) {
                            if ("0".equals(min) && !"0".equals(max)) {
                                if (StringUtils.isGreater(content, max)) {
                                    Toast.makeText(mContext, bean.getName() + getResources().getString(R.string.forum_message_range_max) + max, Toast.LENGTH_SHORT).show();
                                }
                            } else if (!"0".equals(min) && "0".equals(max)) {
                                if (!StringUtils.isGreater(content, min)) {
                                    Toast.makeText(mContext, bean.getName() + getResources().getString(R.string.forum_message_range_min) + min, Toast.LENGTH_SHORT).show();
                                }
                            } else if (!"0".equals(min) && !StringUtils.isEmpty(content)) {
                                if (!StringUtils.isGreater(content, min) || StringUtils.isGreater(content, max)) {
                                    Toast.makeText(mContext, bean.getName() + "必须在最小值" + min + ",最大值" + max + "之间", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                    } else {
                        pageData.mCurrentPosition = -1;
                        setBottomVisible(false);
                    }
                } catch (Exception e) {
                }
            }
        });

        bindClickToFocus(et_num_content);

    }

    /**
     * Builds a multi-line text field. When it loses focus, it checks the text length against the
     * integer in maxlength, the same as text fields.
     */
    public final void addTextareaField(SortTypeEntity.DataBean bean, int firstFocusId, int kindId) {
        View textarea_view = inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) textarea_view.findViewById(R.id.tv_num);
        TextView tv_not_null = (TextView) textarea_view.findViewById(R.id.tv_not_null);
        EditText et_num_content = (EditText) textarea_view.findViewById(R.id.et_num_content);
        et_num_content.setInputType(InputType.TYPE_CLASS_TEXT);
        et_num_content.setHint(bean.getDesc());
        if (firstFocusId == kindId) {
            et_num_content.setFocusable(true); // 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();// 获取焦点
        }
        tv_num.setText(bean.getName());
        if (bean.getRequired() == 1) {
            tv_not_null.setVisibility(View.VISIBLE);
        } else {
            tv_not_null.setVisibility(View.GONE);
        }
        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(textarea_view);

        ClassifyInfoEntity classifyEntity = new ClassifyInfoEntity();
        classifyEntity.setType(bean.getType());
        classifyEntity.setKindid(bean.getKindid());
        classifyEntity.setIdentifier(bean.getIdentifier());
        classifyEntity.setName(bean.getName());
        classifyEntity.setMaxlength(bean.getMaxlength());
        classifyEntity.setRequired(bean.getRequired());
        pageData.classifyInfoList.add(classifyEntity);

        et_num_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClassifySelect(s.toString(), bean);
            }
        });

        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = et_num_content.getText().length();
                    if (bean.getRequired() == 1 && length == 0) {
                        Toast.makeText(mContext, bean.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                    } else {
                        String maxlength = bean.getMaxlength();
                        if (!StringUtils.isEmpty(maxlength)) {
                            // maxlength is parsed as a plain integer; for example "200" warns once
                            // the text has 201 characters.
                            int max = Integer.valueOf(maxlength);
                            if (length > max) {
                                Toast.makeText(mContext, "最大不能超过" + max + "个字符", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    pageData.mCurrentPosition = -1;
                    setBottomVisible(false);
                }
            }
        });
        bindClickToFocus(et_num_content);
    }

    /**
     * Builds an email field. When it loses focus, it warns if it is required and empty, and
     * otherwise warns if the isEmail check rejects the text.
     */
    public final void addEmailField(SortTypeEntity.DataBean bean, int firstFocusId, int kindId) {
        View email_view = inflater.inflate(R.layout.layout_classify_info_text, ll_classify_info, false);
        TextView tv_num = (TextView) email_view.findViewById(R.id.tv_num);
        TextView tv_not_null = (TextView) email_view.findViewById(R.id.tv_not_null);
        EditText et_num_content = (EditText) email_view.findViewById(R.id.et_num_content);
        et_num_content.setHint(bean.getDesc());
        et_num_content.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        if (kindId == firstFocusId) {
            et_num_content.setFocusable(true); // 设置输入框可聚集
            et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
            et_num_content.requestFocus();// 请求焦点
            et_num_content.findFocus();// 获取焦点
        }
        tv_num.setText(bean.getName());
        if (bean.getRequired() == 1) {
            tv_not_null.setVisibility(View.VISIBLE);
        } else {
            tv_not_null.setVisibility(View.GONE);
        }
        bindEditTextFocus(et_num_content);
        ll_classify_info.addView(email_view);

        ClassifyInfoEntity classifyEntity = new ClassifyInfoEntity();
        classifyEntity.setType(bean.getType());
        classifyEntity.setKindid(bean.getKindid());
        classifyEntity.setIdentifier(bean.getIdentifier());
        classifyEntity.setName(bean.getName());
        classifyEntity.setMaxlength(bean.getMaxlength());
        classifyEntity.setRequired(bean.getRequired());
        pageData.classifyInfoList.add(classifyEntity);

        et_num_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClassifySelect(s.toString(), bean);
            }
        });

        // Check on losing focus. Like the other classify inputs it never blocks, and the email
        // check is repeated in validateClassifyInfo.
        et_num_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int length = et_num_content.getText().length();
                    if (bean.getRequired() == 1 && length == 0) {
                        Toast.makeText(mContext, bean.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!IdCardUtils.Companion.isEmail(et_num_content.getText().toString())) {
                            Toast.makeText(mContext, getResources().getString(R.string.forum_message_email), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    pageData.mCurrentPosition = -1;
                    setBottomVisible(false);
                }
            }
        });
        bindClickToFocus(et_num_content);
    }

    /**
     * Builds an image field: a horizontal picker list bound to the field's kindid. The picked
     * image is stored in this field's ClassifyInfoEntity, which is what validateClassifyInfo looks
     * at for required image fields.
     */
    public final void addImageField(SortTypeEntity.DataBean bean) {
        View image_view = inflater.inflate(R.layout.layout_classify_info_image, ll_classify_info, false);
        TextView tv_image = (TextView) image_view.findViewById(R.id.tv_image);
        TextView tv_not_null = (TextView) image_view.findViewById(R.id.tv_not_null);
        RecyclerView rv_add_image = (RecyclerView) image_view.findViewById(R.id.rv_add_image);
        // The list is not focusable, so it does not take focus away from the text inputs.
        rv_add_image.setFocusable(false);
        tv_image.setText(bean.getName());
        if (bean.getRequired() == 1) {
            tv_not_null.setVisibility(View.VISIBLE);
        } else {
            tv_not_null.setVisibility(View.GONE);
        }
        ll_classify_info.addView(image_view);
        // For image fields classifyViews holds the RecyclerView, not a TextView.
        classifyViews.put(bean.getKindid(), rv_add_image);

        ClassifyInfoEntity classifyEntity = new ClassifyInfoEntity();
        classifyEntity.setType(bean.getType());
        classifyEntity.setKindid(bean.getKindid());
        classifyEntity.setIdentifier(bean.getIdentifier());
        classifyEntity.setName(bean.getName());
        classifyEntity.setMaxlength(bean.getMaxlength());
        classifyEntity.setRequired(bean.getRequired());
        pageData.classifyInfoList.add(classifyEntity);

        ImageSelectAdapter adapter = new ImageSelectAdapter(this, bean.getKindid());
        adapter.onImageSelectListener = new ImageSelectAdapter.OnImageSelectListener() {

            @Override
            public void onImageSelected(FileEntity item) {
                // Each selection overwrites the field's image data with the picked file's uploaded
                // name, width and height.
                ClassifyInfoEntity.ImageData imgData = new ClassifyInfoEntity.ImageData();
                imgData.setUrl(item.getFileResponse().name);
                imgData.setWidth(item.getWidth());
                imgData.setHeight(item.getHeight());
                classifyEntity.setImage(imgData);
            }
        };
        rv_add_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_add_image.setAdapter(adapter);
    }

    /**
     * Seeds the picker from the field's current text, or from today when the text is empty.
     * Characters 0–4 give the year, 5–7 the month and 8–10 the day, so the text must be in
     * yyyy-MM-dd form. Shorter or non-numeric text throws, the exception is caught, and no dialog
     * opens.
     */
    public final void openDatePicker(DatePickerDialog.OnDateSetListener listener, TextView tv_select_content) {


        String selectDate = tv_select_content.getText().toString();

        try {
            // trimTimePart drops any time part starting at "T", so a stored value of the form
            // yyyy-MM-ddTHH:mm still yields its date fields.
            String datePart = trimTimePart(selectDate);
            String current;
            if (TextUtils.isEmpty(datePart)) {
                current = formatDate(new Date());
            } else {
                current = datePart;
            }
            String year = current.substring(0, 4);
            String month;
            String day;

            // A year of 1970 is replaced by the current year minus 23 before the picker opens.
            if (year.equals("1970")) {
                year = "" + (TimeFormatter.getCurrentYear() - 23);
            }
            month = current.substring(5, 7);
            day = current.substring(8, 10);

            // Subtracting 1 turns the 1-based month from the text into the picker's 0-based month;
            // for example "03" becomes 2.
            showDatePickerDialog(tv_select_content, listener, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
        } catch (Exception e) {
        }
    }

    /**
     * Shows a plain DatePickerDialog at the given date; the listener runs when the user confirms a
     * date.
     */
    public final void showDatePickerDialog(TextView dateText, DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog(mContext, listener, year, month, day);
        dialog.show();
    }

    /**
     * Stores a field value by kindid. The first entity with a matching kindid gets the value and
     * the search stops. If none matches, for example after the list was cleared, a new entity
     * built from the bean is appended with the value.
     */
    public final void updateClassifySelect(String selectValue, SortTypeEntity.DataBean bean) {
        int kindId = bean.getKindid();
        ClassifyInfoEntity classifyInfoEntity;
        boolean isFind = false;
        for (int i = 0; i < pageData.classifyInfoList.size(); i++) {
            classifyInfoEntity = pageData.classifyInfoList.get(i);
            if (classifyInfoEntity.getKindid() == kindId) {
                isFind = true;
                classifyInfoEntity.setSelect(selectValue);
                break;
            }
        }
        if (!isFind) {
            classifyInfoEntity = new ClassifyInfoEntity();
            classifyInfoEntity.setSelect(selectValue);
            classifyInfoEntity.setType(bean.getType());
            classifyInfoEntity.setKindid(bean.getKindid());
            classifyInfoEntity.setIdentifier(bean.getIdentifier());
            classifyInfoEntity.setName(bean.getName());
            classifyInfoEntity.setMaxlength(bean.getMaxlength());
            classifyInfoEntity.setRequired(bean.getRequired());
            pageData.classifyInfoList.add(classifyInfoEntity);
        }
    }

    /**
     * Deletes the draft row that draftId points to, through ColumnStore.
     */
    public final void deleteDraft() {
        ColumnStore.deleteDraft(draftId);
    }

    /**
     * Appends picked files to the image list of the content block at position. init uses it to put
     * the intent's preselected files into block 0.
     */
    public final void addImagesToAddList(int position, int button, List<FileEntity> selectList) {
        pageData.mAddList.get(position).getImagePath().addAll(selectList);
    }


    public final void placeholder() {
    }

    /**
     * 应用发布配置信息
     */
    public final void applyPublishConfig() {
        // With a server config, the sort section picks the classify entity by typePosition and the
        // theme section comes from the config. Without one (mDataEntity null), only the stored
        // theme type is shown, and the classify form is rebuilt only for a draft.
        if (pageData.mDataEntity != null) {
            SortInfoEntity infoEntity = pageData.mDataEntity.getSort();
            if (infoEntity != null && infoEntity.getTypes().size() > 0) {
                // typePosition indexes the sort types; for example 1 picks the second type, and
                // its sortid becomes pageData.sortId. With no sort types, sortId is 0.
                SortTypeEntity typeEntity = infoEntity.getTypes().get(pageData.typePosition);
                pageData.sortId = typeEntity.getSortid();
            } else {
                pageData.sortId = 0;
            }

            // Theme chips are shown only when the config lists at least one theme type.
            if (pageData.mDataEntity.getType() != null && pageData.mDataEntity.getType().getTypes() != null && pageData.mDataEntity.getType().getTypes().size() > 0) {
                tv_select_theme.setVisibility(View.VISIBLE);
                ll_select_theme.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
                pageData.mThemeType = pageData.mDataEntity.getType();
                pageData.mThemeRequired = pageData.mThemeType.getRequired();
                List<TypesBean> typesBeans = pageData.mThemeType.getTypes();
                if (typesBeans != null && typesBeans.size() > 0) {
                    for (int y = 0; y < typesBeans.size(); y++) {
                        // Each chip gets the section's required flag and the forum id before it is
                        // displayed.
                        typesBeans.get(y).setRequired(pageData.mThemeRequired);
                        typesBeans.get(y).setFid(pageData.fid);
                    }

                    // In a required section with exactly one type, that type is selected
                    // automatically so the user does not have to tap it.
                    if (typesBeans.size() == 1 && pageData.mThemeRequired == 1) {
                        typesBeans.get(0).setSelect(true);
                        pageData.typeId = typesBeans.get(0).getTypeid();
                    }

                    // typeId ends up as the id of the last selected chip. For example chips [a, b]
                    // with b already selected from a draft give b's id.
                    for (int i = 0; i < typesBeans.size(); i++) {
                        if (typesBeans.get(i).isSelect()) {
                            pageData.typeId = typesBeans.get(i).getTypeid();
                        }
                    }

                    // mList is the list that the theme adapter holds, so it is refilled in place
                    // and then the adapter is notified.
                    pageData.mList.clear();
                    pageData.mList.addAll(typesBeans);
                    themeAdapter.notifyDataSetChanged();
                } else {
                    tv_select_theme.setVisibility(View.GONE);
                    ll_select_theme.setVisibility(View.GONE);
                    v_divider.setVisibility(View.GONE);
                }
            } else {
                // With no theme types in the config, the chips are hidden, but the required flag
                // is still taken from any stored theme type.
                if (pageData.mThemeType != null) {
                    pageData.mThemeRequired = pageData.mThemeType.getRequired();
                }
                tv_select_theme.setVisibility(View.GONE);
                ll_select_theme.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
            }

            ll_classify_info.setVisibility(View.VISIBLE);
            v_classify_divider.setVisibility(View.VISIBLE);
            // The keyboard starts hidden here because the classify form sits above the editor and
            // should be seen first.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            List<SortTypeEntity> sortTypes = infoEntity != null ? infoEntity.getTypes() : null;
            // With sort types, the form is rebuilt from the chosen type. Otherwise focus goes to
            // the title when titles are required, or else to the content blocks with the bottom
            // bar shown.
            if (sortTypes != null && sortTypes.size() > 0) {
                pageData.classifyEntity = sortTypes.get(pageData.typePosition);
                buildClassifyInfoViews();
            } else if (BaseSettingUtils.getInstance().getForumTitleRequired() == 1) {
                edit_forumPublishTitle.setFocusable(true);
                addImgTextAdapter.setRequestFocus(false);
                setBottomVisible(false);
            } else {
                addImgTextAdapter.setRequestFocus(true);
                setBottomVisible(true);
            }
        } else {
            // Fallback when no config entity exists: chips come only from the stored theme type,
            // using the same required, fid and auto-select rules as above.
            if (pageData.mThemeType != null) {
                tv_select_theme.setVisibility(View.VISIBLE);
                ll_select_theme.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
                pageData.mThemeRequired = pageData.mThemeType.getRequired();
                List<TypesBean> typesBeans = pageData.mThemeType.getTypes();
                if (typesBeans != null && typesBeans.size() > 0) {
                    for (int y = 0; y < typesBeans.size(); y++) {
                        typesBeans.get(y).setRequired(pageData.mThemeRequired);
                        typesBeans.get(y).setFid(pageData.fid);
                    }

                    if (typesBeans.size() == 1 && pageData.mThemeRequired == 1) {
                        typesBeans.get(0).setSelect(true);
                        pageData.typeId = typesBeans.get(0).getTypeid();
                    }

                    for (int i = 0; i < typesBeans.size(); i++) {
                        if (typesBeans.get(i).isSelect()) {
                            pageData.typeId = typesBeans.get(i).getTypeid();
                        }
                    }

                    pageData.mList.clear();
                    pageData.mList.addAll(typesBeans);
                    themeAdapter.notifyDataSetChanged();
                } else {
                    tv_select_theme.setVisibility(View.GONE);
                    ll_select_theme.setVisibility(View.GONE);
                    v_divider.setVisibility(View.GONE);
                }
            } else {
                tv_select_theme.setVisibility(View.GONE);
                ll_select_theme.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
            }

            // A draft that carries a classify entity gets its form rebuilt. Otherwise the form is
            // hidden, the keyboard is shown at start, and focus follows the title-required
            // setting.
            if (fromMyDraft && pageData.classifyEntity != null) {
                v_classify_divider.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                pageData.classifyInfoList.clear();
                buildClassifyInfoViews();
            } else {
                // Clearing classifyEntity also makes the forum selector receive has_classify 0.
                pageData.classifyEntity = null;
                ll_classify_info.setVisibility(View.GONE);
                v_classify_divider.setVisibility(View.GONE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                if (BaseSettingUtils.getInstance().getForumTitleRequired() == 1) {
                    edit_forumPublishTitle.setFocusable(true);
                    addImgTextAdapter.setRequestFocus(false);
                    setBottomVisible(false);
                } else {
                    addImgTextAdapter.setRequestFocus(true);
                    setBottomVisible(true);
                }
            }
        }
        // Tapping a chip toggles it and deselects every other chip, so at most one stays selected.
        // typeId becomes the tapped chip's id when it is turned on, and 0 when it is turned off.
        themeAdapter.setOnItemClickListener(new ThemeClassifyAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                SingleLabelTextView singleLabelTextView = (SingleLabelTextView) v;
                TypesBean typesBean;
                for (int i = 0; i < pageData.mList.size(); i++) {
                    typesBean = pageData.mList.get(i);
                    if (i == position) {
                        if (!typesBean.isSelect()) {
                            // The tapped view is recoloured immediately; notifyDataSetChanged then
                            // rebinds every chip from its select flag.
                            singleLabelTextView.setTextColor(ConfigHelper.getColorMainInt(mContext));
                            singleLabelTextView.setBackgroundResource(R.drawable.label_selected_themecolor);
                            typesBean.setSelect(true);
                            pageData.typeId = typesBean.getTypeid();
                        } else {
                            singleLabelTextView.setTextColor(ContextCompat.getColor(mContext, R.color.label_unselected));
                            singleLabelTextView.setBackgroundResource(R.drawable.label_unselected);
                            typesBean.setSelect(false);
                            pageData.typeId = 0;
                        }
                    } else {
                        typesBean.setSelect(false);
                    }
                }
                themeAdapter.notifyDataSetChanged();
            }
        });
        //检查是否支持匿名
        checkAnonymousEnabled(pageData.fid);
    }

    /**
     * Makes a tap switch the edit text to focusable and request focus. It is used on classify
     * inputs that may have been built without focus.
     */
    public final void bindClickToFocus(EditText et_num_content) {
        et_num_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_num_content.setFocusable(true); // 设置输入框可聚集
                et_num_content.setFocusableInTouchMode(true);// 设置触摸聚焦
                et_num_content.requestFocus();// 请求焦点
                et_num_content.findFocus();// 获取焦点
            }
        });
    }

    /**
     * Resets the anonymous choice to off, then asks the server whether the forum allows anonymous
     * posts. The toggle is shown only when the reply's anonymous flag is 1; a failure or any other
     * return code hides it.
     */
    public final void checkAnonymousEnabled(String fid) {
        pageData.anonymous = 0;
        tv_niming.setSelected(false);
        ForumService topicService = ApiClient.getInstance().createService(ForumService.class);
        HashMap<String, Object> options = new HashMap<>();
        options.put("fid", fid);
        topicService.getHasOpenAnonymous(options).enqueue(new EntityCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<CheckAnonymous>> call, Throwable t, int code) {
                tv_niming.setVisibility(View.GONE);
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> data, int ret) {
                tv_niming.setVisibility(View.GONE);
            }

            @Override
            public void onSuc(BaseEntity<CheckAnonymous> data) {
                if (data.getData().anonymous == 1) {
                    tv_niming.setVisibility(View.VISIBLE);
                } else {
                    tv_niming.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化编辑区域
     */
    public final void setupAddContentList() {

        // A new post starts with one empty block; a draft already brings its own blocks in
        // pageData.mAddList.
        if (!fromMyDraft) {
            NewAddImgTextEntity addImgTextEntity = new NewAddImgTextEntity();
            pageData.mAddList.add(addImgTextEntity);
        }

        addLayoutManager = new LinearLayoutManager(this);
        rv_add_content.setLayoutManager(addLayoutManager);
        // The adapter shares the pageData.mAddList list, so blocks it adds or edits are exactly
        // what saveDraft and publishForum read. The adapter also receives the upload task and an
        // explosion effect view.
        addImgTextAdapter = new NewAddImgTextAdapter(this, pageData.mAddList, publishTask, true, true, new ExplosionField(this));
        addImgTextAdapter.setHasStableIds(true);
        rv_add_content.setAdapter(addImgTextAdapter);
        // Starting a drag clears the current focus, so no edit text stays focused while the list
        // scrolls under the finger.
        rv_add_content.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    View currentFocus = getCurrentFocus();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    /**
     * Shows the publish tips from base settings in a one-line banner, or hides the banner when
     * there are no tips.
     */
    public final void setupTips() {
        final String tips = BaseSettingUtils.getInstance().getPublishTips();
        if (!StringUtils.isEmpty(tips)) {
            rl_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(tips);
            // The line count is only known after layout, so it is read in a posted runnable. More
            // than one line shows the arrow, which marks the banner as expandable; the text is cut
            // to one line in both cases.
            tv_tips.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_tips.getLineCount() > 1) {
                        tv_tips.setMaxLines(1);
                        iv_arrow.setVisibility(View.VISIBLE);
                    } else {
                        tv_tips.setMaxLines(1);
                        iv_arrow.setVisibility(View.GONE);
                    }
                }
            });

            rl_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an expandable banner opens the dialog. The dialog is built with the
                    // full tips on the first tap and reused after that; its button dismisses it.
                    if (iv_arrow.getVisibility() == View.VISIBLE) {
                        if (tipsDialog == null) {
                            ViewDialog.Builder builder = new ViewDialog.Builder(mContext);
                            builder.setContentViewLayout(R.layout.dialog_post_tips);
                            builder.cancelable = true;
                            builder.setText(R.id.tv_content, tips);
                            builder.setClickableText(R.id.tv_ok, "知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tipsDialog.dismiss();
                                }
                            });
                            tipsDialog = builder.create();
                            tipsDialog.show();
                        } else {
                            tipsDialog.show();
                        }
                    }
                }
            });
        } else {
            rl_tips.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定eidittext的点击与焦点事件
     *
     * @param editText
     */
    public final void bindEditTextFocus(EditText editText) {
        // Any click or focus change on the field closes the emoji panel and greys the face icon,
        // so the panel and a text field being edited are never active together.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linFace.setVisibility(View.GONE);
                imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                linFace.setVisibility(View.GONE);
                imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
            }
        });
    }

    /**
     * 初始化表情
     */
    public final void setupFaceButton() {
        // The panel starts hidden. The face button toggles it, tints the icon with the main colour
        // while the panel is open, and always hides the keyboard.
        linFace.setVisibility(View.GONE);
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linFace.getVisibility() == View.VISIBLE) {
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                    linFace.setVisibility(View.GONE);
                } else {
                    imgFace.setColorFilter(ConfigHelper.getColorMainInt(mContext));
                    linFace.setVisibility(View.VISIBLE);
                }
                hideKeyboard();
            }
        });
        // The title field gets the same panel-closing behaviour as the classify inputs.
        bindEditTextFocus(edit_forumPublishTitle);
    }

    /**
     * Serializes all of pageData to JSON and stores it with the given sendState. The returned
     * row's id replaces draftId, so later saves pass the same id. publishForum saves with
     * sendState 1, and the leave and stop paths save with 0.
     */
    public final Long saveDraft(Long draftId, int sendState) {
        this.draftId = ColumnStore.saveDraft(draftId, 0, JSON.toJSONString(pageData), sendState).getDraftId();
        return this.draftId;
    }

    /**
     * Rebuilds mark_set from the declaration bar's choice. The default item keeps the description
     * only when its mark id is 5, and the other items get empty descriptions; for example default
     * 5 with desc "x" plus item 2 gives [(5,"x"), (2,"")].
     */
    public final void onDeclarationConfirmed(AiDeclarationItem defaultItem, List<? extends AiDeclarationItem> otherList, String desc) {
        pageData.mark_set.clear();
        if (defaultItem != null) {
            String des = defaultItem.getMark_id() != 5 ? "" : desc;
            pageData.mark_set.add(new MarkSetItem(defaultItem.getMark_id(), des));
        }

        for (AiDeclarationItem aiDeclarationItem : otherList) {
            pageData.mark_set.add(new MarkSetItem(aiDeclarationItem.getMark_id(), ""));
        }
        // The icon is updated after each change so its tint matches whether any mark is set.
        updateAiIcon();
    }

    /**
     * The declaration screen returns a single id. A positive id replaces mark_set with that one
     * item, while 0 leaves it unchanged; the icon is refreshed in both cases.
     */
    public final void onDeclarationResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                int declarationId = result.getData().getIntExtra("ai_declaration_id", 0);
                if (declarationId > 0) {
                    pageData.mark_set.clear();
                    pageData.mark_set.add(new MarkSetItem(declarationId, ""));
                }
                updateAiIcon();
            }
        }
    }

    public final void buildClassifyInfoViews() {
        // Rebuilds the form from pageData.classifyEntity. The entity list is emptied first because
        // each field builder appends its own entity. Unknown types are skipped, and any exception
        // ends the build silently.
        pageData.classifyInfoList.clear();
        try {
            List<SortTypeEntity.DataBean> dataBeans = pageData.classifyEntity.getData();
            // The inflater used by the field builders is set here, so those builders depend on
            // being called through this method.
            inflater = LayoutInflater.from(this);
            int size = dataBeans.size();
            if (size > 0) {
                // kindid of the first input field, which takes the initial focus
                int firstFocusId = -1;
                for (int i = 0; i < size; i++) {
                    SortTypeEntity.DataBean bean = dataBeans.get(i);
                    // Text-like types (number, textarea, url, text, email, range) can claim the
                    // first focus. Picker-style types (select, calendar, image, radio, checkbox)
                    // never take it.
                    switch (bean.getType()) {
                        case "number":
                            if (firstFocusId == -1) {
                                firstFocusId = bean.getKindid();
                            }
                            addNumberField(bean, firstFocusId, bean.getKindid());
                            break;
                        case "textarea":
                            if (firstFocusId == -1) {
                                firstFocusId = bean.getKindid();
                            }
                            addTextareaField(bean, firstFocusId, bean.getKindid());
                            break;
                        case "select":
                            addSelectField(bean);
                            break;
                        case "calendar":
                            addCalendarField(bean);
                            break;
                        case "url":
                            if (firstFocusId == -1) {
                                firstFocusId = bean.getKindid();
                            }
                            addUrlField(bean, firstFocusId, bean.getKindid());
                            break;
                        case "text":
                            if (firstFocusId == -1) {
                                firstFocusId = bean.getKindid();
                            }
                            addTextField(bean, firstFocusId, bean.getKindid());
                            break;
                        case "email":
                            if (firstFocusId == -1) {
                                firstFocusId = bean.getKindid();
                            }
                            addEmailField(bean, firstFocusId, bean.getKindid());
                            break;
                        case "image":
                            addImageField(bean);
                            break;
                        case "radio":
                            addRadioField(bean);
                            break;
                        case "range":
                            if (firstFocusId == -1) {
                                firstFocusId = bean.getKindid();
                            }
                            addRangeField(bean, firstFocusId, bean.getKindid());
                            break;
                        case "checkbox":
                            addCheckboxField(bean);
                            break;
                        default:
                            break;
                    }
                }
                // When no text-like field exists, focus goes to the title if titles are required,
                // and otherwise to the content blocks with the bottom bar shown.
                if (firstFocusId == -1) {
                    if (BaseSettingUtils.getInstance().getForumTitleRequired() == 1) {
                        edit_forumPublishTitle.setFocusable(true);
                        edit_forumPublishTitle.setFocusableInTouchMode(true);
                        edit_forumPublishTitle.requestFocus();
                        edit_forumPublishTitle.findFocus();
                        addImgTextAdapter.setRequestFocus(false);
                        setBottomVisible(false);
                    } else {
                        edit_forumPublishTitle.setFocusable(false);
                        addImgTextAdapter.setRequestFocus(true);
                        setBottomVisible(true);
                    }
                } else {
                    // A text-like field holds the focus, so neither the title nor the blocks
                    // request it, and the bottom bar stays hidden.
                    edit_forumPublishTitle.setFocusable(false);
                    addImgTextAdapter.setRequestFocus(false);
                    setBottomVisible(false);
                }
                // Rebinding the blocks applies the new requestFocus setting to the adapter's edit
                // texts.
                addImgTextAdapter.notifyDataSetChanged();
                // If no view was added, for example when every type was unknown, the divider is
                // hidden and the keyboard opens at start. Otherwise the divider is shown and the
                // keyboard starts hidden.
                if (ll_classify_info.getChildCount() == 0) {
                    v_classify_divider.setVisibility(View.GONE);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    return;
                }
                v_classify_divider.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles toolbar and bottom-bar clicks, routed by view id.
     */
    @OnClick({R.id.img_at, R.id.img_face, R.id.publish_forum_title, R.id.ll_add_imgtxt, R.id.tv_niming, R.id.rl_finish, R.id.img_ai})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_ai) {
            // Opens the declaration screen with an id extra of 0; its result arrives in
            // onDeclarationResult.
            Intent intent = new Intent(this, AiDeclarationActivity.class);
            intent.putExtra("ai_declaration_id", 0);
            declarationLauncher.launch(intent);
        } else if (id == R.id.img_at) {
            hideKeyboard();
            // A mention needs a target block, so nothing opens until some block has reported
            // focus.
            if (focusedEditText == null) {
                Toast.makeText(mContext, "请先点击下需要添加内容的位置", Toast.LENGTH_SHORT).show();
                return;
            }
            // The block's existing mention uids are copied into the static atUidList before the
            // contact picker starts. The picker receives the block index as a string and the
            // cursor offset, and its result returns through onEvent(SelectContactsEvent).
            BaseSettingUtils.atUidList = ((PasteEditText) addImgTextAdapter.getEditTextList().get(pageData.mCurrentPosition)).getAtUidList();
            MiniProgramLauncher.startSelectContacts(mContext, String.valueOf(pageData.mCurrentPosition), focusedEditText.getSelectionStart(), false);
        } else if (id == R.id.ll_add_imgtxt) {
            if (linFace.getVisibility() == View.VISIBLE) {
                linFace.setVisibility(View.GONE);
                imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
            }
            // The limit is 18 blocks: with 18 present, a tap only shows the limit toast, and with
            // 17 a new block is added.
            int size = pageData.mAddList.size();
            if (size >= 18) {
                Toast.makeText(this, getResources().getString(R.string.forum_image_max, "18"), Toast.LENGTH_LONG).show();
            } else {
                NewAddImgTextEntity addImgTextEntity = new NewAddImgTextEntity();
                addImgTextAdapter.addItem(addImgTextEntity);
                // The scroll to the bottom is posted so that it runs after the new block has been
                // laid out.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            sv_root.fullScroll(View.FOCUS_DOWN);
                        } catch (Exception e) {
                        }
                    }
                });
            }
            hideKeyboard();
        } else if (id == R.id.tv_niming) {
            // Switches pageData.anonymous between 0 and 1 and keeps the toggle's selected state in
            // step with it.
            if (pageData.anonymous == 0) {
                tv_niming.setSelected(true);
                pageData.anonymous = 1;
            } else {
                tv_niming.setSelected(false);
                pageData.anonymous = 0;
            }
        } else if (id == R.id.rl_finish) {
            finishForumPublishActivity();
        } else if (id == R.id.publish_forum_title) {
            // Opens the forum selector. has_classify is 1 only when the current classify entity
            // exists and its sortid is non-zero; the chosen forum comes back as a
            // SelectForumEvent.
            Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
            intent.putExtra("fid", pageData.fid);
            SortTypeEntity sortTypeEntity = pageData.classifyEntity;
            intent.putExtra("has_classify", sortTypeEntity == null || sortTypeEntity.getSortid() == 0 ? 0 : 1);
            startActivity(intent);
        }
    }

    /**
     * Main-thread handler for delayed keyboard work and block refreshes. handleMessage acts only
     * on the two message codes declared above and ignores all others.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_KEYBROAD:
                    hideKeyboard();
                    break;
                case MSG_REFRESH_IMAG:
                    addImgTextAdapter.refreshItem(msg.arg1);
                    break;
            }
        }
    };

    /**
     * Any view attached to the window supplies a valid window token; the toolbar is bound for the
     * whole life of the screen.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
    }

    /**
     * Shows or hides the bottom toolbar of content tools. Title and classify fields hide it, and
     * content blocks show it when they gain focus.
     */
    public final void setBottomVisible(boolean isVisble) {
        if (isVisble) {
            linBottom.setVisibility(View.VISIBLE);
        } else {
            linBottom.setVisibility(View.GONE);
        }
    }


    /**
     * BaseActivity calls this to set up the screen. The order matters: views are bound first, then
     * pageData is settled from the intent or a draft, and only then is the content list built,
     * because the adapter captures pageData.mAddList.
     */
    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_forum_publish);
        ButterKnife.bind(this);
        // The random UUID suffix gives each opened screen its own task id.
        publishTask = new OldPublishForumTask("old_forum_publish_task_id_" + UUID.randomUUID().toString());
        setSlideBack();
        setSupportActionBar(toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        // Registers for the onEvent overloads; onDestroy unregisters.
        MyApplication.getBus().register(this);
        BaseSettingUtils.getInstance().registerObserver(new BaseSettingObserver() {
            @Override
            public void onBaseSettingReceived(boolean isRecevied) {
            }
        });
        try {
            // fid comes from the extras. Missing extras or an empty value fall back to the default
            // forum id from base settings, turned into a string.
            pageData.fid = getIntent().getExtras().getString("fid", "");
        } catch (Exception e) {
            pageData.fid = "";
        }
        try {
            if (StringUtils.isEmpty(pageData.fid)) {
                pageData.fid = BaseSettingUtils.getInstance().getDefaultFid() + "";
            }
        } catch (Exception e) {
            pageData.fid = "";
        }

        // Recorded once here; finishForumPublishActivity reads it later.
        if (isTaskRoot()) {
            taskRoot = true;
        } else {
            taskRoot = false;
        }
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        // These extras mark a post started from a web view. tag and functionName are echoed back
        // in the cancel event if the user leaves without publishing.
        pageData.isWebviewPublishForum = getIntent().getBooleanExtra("webview_publish_forum", false);
        pageData.tag = getIntent().getStringExtra("tag");
        pageData.functionName = getIntent().getStringExtra("functionName");
        fromMyDraft = getIntent().getBooleanExtra("edit_draft_forum", false);
        // typePosition picks the sort type, and typeId preselects a theme chip once the config
        // arrives.
        pageData.typePosition = getIntent().getIntExtra("type_position", 0);
        pageData.typeId = getIntent().getIntExtra("type_id", 0);
        // For a draft, pageData is replaced by the stored JSON, which overrides the fid,
        // typePosition and typeId read above with the draft's own values.
        if (fromMyDraft) {
            draftId = getIntent().getLongExtra("edit_draft_database_id", -1);
            draftEntity = ColumnStore.getDraft(draftId);
            pageData = JSON.parseObject(draftEntity.getPublishJson(), OldPublishForumPageData.class);

        }
        setupAddContentList();

        // Preselected files from the intent go into block 0, which must already exist: either the
        // blank block or the draft's first block.
        if (getIntent().getSerializableExtra(BEFORESELECTLIST) != null) {
            List<FileEntity> fileEntities = (List<FileEntity>) getIntent().getSerializableExtra(BEFORESELECTLIST);
            if (fileEntities.size() > 0) {
                addImagesToAddList(0, 0, fileEntities);
            }
        }
        // Publishing stays disabled until dealwithdata has finished building the page.
        tv_forum_publish.setEnabled(false);
        loadPublishInit(); // 接口请求
        updateAiIcon();
    }


    /**
     * Scrolls the content when the keyboard opens, only when there is more than one block. It
     * scrolls by the keyboard height when the current block is the last visible one, and by a
     * further 180 when the current block is exactly the middle of a visible range with an even
     * index sum. For example first 2 and last 4 give middle 3 and sum 6, so block 3 triggers it.
     */
    @Override
    public void onKeyboardShown(int keyboardHeight) {
        int first = addLayoutManager.findFirstVisibleItemPosition();
        int last = addLayoutManager.findLastVisibleItemPosition();
        try {
            if (pageData.mAddList.size() != 1) {
                if (addLayoutManager.findLastVisibleItemPosition() == pageData.mCurrentPosition) {
                    sv_root.smoothScrollBy(0, keyboardHeight);
                }
                if (pageData.mCurrentPosition == (first + last) / 2 && (last + first) % 2 == 0) {
                    //点击正中间文本框时不准确，手动调试一次
                    sv_root.smoothScrollBy(0, 180);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onKeyboardClosed() {
    }

    /**
     * Releases the keyboard watcher, hides the keyboard and unregisters from the bus.
     */
    @Override
    public void onDestroy() {
        if (publishHelper != null) {
            publishHelper.release();
        }
        hideKeyboard();
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Loads the forum's publish config; fid must parse as an integer. On success the loader is
     * hidden, the config is stored, the theme chip matching typeId is selected, and dealwithdata
     * runs. On failure the failed view is shown, and tapping it retries.
     */
    public final void loadPublishInit() {
        RxResults.apply(RxSchedulers.apply(ApiClient.getInstance().createRxService(ForumService.class).publishInitRx(Integer.parseInt(pageData.fid), 0, 0)))
                .subscribe(new BaseRxObserver<PublishInitConfig>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Throwable t, int code) {
                        if (mLoadingView.isLoading()) {
                            mLoadingView.dismissLoadingView();
                        }
                        mLoadingView.showFailed(code);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPublishInit();
                            }
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity baseEntity, int ret) {
                        if (mLoadingView.isLoading()) {
                            mLoadingView.dismissLoadingView();
                        }
                        // The failed view is shown with the return code from the response body.
                        mLoadingView.showFailed(baseEntity.getRet());
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPublishInit();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(PublishInitConfig initData) {

                        if (mLoadingView.isLoading()) {
                            mLoadingView.dismissLoadingView();
                        }

                        LogUtils.d(initData.toString());

                        SortInfoEntity forum_sort = initData.forum_sort;
                        ThemeTypeEntity forum_type = initData.forum_type;

                        LogUtils.d(initData.toString());
                        // The sort and theme parts are wrapped in a DataEntity, the shape that
                        // applyPublishConfig reads.
                        ForumInitEntity.DataEntity dataEntity = new ForumInitEntity.DataEntity();
                        dataEntity.setType(forum_type);
                        dataEntity.setSort(forum_sort);
                        dataEntity.setName(initData.forum_name);
                        pageData.mDataEntity = dataEntity;
                        pageData.fname = initData.forum_name;
                        pageData.mThemeType = forum_type;
                        if (forum_type != null) {
                            List<TypesBean> typesBeans = forum_type.getTypes();
                            if (typesBeans != null) {
                                for (int y = 0; y < typesBeans.size(); y++) {
                                    typesBeans.get(y).setRequired(pageData.mThemeType.getRequired());
                                    typesBeans.get(y).setFid(pageData.fid);
                                    // A chip whose id equals typeId, taken from the intent or a
                                    // draft, starts selected.
                                    if (pageData.typeId == typesBeans.get(y).getTypeid()) {
                                        typesBeans.get(y).setSelect(true);
                                    }
                                }
                            }
                        }
                        dealwithdata();
                    }
                });
    }

    /**
     * One-time page setup after the config arrives. It builds the progress dialog, the
     * classifyViews map and the theme adapter that applyPublishConfig needs, then the tips,
     * declaration bar, emoji, listeners, keyboard watcher and title listeners. It queues any files
     * already present with the upload task and finally enables publishing.
     */
    public void dealwithdata() {
        progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getResources().getString(R.string.forum_publish));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Must exist before applyPublishConfig runs, because the field builders put views into it.
        classifyViews = new SparseArray<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_themes.setFocusable(false);
        rv_themes.setLayoutManager(layoutManager);
        // themeAdapter wraps pageData.mList, which applyPublishConfig refills in place.
        themeAdapter = new ThemeClassifyAdapter(this, pageData.mList);
        rv_themes.setAdapter(themeAdapter);
        rv_themes.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        setupTips();
        // When a title is required, the hint says so and the bottom bar starts hidden.
        if (BaseSettingUtils.getInstance().getForumTitleRequired() == 1) {
            edit_forumPublishTitle.setHint(getResources().getString(R.string.forum_title_hint));
            setBottomVisible(false);
        } else {
            edit_forumPublishTitle.setHint(getResources().getString(R.string.forum_title_hint_no));
            setBottomVisible(true);
        }
        try {
            // An error while applying the config does not stop the rest of the setup.
            applyPublishConfig();
        } catch (Exception e) {
        }
        declarationBarView.requestData(this);
        declarationBarView.setOnConfirmListener((defaultItem, otherList, desc) -> onDeclarationConfirmed(defaultItem, otherList, desc));
        initView();
        initListener();


        try {
            sv_root.smoothScrollTo(0, 0);
        } catch (Exception e) {
        }

        publishHelper = new SoftKeyboardWatcher(this);
        publishHelper.setListener(this);


        // Touching the title makes it focusable again, since buildClassifyInfoViews may have
        // turned that off. It also marks no block as current and hides the bar; returning false
        // lets normal touch handling continue.
        edit_forumPublishTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        edit_forumPublishTitle.setFocusable(true);
                        edit_forumPublishTitle.setFocusableInTouchMode(true);
                        edit_forumPublishTitle.requestFocus();
                        edit_forumPublishTitle.findFocus();
                        pageData.mCurrentPosition = -1;
                        setBottomVisible(false);
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        });

        edit_forumPublishTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setBottomVisible(false);
                }
            }
        });

        edit_forumPublishTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The title is copied into pageData on every change, so drafts and publishing read
                // the latest text.
                pageData.publishTitle = s.toString();
            }
        });
        // The task gets the same pageData, and every file already in a block, for example from a
        // draft or the intent, is queued for upload.
        publishTask.setPageData(pageData);
        for (NewAddImgTextEntity newAddImgTextEntity : pageData.mAddList) {
            for (FileEntity fileEntity : newAddImgTextEntity.getImagePath()) {
                publishTask.addEveryUploadFileTask(fileEntity);
            }
        }
        checkAnonymousEnabled(pageData.fid);
        publish_forum_title.setText(pageData.fname);
        tv_forum_publish.setEnabled(true);
        // Clears the shared FakeDataManager data; publishForum fills it again before opening the
        // forum page.
        FakeDataManager.getInstance().resetData();
    }

    /**
     * Leaves the screen: closes the confirm dialog, clears the static mention lists, starts the
     * main tab screen when this was the task's only activity, posts the cancel event to the
     * web-view flow unless publishing caused the finish, hides the keyboard and finishes.
     */
    public final void finishForumPublishActivity() {

        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        BaseSettingUtils.atUidList.clear();
        BaseSettingUtils.atUserList.clear();
        if (taskRoot) {
            if (ActivityUtils.getActivityCount() == 1) {
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        if (pageData.isWebviewPublishForum && !finishActiityByPublishBtn) {
            MyApplication.getBus().post(new QfH5_JumpPostThread_CancelEvent(pageData.tag + "", pageData.functionName));
        }
        hideKeyboard();
        finish();
    }

    public final void checkInputPublishContent() {
        try {
            // Back handling. If any block has text, or any block's image list holds more than one
            // entry, the user is asked whether to keep a draft. OK saves with sendState 0 and
            // cancel deletes the draft; both then leave. Otherwise, or on any exception, the
            // screen leaves at once.
            boolean textHasContent = false;
            boolean hasImages = false;
            if (pageData.mAddList != null && pageData.mAddList.size() > 0) {
                for (int n = 0; n < pageData.mAddList.size(); n++) {
                    if (!StringUtils.isEmpty(pageData.mAddList.get(n).getInputContent())) {
                        textHasContent = true;
                        break;
                    }
                }

                for (int n = 0, size = pageData.mAddList.size(); n < size; n++) {
                    if (pageData.mAddList.get(n).getImagePath().size() > 1) {
                        hasImages = true;
                        break;
                    }
                }
            }
            if (!textHasContent && !hasImages) {
                finishForumPublishActivity();
            } else {
                confirmDialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft),
                        mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
                confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveDraft(draftId, 0);
                        finishForumPublishActivity();
                        Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDraft();
                        finishForumPublishActivity();
                    }
                });
            }
        } catch (Exception e) {
            finishForumPublishActivity();
        }

    }

    @Override
    public void onBackPressed() {
        checkInputPublishContent();
    }

    /**
     * Receives results from the pickers and the content blocks, chosen by the event's type string.
     */
    public void onEvent(ForumPublishEvent event) {
        ll_classify_info.setFocusable(true);
        // Multiple-select commit: names and ids are joined with commas in the same order. For
        // example names [A, B] with ids [1, 2] show "A,B" and store "1,2". The names also become
        // the new selectedList.
        if ("mu_commite".equals(event.getType())) {
            List<String> selectedList = event.getSelectNames();
            List<String> selectedIdList = event.getSelectIds();
            this.selectedList.clear();
            this.selectedList.addAll(selectedList);
            TextView tv_select_content = (TextView) classifyViews.get(event.getKindId());
            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder stringBuilderId = new StringBuilder();
            for (int i = 0, size = selectedList.size(); i < size; i++) {
                if (i == selectedList.size() - 1) {
                    stringBuilder.append(selectedList.get(i));
                    stringBuilderId.append(selectedIdList.get(i));
                } else {
                    stringBuilder.append(selectedList.get(i));
                    stringBuilder.append(",");
                    stringBuilderId.append(selectedIdList.get(i));
                    stringBuilderId.append(",");
                }
            }
            tv_select_content.setText(stringBuilder.toString());
            updateClassifySelect(stringBuilderId.toString(), event.getDataBean());
        } else if ("single_select".equals(event.getType())) {
            // Single-select result: the chosen name is shown in the row and the chosen id is
            // stored as the field value.
            TextView tv_select_content = (TextView) classifyViews.get(event.getKindId());
            tv_select_content.setText(event.getSelectName());
            updateClassifySelect(event.getSelectId(), event.getDataBean());
        } else if ("mu_lev_select".equals(event.getType())) {
            // Multi-level select result, handled the same way: the name is shown and the id is
            // stored.
            TextView tv_select_content = (TextView) classifyViews.get(event.getKindId());
            tv_select_content.setText(event.getSelectName());
            updateClassifySelect(event.getSelectId(), event.getDataBean());
        } else if ("type_focus".equals(event.getType())) {
            // Focus report from a content block. Gaining focus shows the bar and closes the emoji
            // panel; losing it hides the bar. In both cases the reporting edit text and its
            // position become current.
            try {
                if (event.isFocus()) {
                    setBottomVisible(true);
                    if (linFace.getVisibility() == View.VISIBLE) {
                        linFace.setVisibility(View.GONE);
                        imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                    }
                } else {
                    setBottomVisible(false);
                }
                focusedEditText = (PasteEditText) event.getEditText();
                pageData.mCurrentPosition = event.getPosition();
            } catch (Exception e) {
            }
        } else if ("type_emoji".equals(event.getType())) {
            // The last position in the emoji list is the delete key. For example with 21 items,
            // position 20 deletes one character, and any other position inserts that emoji.
            if (focusedEditText != null) {
                if (event.getPosition() + 1 == event.getEmojiList().size()) {
                    EmojiInputUtils.backspace(focusedEditText);
                } else {
                    EmojiInputUtils.input(focusedEditText, (Emojicon) event.getEmojiView().getAdapter().getItem(event.getPosition()));
                }
            }
        } else if ("type_hide_emoji".equals(event.getType())) {
            linFace.setVisibility(View.GONE);
            imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
        } else if ("qiniu_image_fail".equals(event.getType())) {
            // Upload failure: a toast is shown and the progress dialog is dismissed if it is
            // showing.
            Toast.makeText(getApplicationContext(), "发布帖子失败", Toast.LENGTH_SHORT).show();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else if ("TYPE_FIRST_ITEM".equals(event.getType())) {
            // Makes block 0 current without changing the bottom bar.
            focusedEditText = (PasteEditText) event.getEditText();
            pageData.mCurrentPosition = 0;
        }
    }

    public final void publishForum() {
        // Publishes after a chain of checks, each stopping with a toast: a fast-click guard,
        // login, required theme, required title, classify fields, and the declaration when a video
        // is attached. The first block with text then triggers the draft save and the upload; if
        // no block has text, a toast is shown instead.
        if (!ClickUtils.isFastClick()) {
            if (!UserManager.getInstance().isLogin()) {
                Toast.makeText(mContext, getResources().getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                tv_forum_publish.setClickable(true);
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }

            //检验分类是否必选
            if (pageData.mThemeRequired == 1) {
                // typeId 0 means no theme chip is selected.
                if (pageData.typeId == 0) {
                    Toast.makeText(mContext, getResources().getString(R.string.forum_message_theme), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (BaseSettingUtils.getInstance().getForumTitleRequired() == 1) {
                // The title is trimmed first, so a title of only spaces counts as empty.
                if (StringUtils.isEmpty(edit_forumPublishTitle.getText().toString().trim())) {
                    Toast.makeText(mContext, getResources().getString(R.string.forum_title_msg), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //检验信息页面
            if (validateClassifyInfo()) {
                //如果包含视频 去申报
                if (hasVideoFile()) {
                    // Posts with a video must pass the declaration bar's own required check first.
                    if (!declarationBarView.validateRequired()) {
                        return;
                    }
                }

                if (pageData.mAddList.size() > 0) {
                    for (int k = 0; k < pageData.mAddList.size(); k++) {
                        if (!StringUtils.isEmpty(pageData.mAddList.get(k).getInputContent())) {
                            // The draft is saved with sendState 1, and its id is passed to the
                            // upload task together with pageData.
                            draftId = saveDraft(draftId, 1);
                            //启动任务上传图片
                            publishTask.setUploadPaiTaskStart(true, draftId, pageData);
                            // Publishes started inside the app continue on ForumPlateActivity. Any
                            // existing instance is finished and a new one is started with the
                            // forum id and name, after pageData and reset send values are placed
                            // in FakeDataManager. Web-view publishes just close.
                            if (!pageData.isWebviewPublishForum) { //非h5的发布 需要进入新的发布中的页面
                                Intent intent = new Intent(mContext, ForumPlateActivity.class);
                                ActivityUtils.finishActivity(ForumPlateActivity.class);
                                intent.putExtra("fid", pageData.fid + "");
                                intent.putExtra("FNAME", pageData.fname + "");
                                FakeDataManager.getInstance().oldPublishForumPageData = pageData;
                                FakeDataManager.getInstance().publishEnter = 0;
                                FakeDataManager.getInstance().mSendStatus = 0;
                                FakeDataManager.getInstance().tid = 0;
                                startActivity(intent);
                            }
                            // Set before finishing so that no web-view cancel event is posted for
                            // a real publish.
                            finishActiityByPublishBtn = true;
                            finishForumPublishActivity();
                            return;
                        }
                    }
                    Toast.makeText(mContext, "帖子内容不能为空！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * True when any file in any block has type 2; publishForum then requires the declaration
     * check.
     */
    public final boolean hasVideoFile() {
        for (NewAddImgTextEntity newAddImgTextEntity : pageData.mAddList) {
            for (FileEntity fileEntity : newAddImgTextEntity.getImagePath()) {
                if (fileEntity.getType() == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean validateClassifyInfo() {
        try {
            // Returns false at the first required non-image field with no value. Other failures
            // show a toast and set success to false but keep checking, so several toasts can
            // appear. Any exception shows a generic failure toast and returns false.
            boolean success = true;
            if (pageData.classifyInfoList != null && pageData.classifyInfoList.size() > 0) {
                for (int i = 0, size = pageData.classifyInfoList.size(); i < size; i++) {
                    String minString;
                    String maxString;
                    String min;
                    String max;
                    ClassifyInfoEntity classifyInfoEntity = pageData.classifyInfoList.get(i);
                    int isRequired = classifyInfoEntity.getRequired();
                    String select = classifyInfoEntity.getSelect();
                    if (isRequired == 1 && StringUtils.isEmpty(select) && !"image".equals(classifyInfoEntity.getType())) {
                        Toast.makeText(mContext, classifyInfoEntity.getName() + getResources().getString(R.string.forum_message_not_null), Toast.LENGTH_LONG).show();
                        return false;
                    }
                    // Number and range values are checked against maxlength read as "min,max",
                    // with the same "0 means no bound" rules as the focus-loss checks.
                    switch (classifyInfoEntity.getType()) {
                        case "number":
                            min = "";
                            max = "";
                            try {
                                String maxlength = classifyInfoEntity.getMaxlength();
                                if (!StringUtils.isEmpty(maxlength)) {
                                    String[] splits = maxlength.split(",");
                                    min = splits[0];
                                    max = splits[1];
                                }
                            } catch (Exception e) {
                            }
                            if (StringUtils.isEmpty(min)) {
                                min = "0";
                            }
                            if (StringUtils.isEmpty(max)) {
                                max = "0";
                            }
                            try {
                                if (!StringUtils.isEmpty(select)) {
                                    if ("0".equals(min) && !"0".equals(max)) {
                                        if (StringUtils.isGreater(select, max)) {
                                            Toast.makeText(mContext, classifyInfoEntity.getName() + getResources().getString(R.string.forum_message_range_max) + max, Toast.LENGTH_SHORT).show();
                                            success = false;
                                        }
                                    } else if (!"0".equals(min) && "0".equals(max)) {
                                        if (!StringUtils.isGreater(select, min)) {
                                            Toast.makeText(mContext, classifyInfoEntity.getName() + getResources().getString(R.string.forum_message_range_min) + min, Toast.LENGTH_SHORT).show();
                                            success = false;
                                        }
                                    } else if (!"0".equals(min) && (!StringUtils.isGreater(select, min) || StringUtils.isGreater(select, max))) {
                                        Toast.makeText(mContext, classifyInfoEntity.getName() + "必须在最小值" + min + ",最大值" + max + "之间", Toast.LENGTH_SHORT).show();
                                        success = false;
                                    }
                                }
                            } catch (Exception e) {
                            }
                            break;
                        // Text lengths are counted in chars; for example with maxlength "10", 11
                        // characters fail.
                        case "textarea":
                            if (!StringUtils.isEmpty(classifyInfoEntity.getSelect())) {
                                int length = classifyInfoEntity.getSelect().length();
                                String maxlength = classifyInfoEntity.getMaxlength();
                                if (!StringUtils.isEmpty(maxlength)) {
                                    int maxChars = Integer.valueOf(maxlength);
                                    if (length > maxChars) {
                                        Toast.makeText(mContext, classifyInfoEntity.getName() + "最大不能超过" + maxChars + "个字符", Toast.LENGTH_SHORT).show();
                                        success = false;
                                    }
                                }
                            }
                            break;
                        // Choice-type fields need only the required check done above.
                        case "radio":
                            continue;
                        case "select":
                            continue;
                        case "checkbox":
                            continue;
                        case "calendar":
                            continue;
                        case "text":
                            if (!StringUtils.isEmpty(classifyInfoEntity.getSelect())) {
                                int length = classifyInfoEntity.getSelect().length();
                                String maxlength = classifyInfoEntity.getMaxlength();
                                if (!StringUtils.isEmpty(maxlength)) {
                                    int maxChars = Integer.valueOf(maxlength);
                                    if (length > maxChars) {
                                        Toast.makeText(mContext, classifyInfoEntity.getName() + "最大不能超过" + maxChars + "个字符", Toast.LENGTH_SHORT).show();
                                        success = false;
                                    }
                                }
                            }
                            break;
                        case "range":
                            minString = "";
                            maxString = "";
                            try {
                                String maxlength = classifyInfoEntity.getMaxlength();
                                if (!StringUtils.isEmpty(maxlength)) {
                                    String[] splits = maxlength.split(",");
                                    minString = splits[0];
                                    maxString = splits[1];
                                }
                            } catch (Exception e) {
                            }
                            if (StringUtils.isEmpty(minString)) {
                                minString = "0";
                            }
                            if (StringUtils.isEmpty(maxString)) {
                                maxString = "0";
                            }
                            try {
                                if (!StringUtils.isEmpty(select)) {
                                    if ("0".equals(minString) && !"0".equals(maxString)) {
                                        if (StringUtils.isGreater(select, maxString)) {
                                            Toast.makeText(mContext, classifyInfoEntity.getName() + getResources().getString(R.string.forum_message_range_max) + maxString, Toast.LENGTH_SHORT).show();
                                            success = false;
                                        }
                                    } else if (!"0".equals(minString) && "0".equals(maxString)) {
                                        if (!StringUtils.isGreater(select, minString)) {
                                            Toast.makeText(mContext, classifyInfoEntity.getName() + getResources().getString(R.string.forum_message_range_min) + minString, Toast.LENGTH_SHORT).show();
                                            success = false;
                                        }
                                    } else if (!"0".equals(minString) && (!StringUtils.isGreater(select, minString) || StringUtils.isGreater(select, maxString))) {
                                        Toast.makeText(mContext, classifyInfoEntity.getName() + "必须在最小值" + minString + ",最大值" + maxString + "之间", Toast.LENGTH_SHORT).show();
                                        success = false;
                                    }
                                }
                            } catch (Exception e) {
                            }
                            break;
                        case "email":
                            // Empty email and url values are skipped; only non-empty text has its
                            // format checked.
                            if (StringUtils.isEmpty(select)) {
                                continue;
                            }
                            if (!IdCardUtils.Companion.isEmail(select)) {
                                Toast.makeText(mContext, getResources().getString(R.string.forum_message_email), Toast.LENGTH_LONG).show();
                                success = false;
                            }
                            break;
                        case "url":
                            if (StringUtils.isEmpty(select)) {
                                continue;
                            }
                            if (!IdCardUtils.Companion.isUrl(select)) {
                                Toast.makeText(mContext, getResources().getString(R.string.forum_message_url), Toast.LENGTH_SHORT).show();
                                success = false;
                            }
                            break;
                        case "image":
                            // A required image field fails until onImageSelected has stored an
                            // image for it.
                            if (isRequired == 1 && classifyInfoEntity.getImage() == null) {
                                Toast.makeText(mContext, getResources().getString(R.string.forum_message_image_not_null), Toast.LENGTH_SHORT).show();
                                success = false;
                            }
                            break;
                    }
                }
            }
            return success;
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.forum_message_publish_fail), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hiding is sent through the handler, so it runs on a later pass of the message loop after
        // resume completes.
        if (linFace.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessage(MSG_HIDE_KEYBROAD);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, so it does not stay open over other
        // screens.
        hideKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard();
        // A draft with sendState 0 is saved on stop whenever the app went to the background, reusing draftId.
        if (!ActivityUtils.isAppForeground()) {
            saveDraft(draftId, 0);
        }
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * The user picked another forum. fid is replaced and its config requested again. On success
     * the forum name, theme type, typePosition and config entity are updated, the old form is torn
     * down, and applyPublishConfig rebuilds the chips and the form. Failures are ignored, so the
     * old page stays.
     */
    public void onEvent(SelectForumEvent event) {
        try {
            rv_themes.setFocusable(false);
            pageData.fid = event.getFid();
            ApiClient.getInstance().createRxService(ForumService.class).publishInitRx(Integer.parseInt(pageData.fid), 0, 0)
                    .compose(new RxSchedulerTransformer())
                    .compose(new RxResultTransformer())
                    .subscribe(new BaseRxObserver<PublishInitConfig>() {
                        @Override
                        public void onAfter() {
                        }

                        @Override
                        public void onFail(Throwable t, int code) {
                        }

                        @Override
                        public void onOtherRet(BaseEntity baseEntity, int ret) {
                        }

                        @Override
                        public void onSuccess(PublishInitConfig initData) {
                            pageData.fname = initData.forum_name;
                            ThemeTypeEntity forum_type = initData.forum_type;
                            pageData.mThemeType = forum_type;
                            if (forum_type != null) {
                                List<TypesBean> typesBeans = forum_type.getTypes();
                                if (typesBeans != null) {
                                    for (int y = 0; y < typesBeans.size(); y++) {
                                        typesBeans.get(y).setRequired(pageData.mThemeType.getRequired());
                                        typesBeans.get(y).setFid(pageData.fid);
                                    }
                                }
                            }
                            pageData.typePosition = event.getTypePosition();
                            if (!StringUtils.isEmpty(pageData.fname)) {
                                publish_forum_title.setText(pageData.fname);
                            }
                            SortInfoEntity forum_sort = initData.forum_sort;
                            ThemeTypeEntity sortForumType = initData.forum_type;
                            LogUtils.d(initData.toString());
                            ForumInitEntity.DataEntity dataEntity = new ForumInitEntity.DataEntity();
                            dataEntity.setType(sortForumType);
                            dataEntity.setSort(forum_sort);
                            dataEntity.setName(initData.forum_name);
                            pageData.mDataEntity = dataEntity;
                            // Focus listeners are removed before the views are dropped, so a field
                            // that loses focus during removal does not run its focus-loss check.
                            for (int i = 0; i < ll_classify_info.getChildCount(); i++) {
                                EditText et_num_content = (EditText) ll_classify_info.getChildAt(i).findViewById(R.id.et_num_content);
                                if (et_num_content != null) {
                                    et_num_content.setOnFocusChangeListener(null);
                                }
                            }
                            ll_classify_info.removeAllViews();
                            // sortId, the entity list and the chip list are reset so that
                            // applyPublishConfig starts from an empty state.
                            pageData.sortId = 0;
                            if (pageData.classifyInfoList != null) {
                                pageData.classifyInfoList.clear();
                            }
                            pageData.mList.clear();
                            applyPublishConfig();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Adds the contacts picked for a mention to the current block. Known mention users are
     * restored, an "@" just before the cursor is removed, and each picked user not already
     * mentioned is inserted; the keyboard then reopens after 300 ms. For example text "hi @" with
     * the cursor at 4 has '@' at index 3, so characters 3 to 4 are deleted.
     */
    public void onEvent(SelectContactsEvent event) {
        try {
            PasteEditText pasteEditText = (PasteEditText) addImgTextAdapter.getEditTextList().get(pageData.mCurrentPosition);
            List<MentionUser> atIds = BaseSettingUtils.atUserList;
            if (atIds != null) {
                for (MentionUser atUser : atIds) {
                    pasteEditText.updateObject(atUser);
                }
            }
            int cursor = pasteEditText.getSelectionStart();
            if (cursor - 1 >= 0 && cursor - 1 < pasteEditText.getText().toString().length() && pasteEditText.getText().toString().charAt(cursor - 1) == '@') {
                pasteEditText.getText().delete(cursor - 1, cursor);
            }
            List<ContactsDetailEntity> list = event.getList();
            if (list != null) {
                for (ContactsDetailEntity user : list) {
                    // A user whose id is already in the block's mention list is skipped, so the
                    // same person is not inserted twice.
                    if (!pasteEditText.getAtUidList().contains(user.getUser_id())) {
                        MentionUser atUser = new MentionUser();
                        atUser.nickname = user.getNickname();
                        atUser.uid = user.getUser_id();
                        atUser.prefix = "@";
                        pasteEditText.setObject(atUser);
                    }
                }
                addImgTextAdapter.notifyDataSetChanged();
                handler.postDelayed(showKeyboardRunnable, 300);
            }
        } catch (Exception e) {
        }
    }

    public void onEvent(KeyboardRestoreEvent event) {
        // Waits 300 ms before reopening the keyboard on the current block.
        handler.postDelayed(showKeyboardRunnable, 300);
    }


    public final void showSoftKeyboard() {
        try {
            // Does nothing until a block has reported focus. Otherwise it focuses that block,
            // forces the keyboard open, and closes the emoji panel.
            if (focusedEditText != null) {
                focusedEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The emoji panel is closed so it does not sit under the keyboard.
                inputManager.showSoftInput(focusedEditText, InputMethodManager.SHOW_FORCED);
                imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                linFace.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    public final void updateAiIcon() {
        // Tints the declaration icon: one colour when mark_set has entries and another when it is
        // empty; updateAiIcon runs after each change to mark_set and once at init.
        Drawable drawable = null;
        if (!pageData.mark_set.isEmpty()) {
            // 代表已经申请
            drawable = DrawableTintUtils.tint(mContext, R.mipmap.ic_ai_declaration, Color.parseColor("#4B8EFF"));
        } else {
            drawable = DrawableTintUtils.tint(mContext, R.mipmap.ic_ai_declaration, Color.parseColor("#989B90"));
        }
        imvAi.setImageDrawable(drawable);
    }

}
