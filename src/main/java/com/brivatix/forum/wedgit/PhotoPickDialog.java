package com.brivatix.forum.wedgit;

import android.content.Context;
import android.view.View;

import java.util.Arrays;

/**
 * A bottom sheet of two choices (take a photo / pick from the album, and the like) with a cancel
 * row: setItemTexts names them, setItemClickListeners gives each its click.
 */
public class PhotoPickDialog extends BottomListDialog {

    private View.OnClickListener firstListener;
    private View.OnClickListener secondListener;

    public PhotoPickDialog(Context context) {
        super(context, Arrays.asList("拍照", "从手机相册选择"));
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                View.OnClickListener listener = position == 0 ? firstListener : secondListener;
                if (listener != null) {
                    listener.onClick(getWindow() != null ? getWindow().getDecorView() : null);
                }
            }
        };
    }

    public void setItemTexts(String first, String second) {
        setData(Arrays.asList(first, second), null);
    }

    public void setItemClickListeners(View.OnClickListener first, View.OnClickListener second) {
        this.firstListener = first;
        this.secondListener = second;
    }
}
