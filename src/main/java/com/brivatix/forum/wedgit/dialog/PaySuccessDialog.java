/*
 * Shows a centered, screen-wide confirmation dialog inflated from the pay-success layout. Taps
 * outside cannot close it.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.DensityUtils;

public class PaySuccessDialog extends Dialog {
    public Context context;
    /**
     * The inflated root is cast to RelativeLayout, so the layout's root element must be one, or
     * construction fails with a ClassCastException.
     */
    public RelativeLayout contentView;
    public LinearLayout layout;

    public PaySuccessDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        contentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_pay_success, null);
        this.setContentView(contentView);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(DensityUtils.getScreenWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Only delegates to Dialog.dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
