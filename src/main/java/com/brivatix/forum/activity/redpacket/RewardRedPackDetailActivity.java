/*
 * Shows the detail page of a reward red packet whose EnvelopeDetail arrives as a serializable
 * intent extra from navToActivity. init binds every view, then picks one of three layouts from the
 * packet's data: a story banner, a custom cover, or a plain cover. It then fills the brand, story
 * and reward sections, with an expired notice, coupon card, money text or empty notice chosen by
 * status and fields. MoveGroupView drives a slide between the cover and the body, and its
 * callbacks cross-fade the cover, banner and brand row. A caller-supplied listener is kept in a
 * static field and receives an empty string when the page is destroyed.
 */
package com.brivatix.forum.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import user.UserManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.LoginActivity;
import com.brivatix.forum.activity.My.RedPacketListActivity;
import com.brivatix.forum.activity.My.wallet.MyWalletDetailActivity;
import com.brivatix.forum.activity.coupon.CouponDesActivity;
import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.AlignedImageView;
import com.qfui.banner.indicator.NormalIndicator;
import com.qfui.banner.view.BannerViewPager;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.my.EnvelopeDetail;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.DensityUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Implements CustomAdapt so AutoSize adapts this screen by height, since isBaseOnWidth returns
 * false; the activity itself handles the clicks of the header and body buttons.
 */
public class RewardRedPackDetailActivity extends BaseActivity implements CustomAdapt, View.OnClickListener {
    public BannerViewPager banner;
    public NormalIndicator indicator;
    public EnvelopeDetail envelopeDetail;
    public LinearLayout redCouponLayout;
    public TextView redCouponPriceText;
    public TextView redCouponNameText;
    public TextView redCouponDescText;
    public RelativeLayout topLayout;
    public RelativeLayout historyLayout;
    public ImageView shareButton;
    public RelativeLayout bodyLayout;
    public MoveGroupView moveGroupView;
    public ImageView backButton;
    public AlignedImageView backgroundImage;
    public ImageView brandLogoImage;
    public ImageView blueImage;
    /**
     * Filled once in init and used as the base for every height, margin and offset ratio below, so
     * it must be set before any layout step runs.
     */
    public int screenHeight = 0;
    public ImageView brandNameImage;
    public RelativeLayout topBodyLayout;
    public RelativeLayout brandNameLayout;
    public TextView brandDescText;
    public TextView awardNameMiddleText;
    public TextView brandNameText;
    public TextView otherAwardText;
    public LinearLayout goToAccountLayout;
    public TextView moneyText;
    public TextView awardDescText;
    public TextView packetNameText;
    public TextView storyDescText;
    public TextView expireText;
    public TextView storyTitleText;
    public TextView replyAwardText;
    public LinearLayout bottomBodyLayout;
    /**
     * Static because an Intent cannot carry a callback; each navToActivity call overwrites it, and
     * onDestroy calls it once and then clears it.
     */
    public static GetDataListener<String> dataListener;

    /**
     * The envelope travels as a serializable extra under the key read back in init, while the
     * listener skips the intent and goes straight into the static field before the activity
     * starts.
     */
    public static void navToActivity(Context context, EnvelopeDetail envelopeDetail, GetDataListener<String> dataListener) {
        Intent intent = new Intent(context, RewardRedPackDetailActivity.class);
        intent.putExtra("data", envelopeDetail);
        RewardRedPackDetailActivity.dataListener = dataListener;
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle bundle) {
        setContentView(R.layout.activity_reward_red_pack_detail);
        setSlideBack();
        if (null != mLoadingView) {
            mLoadingView.showLoading();
        }
        // Taken from the activity that is current at this point; for example, a 2000 px screen
        // height gives a 1500 px story top body, or a 900 px one for the other layouts.
        screenHeight = DensityUtils.getScreenHeight(ActivityUtils.getCurrentActivity());
        topLayout = findViewById(R.id.rl_top);
        goToAccountLayout = findViewById(R.id.tv_go_to_account);
        shareButton = findViewById(R.id.iv_share);
        brandNameImage = findViewById(R.id.iv_brand_name);
        storyTitleText = findViewById(R.id.tv_story_title);
        bodyLayout = findViewById(R.id.ll_body);
        bottomBodyLayout = findViewById(R.id.ll_bottom_body);
        backButton = findViewById(R.id.iv_back);
        backgroundImage = findViewById(R.id.iv_pic_bg);
        brandLogoImage = findViewById(R.id.iv_logger);
        blueImage = findViewById(R.id.iv_pic_blue);
        moveGroupView = findViewById(R.id.move_group_view);
        topBodyLayout = findViewById(R.id.rl_top_body);
        historyLayout = findViewById(R.id.rl_history);
        brandNameLayout = findViewById(R.id.rl_brand_name);
        brandDescText = findViewById(R.id.tv_brand_desc);
        storyDescText = findViewById(R.id.tv_story_desc);
        awardDescText = findViewById(R.id.tv_award_desc);
        brandNameText = findViewById(R.id.tv_brand_name);
        packetNameText = findViewById(R.id.tv_packet_name);
        awardNameMiddleText = findViewById(R.id.tv_award_name_middle);
        otherAwardText = findViewById(R.id.tv_other_jiangli);
        replyAwardText = findViewById(R.id.tv_reply_jiangli);
        expireText = findViewById(R.id.tv_expire);
        goToAccountLayout = findViewById(R.id.tv_go_to_account);
        moneyText = findViewById(R.id.tv_money);
        banner = findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator_item_headline);
        // No null check follows, so callers must always put a non-null envelope under this key.
        envelopeDetail = (EnvelopeDetail) getIntent().getSerializableExtra("data");
        redCouponLayout = findViewById(R.id.ll_red_coupon);
        redCouponPriceText = findViewById(R.id.tv_price_red_coupon);
        redCouponNameText = findViewById(R.id.tv_name_red_coupon);
        redCouponDescText = findViewById(R.id.tv_des_red_coupon);
        TextPaint tp = awardNameMiddleText.getPaint();
        tp.setFakeBoldText(true);
        // Starts the cover fully visible; the story branch below resets it to 0 because the banner
        // covers that area instead.
        backgroundImage.setAlpha(1);

        // The story layout is used only when the item list is non-null and non-empty, and
        // layoutStoryBanner relies on this when it calls get(0) and size().
        if(null != envelopeDetail.getStory_items() && envelopeDetail.getStory_items().size() > 0){
            // The story, custom-cover and plain-cover branches pass 2, 1 and 0 as the second
            // argument; only the plain one uses a non-zero offset.
            moveGroupView.setup(bodyLayout, 2, 0);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
            lp.height = (int)(screenHeight * 0.75);
            topBodyLayout.setLayoutParams(lp);
            // Brand name hidden, bottom body at half opacity, banner loop stopped and cover alpha
            // 0 are the same values the open() callback sets below, so the story page starts in
            // that state.
            brandNameImage.setVisibility(View.VISIBLE);
            layoutStoryBanner();
            brandNameLayout.setVisibility(View.GONE);
            bottomBodyLayout.setAlpha(0.5f);
            banner.stopLoop();
            backgroundImage.setAlpha(0);

            // Tapping the dimmed bottom body while the group is open slides it closed; when it is
            // closed the tap does nothing.
            bottomBodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(moveGroupView.isOpen()){
                        moveGroupView.close();
                    }
                }
            });
        }else {
            brandNameImage.setVisibility(View.GONE);
            if(envelopeDetail.getCustom_cover() == 0){
                brandNameLayout.setVisibility(View.GONE);
                // A negative offset of 30% of screen height, so a 2000 px screen gives -600, with
                // the top body at 45% (900 px).
                moveGroupView.setup(bodyLayout, 0, - (int)(DensityUtils.getScreenHeight(ActivityUtils.instance.getContext()) * 0.3));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                lp.height = (int)(screenHeight * 0.45);
                topBodyLayout.setLayoutParams(lp);
            }else {
                moveGroupView.setup(bodyLayout, 1, 0);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                lp.height = (int)(screenHeight * 0.45);
                topBodyLayout.setLayoutParams(lp);
            }
        }
        if(StringUtils.isEmpty(envelopeDetail.getAward_desc())){
            awardDescText.setVisibility(View.GONE);
        }else {
            awardDescText.setVisibility(View.VISIBLE);
            awardDescText.setText(envelopeDetail.getAward_desc());
        }
        // The coupon's store icon counts only when a coupon exists and the icon is non-empty; that
        // icon is then preferred over the brand logo.
        boolean storeIconEmpty = true;
        if(null != envelopeDetail.getAward_coupon() && !TextUtils.isEmpty(envelopeDetail.getAward_coupon().getStore_icon())){
            storeIconEmpty = false;
        }
        // The logo shows if either source is present; when the store icon is empty, the else
        // branch runs only because the brand logo is non-empty.
        if(!StringUtils.isEmpty(envelopeDetail.getBrand_logo()) || !storeIconEmpty){
            brandLogoImage.setVisibility(View.VISIBLE);
            if(null != envelopeDetail.getAward_coupon() && !TextUtils.isEmpty(envelopeDetail.getAward_coupon().getStore_icon())){
                Glide.with(mContext)
                        .load("" + envelopeDetail.getAward_coupon().getStore_icon())
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 3), 0)))
                        .into(brandLogoImage);
            }else {
                Glide.with(mContext)
                        .load("" + envelopeDetail.getBrand_logo())
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtils.dp2px(mContext, 3), 0)))
                        .into(brandLogoImage);
            }

        }else {
            brandLogoImage.setVisibility(View.GONE);
        }


        // INVISIBLE rather than GONE, so the empty description still holds its space in the
        // layout.
        if(StringUtils.isEmpty(envelopeDetail.getStory_desc())){
            storyDescText.setVisibility(View.INVISIBLE);
        }else {
            storyDescText.setVisibility(View.VISIBLE);
            storyDescText.setText(envelopeDetail.getStory_desc());
        }
        // Falls back to the app name when the packet has no brand name.
        if(StringUtils.isEmpty(envelopeDetail.getBrand_name())){
            brandNameText.setText(getResources().getString(R.string.app_name));
        }else {
            brandNameText.setText(envelopeDetail.getBrand_name());
        }

        if(StringUtils.isEmpty(envelopeDetail.getStory_title())){
            storyTitleText.setVisibility(View.GONE);
        }else {
            storyTitleText.setVisibility(View.VISIBLE);
            storyTitleText.setText(envelopeDetail.getStory_title());
        }
        // A coupon supplies both texts when present; otherwise they come from the packet's own
        // name and brand description fields.
        if(null != envelopeDetail.getAward_coupon()){
            brandDescText.setText(envelopeDetail.getAward_coupon().getRemark());
            packetNameText.setText(envelopeDetail.getAward_coupon().getName());
        }else {
            brandDescText.setText(envelopeDetail.getPacketName());
            packetNameText.setText(envelopeDetail.getBrand_desc());
        }
        TextPaint packetNamePaint = packetNameText.getPaint();
        packetNamePaint.setFakeBoldText(true);


        // Status 7 hides every reward view and shows only a notice whose middle segment links to
        // the red packet record list.
        if(envelopeDetail.getStatus() == 7){
            //已过期
            moneyText.setVisibility(View.GONE);
            otherAwardText.setVisibility(View.GONE);
            redCouponLayout.setVisibility(View.GONE);
            goToAccountLayout.setVisibility(View.GONE);
            expireText.setVisibility(View.VISIBLE);
            // Without LinkMovementMethod the ClickableSpan below gets no taps.
            expireText.setMovementMethod(LinkMovementMethod.getInstance());
            expireText.setText(new SpanUtils()
                    .append("该红包已过期。如已领取，\n可在“")
                    .append("红包记录").setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Builds the intent from the outer activity's context through the
                            // static accessor and starts it from whichever activity is current;
                            // type 0 matches the one used by the go-to-account button.
                            Intent intent = new Intent(getActivityContext(RewardRedPackDetailActivity.this), RedPacketListActivity.class);
                            intent.putExtra("type", 0);
                            ActivityUtils.getCurrentActivity().startActivity(intent);
                        }
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Draws the link in a fixed blue with no underline, overriding the
                            // default link style that super applies.
                            ds.setColor(Color.parseColor("#507DAF"));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append("”中查看。")
                    .create());
        }else {
            // An empty award_empty_notice means there is a reward to show; a non-empty one
            // replaces every reward view with that notice text.
            if(StringUtils.isEmpty(envelopeDetail.getAward_empty_notice())){
                goToAccountLayout.setVisibility(View.VISIBLE);
                // A coupon takes priority over the money award, so money and sub-award texts are
                // hidden whenever a coupon exists.
                if(null != envelopeDetail.getAward_coupon()){
                    //展示优惠券
                    redCouponLayout.setVisibility(View.VISIBLE);
                    moneyText.setVisibility(View.GONE);
                    otherAwardText.setVisibility(View.GONE);
                    redCouponPriceText.setText(envelopeDetail.getAward_coupon().getCash());
                    int couponType = envelopeDetail.getAward_coupon().getType();
                    String couponTypeName = "";
                    // Maps coupon types 1 to 4 to their labels; any other type leaves the label
                    // empty.
                    switch (couponType){
                        case 1:
                            couponTypeName = "实物核销券";
                            break;
                        case 2:
                            couponTypeName = "现金核销券";
                            break;
                        case 3:
                            couponTypeName = "福利券";
                            break;
                        case 4:
                            couponTypeName = "商城券";
                            break;
                        default:
                    }
                    redCouponNameText.setText(couponTypeName);
                    redCouponDescText.setText(envelopeDetail.getAward_coupon().getRemark());
                    // Overrides the award_desc result set earlier: with a coupon this line always
                    // shows the coupon's expiry text.
                    awardDescText.setVisibility(View.VISIBLE);
                    awardDescText.setText(envelopeDetail.getAward_coupon().getExpire_text());
                }else {
                    redCouponLayout.setVisibility(View.GONE);
                    if(StringUtils.isEmpty(envelopeDetail.getAward_name())){
                        moneyText.setVisibility(View.GONE);
                    }else {
                        moneyText.setVisibility(View.VISIBLE);
                        // Builds the award name followed by its unit text, with the bold flag and
                        // a 13 dp font size set through SpanUtils fields before create.
                        SpanUtils moneySpan = new SpanUtils();
                        moneySpan.append(envelopeDetail.getAward_name());
                        moneySpan.isBold = true;
                        moneySpan.append(envelopeDetail.getAward_name_unit());
                        moneySpan.fontSize = 13;
                        moneySpan.fontSizeIsDp = true;
                        moneyText.setText(moneySpan.create());
                    }
                    if(StringUtils.isEmpty(envelopeDetail.getAward_sub_name())){
                        otherAwardText.setVisibility(View.GONE);
                    }else {
                        otherAwardText.setVisibility(View.VISIBLE);
                        otherAwardText.setText(envelopeDetail.getAward_sub_name());
                    }
                    if(StringUtils.isEmpty(envelopeDetail.getAward_name_middle())){
                        awardNameMiddleText.setVisibility(View.GONE);
                    }else {
                        awardNameMiddleText.setVisibility(View.VISIBLE);
                        awardNameMiddleText.setText(envelopeDetail.getAward_name_middle());
                    }
                }
            }else {
                moneyText.setVisibility(View.GONE);
                awardNameMiddleText.setVisibility(View.GONE);
                otherAwardText.setVisibility(View.GONE);
                redCouponLayout.setVisibility(View.GONE);
                goToAccountLayout.setVisibility(View.GONE);
                expireText.setVisibility(View.VISIBLE);
                expireText.setText(envelopeDetail.getAward_empty_notice());
            }
        }
        if(StringUtils.isEmpty(envelopeDetail.getFoot())){
            replyAwardText.setVisibility(View.GONE);
        }else {
            replyAwardText.setVisibility(View.VISIBLE);
            replyAwardText.setText(envelopeDetail.getFoot());
        }

        if(StringUtils.isEmpty(envelopeDetail.getLink())){
            historyLayout.setVisibility(View.GONE);
        }else {
            historyLayout.setVisibility(View.VISIBLE);
        }

        // Links the slide state to the views: onStart restores the bottom body opacity, and open
        // and close toggle the brand row, bottom-body dimming and banner autoplay.
        moveGroupView.setViewStateListener(new MoveGroupView.ViewStateListener() {
            @Override
            public void onStart() {
                bottomBodyLayout.setAlpha(1f);
            }

            @Override
            public void onProgress(float alpha) {
                // Cross-fades in opposite directions; for example, alpha 0.3 gives the cover and
                // brand row 0.3 and the banner and indicator 0.7.
                backgroundImage.setAlpha(alpha);
                banner.setAlpha(1-alpha);
                indicator.setAlpha(1-alpha);
                brandNameLayout.setAlpha(alpha);
            }

            @Override
            public void close() {
                brandNameLayout.setVisibility(View.VISIBLE);
                bottomBodyLayout.setAlpha(1f);
                banner.startLoop();
            }

            @Override
            public void open() {
                brandNameLayout.setVisibility(View.GONE);
                bottomBodyLayout.setAlpha(0.5f);
                banner.stopLoop();
            }
        });

        // Loads the cover as a bitmap so it can be shown with a MATRIX scale type and aligned to
        // the bottom by AlignedImageView.
        Glide.with(mContext).asBitmap().load(envelopeDetail.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                backgroundImage.setImageBitmap(resource);
                backgroundImage.setScaleType(ImageView.ScaleType.MATRIX);
                //设置页面对齐方式
                backgroundImage.setAlignType(AlignedImageView.AlignType.BOTTOM);
            }
        });

        // All five views share the activity's onClick, which switches on the view id.
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        goToAccountLayout.setOnClickListener(this);
        brandNameLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);

        // Runs last, so the loading view shown at the start of init stays up until every view has
        // been filled.
        getData();
    }

    private void getData() {
        mLoadingView.dismiss();
    }

    /**
     * Lays out the story banner by story_type, binds the items and shows the indicator only when
     * there is more than one page; it needs a non-empty story list and a measured screenHeight.
     */
    public final void layoutStoryBanner() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Type 2 fills the whole area with the banner; on a 2000 px screen the indicator sits 354
        // px from the bottom, and the description sits 112 px up, or 200 px when a history link
        // row is shown.
        if(envelopeDetail.getStory_type() == 2){
            lp.topMargin = 0;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            banner.setLayoutParams(lp);
            RelativeLayout.LayoutParams indicatorLp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            indicatorLp.bottomMargin = (int) (screenHeight * 0.177f);
            indicator.setLayoutParams(indicatorLp);

            RelativeLayout.LayoutParams storyDescLp = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            if(StringUtils.isEmpty(envelopeDetail.getLink())){
                storyDescLp.bottomMargin = (int) (screenHeight * 0.056f);
            }else {
                storyDescLp.bottomMargin = (int) (screenHeight * 0.1f);
            }
            storyDescText.setLayoutParams(storyDescLp);
        }
        // Type 1 puts a shorter banner 19% down (380 px top margin and 692 px height on a 2000 px
        // screen), with a blurred copy of the first story image behind it.
        if(envelopeDetail.getStory_type() == 1){

            RelativeLayout.LayoutParams indicatorLp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            indicatorLp.bottomMargin = (int) (screenHeight * 0.177f);
            indicator.setLayoutParams(indicatorLp);
            lp.topMargin = (int) (screenHeight * 0.19f);
            lp.height = (int) (screenHeight * 0.346f);
            banner.setLayoutParams(lp);
            Glide.with(mContext).load(envelopeDetail.getStory_items().get(0).url)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 8)))
                    .into(blueImage);

            RelativeLayout.LayoutParams storyDescLp = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            storyDescLp.bottomMargin = (int) (screenHeight * 0.1f);
            storyDescText.setLayoutParams(storyDescLp);
        }
        // Setting the offscreen limit to the item count keeps every story page alive, so swiping
        // does not reload the images.
        banner.setOffscreenPageLimit(envelopeDetail.getStory_items().size());
        banner.setData(((BaseActivity)mContext).getLifecycle(), envelopeDetail.getStory_items(),
                R.layout.red_packet_history_item, (itemView, item, position) -> {
                    loadStoryImage(itemView, item, position);
                }).setIndicator(indicator);
        if(envelopeDetail.getStory_items().size() > 1){
            indicator.setVisibility(View.VISIBLE);
        }else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the URL from the envelope's list by position, so the position must index story_items;
     * the item parameter is not used.
     */
    public final void loadStoryImage(View itemView, EnvelopeDetail.MyImage item, int position) {
        ImageView imageView = itemView.findViewById(R.id.iv_pic);
        Glide.with(mContext).load(envelopeDetail.getStory_items().get(position).url).into(imageView);
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public boolean isSecureScreen() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_share:
                // Logged-out users are sent to login; logged-in users go to the wallet detail
                // page.
                Intent shareIntent;
                if(!UserManager.getInstance().isLogin()){
                    //跳转登录
                    shareIntent = new Intent(mContext, LoginActivity.class);
                }else {
                    shareIntent = new Intent(mContext, MyWalletDetailActivity.class);
                }
                mContext.startActivity(shareIntent);
                break;
            case R.id.rl_history:
                // The history row is shown only when the link is non-empty, so this click always
                // receives a non-empty link.
                UrlRouter.openUrl(mContext, envelopeDetail.getLink(), true);
                break;
            case R.id.tv_go_to_account:
                //跳转优惠券介绍页
                if(null != envelopeDetail.getAward_coupon()){
                    Intent intent = new Intent(mContext, CouponDesActivity.class);
                    intent.putExtra("coupon_id", envelopeDetail.getAward_coupon().getUser_coupon_id());
                    ActivityUtils.getCurrentActivity().startActivity(intent);
                }else {
                    Intent intent = new Intent(mContext, RedPacketListActivity.class);
                    intent.putExtra("type", 0);
                    ActivityUtils.getCurrentActivity().startActivity(intent);
                }
                break;
            case R.id.rl_brand_name:
                // Tapping the brand row slides the group open, which fires the open() callback set
                // in init.
                moveGroupView.open();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
        }
    }

    /**
     * Static accessor to the base activity's context, used by the span callback in init.
     */
    public static Context getActivityContext(RewardRedPackDetailActivity rewardRedPackDetailActivity) {
        return rewardRedPackDetailActivity.mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != dataListener){
            dataListener.getData("");
            dataListener = null;
        }
    }
}
