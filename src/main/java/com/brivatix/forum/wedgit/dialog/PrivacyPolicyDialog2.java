/*
 * Privacy-consent dialog built on a base custom dialog. initViews, run from the constructor,
 * styles the message and second message views, wires the two buttons and fills both texts. The
 * message holds the policy text with tappable links to the privacy policy, the user agreement and
 * the third-party SDK list. The second view is a checkbox row whose image toggles privacyAgreed,
 * swaps the icon through setCheckIcon and recolors the agree button. Agreeing stores consent only
 * when the box is ticked; declining just dismisses, and showPrivacyPrompt opens the dialog.
 */
package com.brivatix.forum.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.ResUtils;
import com.wangjing.utilslibrary.SpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 隐私协议弹窗
 */
public class PrivacyPolicyDialog2 extends basedialog.BaseCustomDialog {
    /**
     * Text of the checkbox row, set by buildAgreementRow during construction and kept so that
     * setCheckIcon can restyle its image after a toggle.
     */
    public SpannableStringBuilder privacySpanText;
    /**
     * Starts false for each new dialog; only the checkbox span flips it, and the agree button
     * reads it.
     */
    public boolean privacyAgreed = false;
    public Context context;

    public PrivacyPolicyDialog2(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        setAutoDismiss(false);
        setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key can close it; only the two buttons lead to
        // dismiss.
        setCancelable(false);
        TextView messageTextView = getMessageView();
        messageTextView.setGravity(Gravity.START);
        // Clickable spans are highlighted when tapped; a transparent highlight keeps the links
        // from flashing a background.
        messageTextView.setHighlightColor(Color.TRANSPARENT);

        View contentLayout = getContainerView();
        FrameLayout.LayoutParams messageParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        // The container takes 82.6% of the screen width, so 1080 px gives 892 px, and it wraps its
        // content in height.
        messageParams.width = (int) (DensityUtils.getScreenWidth(context) * 0.826);
        messageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentLayout.setLayoutParams(messageParams);

        // Spacing and padding are raw pixels, not dp, so they look smaller on denser screens.
        messageTextView.setLineSpacing(21,1);
        messageTextView.setPadding(23,19,27,21);
        // The policy text is capped at a third of the screen height, so 2340 px gives 780 px.
        messageTextView.setMaxHeight(constants.AppConstants.screenHeight / 3);
        TextView checkBoxTextView = getSecondMessageView();
        checkBoxTextView.setGravity(Gravity.START);
        checkBoxTextView.setLineSpacing(21,1);
        checkBoxTextView.setPadding(23,19,27,21);

        getNegativeButton().setTextColor(context.getResources().getColor(R.color.color_999999));
        // Greys the agree button, since privacyAgreed is still false at this point.
        updateAgreeButton();

        // 取消按钮：关闭弹窗
        getNegativeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 同意按钮：已勾选时保存同意状态并关闭，未勾选时提示先阅读并同意
        getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyAgreed) {
                    // Consent is recorded in preferences and in the static setting flag before the
                    // dialog closes.
                    preference.PreferenceHelper.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
                    BaseSettingUtils.isAgreePrivacy = true;
                    dismiss();
                } else {
                    // With the box unticked the dialog stays open, and only a toast asks the user
                    // to read and agree first.
                    Toast.makeText(ActivityUtils.getContext(), "请先阅读并同意隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                }
            }
        });

        buildPrivacyText(messageTextView);
        buildAgreementRow(checkBoxTextView);
    }

    /**
     * Builds the policy paragraph with SpanUtils: each bracketed title is appended and then given
     * its own click span, blue and without underline, which opens the matching page through
     * IntentHelper.
     */
    public final void buildPrivacyText(TextView targetTextView) {
        ResUtils.getBoolean(R.bool.site_from_oversea);
        SpanUtils spanUtils = SpanUtils.with(targetTextView);
        spanUtils.append("请您务必审慎阅读、充分理解");
        spanUtils.append("《隐私政策》");
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentHelper.openPrivacyPolicy(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4C9EE8"));
                ds.setUnderlineText(false);
            }
        });
        spanUtils.append("和");
        spanUtils.append("《用户协议》");
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentHelper.openServiceProvision(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4C9EE8"));
                ds.setUnderlineText(false);
            }
        });
        spanUtils.append("各条款，以及阅读");
        spanUtils.append("《第三方SDK清单》");
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentHelper.openThirdPartySdkInstruction(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4C9EE8"));
                ds.setUnderlineText(false);
            }
        });
        spanUtils.append("。\n根据《常见类型移动互联网应用程序必要个人信息范围规定》，本App属于社区类APP，主要功能为资讯浏览、内容分享、即时通讯。必要个人信息为：网络信息（如网络类型、IP地址）、设备信息（如Android ID、OAID）、应用信息（如应用版本）。\n请您知悉，您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。你可以在\"设置\"中查看、变更、删除个人信息。");
        spanUtils.append("");
        // When the site_from_oversea flag is true, an extra paragraph about the sharing SDK is
        // appended.
        if (ResUtils.getBoolean(R.bool.site_from_oversea)) {
            spanUtils.append("\n为了提供分享功能，我们的产品集成友盟+SDK，SDK将采集您的设备标识和您需要分享的社交账户。");
            spanUtils.append("");
        }
        targetTextView.setText(spanUtils.builder);
    }

    /**
     * Builds the checkbox row: an unticked image with a click span that flips privacyAgreed, then
     * the consent sentence with the same policy and agreement links. The finished builder is
     * stored before it is shown.
     */
    public final void buildAgreementRow(TextView targetTextView) {
        SpanUtils spanUtils = SpanUtils.with(targetTextView);
        spanUtils.appendImage(R.mipmap.ic_privacy_noselected, 2);
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each tap inverts the flag, then updates the icon and the button color; starting
                // from false, it ticks the icon and turns agree blue.
                if (!privacyAgreed) {
                    privacyAgreed = true;
                    setCheckIcon(R.mipmap.ic_privacy_selected);
                    updateAgreeButton();
                } else {
                    privacyAgreed = false;
                    setCheckIcon(R.mipmap.ic_privacy_noselected);
                    updateAgreeButton();
                }
            }
        });
        spanUtils.append(" 我已阅读并同意");
        spanUtils.append("《隐私政策》");
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentHelper.openPrivacyPolicy(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4C9EE8"));
                ds.setUnderlineText(false);
            }
        });
        spanUtils.append("和");
        spanUtils.append("《用户协议》");
        spanUtils.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                IntentHelper.openServiceProvision(context);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4C9EE8"));
                ds.setUnderlineText(false);
            }
        });
        spanUtils.append("");

        privacySpanText = spanUtils.builder;
        targetTextView.setText(privacySpanText);
    }

    /**
     * Shows the dialog through the base class's showInfo, passing the privacy title and the agree
     * and disagree labels from string resources.
     */
    public void showPrivacyPrompt() {
        showInfo(
            context.getString(R.string.privacy_policy_title),
            context.getString(R.string.agree),
            context.getString(R.string.disagree_privacy)
        );
    }

    /**
     * Blue when agreed, grey otherwise; called at setup and after each toggle.
     */
    public final void updateAgreeButton() {
        if (privacyAgreed) {
            getPositiveButton().setTextColor(context.getResources().getColor(R.color.color_4c9ee8));
        }else {
            getPositiveButton().setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    // 替换勾选框图片占位符的图标
    public final void setCheckIcon(int iconRes) {
        // Each match of the literal "<img>" in the stored row text gets a new image span with the
        // given icon over the same range. The row is then set again on the second message view so
        // the change shows; with no match, only the text is re-set.
        Pattern pattern = Pattern.compile("<img>");
        Matcher matcher = pattern.matcher(privacySpanText.toString());
        while (matcher.find()) {
            SpanUtils.AlignImageSpan myImageSpan = new SpanUtils.AlignImageSpan(iconRes, 2);
            privacySpanText.setSpan(myImageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        getSecondMessageView().setText(privacySpanText);
    }
}
