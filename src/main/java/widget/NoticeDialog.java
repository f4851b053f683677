/*
 * Builds a simple notice dialog entirely in code: a white vertical LinearLayout holding a bold
 * centred title, a grey message and a full-width button. The constructor creates the views and
 * wires them once. showNotice then fills in the three texts and shows the dialog, so one instance
 * can show several notices in turn. Clicking the button dismisses the dialog by default. Setting a
 * new listener on confirmButton replaces that behaviour, so the new listener has to dismiss the
 * dialog itself.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notice with a title, a message and one button (confirmButton; it closes the dialog unless the
 * caller sets its own click listener).
 */
public class NoticeDialog extends Dialog {

    /**
     * The views are public and final so that callers can restyle them or attach listeners after
     * construction.
     */
    public final TextView titleView;
    public final TextView messageView;
    public final Button confirmButton;

    public NoticeDialog(Context context) {
        super(context);
        int padding = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is smaller than the other sides because the button's own background
        // already adds space below it.
        root.setPadding(padding, padding, padding, dp(context, 12));
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextColor(0xFF222222);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextColor(0xFF555555);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, dp(context, 12), 0, dp(context, 12));
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        confirmButton = new Button(context);
        // This default listener is replaced entirely if a caller sets another one on
        // confirmButton.
        confirmButton.setOnClickListener(v -> dismiss());
        root.addView(confirmButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /** Shows the dialog with the title, message and button text. */
    public void showNotice(String title, CharSequence message, String buttonText) {
        titleView.setText(title);
        messageView.setText(message);
        confirmButton.setText(buttonText);
        show();
    }

    /**
     * Converts dp to pixels using the context's display density and truncates the result. For
     * example, 20 dp is 40 px at density 2.0 and 30 px at 1.5.
     */
    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
