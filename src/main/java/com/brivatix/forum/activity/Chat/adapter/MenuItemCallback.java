/*
 * Handles a tap in the menu dialog. The position indexes the tapped menu's child list, and that
 * child's direct url is opened unless isCurrentServiceUrl reports it as empty or as this same
 * service. The dialog is dismissed in every case.
 */
package com.brivatix.forum.activity.Chat.adapter;

import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.BottomListDialog;

/**
 * 菜单项点击回调
 */
public class MenuItemCallback implements BottomListDialog.ItemClickListener {
    public final MenuClickListener listener;

    public MenuItemCallback(MenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(int position) {
        if (!listener.adapter.isCurrentServiceUrl(listener.menu.getChild().get(position).getDirect())) {
            UrlRouter.openUrl(listener.adapter.context, listener.menu.getChild().get(position).getDirect(), false);
        }
        listener.adapter.menuDialog.dismiss();
    }
}
