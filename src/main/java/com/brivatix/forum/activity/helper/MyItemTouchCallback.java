/*
 * Lets a RecyclerView's rows be dragged up, down, left or right, and hands each move to an
 * ItemMoveListener, which owns the data reordering. When a row is first picked up,
 * onSelectedChanged records the row's original background once and paints the row light grey. That
 * record is either its drawable, or colour 0 when it has none. When the interaction ends,
 * clearView resets alpha, puts the recorded background back and fires the DragFinishListener.
 * Long-press drag is off, so a caller has to start drags itself, for example through
 * ItemTouchHelper.startDrag.
 */
package com.brivatix.forum.activity.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Background taken from the first row ever selected; it is put back onto every row later
     * cleared, not only that first one.
     */
    public Drawable background = null;
    /**
     * -1 means no colour has been recorded yet; 0 is stored when the first selected row had no
     * background drawable.
     */
    public int backgroundColor = -1;

    public ItemMoveListener moveListener;
    /**
     * Receives the position changes; this callback never touches adapter data itself.
     */
    public interface ItemMoveListener {
        /**
         * 删除
         */
        void onSwiped(int from);

        void onItemMove(RecyclerView.ViewHolder viewHolder,int from,int to);

    }

    public DragFinishListener dragFinishListener;
    public interface DragFinishListener {
        void onFinishDrag();
    }

    public MyItemTouchCallback setDragFinishListener(DragFinishListener dragFinishListener) {
        this.dragFinishListener = dragFinishListener;
        return this;     // 实现连缀的关键在这里
    }

    public MyItemTouchCallback(ItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // onChildDraw fades rows during a swipe, so full opacity is restored here when the
        // interaction ends.
        viewHolder.itemView.setAlpha(1.0f);
        if(background != null){
            viewHolder.itemView.setBackgroundDrawable(background);
        }
        if(backgroundColor != -1){
            viewHolder.itemView.setBackgroundColor(backgroundColor);
        }
        if(dragFinishListener != null){
            dragFinishListener.onFinishDrag();
        }
    }

    /**
     * 是否开启滑动
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * 是否开启拖拽
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * 设置移动和滑动的方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The first argument is the drag direction mask; the second, 0, is the swipe mask, so no
        // swipe direction is enabled by these flags.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //根据不同的状态处理不同的变化
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // For example, a 1000px-wide row moved 250px in either direction gets alpha 1 -
            // 250/1000 = 0.75, and it reaches 0 at a full row width.
            float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth(); //根据滑动的距离修改透明度
            viewHolder.itemView.setAlpha(alpha);//设置item的透明度
            viewHolder.itemView.setTranslationX(dX); // 跟随X轴滑动
        } else {
            // Non-swipe states such as dragging keep the default translation.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * 当拖动的时候回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Adapter positions are read at each move step, so after the listener moves the data the
        // next call sees the updated positions.
        int fromPosition = viewHolder.getAdapterPosition();//得到刚刚拖动的item
        int toPosition = target.getAdapterPosition();//得到刚刚拖动的item移动到达的位置
        //更换数据
        moveListener.onItemMove(viewHolder, fromPosition, toPosition);
        // Returning true tells ItemTouchHelper the move was applied, so the listener must have
        // moved the item and notified the adapter.
        return true;
    }

    /**
     * 当拖动选中时回调
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Captured only while neither field is set, so it happens once per callback instance.
            if(background == null && backgroundColor == -1){
                Drawable drawable = viewHolder.itemView.getBackground();
                if (drawable == null) {
                    backgroundColor = 0;
                } else{
                    background = drawable;
                }
            }
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);//改变颜色
        }

        // Runs after the colour change for every state, including idle, so the default selection
        // handling still happens.
        super.onSelectedChanged(viewHolder, actionState);

    }

    /**
     * 当滑动删除的时候回调
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // 获取列表的位置
        int adapterPosition = viewHolder.getAdapterPosition();
        // 移除处理
        moveListener.onSwiped(adapterPosition);

    }
}
