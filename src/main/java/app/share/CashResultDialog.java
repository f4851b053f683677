package app.share;

import android.content.Context;
import android.view.View;

/**
 * One-button message dialog: an optional title, a message and a confirm button that dismisses it
 * unless the caller sets its own listener.
 */
public class CashResultDialog extends ConfirmDialog2 {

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
}
