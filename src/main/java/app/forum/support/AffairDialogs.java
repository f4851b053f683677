package app.forum.support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.entity.gold.AffairEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import app.share.CashResultDialog;

/**
 * Shows the "affair" the server pushes over IM (a notice such as a gold reward) as a popup on the
 * top screen: its title, its text and, when it has a link, a button that opens it. Also the
 * short success toast of the editors.
 */
public class AffairDialogs {

    /** Shows the affair when hasAffair is 1. */
    public static void show(int hasAffair, AffairEntity affair) {
        if (hasAffair != 1 || affair == null) {
            return;
        }
        final Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        JSONObject data = (JSONObject) JSON.toJSON(affair);
        final String title = first(data, "title", "name");
        final String text = first(data, "content", "desc", "text", "msg");
        final String link = first(data, "direct", "url", "link");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CashResultDialog dialog = new CashResultDialog(activity);
                dialog.showInfo(title, text, TextUtils.isEmpty(link) ? "知道了" : "查看");
                if (!TextUtils.isEmpty(link)) {
                    dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            UrlRouter.openUrl(activity, link, false);
                        }
                    });
                }
            }
        });
    }

    private static String first(JSONObject data, String... keys) {
        if (data == null) {
            return null;
        }
        for (String key : keys) {
            String value = data.getString(key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    public static void showSuccessToast(String text, int duration) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            Toast.makeText(activity, text, duration).show();
        }
    }
}
