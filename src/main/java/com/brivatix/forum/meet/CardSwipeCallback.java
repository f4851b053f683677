/*
 * ItemTouchHelper drives it: getMovementFlags lets only position 0 move, onSwiped removes that
 * item from the adapter's own list, redraws, and reports the direction, and onChildDraw animates
 * the dragged card and the cards under it. The step sizes of CardSwipeLayoutManager.SwipeSetup are
 * used, so during a drag the stack moves toward the layout that follows the removal. clearView
 * resets only the rotation that onChildDraw adds.
 */
package com.brivatix.forum.meet;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.activity.adapter.NewFriendMeetAdapter;
import com.brivatix.forum.entity.pai.PaiFriendMeetEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Swiping the top meet card away: left (direction 1) passes on the person, right (direction 2)
 * likes them. The card leaves the list and the screen is told the direction and the person; while
 * dragging, the card tilts and the cards behind it come forward.
 */
public class CardSwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Values given to onSwiped, separate from ItemTouchHelper's own LEFT and RIGHT constants.
     */
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;

    private final NewFriendMeetAdapter adapter;
    /**
     * Called after the item is removed, with DIRECTION_LEFT or DIRECTION_RIGHT and the removed
     * entry.
     */
    private final Function2<Integer, PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList, Unit> onSwiped;

    public CardSwipeCallback(Context context, NewFriendMeetAdapter adapter,
                             Function2<Integer, PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList, Unit> onSwiped) {
        // No drag directions, so cards never reorder; only left and right swipes.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
        this.onSwiped = onSwiped;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // only the top card moves
        if (viewHolder.getAdapterPosition() != 0) {
            return 0;
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter's list is changed in place; a null list or a stale position, such as -1,
        // ends the swipe without a callback.
        List<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> list = adapter.getMeetListOrNull();
        int position = viewHolder.getAdapterPosition();
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList entity = list.remove(position);
        // A full refresh makes the layout manager restack the remaining cards, the next one
        // becoming position 0.
        adapter.notifyDataSetChanged();
        // Anything other than LEFT is reported as right, since only LEFT and RIGHT are enabled.
        onSwiped.invoke(direction == ItemTouchHelper.LEFT ? DIRECTION_LEFT : DIRECTION_RIGHT, entity);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        // Swipe progress: on a 1000 px list with the default 0.5 threshold, a 250 px drag gives
        // ratio 0.5, and 500 px or more gives 1.
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = Math.min(1f, Math.abs(dX) / Math.max(1f, threshold));
        // Tilts by 15 degrees per full list width dragged: dX 500 on a 1000 px list gives 7.5
        // degrees, negative to the left.
        viewHolder.itemView.setRotation(15f * (dX / Math.max(1f, recyclerView.getWidth())));
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            android.view.View child = recyclerView.getChildAt(i);
            int level = recyclerView.getChildAdapterPosition(child);
            // Skips the dragged card (0) and views without an adapter position (-1).
            if (level <= 0) {
                continue;
            }
            // Each lower card moves up a step as ratio grows: level 1 at ratio 0.5 has scale 1 -
            // 0.05*0.5 = 0.975, and at ratio 1 it matches the top card.
            float scale = 1f - CardSwipeLayoutManager.SwipeSetup.SCALE_GAP * (level - ratio);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY(CardSwipeLayoutManager.SwipeSetup.TRANS_Y_GAP * (level - ratio));
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // super.clearView restores the translation that ItemTouchHelper applied; the rotation set
        // in onChildDraw has to be reset here.
        viewHolder.itemView.setRotation(0f);
    }
}
