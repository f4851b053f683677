/*
 * Two-button hint dialog with a title and body text. Cancel only dismisses; sure calls the
 * listener's onConfirm when one is set and then dismisses. Construction inflates
 * dialog_normal_hint, binds the views, sizes the centered window and wires both buttons. Callers
 * then fill the text and listener with setTitleAndContent and setButtons. The listener is read at
 * click time, so setButtons may run any time before the tap.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.DensityUtils;

public class UmengDialog extends Dialog {


    public Context context;

    /**
     * Null until setButtons is called; while null, the sure button skips the callback and only
     * dismisses.
     */
    public UmengDialogListener listener;


    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @BindView(R.id.dialog_title)
    TextView dialog_title;

    @BindView(R.id.dialog_content)
    TextView dialog_content;

    public UmengDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    public UmengDialog(Context context, int themeResId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    /**
     * Needs the buttons already bound by ButterKnife, so initView calls it last.
     */
    public final void bindClickListeners() {

        //close view
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();


            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onConfirm(v);
                }


                dismiss();
            }
        });
    }

    public final void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_hint, null, false);
        setContentView(view);

        ButterKnife.bind(this, view);


        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        // Width is the screen width minus 36 dp, for example 1080 - 108 = 972 px at density 3; the
        // height wraps the content.
        window.setLayout(DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 36f), ViewGroup.LayoutParams.WRAP_CONTENT);


        // bind click listeners
        bindClickListeners();

    }

    public void setTitleAndContent(String title,String content){
        dialog_title.setText(title);
        dialog_content.setText(content);
    }
    /**
     * Sets both labels and replaces any earlier listener.
     */
    public void setButtons(String sure,String cancel,UmengDialogListener listener) {
        btnSure.setText(sure);
        btnCancel.setText(cancel);
        this.listener = listener;
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Callback supplied through setButtons; the sure button calls onConfirm with the clicked view.
     */
    public interface UmengDialogListener {
        void onConfirm(View v);
        void onCancel(View v);
    }


}
