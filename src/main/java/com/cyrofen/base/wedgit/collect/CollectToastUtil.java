package com.cyrofen.base.wedgit.collect;

import android.widget.Toast;

import com.wangjing.utilslibrary.ActivityUtils;

/**
 * Tells the user that a thread (type 1) or feed post (type 2) was added to or removed from the
 * collection (favorite 1: added).
 */
public final class CollectToastUtil {

    public static final CollectToastUtil INSTANCE = new CollectToastUtil();

    private CollectToastUtil() {
    }

    public static void showCollectToast(String favorite, int id, int type) {
        Toast.makeText(ActivityUtils.getAppContext(), "1".equals(favorite) ? "收藏成功" : "已取消收藏", Toast.LENGTH_SHORT).show();
    }
}
