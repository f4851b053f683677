/*
 * Turns the two result codes below into user feedback: a short toast, or a two-button dialog whose
 * confirm button opens the blacklist screen. handleResult is the entry point, and the show methods
 * can also be called directly. Both show methods skip all UI when the message is empty.
 */
package app.forum.support;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brivatix.forum.activity.My.BlackListActivity;
import com.quadalio.qqlib.R;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.utilslibrary.StringUtils;

public class BlackListNotifier {

    public static final int CODE_SETTINGS = 80001;
    public static final int CODE_TOAST = 80002;

    /**
     * Returns true whenever the code is one of the two constants, even if an empty msg means
     * nothing is shown. Any other code returns false so the caller can handle it.
     */
    public static boolean handleResult(Context context, int resultCode, String msg){
        if (resultCode == CODE_TOAST) {
            showToast(context, msg);
            return true;
        }
        if (resultCode == CODE_SETTINGS) {
            showSettingsDialog(context, msg);
            return true;
        }
        return false;
    }

    public static void showToast(Context context, String msg) {
        if (!StringUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showSettingsDialog(Context context, String msg) {
        if (!StringUtils.isEmpty(msg)) {
            final Custom2btnDialog dialog = new Custom2btnDialog(context);
            dialog.showInfo(msg, "去设置", "取消");
            dialog.confirmButton.setTextColor(context.getResources().getColor(R.color.color_0072ff));
            dialog.cancelButton.setTextColor(context.getResources().getColor(R.color.color_0072ff));
            dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm starts BlackListActivity from the given context and then dismisses;
                    // cancel only dismisses.
                    context.startActivity(new Intent(context, BlackListActivity.class));
                    dialog.dismiss();
                }
            });
            dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

}
