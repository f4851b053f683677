package com.cyrofen.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.cyrofen.base.BaseView;

/**
 * The last row of a paged list (layout item_footer): loading (1103), "load more" (1104), no more
 * data (1105), failed with "try again" (1106), or hidden (1107). The "try again" view is where the
 * list hears the retry (OnFooterClickListener).
 */
public class FooterHolder extends BaseView {

    public final View progressView;
    public final View loadMoreView;
    public final View noMoreView;
    public final View tryAgainView;

    public FooterHolder(@NonNull View itemView) {
        super(itemView);
        progressView = itemView.findViewById(R.id.pro_footer);
        loadMoreView = itemView.findViewById(R.id.tv_footer_loadmore);
        noMoreView = itemView.findViewById(R.id.tv_footer_nomore);
        tryAgainView = itemView.findViewById(R.id.tv_footer_again);
    }

    /** Shows the view of the state; any other value hides the row as 1107 does. */
    public void bindState(int state) {
        itemView.setVisibility(state >= 1103 && state <= 1106 ? View.VISIBLE : View.GONE);
        show(progressView, state == 1103);
        show(loadMoreView, state == 1104);
        show(noMoreView, state == 1105);
        show(tryAgainView, state == 1106);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Hears a tap on "try again" of the footer. */
    public interface OnFooterClickListener {
        void OnTryAgain();
    }
}
