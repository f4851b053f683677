/*
 * Lets the user confirm a share card for chosen chats and send it. showChatShareDialog packs the
 * chats, share and multi flag into the dialog's arguments, and onViewCreated reads them back to
 * fill the sheet. The send button starts send, whose every card and optional text reports to one
 * shared listener. Its callbacks post to the main thread, where done counts pending down and, at
 * zero, toasts, closes the sheet and finishes the activity only if nothing failed.
 */
package com.cyrofen.base.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.cyrofen.base.base.dialog.BaseDialogFragment;
import com.cyrofen.base.entity.chat.ChatRecentlyEntity;
import com.cyrofen.base.entity.webview.ShareEntity;
import com.quadalio.qfim.core.ImCore;
import com.quadalio.qfim.db.dbhelper.model.im.QfMessage;
import com.wangjing.base.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatSender;
import image.ImageLoader;

/**
 * Sends a share (a post, a page, ...) to chats of the app: a confirm sheet shows the chosen chats
 * and the share card, with an optional message; "send" sends the card, and the message after it,
 * to each chat (a group chat when the chat's group is 1) through the app's chat sender. When all
 * are sent the choosing screen closes.
 */
public final class ChatShareUtils {

    private ChatShareUtils() {
    }

    /** multi: the chats were picked in multi-choice mode ("分别发送给"). */
    public static void showChatShareDialog(Activity activity, FragmentManager fragmentManager, List<ChatRecentlyEntity> chats,
                                           ShareEntity shareEntity, boolean multi) {
        // With no chat or no share there is nothing to show, so no dialog opens.
        if (chats == null || chats.isEmpty() || shareEntity == null) {
            return;
        }
        ChatShareDialog dialog = new ChatShareDialog();
        Bundle args = new Bundle();
        // Copied into an ArrayList because the Bundle needs a Serializable list.
        args.putSerializable("chats", new ArrayList<>(chats));
        args.putSerializable("share", shareEntity);
        args.putBoolean("multi", multi);
        dialog.setArguments(args);
        dialog.show(fragmentManager, "chat_share");
    }

    public static class ChatShareDialog extends BaseDialogFragment {

        private final Handler main = new Handler(Looper.getMainLooper());
        /**
         * Sends not yet answered; only changed on the main thread, so no locking is needed.
         */
        private int pending;
        private int failed;

        @Override
        public int getLayoutId() {
            return R.layout.dialog_chat_share;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewCreated(@NonNull android.view.View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            final List<ChatRecentlyEntity> chats = (List<ChatRecentlyEntity>) requireArguments().getSerializable("chats");
            final ShareEntity share = (ShareEntity) requireArguments().getSerializable("share");
            boolean multi = requireArguments().getBoolean("multi");
            // Recipients are joined by "、" after the prefix, e.g. three chats give "A、B、C".
            StringBuilder names = new StringBuilder(multi ? "分别发送给：" : "发送给：");
            for (int i = 0; i < chats.size(); i++) {
                names.append(i == 0 ? "" : "、").append(chats.get(i).getNickname());
            }
            ((TextView) view.findViewById(R.id.tv_to)).setText(names);
            ((TextView) view.findViewById(R.id.tv_title)).setText(share.getTitle());
            ((TextView) view.findViewById(R.id.tv_content)).setText(share.getContent());
            ImageLoader.INSTANCE.loadImage((ImageView) view.findViewById(R.id.iv_image), share.getImageUrl());
            final EditText message = view.findViewById(R.id.et_message);
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
            view.findViewById(R.id.tv_send).setOnClickListener(v -> {
                // Disabled at once: a second click would reset pending and failed while the first
                // sends are still answering, and send every card twice.
                v.setEnabled(false);
                send(chats, share, message.getText().toString().trim());
            });
        }

        private void send(List<ChatRecentlyEntity> chats, ShareEntity share, String message) {
            boolean withMessage = !TextUtils.isEmpty(message);
            // One answer is expected per message: 3 chats with a message give 6, without one 3.
            pending = chats.size() * (withMessage ? 2 : 1);
            failed = 0;
            // An empty link falls back to the web view url, and an empty direct falls back to that
            // link.
            String link = !TextUtils.isEmpty(share.getLink()) ? share.getLink() : share.getWebviewUrl();
            String direct = !TextUtils.isEmpty(share.getDirect()) ? share.getDirect() : link;
            for (ChatRecentlyEntity chat : chats) {
                // A group of 1 marks a group chat (type 2); a null or other group sends as a
                // single chat (type 1).
                int chatType = chat.getGroup() != null && chat.getGroup() == 1 ? 2 : 1;
                ChatSender.INSTANCE.sendShareMessage(chat.getUid(), chatType, "[分享]" + nullToEmpty(share.getTitle()), nullToEmpty(chat.getNickname()),
                        nullToEmpty(chat.getAvatar()), nullToEmpty(share.getTitle()), nullToEmpty(share.getContent()), nullToEmpty(share.getImageUrl()), nullToEmpty(direct), nullToEmpty(link),
                        share.getShareType(), share.getIsUser(), listener);
                if (withMessage) {
                    ChatSender.INSTANCE.sendTextMessage(chat.getUid(), chatType, message, nullToEmpty(chat.getNickname()), nullToEmpty(chat.getAvatar()), listener);
                }
            }
        }

        /**
         * Every send shares this listener, and both callbacks post to main so the counters are
         * updated on one thread.
         */
        private final ImCore.ImSendMessageStatusListener listener = new ImCore.ImSendMessageStatusListener() {
            @Override
            public void sendSuccess(@NonNull QfMessage message) {
                main.post(() -> done());
            }

            @Override
            public void sendFailure(@NonNull QfMessage message, int code, @NonNull String reason) {
                main.post(() -> {
                    failed++;
                    done();
                });
            }
        };

        private void done() {
            // Waits until the last answer; earlier answers only count down.
            if (--pending > 0) {
                return;
            }
            Activity activity = getActivity();
            // A dialog no longer attached has no activity to toast on or finish, so it stops here.
            if (activity == null) {
                return;
            }
            Toast.makeText(activity, failed == 0 ? "已发送" : "发送失败", Toast.LENGTH_SHORT).show();
            // Allows state loss because the last answer may arrive after the activity saved its
            // state.
            dismissAllowingStateLoss();
            // On any failure the choosing screen stays open.
            if (failed == 0) {
                activity.finish();
            }
        }

        private static String nullToEmpty(String s) {
            return s == null ? "" : s;
        }
    }
}
