/*
 * Builds a scrollable list of rows from the files list passed in, the same list object the caller
 * holds, and shows it as a popup above an anchor. Every change, whether an added file or a delete,
 * rebuilds all rows through refresh. A delete also drops the file's upload task and saves the
 * draft through the screen. The last row opens the system file picker with request code 1111 and
 * closes the popup.
 */
package com.brivatix.forum.newforum.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivatix.forum.newforum.activity.NewForumPublish2Activity;
import com.cyrofen.base.entity.photo.FileEntity;

import java.util.List;

/**
 * The attachments of the post being written, shown above the editor's bottom bar: each file with
 * its size and upload state, removable; the last row picks another file (the screen receives it
 * as request 1111).
 */
public class FileListViewPopup extends PopupWindow {

    public static final int REQUEST_PICK_FILE = 1111;

    private final Context context;
    private final NewForumPublish2Activity activity;
    private final List<FileEntity> files;
    private final LinearLayout list;

    public FileListViewPopup(Context context, NewForumPublish2Activity activity, List<FileEntity> files) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.files = files;
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        scroll.addView(list);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, with outside touches enabled and a background drawable set, lets a tap
        // outside close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addData(FileEntity fileEntity) {
        files.add(fileEntity);
        refresh();
    }

    /** Shows the list just above anchor, whose height is anchorHeight. */
    public void showPopup(View anchor, int anchorHeight) {
        refresh();
        // The height is measured unbounded, with the width at most the anchor's, so the popup's
        // full height is known before it is placed.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(anchor.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // showAsDropDown puts the popup under the anchor; moving it up by the anchor's height plus
        // its own puts its bottom at the anchor's top. For example, a 48 px bar and a 300 px list
        // give an offset of -348.
        showAsDropDown(anchor, 0, -(anchorHeight + getContentView().getMeasuredHeight()));
    }

    private void refresh() {
        list.removeAllViews();
        for (final FileEntity file : files) {
            // Upload states 2 and 3 get their own labels; any other value reads as still
            // uploading.
            String state = file.getUploadState() == 2 ? "已上传" : file.getUploadState() == 3 ? "上传失败" : "上传中";
            LinearLayout row = row(file.getFileName() + "  " + Formatter.formatFileSize(context, file.getSize()) + "  " + state);
            TextView delete = text("删除", Color.parseColor("#FF5A5A"));
            delete.setOnClickListener(v -> {
                // Removes the file from the list shared with the caller; the upload task is only
                // cancelled when the screen has a background task.
                files.remove(file);
                if (activity.backgroundPublishTask != null) {
                    activity.backgroundPublishTask.removeUploadTask(file);
                }
                activity.updateOrInsertMyDraft();
                refresh();
            });
            row.addView(delete);
            list.addView(row);
        }
        LinearLayout add = row("+ 添加附件");
        add.setOnClickListener(v -> {
            // Any MIME type, openable files only; the result arrives in the screen's
            // onActivityResult under REQUEST_PICK_FILE.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, REQUEST_PICK_FILE);
            dismiss();
        });
        list.addView(add);
    }

    private LinearLayout row(String title) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(14);
        row.setPadding(pad, pad, pad, pad);
        TextView name = text(title, Color.parseColor("#333333"));
        // Zero width with weight 1 lets the title take all the space the delete label leaves.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private TextView text(String s, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }
}
