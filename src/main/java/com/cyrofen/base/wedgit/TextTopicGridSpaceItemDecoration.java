package com.cyrofen.base.wedgit;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps (px) between the cells of a grid of topic pictures, none at the outer edges.
 */
public class TextTopicGridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public TextTopicGridSpaceItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spans = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spans;
        outRect.left = column * space / spans;
        outRect.right = space - (column + 1) * space / spans;
        outRect.top = position >= spans ? space : 0;
    }
}
