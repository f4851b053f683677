/*
 * Decides from the logged-in user's phone number and the server phone-limit settings whether an
 * action may go ahead, and shows a dialog offering to bind a phone when it may not. checkBindPhone
 * calls isBindPhoneRequired and shows the dialog only when that returns false. Confirming opens
 * the bind-phone screen through AccountSecurityUtils, and cancelling just closes the dialog.
 */
package com.cyrofen.base.util;

import android.content.Context;
import android.view.View;

import app.share.ConfirmDialog2;
import user.UserManager;
import com.cyrofen.base.entity.user.PhoneLimitEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.base.R;
import com.wangjing.utilslibrary.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BindPhoneUtils {
    /**
     * Marker for the bind-type int; it lists no allowed values, so any int is accepted.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface BindType {
    }

    /**
     * Shows the bind-phone dialog when the check fails.
     *
     * @return false if the dialog was shown, true otherwise
     */
    public static boolean checkBindPhone(final Context context, @BindType int bindType) {
        // Any exception, such as one thrown while building the dialog, is swallowed, and the
        // method then returns true as if no binding were needed.
        try {
            if (!isBindPhoneRequired(bindType)) {
                final ConfirmDialog2 dialog = new ConfirmDialog2(context);
                dialog.setCanceledOnTouchOutside(false);
                dialog.showInfo(context.getString(R.string.bind_phone_num), context.getString(R.string.bing_phone_msg), context.getString(R.string.go_bing_phone_msg), context.getString(R.string.no_bind));
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccountSecurityUtils.startBindPhone(context);
                        dialog.dismiss();
                    }
                });
                dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                return false;
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Returns true when the action may proceed: the user has a phone, or has none and the limit
     * settings are missing or their status is not "1". Returns false when no user info is loaded,
     * for bind types 5 and 6, and, with status "1", for types 1, 2 and 3 whose matching flag is
     * "1", or for any other type. Example: no phone, status "1", type 2 and post_side 1 give
     * false.
     */
    public static boolean isBindPhoneRequired(int bindType) {
        if (UserManager.getInstance().getUserInfo() != null) {
            if (StringUtils.isEmpty(UserManager.getInstance().getPhone())) {
                PhoneLimitEntity phoneLimitEntity = BaseSettingUtils.getInstance().getPhoneLimit();
                if (5 == bindType || 6 == bindType) {
                    return false;
                } else {
                    if (phoneLimitEntity != null && "1".equals(phoneLimitEntity.getStatus())) {
                        if (bindType == 1) {
                            return !"1".equals(String.valueOf(phoneLimitEntity.getPost()));
                        } else if (bindType == 2) {
                            return !"1".equals(String.valueOf(phoneLimitEntity.getPost_side()));
                        } else if (bindType == 3) {
                            return !"1".equals(String.valueOf(phoneLimitEntity.getComment()));
                        } else
                            return false;
                    }
                    return true;
                }
            } else
                return true;
        } else {
            return false;
        }
    }


}
