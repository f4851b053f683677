package app.share;

import android.content.Context;

/**
 * Two-button confirm dialog (the same dialog as {@link ConfirmDialog2}, under the name some screens
 * use).
 */
public class ConfirmDialog extends ConfirmDialog2 {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
