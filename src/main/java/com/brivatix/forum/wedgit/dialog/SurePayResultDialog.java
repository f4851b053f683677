/*
 * Centered, screen-wide dialog for confirming a payment result. It exposes its two buttons for the
 * caller to label and wire up, and sets no listeners itself. Outside taps do not close it, but the
 * back key still cancels it.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * 支付结果确认对话框
 */
public class SurePayResultDialog extends Dialog{

    public Context context;
    public TextView leftButton;
    public TextView rightButton;

    public SurePayResultDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context=context;
        setContentView(R.layout.dialog_surepayresult);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(DensityUtils.getScreenWidth(this.context), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        leftButton = findViewById(R.id.leftBtn);
        rightButton = findViewById(R.id.rightBtn);
    }

    public TextView getLeftButton() {
        // Looks the button up again if the field is null; the constructor normally fills it
        // already.
        if(leftButton==null){
            leftButton = findViewById(R.id.leftBtn);
        }
        return leftButton;
    }

    public TextView getRightButton() {
        if(rightButton==null){
            rightButton = findViewById(R.id.rightBtn);
        }
        return rightButton;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
