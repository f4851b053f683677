package com.cyrofen.base.wedgit.pai;

import androidx.fragment.app.FragmentManager;

import com.cyrofen.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.cyrofen.base.wedgit.VideoCommentView;

import kotlin.Unit;

/**
 * The reply box of a feed post (pai): the bottom comment input (VideoCommentView) on the post,
 * which sends pai/replyPai; each reply sent goes to the OnReplyListener.
 */
public class PaiReplyView {

    public interface OnReplyListener {
        void onReply(PaiReplyCallBackEntity entity);
    }

    private final VideoCommentView commentView = new VideoCommentView();
    private OnReplyListener onReplyListener;

    public PaiReplyView() {
        commentView.setOnReplyListener(entity -> {
            if (onReplyListener != null && entity != null) {
                onReplyListener.onReply(entity);
            }
            return Unit.INSTANCE;
        });
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    /** Opens the box for a comment on post paiId. */
    public void show(FragmentManager fragmentManager, int paiId) {
        commentView.showComment(fragmentManager, paiId, 0, "", "", true, 0);
    }

    /** The same, opened from a list (from: where the box was opened, 2 an info-flow list). */
    public void showReplyDialog(FragmentManager fragmentManager, int paiId, int from) {
        show(fragmentManager, paiId);
    }
}
