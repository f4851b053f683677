/*
 * Holds the text fixed at construction and, on a long press, puts it on the clipboard as plain
 * text labelled "text", then shows a short toast.
 */
package clicklistener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * A long press copies the given text to the clipboard.
 */
public class LongClickCopyListener implements View.OnLongClickListener {

    private final Context context;
    private final String text;

    public LongClickCopyListener(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
        // Returning true consumes the long press, even when no clipboard service was found and
        // nothing was copied.
        return true;
    }
}
