// Stand-in for the old yanzhenjie recyclerview-swipe SwipeMenuAdapter: wraps each row's content with the menus its SwipeMenuRecyclerView's creator gives.
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    /** @param realContentView the row: the content view inside its swipe menu layout when the row has a menu */
    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        SwipeMenuCreator creator = parent instanceof SwipeMenuRecyclerView
                ? ((SwipeMenuRecyclerView) parent).getSwipeMenuCreator() : null;
        if (creator == null) {
            return onCompatCreateViewHolder(contentView, viewType);
        }
        SwipeMenu leftMenu = new SwipeMenu(viewType);
        SwipeMenu rightMenu = new SwipeMenu(viewType);
        creator.onCreateMenu(leftMenu, rightMenu, viewType);
        if (!leftMenu.hasMenuItems() && !rightMenu.hasMenuItems()) {
            return onCompatCreateViewHolder(contentView, viewType);
        }
        if (contentView.getLayoutParams() == null) {
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext(), contentView, leftMenu, rightMenu);
        VH holder = onCompatCreateViewHolder(layout, viewType);
        layout.bind(holder);
        return holder;
    }
}
