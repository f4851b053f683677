/*
 * Supplies the long-press popup with the label and the click action for copying one message. The
 * message is fixed when the item is built, and its content is only read when the entry is tapped.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cyrofen.base.wedgit.ChatLongClickPopupWindow;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;

/** Long-press menu entry "复制": puts the message's content on the clipboard. */
public class CopyItem2 implements ChatLongClickPopupWindow.Item {
    public final QfMessage message;

    public CopyItem2(QfMessage message) {
        this.message = message;
    }

    @NonNull
    @Override
    public String getText() {
        return "复制";
    }

    @NonNull
    @Override
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // getSystemService can return null; in that case nothing is copied and no toast is
                // shown.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    // Appending "" turns whatever getContent returns into a String, and the clip
                    // gets no label.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, message.getContent() + ""));
                    Toast.makeText(context, "内容已复制", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
