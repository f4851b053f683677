/*
 * A RecyclerView whose width spec is capped at 240dp, in pixels, before measuring.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.recyclerview.widget.RecyclerView;

/** A list in a chat bubble that is never wider than a bubble (240dp). */
public class MaxWidthRecyclerView extends RecyclerView {

    private final int maxWidth;

    public MaxWidthRecyclerView(Context context) {
        this(context, null);
    }

    public MaxWidthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // An unspecified or over-wide spec becomes AT_MOST the cap, so EXACTLY 1080 px with a 720
        // px cap becomes AT_MOST 720. A smaller spec keeps its mode.
        if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED || width > maxWidth) {
            widthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
