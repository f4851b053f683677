package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Base of the app's layout dialogs: on create it shows getLayoutId(), binds the @BindView fields,
 * lets the subclass set up the window (initWindow / setDialogWindow), then calls initView,
 * initData and the listener setup (setListener / initListener). Subclasses override the steps
 * they need.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initWindow(this);
        setDialogWindow(this);
        initView();
        initData();
        setListener();
        initListener();
    }

    public void initWindow(Dialog dialog) {
    }

    public void setDialogWindow(Dialog dialog) {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    public void initListener() {
    }
}
