package app.share;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * One-button message dialog: an optional title, a message and a confirm button that dismisses it
 * unless the caller sets its own listener.
 */
public class CashResultDialog extends ConfirmDialog2 {

    private TextView subTitleView;

    public CashResultDialog(Context context) {
        super(context);
        cancelButton.setVisibility(View.GONE);
    }

    /** Shows the title, the message and the button's text. */
    public void showInfo(String title, String message, String confirm) {
        showOneButton(title, message, confirm);
    }

    public void showMessage(String message, String confirm) {
        showOneButton(null, message, confirm);
    }

    public void showMessage(String title, String message, String confirm) {
        showOneButton(title, message, confirm);
    }

    @Override
    public void showDialog(String title, String message, String confirm) {
        showOneButton(title, message, confirm);
    }

    public void show(String title, String message, String confirm) {
        showOneButton(title, message, confirm);
    }

    /** Sets the title, the message and the button's text; show() then shows them. */
    public void setData(String title, String message, String confirm) {
        titleView.setText(title);
        contentView.setText(message);
        confirmButton.setText(confirm);
    }

    /** A smaller line under the message (e.g. why something failed). */
    public void setSubTitle(String subTitle) {
        if (subTitleView == null) {
            subTitleView = new TextView(getContext());
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            subTitleView.setTextColor(Color.parseColor("#999999"));
            subTitleView.setGravity(Gravity.CENTER);
            subTitleView.setPadding(0, 0, 0, dp(12));
            dialogLayout.addView(subTitleView, dialogLayout.indexOfChild(contentView) + 1);
        }
        subTitleView.setText(subTitle);
    }
}
