// Stand-in for the old yanzhenjie recyclerview-swipe SwipeMenuCreator: fills the left and right menus of a row of a view type.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
