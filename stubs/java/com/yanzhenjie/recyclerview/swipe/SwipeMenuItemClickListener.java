// Stand-in for the old yanzhenjie recyclerview-swipe SwipeMenuItemClickListener: a click on a swipe menu button.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {
    /**
     * @param menuPosition index of the button in its menu
     * @param direction    SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION
     */
    void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int menuPosition, int direction);
}
