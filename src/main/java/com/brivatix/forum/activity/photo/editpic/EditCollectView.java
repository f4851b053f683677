/*
 * The constructor lays an IMGView under a bottom bar of text tools. bindData hands that view a
 * picture decoded to at most MAX_SIZE a side. Each tool either goes through switchMode or acts on
 * the IMGView directly. edited collects any sign of change: an undoable stroke, a rotation or a
 * crop. Undoing strokes never clears it. commitEdit should run before saveEdit, because saveEdit
 * writes only what IMGView has baked or drawn, not a crop frame still open.
 */
package com.brivatix.forum.activity.photo.editpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivatix.forum.activity.photo.editpic.core.EditListeners;
import com.brivatix.forum.activity.photo.editpic.core.IMGMode;
import com.brivatix.forum.activity.photo.editpic.core.IMGView;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.base.entity.photo.FileEntity;

import java.io.File;

import config.AppConfig;
import imaging.BitmapDecoder;
import photo.BitmapCropper;

/**
 * One page of the multi-picture editor: the picture with its tools (draw, mosaic, crop, rotate,
 * undo). Each change of tool is told to the listener given to bindData. commitEdit applies a
 * pending crop and marks the file edited when anything was changed; saveEdit writes the edited
 * picture to a new file, which becomes the file's path.
 */
public class EditCollectView extends FrameLayout {

    /**
     * Bound in pixels on both width and height, passed to the decoder in bindData.
     */
    private static final int MAX_SIZE = 1024;

    private final IMGView imgView;
    private final TextView clipDone;
    private FileEntity entity;
    private GetDataListener<IMGMode> modeListener;
    private boolean edited;

    public EditCollectView(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        imgView = new IMGView(context);
        addView(imgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imgView.setPenColor(Color.WHITE);
        // edited is only ever raised here, never lowered. With |= it stays true once any stroke
        // became undoable, even after every stroke is undone.
        imgView.setDoodleMaskListener(new EditListeners.DoodleMaskListener() {
            @Override
            public void onMaskUndoChanged(boolean canCancel) {
                edited |= canCancel;
            }

            @Override
            public void onDoodleUndoChanged(boolean canCancel) {
                edited |= canCancel;
            }
        });
        LinearLayout tools = new LinearLayout(context);
        tools.setBackgroundColor(Color.parseColor("#99000000"));
        addView(tools, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.BOTTOM));
        tool(tools, "涂鸦", v -> switchMode(IMGMode.DOODLE));
        tool(tools, "马赛克", v -> switchMode(IMGMode.MOSAIC));
        tool(tools, "裁剪", v -> switchMode(IMGMode.CLIP));
        tool(tools, "旋转", v -> {
            imgView.rotate();
            edited = true;
        });
        // Undo acts only in drawing or mosaic mode. In the other modes the tap does nothing.
        tool(tools, "撤销", v -> {
            if (imgView.getMode() == IMGMode.DOODLE) {
                imgView.undoDoodle();
            } else if (imgView.getMode() == IMGMode.MOSAIC) {
                imgView.undoMosaic();
            }
        });
        // Shown only while cropping, as set in switchMode. It applies the frame, marks the picture
        // edited and leaves crop mode.
        clipDone = tool(tools, "完成裁剪", v -> {
            imgView.doClip();
            edited = true;
            switchMode(IMGMode.NONE);
        });
        clipDone.setVisibility(GONE);
    }

    private TextView tool(LinearLayout bar, String text, OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setOnClickListener(listener);
        // Zero width with weight 1 gives every tool an equal share of the bar.
        bar.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    private int dp(float v) {
        // Converts dp to pixels and truncates. For example, 48 dp at density 2.5 gives 120.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void bindData(Context context, FileEntity entity, GetDataListener<IMGMode> modeListener) {
        this.entity = entity;
        this.modeListener = modeListener;
        // IMGView clears its strokes when given a new picture, so rebinding starts with nothing to
        // undo.
        imgView.setImageBitmap(BitmapDecoder.decodeSampled(entity.getPath(), MAX_SIZE, MAX_SIZE));
    }

    /** Tapping the tool in use turns it off. */
    private void switchMode(IMGMode mode) {
        // For example, tapping crop while already in CLIP gives NONE. Leaving CLIP for any other
        // mode cancels the frame first, so a frame that was never applied is discarded.
        if (imgView.getMode() == mode) {
            mode = IMGMode.NONE;
        }
        if (imgView.getMode() == IMGMode.CLIP && mode != IMGMode.CLIP) {
            imgView.cancelClip();
        }
        imgView.setMode(mode);
        clipDone.setVisibility(mode == IMGMode.CLIP ? VISIBLE : GONE);
        // The listener gets the mode actually set, so it gets NONE when a tool was turned off.
        if (modeListener != null) {
            modeListener.getData(mode);
        }
    }

    public void commitEdit() {
        // Order matters here. The open crop is applied while still in CLIP, because the switch to
        // NONE below would otherwise cancel it.
        if (imgView.getMode() == IMGMode.CLIP) {
            imgView.doClip();
            edited = true;
        }
        if (imgView.getMode() != IMGMode.NONE) {
            switchMode(IMGMode.NONE);
        }
        // Only ever sets the flag on the entity. An entity already marked stays marked even when
        // nothing changed this time.
        if (edited && entity != null) {
            entity.setHasEdited(true);
        }
    }

    public void saveEdit(GetDataListener<Boolean> listener) {
        try {
            Bitmap bitmap = imgView.saveBitmap();
            // Written at full quality to a new file in the image cache, named by the current time
            // in milliseconds.
            File file = BitmapCropper.saveToFile(bitmap, new File(AppConfig.IMAGE_CACHE_PATH + System.currentTimeMillis() + ".jpg"), 100, true);
            // A null file or any exception reports false, and the entity keeps its old path. Only
            // a successful write moves the path to the new file.
            if (file == null) {
                listener.getData(false);
                return;
            }
            entity.setPath(file.getAbsolutePath());
            listener.getData(true);
        } catch (Exception e) {
            listener.getData(false);
        }
    }
}
