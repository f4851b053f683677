/*
 * Hosts a full-screen comment editor whose result is handed back to the static listener registered
 * through naveToActivity. The ReplyConfig passed as the "config" extra decides which inputs are
 * shown: title, emoji, @ mentions, attachments, location and anonymity. Publishing runs in a fixed
 * order: an empty-input check, the progress dialog, an optional sensitive-word check, attachment
 * upload, then submitReply, which fills a JsReplyData, calls the listener and finishes. Attachment
 * results come back as a JsUploadEvent matched by this screen's timestamp tag. The activity
 * registers on the app bus in init and unregisters in onDestroy; mention state is shared through
 * the static lists in BaseSettingUtils, which finishActivity clears.
 */
package com.brivatix.forum.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import mention.AtObject;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.InputTextCheck;
import com.brivatix.forum.activity.Forum.adapter.ForumAddPhotoAdapterForJs;
import com.brivatix.forum.activity.Forum.adapter.NewPublishEmojiAdapter;
import com.brivatix.forum.activity.Pai.PaiPublishChoosePoiActivity;
import com.brivatix.forum.newforum.entity.NewAddImgTextEntity;
import com.brivatix.forum.service.UpLoadService;
import com.brivatix.forum.util.MediaUploader;
import com.brivatix.forum.util.UrlRouter;
import com.quadalio.qfim.entity.QiNiuMediaInfoEntity;
import com.cyrofen.base.apiservice.ToolService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.AddressComponentEntity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.HasFilterEntity;
import com.cyrofen.base.entity.chat.ContactsDetailEntity;
import com.cyrofen.base.entity.emoji.Emojicon;
import com.cyrofen.base.entity.event.my.SelectContactsEvent;
import com.cyrofen.base.entity.event.webview.JsUploadEvent;
import com.cyrofen.base.entity.js.JsReplyData;
import com.cyrofen.base.entity.js.JsUploadOptions;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.base.util.MiniProgramLauncher;
import com.cyrofen.base.util.SpanLinkUtil;
import com.cyrofen.base.wedgit.PasteEditText;
import com.cyrofen.base.wedgit.custom.ReplyConfig;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.cyrofen.base.wedgit.expression.ChatExpressionView;
import com.cyrofen.base.wedgit.expression.entity.EveryExpression;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import event.EmojiEvent;

import app.share.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import emoji.EmojiInputHelper;
import app.http2.EntityCallback;
import keyboard.SoftInputUtils;
import retrofit2.Call;

/**
 * JsFullCommentActivity
 * 全屏评论页面
 *
 */
public class JsFullCommentActivity extends BaseActivity {


    @BindView(R.id.img_face)
    ImageView imgFace;
    @BindView(R.id.img_at)
    ImageView imgAt;
    @BindView(R.id.activity_publish)
    LinearLayout activityPublish;
    @BindView(R.id.emoji_viewpager)
    ChatExpressionView emoji_viewpager;
    /**
     * Confirmation dialog reused by onBackPressed; its button listeners are set again each time it
     * is shown.
     */
    public Custom2btnDialog dialog;
    @BindView(R.id.rl_finish)
    TextView rlFinish;
    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;
    @BindView(R.id.tv_forum_publish)
    TextView tvForumPublish;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.iv_niming)
    ImageView ivNiming;
    @BindView(R.id.publish_et_title)
    EditText publishEtTitle;
    @BindView(R.id.tv_input_content)
    PasteEditText tvInputContent;
    public NewPublishEmojiAdapter emojiAdapter;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.select_forums_layout)
    RelativeLayout selectForumsLayout;
    /**
     * Toggled by the iv_niming button; submitReply turns it into hide_user 1 (true) or 0 (false).
     */
    public boolean hideUser;
    /**
     * Its image path list is the same list given to photoAdapter at construction, and it is what
     * the empty-input checks and uploadAttachments read.
     */
    public NewAddImgTextEntity addImgTextEntity;
    public ProgressDialog progressDialog;
    @BindView(R.id.ll_position)
    LinearLayout ll_position;
    public ReplyConfig replyConfig;
    /**
     * Millisecond timestamp set in init; it goes out with the upload so onEvent(JsUploadEvent) can
     * ignore events that carry a different tag.
     */
    public String tag;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    public JsReplyData replyData;
    /**
     * Sensitive-word flag sent as has_filter; stays 0 unless the filter check's onSuc stores the
     * server value.
     */
    public int hasFilter = 0;
    public static final int REQUEST_CODE_CHOOSE_ADDRESS = 999;
    /**
     * Empty strings mean no location chosen; the delete button and an empty picker result reset
     * all three.
     */
    public String address = "";
    public String latitude = "";
    public String longitude = "";


    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };

    /**
     * The listener goes into a static field, so each launch replaces the listener of any earlier
     * launch; the config is read back from the "config" extra in init.
     */
    public static void naveToActivity(Context mActivityContext, ReplyConfig replyConfig, JsCommentResultListener jsCommentResultListener) {
        Intent intent = new Intent(mActivityContext, JsFullCommentActivity.class);
        intent.putExtra("config", replyConfig);
        JsFullCommentActivity.jsCommentResultListener = jsCommentResultListener;
        // 启动Activity
        mActivityContext.startActivity(intent);
    }

    public interface JsCommentResultListener {
        void onCommentResult(JsReplyData replyData);
    }

    public static JsCommentResultListener jsCommentResultListener;



    @Override
    public void setAppTheme() {

    }

    /**
     * Views are bound before anything touches them, and the bus registration lets the onEvent
     * methods receive contact, emoji and upload events. init expects the "config" extra to be
     * present, because initView reads replyConfig right away.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_js_comment);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        progressDialog = DialogFactory.createProgressDialog(JsFullCommentActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("评论发布中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        replyConfig = (ReplyConfig) getIntent().getSerializableExtra("config");
        addImgTextEntity = new NewAddImgTextEntity();
        // For example, a launch at 1700000000000 ms gives the tag "1700000000000".
        tag = System.currentTimeMillis() + "";
        replyData = new JsReplyData();

        initView();
        initHints();
        LogUtils.d(replyConfig.toString());
    }

    private void initView() {
        dialog = new Custom2btnDialog(mContext);
        // Each config flag only shows or hides its control; the fields behind hidden controls are
        // still read by the empty checks and by submitReply.
        if (StringUtils.isEmpty(replyConfig.warning)) {
            rlTips.setVisibility(View.GONE);
        } else {
            rlTips.setVisibility(View.VISIBLE);
        }
        if (replyConfig.isNeedPosition()) {
            ll_position.setVisibility(View.VISIBLE);
        } else {
            ll_position.setVisibility(View.GONE);
        }
        if (replyConfig.isNeedHideUser()) {
            ivNiming.setVisibility(View.VISIBLE);
        } else {
            ivNiming.setVisibility(View.GONE);
        }
        if (replyConfig.isNeedEmoticon()) {
            imgFace.setVisibility(View.VISIBLE);
        } else {
            imgFace.setVisibility(View.GONE);
        }
        if (replyConfig.isNeedAt()) {
            imgAt.setVisibility(View.VISIBLE);
        } else {
            imgAt.setVisibility(View.GONE);
        }
        if (replyConfig.isNeedAttach()) {
            rvImage.setVisibility(View.VISIBLE);
        } else {
            rvImage.setVisibility(View.GONE);
        }
        if (replyConfig.isNeedTitle()) {
            publishEtTitle.setVisibility(View.VISIBLE);
        } else {
            publishEtTitle.setVisibility(View.GONE);
        }
        emojiAdapter = new NewPublishEmojiAdapter(getSupportFragmentManager(), 0);
        // Picking an expression inserts its parsed emoji span at the content cursor, sized to the
        // content text size.
        emoji_viewpager.initExpression(getSupportFragmentManager(), new GetDataListener<EveryExpression>() {
            @Override
            public void getData(EveryExpression entity) {
                if (tvInputContent != null) {
                    tvInputContent.getEditableText().insert(tvInputContent.getSelectionStart(), SpanLinkUtil.parseEmoji(ActivityUtils.getTopActivity(), entity.getName(), (int) tvInputContent.getTextSize()));
                }
            }
        });
        // The emoji panel starts hidden; the img_face button toggles it and the focus handlers
        // close it.
        linFace.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        rvImage.setLayoutManager(linearLayoutManager);
        photoAdapter = new ForumAddPhotoAdapterForJs(this, addImgTextEntity.getImagePath(), replyConfig);
        rvImage.setAdapter(photoAdapter);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvImage.getLayoutParams();
        // Sizes the attachment strip to about a quarter of the screen width; on a 1080 px wide
        // screen the height is 1080 / 4 - 14 = 256 px.
        layoutParams.height = (getResources().getDisplayMetrics().widthPixels / 4) - 14;
        rvImage.setLayoutParams(layoutParams);
        // When the title field takes focus, the bottom toolbar and any open emoji panel are hidden
        // and the face icon goes back to grey, because emoji and mentions go only into the content
        // field.
        publishEtTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    linBottom.setVisibility(View.GONE);
                    if (linFace.getVisibility() == View.VISIBLE) {
                        linFace.setVisibility(View.GONE);
                        imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                    }
                }
            }
        });
        // Brings the bottom toolbar back when the content field regains focus.
        tvInputContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    linBottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Uses the config's title and warning texts, falling back to default hints when the
     * placeholders are empty.
     */
    public final void initHints() {
        publishForumTitle.setText(replyConfig.pageTitle);
        tvTips.setText(replyConfig.warning);
        if (StringUtils.isEmpty(replyConfig.titlePlaceholder)) {
            publishEtTitle.setHint("标题(可不填)");
        } else {
            publishEtTitle.setHint(replyConfig.titlePlaceholder);
        }
        if (StringUtils.isEmpty(replyConfig.contentPlaceholder)) {
            tvInputContent.setHint("请输入内容");
        } else {
            tvInputContent.setHint(replyConfig.contentPlaceholder);
        }
    }


    //******************************控件定义***********************************//

    @BindView(R.id.lin_bottom)
    LinearLayout linBottom;
    @BindView(R.id.lin_face)
    LinearLayout linFace;

    //******************************表情和@数据定义***********************************//

    public List<AtObject> atObjects = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    public ForumAddPhotoAdapterForJs photoAdapter;
    public int pageNumber = 1;

    /**
     * Only the address picker result is handled; every other request code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case REQUEST_CODE_CHOOSE_ADDRESS:
                handleAddressResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * Leaves at once, hiding the keyboard, only when the title, content, address and image list
     * are all empty; otherwise asks for confirmation, and OK discards the input through
     * finishActivity.
     */
    @Override
    public void onBackPressed() {
        /**
         * 判断没有数据返回时，直接返回
         */
        if (InputTextCheck.isTextEmpty(publishEtTitle) && StringUtils.isEmpty(tvInputContent.getText().toString()) && StringUtils.isEmpty(address) && addImgTextEntity.getImagePath().size() == 0) {
            /**
             * 退出隐藏软键盘
             */
            hideKeyboard();
            finishActivity();
            return;
        }
        dialog.showInfo(mContext.getString(R.string.forum_publish_finish_remind), mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
        dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
    }

    /**
     * Clears the global mention lists shared through BaseSettingUtils so mentions picked here are
     * not carried into the next editor, then finishes.
     */
    public void finishActivity() {
        BaseSettingUtils.atUidList.clear();
        BaseSettingUtils.atObjectList.clear();
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /**
         * 退出隐藏软键盘
         */
        hideKeyboard();
        // Hides the keyboard a second time through the utility call, after the direct
        // InputMethodManager call in hideKeyboard.
        SoftInputUtils.hideSoftInput(this);
        MyApplication.getBus().unregister(this);

    }

    @OnClick({R.id.img_at, R.id.img_face, R.id.imv_del_address, R.id.iv_niming, R.id.rl_finish, R.id.rl_tips, R.id.tv_address, R.id.tv_forum_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_at:
                // Saves the user ids already mentioned into the shared list before opening the
                // contact picker, and passes the cursor position so the returned
                // SelectContactsEvent can insert at that spot.
                BaseSettingUtils.atUidList = tvInputContent.getAtUidList();
                MiniProgramLauncher.startSelectContacts(mContext, "0", tvInputContent.getSelectionStart(), false);
                break;
            case R.id.img_face:
                // Toggles the emoji panel and tints the icon with the main theme color while it is
                // open, grey when closed; the keyboard is hidden either way so it does not cover
                // the panel.
                if (linFace.getVisibility() == View.VISIBLE) {
                    //关闭表情框
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                    linFace.setVisibility(View.GONE);
                } else {
                    //打开表情框
                    imgFace.setColorFilter(ConfigHelper.getColorMainInt(mContext));
                    linFace.setVisibility(View.VISIBLE);
                }
                // 隐藏软键盘
                hideKeyboard();
                break;
            case R.id.iv_niming:
                hideUser = !hideUser;
                if (hideUser) {
                    ivNiming.setImageResource(R.mipmap.niming_icon);
                } else {
                    ivNiming.setImageResource(R.mipmap.unselect_niming_icon);
                }
                break;
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_tips:
                if (!StringUtils.isEmpty(replyConfig.warningUrl)) {
                    UrlRouter.openUrl(mContext, replyConfig.warningUrl, false);
                }
                break;
            // Publishing needs at least one of title, content, address or an image; otherwise a
            // toast is shown and nothing is sent.
            case R.id.tv_forum_publish:
                /**
                 * 没有填写标题或内容
                 */
                if (InputTextCheck.isTextEmpty(publishEtTitle) && StringUtils.isEmpty(tvInputContent.getText().toString()) && StringUtils.isEmpty(address) && addImgTextEntity.getImagePath().size() == 0) {
                    showToast("请输入内容");
                    return;
                }
                // The dialog is dismissed either in uploadAttachments when there are no images or
                // when a JsUploadEvent with this tag arrives.
                progressDialog.show();

                checkFilterAndPublish();
                break;
            case R.id.tv_address:
                Intent intent = new Intent(mContext, PaiPublishChoosePoiActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS);
                break;
            case R.id.imv_del_address:
                // Clears the location and restores the unpressed icon and the default label.
                address = "";
                latitude = "";
                longitude = "";
                imvDelAddress.setVisibility(View.GONE);
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_address_unpress);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAddress.setCompoundDrawables(drawable, null, null, null);
                tvAddress.setText("显示位置");
                break;
            default:
                break;
        }

    }

    /**
     * A null result or one without extras clears the location. Otherwise the label shows the POI
     * name and address is built as province, city, district and POI joined by spaces; for example
     * A, B, C and P give "A B C P".
     */
    public final void handleAddressResult(Intent data) {
        if (data == null || data.getExtras() == null) {
            address = "";
            latitude = "";
            longitude = "";
            tvAddress.setText("显示位置");
            return;
        }
        AddressComponentEntity addressComponentEntity = (AddressComponentEntity) data.getExtras().getSerializable("addressComponent");
        String poi_name = data.getExtras().getString("poi_name");
        String lat = data.getExtras().getString("latitude", "");
        // Reads the longitude under the "lontitude" key as it stands; a missing value becomes an
        // empty string.
        String lon = data.getExtras().getString("lontitude", "");
        String locationMsg = "";
        if (addressComponentEntity != null) {
            String province = addressComponentEntity.getProvince();//省
            String city = addressComponentEntity.getCity(); //市
            String district = addressComponentEntity.getDistrict(); //区
            locationMsg = province + " " + city + " " + district + " " + poi_name;
        }
        // A POI name equal to the default label means no place was chosen, so address stays empty
        // even though lat and lon are still stored below.
        if (poi_name.equals("显示位置")) {
            imvDelAddress.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_address);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
            tvAddress.setText("显示位置");
            address = "";
        } else {
            imvDelAddress.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_address);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvAddress.setCompoundDrawables(drawable, null, null, null);
            tvAddress.setText(poi_name);
            address = locationMsg;
        }
        latitude = lat;
        longitude = lon;
    }

    @BindView(R.id.imv_del_address)
    ImageView imvDelAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    /**
     * Rebuilds the content field's mention objects after the contact picker returns. Mentions
     * saved in the shared list are first removed from the field. Then each returned contact not
     * already mentioned is inserted at the cursor.
     */
    public void onEvent(SelectContactsEvent event) {
        try {
            if (BaseSettingUtils.atObjectList != null) {
                for (AtObject atObject : BaseSettingUtils.atObjectList) {
                    tvInputContent.removeObject(atObject);
                }
            }
            int cursor = event.getCursorIndex();
            List<ContactsDetailEntity> list = event.getList();
            if (list != null) {
                for (ContactsDetailEntity entity : list) {
                    if (!tvInputContent.getAtUidList().contains(entity.getUser_id())) {
                        // If the stored input is just "@", it is cleared and insertion restarts at
                        // position 0.
                        if ("@".equals(addImgTextEntity.getInputContent())) {
                            addImgTextEntity.setInputContent("");
                            cursor = 0;
                        }
                        String atContent = addImgTextEntity.getAtContent();
                        if (!StringUtils.isEmpty(entity.getNickname())) {
                            tvInputContent.setSelection(cursor);
                            int slectionStart = tvInputContent.getSelectionStart();
                            int cursorPosition = slectionStart - 1;
                            String content = tvInputContent.getText().toString();
                            // Removes an '@' typed just before the cursor so the inserted mention
                            // does not double it; for example in "hi @" with cursor 4, index 3 is
                            // '@' and the text becomes "hi ".
                            if (cursorPosition >= 0 && cursorPosition < content.length() && content.charAt(cursorPosition) == '@') {
                                //删除 @
                                tvInputContent.getText().delete(cursorPosition, slectionStart);
                            }
                            AtObject atObject = new AtObject();
                            atObject.userId = entity.getUser_id();
                            atObject.nickname = entity.getNickname();
                            tvInputContent.setObject(atObject);
                            boolean isAddAt = true;
                            // Keeps atObjects free of repeated user ids, then copies it into the
                            // field's object list so both hold the same mentions.
                            for (int i = 0; i < atObjects.size(); i++) {
                                if (atObjects.get(i).getUserId() == entity.getUser_id()) {
                                    isAddAt = false;
                                    break;
                                }
                            }
                            if (isAddAt) {
                                atObjects.add(atObject);
                            }
                            tvInputContent.getmRObjectsList().clear();
                            tvInputContent.getmRObjectsList().addAll(atObjects);
                        } else {
                            // A contact without a nickname is not inserted; instead, the mention
                            // list is rebuilt from the stored at-content when there is one.
                            if (!StringUtils.isEmpty(atContent)) {
                                atObjects.clear();
                                atObjects.addAll(SpanLinkUtil.parseAtObjects(atContent));
                                tvInputContent.getmRObjectsList().clear();
                                tvInputContent.getmRObjectsList().addAll(atObjects);
                            }
                        }
                        showInputMethod();
                    }
                    // Moves the cursor past the text just inserted, so the next contact in the
                    // list goes after it.
                    cursor = tvInputContent.getSelectionStart();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示输入键盘
     */
    private void showInputMethod() {
        // Focuses the content field, forces the keyboard open and closes the emoji panel so the
        // two never show together.
        try {
            if (tvInputContent != null) {
                tvInputContent.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .showSoftInput(tvInputContent, InputMethodManager.SHOW_FORCED);
                imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                linFace.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Handles three event types: hiding the panel, emoji grid input and focus changes.
     */
    public void onEvent(EmojiEvent event) {
        if ("type_hide_emoji".equals(event.getType())) {
            linFace.setVisibility(View.GONE);
            imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
        }
        if ("type_emoji".equals(event.getType())) {
            if (tvInputContent != null) {
                // The last cell of the emoji grid acts as backspace; with 21 items, position 20
                // deletes and positions 0 to 19 insert their emoji.
                if (event.getPosition() + 1 != event.getEmojiList().size()) {
                    EmojiInputHelper.input(tvInputContent, (Emojicon) event.getGridView().getAdapter().getItem(event.getPosition()));
                } else {
                    EmojiInputHelper.backspace(tvInputContent);
                }
            }
        }
        if ("type_focus".equals(event.getType())) {
            if (event.isFocus()) {
                if (linFace.getVisibility() == View.VISIBLE) {
                    linFace.setVisibility(View.GONE);
                    imgFace.setColorFilter(ContextCompat.getColor(mContext, R.color.color_999999));
                }
            }
        }
    }

    /**
     * Only events whose tag matches this screen are used. State 1 with a non-empty JSON list
     * parses the uploaded media and submits; any other state only dismisses the dialog and leaves
     * the screen open.
     */
    public void onEvent(JsUploadEvent event) {
        if (event.getTag().equals(tag)) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            LogUtils.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
            String uplodeResultStr = event.getJsonUrls();
            if (event.getState() == 1) {
                if (!TextUtils.isEmpty(uplodeResultStr)) {
                    List<QiNiuMediaInfoEntity> listQiNiuMediaInfo = JSON.parseObject(uplodeResultStr, new TypeReference<List<QiNiuMediaInfoEntity>>() {
                    });
                    // 提交评论
                    submitReply(listQiNiuMediaInfo);
                }
            }
        }
    }


    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tvInputContent.getWindowToken(), 0);

    }

    public int sequenceIndex = 0;
    public int retryCount = 0;

    /**
     * 回传评论数据
     */
    public final void submitReply(List<QiNiuMediaInfoEntity> listQiNiuMediaInfo) {
        replyData.address = address;
        replyData.title = publishEtTitle.getText().toString();
        replyData.content = tvInputContent.getText().toString();
        // 是否匿名
        if (hideUser) replyData.hide_user = 1;
        else replyData.hide_user = 0;
        // 添加附件
        replyData.attaches = listQiNiuMediaInfo;
        replyData.lat = latitude;
        replyData.lng = longitude;
        // Sends the flag stored by the sensitive-word check, or 0 when no check ran.
        replyData.has_filter = hasFilter;
        if (jsCommentResultListener != null) {
            jsCommentResultListener.onCommentResult(replyData);
        }

        hideKeyboard();
        finish();
    }


    public final void uploadAttachments() {
        // With no images, the reply is submitted at once with an empty attachment list and no
        // upload event is involved.
        if (addImgTextEntity.getImagePath().size() == 0) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            List<QiNiuMediaInfoEntity> listQiNiuMediaInfo = new ArrayList<>();
            submitReply(listQiNiuMediaInfo);
            return;
        }


        String callBackFunctionName = replyConfig.callBackName;
        String tag = this.tag;

        new Intent(this, UpLoadService.class);
        int type = replyConfig.attach_type;

        JsUploadOptions options = replyConfig.getOptions();


        // Only the file paths are sent; for a non-empty list, the only way on to submitReply is a
        // JsUploadEvent with this tag and state 1.
        ArrayList<String> filePathList = new ArrayList<>();
        for (FileEntity fe : addImgTextEntity.getImagePath()) {
            filePathList.add(fe.getPath());
        }


        // The callback name and tag go with the upload so the result can be matched back to this
        // screen.
        MediaUploader.uploadWithToken(type, options, filePathList, callBackFunctionName, tag, new MediaUploader.UploadCallback() {
            @Override
            public void onSuccess() {

            }

            // A token failure is posted as a JsUploadEvent with state 0 and this tag, which
            // dismisses the progress dialog without submitting.
            @Override
            public void onError(String error) {
                JSONObject jo = new JSONObject();
                jo.put("error", "获取七牛token失败" + error);
                MyApplication.getBus().post(new JsUploadEvent(callBackFunctionName, tag, jo.toString(), 0));
            }
        });

    }


    /**
     * When the config asks for a filter type, the content text is sent to the hasFilter service
     * first, and uploading starts from onAfter rather than from onSuc. Without a filter type it
     * goes straight to uploadAttachments.
     */
    public final void checkFilterAndPublish() {
        if (replyConfig.isNeedFilter_type()) { // 有敏感词要求，就走判断敏感词
            ApiClient.getInstance().create(ToolService.class).hasFilter(replyConfig.filter_type + "", tvInputContent.getText().toString()).enqueue(new EntityCallback<BaseEntity<HasFilterEntity>>() {
                @Override
                public void onAfter() {
                    uploadAttachments();
                }

                @Override
                public void onOtherRet(BaseEntity<HasFilterEntity> entity, int ret) {

                }

                @Override
                public void onSuc(BaseEntity<HasFilterEntity> entity) {
                    // Stores the server's flag, which submitReply later copies into has_filter.
                    hasFilter = entity.getData().has_filter;
                }

                @Override
                public void onFail(Call<BaseEntity<HasFilterEntity>> call, Throwable t, int ret) {

                }
            });
        } else {
            uploadAttachments();
        }
    }

}
