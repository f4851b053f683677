/*
 * Builds the whole dialog in code: a white, rounded vertical layout holding a hidden title, the
 * message and a bar with cancel and confirm, in a transparent window 80% of the screen wide. Every
 * showInfo, showDialog, showMessage, showTwoButton and showOneButton variant ends in showInfo with
 * four arguments, which calls setInfo and then show(). showOneButton then hides cancel again. Text
 * can also be set directly on the public views, since onStart decides the title's visibility from
 * its text each time the dialog starts.
 */
package app.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's two-button confirm dialog: an optional title, a message and a confirm and a cancel
 * button. Both buttons dismiss the dialog until the caller sets its own listeners on them. The
 * buttons are reachable under the several names the screens use.
 */
public class ConfirmDialog2 extends Dialog {

    public TextView titleView;
    public TextView contentView;
    /**
     * This and the Button fields below are set in the constructor to the same objects as
     * contentView, confirmButton or cancelButton, so a change made through one name shows under
     * all; reassigning a field repoints only that name.
     */
    public TextView messageView;
    public Button confirmButton;
    public Button cancelButton;
    public Button okButton;
    public Button confirmView;
    public Button cancelView;
    public Button button;
    public Button btnConfirm;
    protected final LinearLayout buttonBar;
    protected final LinearLayout dialogLayout;
    /**
     * Read only by the shared listener the constructor puts on both buttons; a listener set later
     * through setOnConfirmClickListener or setOnCancelClickListener replaces it, and the flag then
     * has no effect on that button.
     */
    private boolean autoDismiss = true;

    public ConfirmDialog2(Context context) {
        // Theme 0 lets Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public ConfirmDialog2(Context context, int themeResId) {
        super(context, themeResId);
        // Must come before setContentView below; the platform rejects window features requested
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        dialogLayout = root;
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(20);
        root.setPadding(pad, pad, pad, dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        // The transparent window background set at the end lets these rounded corners show.
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, dp(12), 0, dp(16));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = makeButton(context, "取消", Color.parseColor("#666666"), Color.parseColor("#EEEEEE"));
        confirmButton = makeButton(context, "确定", Color.WHITE, Color.parseColor("#007AFF"));
        // Zero width with weight 1 splits the bar equally between the two buttons; once cancel is
        // GONE, confirm takes the whole width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(40), 1f);
        lp.setMargins(dp(6), 0, dp(6), 0);
        buttonBar.addView(cancelButton, lp);
        // Each child gets its own params; the copy keeps the size, weight and margins of lp.
        buttonBar.addView(confirmButton, new LinearLayout.LayoutParams(lp));
        root.addView(buttonBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = contentView;
        okButton = confirmButton;
        confirmView = confirmButton;
        button = confirmButton;
        btnConfirm = confirmButton;
        cancelView = cancelButton;

        // One instance serves both buttons and checks autoDismiss at click time, so setAutoDismiss
        // takes effect even after the dialog is built.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoDismiss) {
                    dismiss();
                }
            }
        };
        confirmButton.setOnClickListener(dismiss);
        cancelButton.setOnClickListener(dismiss);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // 80% of the screen's width in pixels, truncated: a 1080 px screen gives an 864 px
            // dialog.
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs at each show, so a title set straight on titleView, as CashResultDialog.setData
        // does, appears, and an empty one is hidden.
        titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
    }

    private Button makeButton(Context context, String text, int textColor, int color) {
        Button b = new Button(context);
        b.setText(text);
        b.setTextColor(textColor);
        b.setAllCaps(false);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(4));
        b.setBackground(bg);
        return b;
    }

    protected int dp(int v) {
        // Rounds to the nearest pixel: at density 2.75, dp(6) is 16.5 + 0.5, giving 17.
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the message with the two buttons' texts. */
    public void showInfo(String message, String confirm, String cancel) {
        showInfo(null, message, confirm, cancel);
    }

    /** Shows the title (none when empty), the message and the two buttons' texts. */
    public void showInfo(String title, CharSequence message, String confirm, String cancel) {
        setInfo(title, message, confirm, cancel);
        show();
    }

    /** Sets the title (none when empty), the message and the two buttons' texts without showing. */
    public void setInfo(String title, CharSequence message, String confirm, String cancel) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(message);
        confirmButton.setText(confirm);
        cancelButton.setText(cancel);
        // Cancel is always made visible here, so a one-button dialog shown again through setInfo
        // or any two-button variant gets its cancel button back.
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void showDialog(String message, String confirm, String cancel) {
        showInfo(null, message, confirm, cancel);
    }

    public void showDialog(String title, String message, String confirm, String cancel) {
        showInfo(title, message, confirm, cancel);
    }

    public void showDialog(String title, CharSequence message, String confirm, String cancel) {
        showInfo(title, message, confirm, cancel);
    }

    /** Whether the two buttons close the dialog by themselves (they do until set false). */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /** The dialog's own layout (its width is set through it). */
    public View getDialogLayout() {
        return dialogLayout;
    }

    public void showMessage(String title, String message, String confirm, String cancel) {
        showInfo(title, message, confirm, cancel);
    }

    public void showTwoButton(String title, String message, String confirm, String cancel) {
        showInfo(title, message, confirm, cancel);
    }

    public void showTwoButtonSpanned(String title, CharSequence message, String confirm, String cancel) {
        showInfo(title, message, confirm, cancel);
    }

    /** Shows the title, the message and only the confirm button. */
    public void showOneButton(String title, CharSequence message, String confirm) {
        showInfo(title, message, confirm, null);
        // Hidden after showInfo because setInfo has just made it visible; its text is null here.
        cancelButton.setVisibility(View.GONE);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // Replaces the default listener, so confirm no longer dismisses by itself whatever
        // autoDismiss is; the dialog stays open unless the new listener closes it.
        confirmButton.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return contentView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getOkButton() {
        return confirmButton;
    }

    public Button getPositiveButton() {
        return confirmButton;
    }

    public Button getNegativeButton() {
        return cancelButton;
    }

    public Button getConfirmView() {
        return confirmButton;
    }

    public Button getCancelView() {
        return cancelButton;
    }
}
