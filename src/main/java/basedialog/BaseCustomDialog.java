/*
 * Builds the whole dialog in code rather than from a layout: a white rounded box centred in a
 * full-width FrameLayout, holding the title, two message lines, a 1 px rule and a row of two equal
 * buttons. Subclasses and callers reach the views through the getters to fill texts or replace
 * listeners, then call showInfo or show. The single autoDismiss flag is read at click time by the
 * shared default listener, so changing it at any point before a tap takes effect.
 */
package basedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message, a second message line and a negative and a positive button,
 * built by subclasses that set their own texts and listeners. Links in the messages are
 * clickable. Without a listener of their own, both buttons dismiss the dialog (unless auto-dismiss
 * is switched off).
 */
public class BaseCustomDialog extends Dialog {

    private final LinearLayout containerView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView secondMessageView;
    private final TextView negativeButton;
    private final TextView positiveButton;
    /**
     * True by default, so a tap on either default-listener button closes the dialog unless
     * setAutoDismiss(false) was called first.
     */
    private boolean autoDismiss = true;

    public BaseCustomDialog(Context context) {
        this(context, 0);
    }

    public BaseCustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must run before setContentView adds content, as Android requires of window features; it
        // drops the platform title bar so only titleView shows a title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);

        containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        containerView.setBackground(bg);
        // The box is 80% of the screen width, e.g. 864 px on a 1080 px wide screen; its height
        // follows the content.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER;
        root.addView(containerView, containerParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(16), dp(18), dp(16), dp(4));
        containerView.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = makeMessage(context);
        containerView.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        secondMessageView = makeMessage(context);
        containerView.addView(secondMessageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A rule 1 px high between the messages and the button row.
        containerView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = makeButton(context, "取消", Color.parseColor("#999999"));
        positiveButton = makeButton(context, "确定", Color.parseColor("#4C9EE8"));
        // Width 0 with weight 1 on both buttons splits the row evenly around the 1 px divider;
        // each button is 48 dp high.
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(48), 1f));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(48), 1f));
        containerView.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // One listener shared by both buttons; a later setOnClickListener on a button through its
        // getter replaces it, and that new listener then decides whether the dialog closes.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoDismiss) {
                    dismiss();
                }
            }
        };
        negativeButton.setOnClickListener(dismiss);
        positiveButton.setOnClickListener(dismiss);

        setContentView(root);
        // A transparent window background lets the rounded corners of the box show, and the
        // MATCH_PARENT width lets the root span the screen so the box can centre in it.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView makeMessage(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(8), dp(16), dp(8));
        // Makes links in spanned message text respond to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    private TextView makeButton(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Converts dp to pixels with the display density, rounding to nearest: at density 3, dp(10) is
     * 30.5 truncated to 30, and dp(48) is 144.
     */
    private int dp(int v) {
        return (int) (v * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Shows the dialog with this title and button texts (the messages are set by the subclass). */
    public void showInfo(String title, String positive, String negative) {
        titleView.setText(title);
        positiveButton.setText(positive);
        negativeButton.setText(negative);
        show();
    }

    /** With false, the buttons leave the dialog open unless their own listener closes it. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getSecondMessageView() {
        return secondMessageView;
    }

    /** The dialog's content box (laid out in a FrameLayout). */
    public View getContainerView() {
        return containerView;
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }
}
