/*
 * Centered dialog for typing a friend remark: the constructor inflates the layout, sizes the
 * window to 85% of the screen width and binds cancel, confirm and the text field. Cancel dismisses
 * here; callers attach the confirm action through getConfirmButton and read the text through
 * getRemarkInput.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * 新添好友备注弹窗
 */
public class RemarkEditDialog extends Dialog {
    public LinearLayout rootLayout;
    public Button cancelButton;
    public Button confirmButton;
    public EditText remarkInput;

    public RemarkEditDialog(Context context) {
        super(context, R.style.DialogTheme);
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_add_person_remark, null, false);
        setContentView(rootLayout);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogAnimation);
        // 85% of the width, so 1080 px gives 918 px; -2 is WRAP_CONTENT for the height.
        window.setLayout((int) (DensityUtils.getScreenWidth(context) * 0.85), -2);

        bindViews();
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    /**
     * Called from the constructor once rootLayout exists, since all three lookups search it.
     */
    public final void bindViews() {
        cancelButton = rootLayout.findViewById(R.id.btn_cancel);
        confirmButton = rootLayout.findViewById(R.id.btn_confirm);
        remarkInput = rootLayout.findViewById(R.id.edit_remark);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public EditText getRemarkInput() {
        return remarkInput;
    }
}
