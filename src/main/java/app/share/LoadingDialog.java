package app.share;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * Spinner loading dialog. The text may be set with setMessage or through the message /
 * loadingText fields, and cancelable (false by default) before show().
 */
public class LoadingDialog extends ProgressDialog {

    public String message;
    public String loadingText;
    public boolean cancelable;

    public LoadingDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    public void show() {
        String text = !TextUtils.isEmpty(message) ? message : loadingText;
        if (!TextUtils.isEmpty(text)) {
            setMessage(text);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        super.show();
    }
}
