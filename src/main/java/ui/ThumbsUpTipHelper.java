package ui;

import android.widget.Toast;

import com.cyrofen.base.entity.forum.ThumbsUpEntity;
import com.wangjing.utilslibrary.ActivityUtils;

/**
 * The short tip after a like was answered: "点赞成功" when the post is now liked, "已取消点赞"
 * otherwise (nothing without an answer).
 */
public final class ThumbsUpTipHelper {

    private ThumbsUpTipHelper() {
    }

    public static void show(ThumbsUpEntity entity) {
        if (entity == null || ActivityUtils.getTopActivity() == null) {
            return;
        }
        Toast.makeText(ActivityUtils.getTopActivity(), entity.getIs_liked() == 1 ? "点赞成功" : "已取消点赞", Toast.LENGTH_SHORT).show();
    }
}
