/*
 * Shows a consent dialog whose message mixes plain strings with two tappable spans, one calling
 * IntentHelper.openPrivacyPolicy and the other IntentHelper.openServiceProvision. The constructor
 * runs initDialog, which blocks cancelling and sizes and styles the message view before
 * setPolicyText builds the span text and keeps it in content. showPolicy later hands that stored
 * text, a title and two button labels to ConfirmDialog2.showDialog. It therefore depends on the
 * constructor having built content first.
 */
package com.brivatix.forum.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.share.ConfirmDialog2;

import com.brivatix.forum.R;
import com.brivatix.forum.util.IntentHelper;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.SpanUtils;

import config.AppConfig;

public class PrivacyPolicyDialog extends ConfirmDialog2 {
    public Context context;
    public SpannableStringBuilder content;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initDialog();
    }

    /**
     * With setCancelable(false) and setCanceledOnTouchOutside(false), neither the back key nor a
     * tap outside the window closes the dialog.
     */
    public final void initDialog() {
        setAutoDismiss(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView messageContainer = getMessageView();
        messageContainer.setGravity(Gravity.START);
        // A transparent highlight stops a tinted background from flashing behind a span when it is
        // tapped.
        messageContainer.setHighlightColor(Color.TRANSPARENT);
        View dialog = getDialogLayout();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog.getLayoutParams();
        // Width is 82.6 percent of the screen width, truncated to int; on a 1080 px screen that is
        // 892 px.
        layoutParams.width = (int) (DensityUtils.getScreenWidth(context) * 0.826);
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        dialog.setLayoutParams(layoutParams);
        // Adds 21 px of extra spacing per line with multiplier 1; the padding on the next line is
        // also in raw pixels.
        messageContainer.setLineSpacing(21, 1);
        messageContainer.setPadding(23, 19, 27, 21);
        // Caps the message height at the stored screen height minus 200 dp, for example 2340 - 600
        // = 1740 px at density 3, so long text scrolls within the screen.
        messageContainer.setMaxHeight(AppConfig.screenHeight - DensityUtils.dp2px(context, 200));
        getNegativeButton().setTextColor(context.getResources().getColor(R.color.color_999999));
        setConfirmColor();
        setPolicyText(messageContainer);
    }

    public final void setConfirmColor() {
        getPositiveButton().setTextColor(context.getResources().getColor(R.color.color_4c9ee8));
    }

    /**
     * Appends the strings in display order, setting a click span right after the privacy string
     * and again right after the service string.
     */
    public final void setPolicyText(TextView messageContainer) {
        SpanUtils spanUtils = SpanUtils.with(messageContainer);
        spanUtils.append(context.getString(R.string.base_function_dialog_content_if_not_allow));
        spanUtils.append(context.getString(R.string.base_function_dialog_content_privacy));
        spanUtils.setClickSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                IntentHelper.openPrivacyPolicy(context);
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the default link color and underline, which the following
                // lines override.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4C9EE8"));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        });
        spanUtils.append(context.getString(R.string.base_function_dialog_content_and));
        spanUtils.append(context.getString(R.string.base_function_dialog_content_service));
        spanUtils.setClickSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                IntentHelper.openServiceProvision(context);
            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#4C9EE8"));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        });
        spanUtils.append("");
        // The app name from resources is inserted between the two sentence fragments.
        spanUtils.append(context.getString(R.string.base_function_dialog_content_we_not_provide) + context.getString(R.string.app_name) + context.getString(R.string.base_function_dialog_content_choose_mode));
        spanUtils.append("");
        // Stored so showPolicy can pass the finished text later; showPolicy shows whatever this
        // holds.
        content = spanUtils.builder;
    }

    /**
     * Title and button labels come from string resources; the allow label fills the slot after the
     * content and the base-mode label comes last.
     */
    public void showPolicy() {
        showDialog(context.getString(R.string.base_function_dialog_title), content
                , context.getString(R.string.base_function_dialog_allow)
                , context.getString(R.string.base_function_dialog_use_base));
    }

}
