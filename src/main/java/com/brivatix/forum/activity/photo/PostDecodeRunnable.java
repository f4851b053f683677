/*
 * Acts on the outcome of a background image decode for the activity held by its DecodeRunnable. A
 * found Result goes to handleScanResult. Without a Result, needCrop true opens the crop screen
 * with request code 111; otherwise the activity finishes and a toast is shown.
 */
package com.brivatix.forum.activity.photo;

import android.content.Intent;
import android.widget.Toast;

import com.brivatix.forum.activity.My.CropImageActivity;
import com.google.zxing.Result;

public class PostDecodeRunnable implements Runnable {
    public final DecodeRunnable decodeRunnable;
    public final Result result;

    public PostDecodeRunnable(final DecodeRunnable decodeRunnable, Result result) {
        this.decodeRunnable = decodeRunnable;
        this.result = result;
    }

    @Override
    public void run() {
        // Skips all work when the activity is finishing or destroyed, because the decode can
        // complete after the user has left.
        if (decodeRunnable.activity.isFinishing() || decodeRunnable.activity.isDestroyed()){
            return;
        }
        if (result != null) {
            // 识别图片成功返回
            decodeRunnable.activity.handleScanResult(result);
        } else {
            if (decodeRunnable.needCrop) {
                Intent intent = new Intent(decodeRunnable.activity, CropImageActivity.class);
                intent.putExtra("path", decodeRunnable.path);
                intent.putExtra("isZxing", true);
                decodeRunnable.activity.startActivityForResult(intent, 111);
            } else {
                decodeRunnable.activity.finish();
                Toast.makeText(decodeRunnable.activity, "无法识别", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
