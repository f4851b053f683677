package app.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * Two-button confirm dialog (the same dialog as {@link ConfirmDialog2}, under the name some screens
 * use).
 */
public class ConfirmDialog extends ConfirmDialog2 {

    public ConfirmDialog(Context context) {
        super(context);
    }

    /** The title (none when empty) and the message. */
    public void setContent(String title, CharSequence content) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentView.setText(content);
    }

    /** The confirm button's action, and the cancel button's action before the dialog closes. */
    public void setOnClickListeners(View.OnClickListener confirm, final View.OnClickListener cancel) {
        confirmButton.setOnClickListener(confirm);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancel != null) {
                    cancel.onClick(v);
                }
                dismiss();
            }
        });
    }
}
