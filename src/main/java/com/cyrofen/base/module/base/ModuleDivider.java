package com.cyrofen.base.module.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws, below the last row of each module of a module page, the divider the module asks for
 * (QfModuleAdapter.getLine()): 1 a thin grey line, 2 and more a grey gap of that many dp.
 */
public class ModuleDivider extends RecyclerView.ItemDecoration {

    private final List<? extends RecyclerView.Adapter> adapters;
    private final float density;
    private final Paint paint = new Paint();

    public ModuleDivider(Context context, List<? extends RecyclerView.Adapter> adapters) {
        this.adapters = adapters == null ? new ArrayList<RecyclerView.Adapter>() : adapters;
        this.density = context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFF2F2F2);
    }

    /** The divider height below the row at this page position (0 when it is not a module's last row). */
    private int dividerAfter(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return 0;
        }
        int start = 0;
        for (RecyclerView.Adapter adapter : adapters) {
            int count = adapter.getItemCount();
            if (position < start + count) {
                if (position == start + count - 1 && adapter instanceof QfModuleAdapter) {
                    int line = ((QfModuleAdapter<?, ?>) adapter).getLine();
                    if (line == 1) {
                        return Math.max(1, Math.round(0.5f * density));
                    }
                    return line > 1 ? Math.round(line * density) : 0;
                }
                return 0;
            }
            start += count;
        }
        return 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerAfter(parent.getChildAdapterPosition(view)));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int height = dividerAfter(parent.getChildAdapterPosition(child));
            if (height > 0) {
                int top = child.getBottom();
                c.drawRect(child.getLeft(), top, child.getRight(), top + height, paint);
            }
        }
    }
}
