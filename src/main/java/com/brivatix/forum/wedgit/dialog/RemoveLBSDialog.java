/*
 * Confirmation dialog built from dialog_remove_lbs whose only bound control is the sure button. It
 * sets no click action itself, so callers attach one through getSureButton. Both constructors use
 * DialogTheme and run initView after storing the context.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;

public class RemoveLBSDialog extends Dialog {

    public Context context;

    @BindView(R.id.btn_sure)
    Button btnSure;

    public Button getSureButton(){
        return  btnSure;
    }
    public RemoveLBSDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }

    public RemoveLBSDialog(Context context, int themeResId) {
        super(context, R.style.DialogTheme);
        this.context = context;
        initView();
    }


    /**
     * setContentView comes first, then ButterKnife.bind(this, view) fills btnSure from the
     * inflated view through RemoveLBSDialog_ViewBinding.
     */
    public final void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remove_lbs, null, false);
        setContentView(view);

        ButterKnife.bind(this,view);



    }


}
