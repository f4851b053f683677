/*
 * Gives dialog fragments a fixed set of empty hooks, and subclasses override the ones they use.
 * onCreateDialog hands the dialog to setDialogStyle, and onCreateView inflates the chosen layout
 * as viewRoot. onViewCreated binds ButterKnife fields, then calls the six setup hooks in order.
 * onStart passes the dialog to the four window hooks.
 */
package com.cyrofen.base.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

/**
 * Base of the app's dialog fragments: the layout of getLayoutId() (or getLayoutResId()) is the
 * dialog's view (viewRoot); once it exists init(), initView(), initViews(), initData() and
 * setListener() run; setDialogStyle / setDialogWindow / configureWindow adjust the dialog and its
 * window when it starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView and null before then; getViewRoot and getRootView both return it.
     */
    protected View viewRoot;

    /**
     * 0 means no layout; when both this and getLayoutResId are non-zero, this one is used.
     */
    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public void init() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    public void initListener() {
    }

    /**
     * Runs from onCreateDialog before the view exists, so only the Dialog itself is available
     * here.
     */
    public void setDialogStyle(Dialog dialog) {
    }

    public void setDialogWindow(Dialog dialog) {
    }

    public void configureWindow(@Nullable Dialog dialog) {
    }

    public void initDialog(@Nullable Dialog dialog) {
    }

    public void initDialogStyle(@Nullable Dialog dialog) {
    }

    public View getViewRoot() {
        return viewRoot;
    }

    public View getRootView() {
        return viewRoot;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setDialogStyle(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Example: getLayoutId 0 and a non-zero getLayoutResId inflates the latter; both 0 gives
        // an empty FrameLayout, so the dialog still has a view.
        int layout = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        viewRoot = layout != 0 ? inflater.inflate(layout, container, false) : new FrameLayout(inflater.getContext());
        return viewRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // subclasses with @BindView fields (CheckCodeDialog, NewGiftGetDialog) are bound to the dialog's view here
        ButterKnife.bind(this, view);
        // These hooks run after binding, so @BindView fields are already set when they read them.
        init();
        initView();
        initViews();
        initData();
        setListener();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null when the fragment is not shown as a dialog, and the hooks are then skipped;
        // otherwise super.onStart has shown it, so window settings made here take effect.
        Dialog dialog = getDialog();
        if (dialog != null) {
            setDialogWindow(dialog);
            configureWindow(dialog);
            initDialog(dialog);
            initDialogStyle(dialog);
        }
    }
}
