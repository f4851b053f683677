/*
 * Bottom sheet that offers camera and gallery actions: the constructor inflates a full-width
 * layout, positions the window and binds the views. Callers attach actions through
 * getTakePictureButton and getOpenGalleryButton, then open the dialog with showMode, which picks
 * the visible first-row texts before showing. Cancel dismisses by itself.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.DensityUtils;

/**
 * 底部弹出相册与拍照dialog
 */

public class PhotoPickerDialog extends Dialog {
    public LinearLayout takePictureButton;
    public TextView openGalleryButton;
    public TextView cancelButton;
    public final LinearLayout rootView;
    public final Context context;
    public TextView firstTitle;
    public TextView firstHint;
    public TextView firstPhoto;

    public PhotoPickerDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_add_photo, null);
        setContentView(rootView);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.qf_anim_bottom);
        // Full screen width in pixels; -2 is WRAP_CONTENT for the height.
        window.setLayout(DensityUtils.getScreenWidth(context), -2);

        bindViews();
    }

    public View getOpenGalleryButton() {
        return openGalleryButton;
    }

    public View getTakePictureButton() {
        return takePictureButton;
    }

    public final void bindViews() {
        // These three go through the dialog's content view and the rest through rootView; both
        // search the same inflated layout.
        firstTitle = (TextView)findViewById(R.id.tv_first);
        firstHint = (TextView)findViewById(R.id.tv_first_hint);
        firstPhoto = (TextView)findViewById(R.id.tv_first_photo);
        takePictureButton = rootView.findViewById(R.id.btn_take_picture);
        openGalleryButton = rootView.findViewById(R.id.btn_open_photo_gallery);
        cancelButton = rootView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    /**
     * Replaces only the stored reference; the dismiss listener from bindViews stays on the view
     * found there, and getCancelButton then returns the new one.
     */
    public void setCancelButton(TextView cancelButton) {
        this.cancelButton = cancelButton;
    }

    /**
     * true shows the title and hint and hides firstPhoto; false does the reverse. Visibility is
     * set before super.show so the dialog opens in the chosen mode.
     */
    public void showMode(boolean text){
        if(text){
            firstTitle.setVisibility(View.VISIBLE);
            firstHint.setVisibility(View.VISIBLE);
            firstPhoto.setVisibility(View.GONE);
        } else {
            firstPhoto.setVisibility(View.VISIBLE);
            firstTitle.setVisibility(View.GONE);
            firstHint.setVisibility(View.GONE);
        }
        super.show();
    }
}
