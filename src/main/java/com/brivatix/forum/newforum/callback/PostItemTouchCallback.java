/*
 * Reorders a post's blocks by long-press drag up and down, keeping ForumPublishAdapter's header
 * fixed. Positions from the RecyclerView are shifted down by getHeaderCount() to index items, the
 * list is swapped in place, and the adapter is told of the move at the shifted-back positions.
 * items must be the list the adapter shows, or the swap and the notified move describe different
 * lists.
 */
package com.brivatix.forum.newforum.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.newforum.adapter.ForumPublishAdapter;
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity;

import java.util.Collections;
import java.util.List;

/**
 * Lets the blocks of a post be reordered by a long press and a drag up or down; the header above
 * them stays where it is.
 */
public class PostItemTouchCallback extends ItemTouchHelper.Callback {

    private final ForumPublishAdapter adapter;
    private final List<ForumItemEntity> items;

    public PostItemTouchCallback(ForumPublishAdapter adapter, List<ForumItemEntity> items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No movement flags for the header, so it cannot be picked up.
        if (viewHolder.getAdapterPosition() < adapter.getHeaderCount()) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int header = adapter.getHeaderCount();
        int from = viewHolder.getAdapterPosition() - header;
        int to = target.getAdapterPosition() - header;
        // Refuses a move onto the header or outside the list, e.g. dragging the first block upward
        // gives to = -1 and the block stays put.
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
            return false;
        }
        // A swap rather than remove-and-insert; for a step to the neighbouring slot both give the
        // same order.
        Collections.swap(items, from, to);
        adapter.notifyItemMoved(from + header, to + header);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
