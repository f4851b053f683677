/*
 * Bottom-anchored, screen-wide dialog for clearing messages: the constructor inflates the layout,
 * sizes the window and binds the buttons. Cancel dismisses on its own, while the clear button gets
 * no listener here, so callers attach one through getClearButton.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * 清空消息弹窗
 */

public class ClearMessageDialog extends Dialog {
    public Button clearButton;
    public Button cancelButton;
    public LinearLayout rootLayout;

    public ClearMessageDialog(Context context) {
        super(context, R.style.DialogTheme);
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_clear_msg, null, false);
        setContentView(rootLayout);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        // Width is the full screen width in pixels; -2 is WRAP_CONTENT, so the height follows the
        // layout.
        window.setLayout(DensityUtils.getScreenWidth(context), -2);

        bindViews();
    }

    public Button getClearButton() {
        return clearButton;
    }

    /**
     * Runs from the constructor after rootLayout is inflated, since both lookups search that
     * layout.
     */
    public final void bindViews() {
        clearButton = rootLayout.findViewById(R.id.btn_clear_msg);
        cancelButton = rootLayout.findViewById(R.id.btn_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
