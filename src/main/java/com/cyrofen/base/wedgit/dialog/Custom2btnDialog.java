package com.cyrofen.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The app's two-button question dialog: an optional title, a message, a cancel and a confirm
 * button. Both buttons dismiss the dialog unless a caller sets its own click listener on them;
 * an OperationLisenter hears which one was pressed. A button whose text is empty is hidden.
 * Added to a screen's lifecycle, it closes with the screen.
 */
public class Custom2btnDialog extends Dialog implements DefaultLifecycleObserver {

    public interface OperationLisenter {
        void onConfirm();

        void onCancel();
    }

    public TextView titleText;
    public TextView contentText;
    public TextView confirmButton;
    public TextView cancelButton;
    /** The same views under the names some callers use. */
    public TextView tvContent;
    public TextView tvConfirm;
    public TextView tvCancel;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView btnOk;
    public TextView btnCancel;
    /** The cancel button sits on the left, the confirm button on the right. */
    public TextView leftButton;
    public TextView rightButton;
    /** The only button of a one-button dialog (showSingleInfo): the confirm button. */
    public TextView singleButton;

    private OperationLisenter operationListener;

    public Custom2btnDialog(Context context) {
        this(context, 0);
    }

    public Custom2btnDialog(Context context, int themeResId) {
        super(context, themeResId);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        root.setMinimumWidth((int) (270 * dp));
        int pad = (int) (20 * dp);

        titleText = new TextView(context);
        titleText.setTextSize(17);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setTextColor(0xFF222222);
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(pad, pad, pad, 0);
        titleText.setVisibility(View.GONE);
        root.addView(titleText);

        contentText = new TextView(context);
        contentText.setTextSize(15);
        contentText.setTextColor(0xFF333333);
        contentText.setGravity(Gravity.CENTER);
        contentText.setPadding(pad, pad, pad, pad);
        root.addView(contentText);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = makeButton(context, 0xFF666666, dp);
        confirmButton = makeButton(context, 0xFF1E88E5, dp);
        cancelButton.setText("取消");
        confirmButton.setText("确定");
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        tvContent = contentText;
        tvConfirm = positiveButton = btnOk = confirmButton;
        tvCancel = negativeButton = btnCancel = cancelButton;
        leftButton = cancelButton;
        rightButton = singleButton = confirmButton;

        confirmButton.setOnClickListener(v -> {
            dismiss();
            if (operationListener != null) {
                operationListener.onConfirm();
            }
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (operationListener != null) {
                operationListener.onCancel();
            }
        });
    }

    private static TextView makeButton(Context context, int color, float dp) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(color);
        return button;
    }

    public void setOperationListener(OperationLisenter listener) {
        this.operationListener = listener;
    }

    /** Sets message and button texts without showing. */
    public void setContent(String content, String confirm, String cancel) {
        titleText.setVisibility(View.GONE);
        contentText.setText(content);
        setButtonText(confirmButton, confirm);
        setButtonText(cancelButton, cancel);
    }

    public void setContent(String title, String content, String confirm, String cancel) {
        setContent(content, confirm, cancel);
        titleText.setText(title);
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** Message, then the texts of the left (cancel) and the right (confirm) button. */
    public void setTexts(String content, String leftText, String rightText) {
        setContent(content, rightText, leftText);
    }

    public void setDialogContent(String content, String confirm, String cancel) {
        setContent(content, confirm, cancel);
    }

    /** Shows the message with a confirm and a cancel button (the callers set the buttons' listeners after). */
    public void setContentAndButtons(String content, String confirm, String cancel) {
        showInfo(content, confirm, cancel);
    }

    private static void setButtonText(TextView button, String text) {
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** Shows the message with a confirm and a cancel button. */
    public void showInfo(String content, String confirm, String cancel) {
        setContent(content, confirm, cancel);
        show();
    }

    /** Shows a title, the message and the two buttons. */
    public void showInfo(String title, String content, String confirm, String cancel) {
        setContent(title, content, confirm, cancel);
        show();
    }

    public void showConfirm(String content, String confirm, String cancel) {
        showInfo(content, confirm, cancel);
    }

    /** Shows the message with one button. */
    public void showInfo(String content, String button) {
        showInfo(content, button, "");
    }

    /** Observing a screen's lifecycle: the dialog closes when the screen is destroyed. */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (isShowing()) {
            dismiss();
        }
    }

    /** Shows the message with one button (singleButton). */
    public void showSingleInfo(String content, String button) {
        showInfo(content, button, "");
    }

    public void showDialog(String content, String confirm, String cancel) {
        showInfo(content, confirm, cancel);
    }

    public void showDialog(String title, String content, String confirm, String cancel) {
        showInfo(title, content, confirm, cancel);
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getOkButton() {
        return confirmButton;
    }

    public TextView getPositiveButton() {
        return confirmButton;
    }

    public TextView getConfirmView() {
        return confirmButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getNegativeButton() {
        return cancelButton;
    }

    public TextView getCancelView() {
        return cancelButton;
    }

    public TextView getMessageView() {
        return contentText;
    }
}
