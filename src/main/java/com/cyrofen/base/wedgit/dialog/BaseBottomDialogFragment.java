package com.cyrofen.base.wedgit.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrofen.base.base.dialog.BaseDialogFragment;

/**
 * A dialog fragment that sits at the bottom of the screen, as wide as the screen, over a dimmed
 * background (subclasses may set the window up differently in configureWindow).
 */
public abstract class BaseBottomDialogFragment extends BaseDialogFragment {

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        super.onStart();
    }

    @Override
    public void configureWindow(@Nullable Dialog dialog) {
    }

    /** Shows the dialog's data in its views; runs once the views are set up. */
    public void refreshSections() {
    }

    /** Lets go of what the dialog holds; runs when its views go. */
    public void releaseResources() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshSections();
    }

    @Override
    public void onDestroyView() {
        releaseResources();
        super.onDestroyView();
    }
}
