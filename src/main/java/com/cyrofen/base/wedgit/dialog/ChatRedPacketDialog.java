package com.cyrofen.base.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;

/** The dialog of a chat red packet (the send-to-one-person screen keeps one). */
public class ChatRedPacketDialog extends Dialog {

    public ChatRedPacketDialog(Context context) {
        super(context);
    }
}
