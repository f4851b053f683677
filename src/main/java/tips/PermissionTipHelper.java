package tips;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wangjing.utilslibrary.ActivityUtils;

import java.lang.ref.WeakReference;

/**
 * While the system asks for a permission, a banner at the top of the current screen tells what
 * the permission is for (show); dismiss/hide takes it away.
 */
public class PermissionTipHelper {

    public static final PermissionTipHelper INSTANCE = new PermissionTipHelper();
    public static final PermissionTipHelper Companion = INSTANCE;

    private WeakReference<View> tipView;

    private PermissionTipHelper() {
    }

    /** Shows the purpose text on the activity on top (replacing a banner already shown). */
    public void show(String purpose) {
        dismiss();
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        TextView tip = new TextView(activity);
        tip.setText(purpose);
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tip.setBackgroundColor(0xE6333333);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        tip.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        content.addView(tip, params);
        tipView = new WeakReference<View>(tip);
    }

    public void dismiss() {
        View tip = tipView == null ? null : tipView.get();
        tipView = null;
        if (tip != null && tip.getParent() instanceof ViewGroup) {
            ((ViewGroup) tip.getParent()).removeView(tip);
        }
    }

    public void hide() {
        dismiss();
    }
}
