/*
 * Bottom sheet with save and cancel actions for a long-pressed video. The constructor inflates the
 * long-click layout, relabels its save button and makes the window screen-wide at the bottom.
 * bindVideoUrl then wires both buttons, so it must run before they do anything. Saving passes the
 * path to VideoSaveUtils, and either callback shows a toast, hides the progress dialog and closes
 * this dialog.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import app.share.DialogFactory;

import java.io.File;

/**
 * <p>des:长按保存视频dialog</p>
 **/
public class SaveVideoDialog extends Dialog {


    public TextView saveButton;
    public TextView cancelButton;
    public Context context;
    public String videoUrl;
    public ProgressDialog progressDialog;

    public SaveVideoDialog(@NonNull Context context) {
        this(context, R.style.quick_option_dialog);
    }

    public SaveVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Created in the constructor so that both save callbacks can dismiss it without a null
        // check.
        progressDialog = DialogFactory.createProgressDialog(context);
        progressDialog.setMessage("保存中...");
        setContentView(R.layout.long_click_dialog);
        saveButton = findViewById(R.id.tv_save);
        cancelButton = findViewById(R.id.tv_cancel);
        // The back key and outside taps both close the dialog, even before bindVideoUrl runs.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        saveButton.setText("保存视频");
        getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);//调整dialog宽度
        getWindow().setGravity(Gravity.BOTTOM);
    }


    public void bindVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The stored string is treated as a local path: saveVideo passes new
                // File(videoUrl).getPath() on to VideoSaveUtils.
                saveVideo(context,new File(videoUrl));
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public final void saveVideo(Context context,File file) {

        com.cyrofen.base.util.VideoSaveUtils.saveVideo(context, file.getPath(),  new VideoUtils.OnSaveListener() {
            @Override
            public void onFail() {
                // The toast uses the context stored by the constructor, because inside the
                // listener, this refers to the listener.
                Toast.makeText(SaveVideoDialog.this.context, "保存失败", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                dismiss();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(SaveVideoDialog.this.context, "保存成功", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                dismiss();
            }
        });
    }



    @Override
    public void show() {
        super.show();

    }

}
