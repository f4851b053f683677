/*
 * Lets the user send a gold-coin or cash reward to another user's content. init reads the target
 * identifiers from the serialized "data" extra. It then either fetches the step amounts, texts and
 * user info from the server or reads them from that same extra, and only after that builds the
 * views and wires the listeners. The amount comes either from one of five preset step tiles,
 * tracked by selectedIndex, or from the free-entry field, and each input clears the other. mode
 * picks which step array is read and what submitReward does on success: gold posts bus events and
 * closes, while cash opens the payment screen and waits for a PayResultEvent on the app bus.
 */
package com.brivatix.forum.activity.Pai;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Forum.InputTextCheck;
import com.brivatix.forum.activity.My.wallet.PayActivity;
import com.brivatix.forum.entity.VideoRewardEntity;
import com.brivatix.forum.entity.pai.PaiDetailsEntity;
import com.google.android.material.tabs.TabLayout;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.my.PayResultEvent;
import com.cyrofen.base.entity.event.pai.RewardSuccessEvent;
import com.cyrofen.base.entity.gold.ResultGoldLevelEntity;
import com.cyrofen.base.entity.reward.RewardDataEntity;
import com.cyrofen.base.entity.reward.RewardResultEntity;
import com.cyrofen.base.util.ApiRequest;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.cyrofen.skinlibrary.resource.ResourcesHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.KeyboardUtils;
import com.wangjing.utilslibrary.NumberUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.share.DialogFactory;

import java.util.List;

import bus.RewardEvent;

import app.http.ApiClient;

import api.RewardService;

import user.UserManager;

import app.http2.EntityCallback;

import retrofit2.Call;

/**
 * 打赏页面：可配置金币打赏跟现金打赏,包括tab切换,数据通过序列化传进来
 */
public class RewardActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    //上次点击index
    public int selectedIndex = -1;
    /**
     * Returned by getRewardAmount when the field is empty and no tile is selected. The submit
     * handler tests for it before the "less than 0" check, because -1 would otherwise hit that
     * branch.
     */
    public static final int UNSET_AMOUNT = -1;
    public static final int UNSET_INDEX = -1;
    /**
     * Returned when the typed text cannot be parsed. getRewardAmount has already shown a toast by
     * then, so the submit handler just returns without another message.
     */
    public static final int INVALID_AMOUNT = -2;

    /**
     * Maximum digits kept after the decimal point by the text watcher on etGoldNum.
     */
    public int decimalPlaces = 2;

    public static final int MODE_GOLD = 1;        // 金币
    public static final int MODE_CASH = 2;        // 现金
    /**
     * Labels for the five step amounts. Index i here matches llGoldNums, tvGoldCashNames and the
     * step arrays, so only the first five steps can be shown.
     */
    @BindViews({R.id.tv_gold_num_0, R.id.tv_gold_num_1, R.id.tv_gold_num_2, R.id.tv_gold_num_3, R.id.tv_gold_num_4})
    List<TextView> tvSteps;
    @BindView(R.id.et_reward_des)
    EditText etRewardDes;
    @BindView(R.id.et_gold_num)
    EditText etGoldNum;
    @BindView(R.id.tv_reward_publish)
    TextView tvRewardPublish;
    @BindView(R.id.imv_finish)
    ImageView imvFinish;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_reward)
    Button btnReward;
    @BindView(R.id.sdv_user_head)
    ImageView sdvUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Clickable tiles; each gets a GoldStepClickListener carrying its own index.
     */
    @BindViews({R.id.ll_gold_num_0, R.id.ll_gold_num_1, R.id.ll_gold_num_2, R.id.ll_gold_num_3, R.id.ll_gold_num_4})
    List<LinearLayout> llGoldNums;//默认金币集合
    @BindView(R.id.ll_et_gold_num)
    LinearLayout llEtGoldNum;
    /**
     * Unit labels under each step, rewritten by showCashMode and showGoldMode.
     */
    @BindViews({R.id.tv_gold_cash_name_0, R.id.tv_gold_cash_name_1, R.id.tv_gold_cash_name_2, R.id.tv_gold_cash_name_3, R.id.tv_gold_cash_name_4})
    List<TextView> tvGoldCashNames;
    @BindView(R.id.btn_finish)
    RelativeLayout btnFinish;

    /**
     * Stays 0 until showCashMode or showGoldMode runs. It is sent to the server as-is and chooses
     * which step array getRewardAmount reads.
     */
    public int mode;
    public float[] goldSteps;    // 金币打赏步
    public float[] cashSteps;    // 现金打赏步
    /**
     * The target fields are set in init for both loading paths and passed unchanged to
     * RewardService.reward.
     */
    public int targetTid;
    public int targetType;
    public String targetLink;
    public int targetSource;
    public int toUid;
    public String desc;            // 描述
    /**
     * Put into every RewardEvent with "" appended, so a null value reaches the event as the string
     * "null".
     */
    public String functionName;    // 事件回调需要
    public String faceUrl;         // 头像
    public String userName;        // 用户名字
    public String tag;

    /**
     * Shown as the hint of the message field. The submit handler replaces it with any typed
     * message, and the result is sent as the reply text.
     */
    public String defaultReply;// 默认回复
    public boolean openCash = false;
    public boolean openGold = true;
    public ApiRequest<ResultGoldLevelEntity> goldLevel = new ApiRequest<>();

    /**
     * Copies the display settings from the "data" extra. It is used only when init does not fetch
     * them from the server.
     */
    private void readIntentExtras() {
        tag = getIntent().getStringExtra("tag");
        functionName = getIntent().getStringExtra("functionName");
        RewardDataEntity dataEntity = (RewardDataEntity) getIntent().getSerializableExtra("data");
        goldSteps = dataEntity.getGoldStep();
        cashSteps = dataEntity.getCashStep();
        desc = dataEntity.getDesc();
        faceUrl = dataEntity.getFaceUrl();
        userName = dataEntity.getUserName();
        defaultReply = dataEntity.getDefaultReply();
        openGold = dataEntity.isOpenGold();
        openCash = dataEntity.isOpenCash();
    }

    /**
     * 重置金币选择状态
     */
    private void resetGoldSelection() {
        // A tile background is reset only when one is selected, since UNSET_INDEX is not a valid
        // list index.
        if (selectedIndex != UNSET_INDEX) {
            llGoldNums.get(selectedIndex).setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.bg_gold_reward_normal));
        }
        // Clearing the text fires afterTextChanged. That sees empty text, so it leaves
        // selectedIndex alone and only refreshes the button.
        etGoldNum.setText("");
        selectedIndex = -1;
    }

    /**
     * Wires every control. It runs once, after initView, because the step listeners read arrays
     * that initView's caller has just filled.
     */
    private void initListener() {
        // Pairs each tile with its position, so a click on tile i selects step i of the current
        // mode's array.
        for (int i = 0; i < tvSteps.size(); i++) {
            LinearLayout llRoot = llGoldNums.get(i);
            llRoot.setOnClickListener(new GoldStepClickListener(i, llRoot));
        }
        // Tapping the field drops the tile selection, so the typed amount becomes the only source.
        etGoldNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedIndex != UNSET_INDEX) {
                    llGoldNums.get(selectedIndex).setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.bg_gold_reward_normal));
                    tvSteps.get(selectedIndex).setTextColor(ConfigHelper.getColorMainInt(mContext));
                    tvGoldCashNames.get(selectedIndex).setTextColor(ConfigHelper.getColorMainInt(mContext));
                    selectedIndex = UNSET_INDEX;
                }
            }
        });

        // Gaining focus clears any tile highlight and selection, then refreshes the button. It
        // ends disabled until a positive value is typed.
        etGoldNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (selectedIndex != UNSET_INDEX) {
                        llGoldNums.get(selectedIndex).setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.bg_gold_reward_normal));
                        tvSteps.get(selectedIndex).setTextColor(ConfigHelper.getColorMainInt(mContext));
                        tvGoldCashNames.get(selectedIndex).setTextColor(ConfigHelper.getColorMainInt(mContext));
                        selectedIndex = UNSET_INDEX;
                    }
                    updateRewardButton();
                }
            }
        });
        etGoldNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // 删除.后面数字
                String sDoubleNum = charSequence.toString();
                // Keeps at most decimalPlaces digits after the point. Example with 2: typing "4"
                // at the end of "1.23" gives "1.234"; the point is at 1 and more = 5-1-1 = 3 > 2.
                int ishasPoint = sDoubleNum.indexOf(".");
                if (ishasPoint != -1) {
                    int more = sDoubleNum.length() - 1 - ishasPoint;
                    if (more > decimalPlaces) {
                        // The new character sits at the end, so the text is cut to length 1+2+1 =
                        // 4, giving "1.23". Typing inside, say "5" at start 3 making "1.253",
                        // takes the else branch, which removes that character and again gives
                        // "1.23". Either setText re-enters this method, but the shorter text no
                        // longer exceeds the limit.
                        if (start == sDoubleNum.length() - 1) {
                            etGoldNum.setText(charSequence.subSequence(0, ishasPoint + decimalPlaces + 1));
                            etGoldNum.setSelection(sDoubleNum.length() - 1);
                        } else {
                            etGoldNum.setText(charSequence.subSequence(0, start).toString() + charSequence.subSequence(start + 1, sDoubleNum.length()));
                            etGoldNum.setSelection(sDoubleNum.length() - 1);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing a value cancels the tile selection. The non-empty test means that
                // clearing the field, as a tile click does, keeps the new selection.
                if (selectedIndex != UNSET_INDEX && !InputTextCheck.isTextEmpty(etGoldNum)) {
                    llGoldNums.get(selectedIndex).setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.bg_gold_reward_normal));
                    tvSteps.get(selectedIndex).setTextColor(ConfigHelper.getColorMainInt(mContext));
                    tvGoldCashNames.get(selectedIndex).setTextColor(ConfigHelper.getColorMainInt(mContext));
                    selectedIndex = UNSET_INDEX;
                }
                updateRewardButton();
            }
        });

        // Tapping the row around the field only moves focus into it; the focus listener is what
        // resets selectedIndex.
        llEtGoldNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedIndex != UNSET_INDEX) {
                    llGoldNums.get(selectedIndex).setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.bg_gold_reward_normal));
                    tvSteps.get(selectedIndex).setTextColor(ConfigHelper.getColorMainInt(mContext));
                    tvGoldCashNames.get(selectedIndex).setTextColor(ConfigHelper.getColorMainInt(mContext));
                }
                etGoldNum.requestFocus();
            }
        });

        btnReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each check calls getRewardAmount again, so the text is re-parsed every time. The
                // order matters: -2 leaves silently, then -1 asks for an amount, and only then are
                // 0, negative values and values above 10000 rejected. For example "0" gets the
                // zero message and "20000" the upper-limit message.
                if (getRewardAmount() == INVALID_AMOUNT) {
                    return;
                }
                if (getRewardAmount() == UNSET_AMOUNT) {
                    Toast.makeText(RewardActivity.this, "亲，请选择金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getRewardAmount() == 0) {
                    Toast.makeText(RewardActivity.this, "打赏金额不能为0哦 ", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getRewardAmount() < 0) {
                    Toast.makeText(RewardActivity.this, "打赏金额不能小于0哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getRewardAmount() > 10000) {
                    Toast.makeText(RewardActivity.this, "土豪请手下留情，打赏金额只能小于10000哦", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty message keeps the previous defaultReply, which is the hint text, as the
                // reply sent with the reward.
                if (!InputTextCheck.isTextEmpty(etRewardDes)) {
                    defaultReply = etRewardDes.getText().toString();
                }
                submitReward();
            }
        });

        // Tapping empty background hides the keyboard.
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(view);
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RewardActivity.this.finish();
            }
        });
    }

    /**
     * Fills the header from faceUrl, userName, desc and defaultReply, then lays out tabs or a
     * single mode from openCash and openGold.
     */
    private void initView() {
        if (!StringUtils.isEmpty(faceUrl)) {
            // The avatar is loaded only for a non-empty URL; otherwise the view keeps its layout
            // image.
            ImageLoader.INSTANCE.loadImage(sdvUserHead, Uri.parse(faceUrl));
        }
        tvUserName.setText(userName);
        // Concatenating with "" shows a null value as the text "null" instead of passing null to
        // setText.
        tvRewardPublish.setText("" + desc);
        etRewardDes.requestFocus();
        etRewardDes.setHint("" + defaultReply);

        // The cash tab is added first, so it sits at position 0, which onTabSelected maps to cash.
        // The listener is added after both tabs, so the automatic selection of the first tab does
        // not call onTabSelected; showCashMode is called directly instead.
        if (openCash && openGold) {
            TabLayout.Tab cashTab = tabLayout.newTab();
            TabLayout.Tab goldTab = tabLayout.newTab();
            cashTab.setText("现金打赏");
            goldTab.setText(BaseSettingUtils.getInstance().getGoldName() + "打赏");
            this.tabLayout.addTab(cashTab);
            this.tabLayout.addTab(goldTab);
            fillCashSteps();
            this.mode = MODE_CASH;
            tabLayout.addOnTabSelectedListener(this);
            showCashMode();
        } else if (openCash) {
            fillCashSteps();
            tvTitle.setText("现金打赏");
            tabLayout.setVisibility(View.GONE);
            showCashMode();
        } else {
            fillGoldSteps();
            mode = MODE_GOLD;
            tvTitle.setText(BaseSettingUtils.getInstance().getGoldName() + "打赏");
            tabLayout.setVisibility(View.GONE);
            showGoldMode();
        }
    }

    /**
     * Shows a spinner and sends the mode, the target identifiers, the current amount and the reply
     * text. onAfter dismisses the spinner on completion.
     */
    public final void submitReward() {
        final ProgressDialog progressDialog = DialogFactory.createProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("打赏中...");
        progressDialog.show();
        RewardService rewardService = ApiClient.getInstance().create(RewardService.class);
        // getRewardAmount is evaluated when the request is built, so later edits do not change the
        // submitted amount.
        rewardService.reward(mode, targetTid, targetType, targetLink, targetSource, toUid, getRewardAmount(), defaultReply).enqueue(new EntityCallback<BaseEntity<RewardResultEntity>>() {

            @Override
            public void onAfter() {
                progressDialog.dismiss();
            }

            // In gold mode, a local reply entry is built from the signed-in user's data and posted
            // in a RewardEvent together with a RewardSuccessEvent, and the screen closes. In cash
            // mode, the returned cash data is posted and forwarded to PayActivity, and this screen
            // stays open.
            @Override
            public void onSuc(BaseEntity<RewardResultEntity> entity) {
                // 金币
                if (mode == MODE_GOLD) {
                    Toast.makeText(RewardActivity.this, "打赏成功", Toast.LENGTH_SHORT).show();

                    UserDataEntity userDataEntity = UserManager.getInstance().getUserDataEntity();

                    PaiDetailsEntity.DataEntity.RepliesEntity replyData = new PaiDetailsEntity.DataEntity.RepliesEntity();
                    replyData.setAvatar(userDataEntity.getAvatar());
                    replyData.setContent(defaultReply);
                    replyData.setCreated_at("刚刚");
                    replyData.setNickname(userDataEntity.getUsername());
                    replyData.setGender(userDataEntity.getGender());
                    if (entity.getData() != null) {
                        // The reply id is taken from the returned gold value only when the
                        // response carries data; otherwise it keeps its default.
                        replyData.setId(entity.getData().getGold());
                    }
                    replyData.setUser_id(userDataEntity.getUser_id());
                    replyData.setGender(userDataEntity.getGender());
                    replyData.setIsMock(2);
                    RewardEvent rewardEvent = new RewardEvent(tag, functionName + "");
                    rewardEvent.kind = 1;
                    rewardEvent.targetType = targetType;
                    rewardEvent.source = 4;
                    rewardEvent.payload = replyData;
                    rewardEvent.amount = getRewardAmount();
                    MyApplication.getBus().post(rewardEvent);
                    MyApplication.getBus().post(new RewardSuccessEvent());
                    RewardActivity.this.finish();
                } else if (mode == MODE_CASH) {
                    RewardEvent rewardEvent = new RewardEvent(tag, functionName + "");
                    rewardEvent.kind = 1;
                    rewardEvent.targetType = targetType;
                    rewardEvent.source = 3;
                    // The same cash object from the response is placed in the event and in the
                    // "pay_info" extra for the payment screen.
                    rewardEvent.cash = entity.getData().getCash();
                    rewardEvent.content = getRewardContent();
                    rewardEvent.amount = getRewardAmount();
                    MyApplication.getBus().post(rewardEvent);
                    // The screen is not finished here. onEvent closes it once the payment flow
                    // posts a PayResultEvent.
                    Intent intent = new Intent(RewardActivity.this, PayActivity.class);
                    intent.putExtra("pay_info", entity.getData().getCash());
                    startActivity(intent);
                }
            }

            // For a non-success return code, only a kind-2 event with the server's text is posted;
            // the screen stays open so the user can retry.
            @Override
            public void onOtherRet(BaseEntity<RewardResultEntity> data, int code) {
                RewardEvent rewardEvent = new RewardEvent(tag, functionName + "");
                rewardEvent.targetType = targetType;
                rewardEvent.kind = 2;
                rewardEvent.message = data.getText();
                MyApplication.getBus().post(rewardEvent);
            }

            // The throwable's string form becomes the event message; the spinner is also dismissed
            // here.
            @Override
            public void onFail(Call<BaseEntity<RewardResultEntity>> call, Throwable t, int statusCode) {
                progressDialog.dismiss();
                RewardEvent rewardEvent = new RewardEvent(tag, functionName + "");
                rewardEvent.targetType = targetType;
                rewardEvent.kind = 2;
                rewardEvent.message = t.toString();
                MyApplication.getBus().post(rewardEvent);
            }
        });
    }

    /**
     * 返回-1表示未设置
     * 返回-2表示无效
     * 返回>0则正常
     */
    public final float getRewardAmount() {
        if (!InputTextCheck.isTextEmpty(etGoldNum)) {
            try {
                return Float.parseFloat(etGoldNum.getText().toString());
            } catch (Exception e) {
                Toast.makeText(RewardActivity.this, "打赏太多啦", Toast.LENGTH_SHORT).show();
                return INVALID_AMOUNT;
            }
        } else {
            try {
                // The empty catch covers a null step array or an index past its end. For example,
                // goldSteps of length 3 with tile 4 selected ends up at UNSET_AMOUNT.
                if (selectedIndex != UNSET_INDEX) {
                    if (mode == MODE_GOLD) {
                        return goldSteps[selectedIndex];
                    } else {
                        return cashSteps[selectedIndex];
                    }
                }
            } catch (Exception e) {
            }
        }
        return UNSET_AMOUNT;
    }

    /**
     * Returns defaultReply as it stands, which the submit handler may already have replaced with
     * the typed message.
     */
    public String getRewardContent() {
        return defaultReply;
    }

    /**
     * "<= 0" covers unset (-1), invalid (-2), zero and negative amounts alike. Amounts above 10000
     * still enable the button and are rejected only on click.
     */
    public final void updateRewardButton() {
        if (getRewardAmount() <= 0) {
            btnReward.setBackgroundResource(R.drawable.btn_grey);
            btnReward.setEnabled(false);
        } else {
            btnReward.setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.btn_color_theme));
            btnReward.setEnabled(true);
        }
    }

    /**
     * Writes the labels of the first min(length, 5) steps; tiles past the array's end are left
     * untouched.
     */
    public final void fillCashSteps() {
        if (cashSteps != null) {
            for (int i = 0; i < cashSteps.length; i++) {
                if (i < tvSteps.size()) {
                    tvSteps.get(i).setText(NumberUtils.format(cashSteps[i]));
                }
            }
        }
    }

    /**
     * Same as fillCashSteps, but for the gold step array.
     */
    public final void fillGoldSteps() {
        if (goldSteps != null) {
            for (int i = 0; i < goldSteps.length; i++) {
                if (i < tvSteps.size()) {
                    tvSteps.get(i).setText(NumberUtils.format(goldSteps[i]));
                }
            }
        }
    }

    /**
     * One instance per tile, holding that tile's index and view. A click toggles that tile's
     * selection.
     */
    public class GoldStepClickListener implements View.OnClickListener {
        public int index;
        public LinearLayout llRoot;

        public GoldStepClickListener(int index, LinearLayout linearLayout) {
            this.index = index;
            this.llRoot = linearLayout;
        }

        @Override
        public void onClick(View view) {
            KeyboardUtils.hideSoftInput(view);
            // The clicked tile is highlighted before the previous one is reset. Clicking the
            // selected tile 2 again paints it pressed, resets it to normal and unsets the
            // selection. Clicking tile 3 while 2 is selected leaves 3 pressed and 2 normal.
            llRoot.setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.bg_gold_reward_pressed));
            if (selectedIndex != UNSET_INDEX) {
                llGoldNums.get(selectedIndex).setBackground(ResourcesHelper.getSkinDrawableByAppResId(mContext, R.drawable.bg_gold_reward_normal));
            }
            if (selectedIndex == index) {
                selectedIndex = UNSET_INDEX;
            } else {
                selectedIndex = index;
            }
            // Recolours every label: white for the selected tile, the theme colour for all others.
            for (int i = 0; i < tvSteps.size(); i++) {
                if (i == selectedIndex) {
                    tvSteps.get(i).setTextColor(Color.WHITE);
                    tvGoldCashNames.get(i).setTextColor(Color.WHITE);
                } else {
                    tvSteps.get(i).setTextColor(ConfigHelper.getColorMainInt(mContext));
                    tvGoldCashNames.get(i).setTextColor(ConfigHelper.getColorMainInt(mContext));
                }
            }
            // Clears any typed value, so it no longer overrides the tile; afterTextChanged then
            // sees empty text and keeps the selection.
            if (!InputTextCheck.isTextEmpty(etGoldNum)) {
                etGoldNum.setText("");
            }
            updateRewardButton();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        setSlideBack();
        MyApplication.getBus().register(this);
        if (getIntent() == null) {
            return;
        }
        RewardDataEntity rewardDataEntity = (RewardDataEntity) getIntent().getSerializableExtra("data");
        targetType = rewardDataEntity.getTargetType();
        toUid = rewardDataEntity.getToUid();
        targetTid = rewardDataEntity.getTargetTid();
        targetLink = rewardDataEntity.getTargetLink();
        targetSource = rewardDataEntity.getTargetSource();
        // When the config must be fetched for toUid, the views and listeners are built only in
        // onSuc. onFail and onOtherRet do nothing beyond onAfter hiding the loader.
        if (rewardDataEntity.isNeedUrl()) {
            mLoadingView.showLoading();
            ApiClient.getInstance().create(PaiService.class).reward(
                    toUid
            ).enqueue(new EntityCallback<BaseEntity<VideoRewardEntity>>() {

                @Override
                public void onAfter() {
                    mLoadingView.dismissLoadingView();
                }

                @Override
                public void onFail(Call<BaseEntity<VideoRewardEntity>> call, Throwable t, int statusCode) {
                }

                @Override
                public void onOtherRet(BaseEntity<VideoRewardEntity> data, int code) {
                }

                @Override
                public void onSuc(BaseEntity<VideoRewardEntity> data) {
                    VideoRewardEntity dataEntity = data.getData();
                    // A null list turns that mode off. Each string is parsed with
                    // Float.parseFloat, so ["1","5","10"] becomes {1.0, 5.0, 10.0}.
                    List<String> gold = dataEntity.getReward().getGold();
                    if (gold != null) {
                        float[] goldStep = new float[gold.size()];
                        for (int i = 0; i < gold.size(); i++) {
                            goldStep[i] = Float.parseFloat(gold.get(i));
                        }
                        goldSteps = goldStep;
                        openGold = true;
                    } else {
                        openGold = false;
                    }
                    List<String> cash = dataEntity.getReward().getCash();
                    if (cash != null) {
                        float[] cashStep = new float[cash.size()];
                        for (int i = 0; i < cash.size(); i++) {
                            cashStep[i] = Float.parseFloat(cash.get(i));
                        }
                        cashSteps = cashStep; //将获取到的数组赋给全局变量
                        openCash = true;
                    } else {
                        openCash = false;
                    }
                    // The texts and the avatar and name come from the response instead of the
                    // intent extra.
                    desc = dataEntity.getReward().getBeg_text();
                    defaultReply = dataEntity.getReward().getDefault_text();
                    faceUrl = dataEntity.getUser().getAvatar();
                    userName = dataEntity.getUser().getUsername();

                    initView();
                    initListener();
                }
            });

        } else {
            // Everything is already in the extra, so the screen is built right away.
            readIntentExtras();
            initView();
            initListener();
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Posted by the payment flow. Without reading the event's content, this signals reward success
     * and closes the screen.
     */
    public void onEvent(PayResultEvent event) {
        MyApplication.getBus().post(new RewardSuccessEvent());
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        KeyboardUtils.hideSoftInput(tabLayout);
        resetGoldSelection();
        if (tab.getPosition() == 0) {
            showCashMode();
        } else {
            showGoldMode();
        }
        updateRewardButton();
    }

    /**
     * Switches to cash: sets mode, changes every unit label to "元", fills the steps and resets the
     * colours of the tiles the array covers.
     */
    public final void showCashMode() {
        mode = MODE_CASH;
        for (TextView tv : tvGoldCashNames) {
            tv.setText("元");
        }
        fillCashSteps();
        if (cashSteps != null) {
            for (int i = 0; i < cashSteps.length; i++) {
                if (i < tvSteps.size()) {
                    tvSteps.get(i).setTextColor(ConfigHelper.getColorMainInt(mContext));
                }
                if (i < tvGoldCashNames.size()) {
                    tvGoldCashNames.get(i).setTextColor(ConfigHelper.getColorMainInt(mContext));
                }
            }
        }
    }

    /**
     * Switches to gold: sets mode, uses the configured gold name as the unit and fills and
     * recolours the gold steps.
     */
    public final void showGoldMode() {
        mode = MODE_GOLD;
        for (TextView tv : tvGoldCashNames) {
            tv.setText(BaseSettingUtils.getInstance().getGoldName());
        }
        fillGoldSteps();
        if (goldSteps != null) {
            for (int i = 0; i < goldSteps.length; i++) {
                if (i < tvSteps.size()) {
                    tvSteps.get(i).setTextColor(ConfigHelper.getColorMainInt(mContext));
                }
                if (i < tvGoldCashNames.size()) {
                    tvGoldCashNames.get(i).setTextColor(ConfigHelper.getColorMainInt(mContext));
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting a tab only hides the keyboard; the selection and typed amount stay.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        KeyboardUtils.hideSoftInput(tabLayout);
    }

    /**
     * 换肤动态设置判断，在需要动态换肤的页面重写此方法
     * override setAppTheme() in needed changeSkin Activity
     */
    @Override
    public void setAppTheme() {
        //是否需要动态设置状态栏黑色字体 默认不需要
        setStatusBarIconDark(false);
    }
}
