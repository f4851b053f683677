package dialogs;

import android.content.Context;

import app.share.ConfirmDialog2;

/**
 * The confirm dialog of putting a chat partner on the blacklist (a two-button confirm dialog).
 */
public class BlackConfirmDialog extends ConfirmDialog2 {

    public BlackConfirmDialog(Context context) {
        super(context);
    }
}
