/*
 * Opens the bottom list dialog for a header menu entry that has sub-entries, after the same login
 * check the other handlers use. Child names are collected in list order, so a dialog position
 * equals the child index that MenuItemCallback reads back. The dialog is stored on the adapter,
 * created once and refilled through setData on later taps.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.view.View;

import user.UserManager;

import com.brivatix.forum.util.UrlRouter;
import com.brivatix.forum.wedgit.BottomListDialog;
import com.cyrofen.base.entity.chat.service.ServiceMenuEntity;

import java.util.ArrayList;

/**
 * 菜单按钮点击
 */
public class MenuClickListener implements View.OnClickListener {
    public final ServiceDetailAdapter adapter;
    public final ServiceMenuEntity menu;

    public MenuClickListener(ServiceDetailAdapter adapter, ServiceMenuEntity menu) {
        this.adapter = adapter;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        //判断登录
        if (!UserManager.getInstance().isLogin()) {
            UrlRouter.openUrl(adapter.context, "", true);
            return;
        }
        ArrayList<String> menus = new ArrayList<>();
        for (ServiceMenuEntity entity : menu.getChild()) {
            menus.add(entity.getName());
        }
        if (adapter.menuDialog == null) {
            adapter.menuDialog = new BottomListDialog(adapter.context, menus, menu.getName(), true);
        } else {
            adapter.menuDialog.setData(menus, menu.getName());
        }

        // Set again on every tap so the callback refers to the menu just tapped, since the dialog
        // is shared across all menu entries.
        adapter.menuDialog.setItemClickListener(new MenuItemCallback(this));

        adapter.menuDialog.show();
    }
}
