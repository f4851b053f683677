package app.share;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Makes the app's spinner progress dialogs. The caller sets the message and shows it.
 */
public class DialogFactory {

    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static ProgressDialog create(Context context) {
        return createProgressDialog(context);
    }

    public static ProgressDialog getProgressDialog(Context context) {
        return createProgressDialog(context);
    }
}
