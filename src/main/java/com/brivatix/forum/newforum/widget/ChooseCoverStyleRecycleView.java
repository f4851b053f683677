/*
 * Shows four cover styles in a vertical list and lets a tap switch the chosen one, unless the
 * post's attachments cannot support it. dealWithData builds a fresh adapter on each call. The
 * tapped row's position is the style number: refusal checks it against the attachment list, then
 * it is stored in current and passed to the listener. A refused choice shows a toast and leaves
 * the mark and the listener untouched.
 */
package com.brivatix.forum.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.newforum.adapter.ChooseStyleAdapter;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.common.CommonAttachEntity;

import java.util.Arrays;
import java.util.List;

/**
 * The cover styles of a post (no picture, one picture, three pictures, a video), the current one
 * marked; a tap picks a style by its number (its place in the list) and tells the listener.
 */
public class ChooseCoverStyleRecycleView extends RecyclerView {

    public interface ChooseStyleListener extends ChooseStyleAdapter.ChooseStyleListener {
    }

    /**
     * Position of the marked row, 0 to 3; convert reads it at bind time, so it must be updated
     * before the rows are redrawn.
     */
    private int current;

    public ChooseCoverStyleRecycleView(Context context) {
        this(context, null);
    }

    public ChooseCoverStyleRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void dealWithData(List<CommonAttachEntity> allList, int currentStyle, final ChooseStyleListener listener) {
        current = currentStyle;
        // The list order fixes the numbers: positions 0 to 3 are the style numbers that refusal
        // checks.
        List<String> styles = Arrays.asList("无图", "单图", "三图", "视频");
        final ChooseStyleAdapter adapter = new ChooseStyleAdapter(R.layout.item_cover_style, styles) {
            @Override
            public void convert(@NonNull BaseView helper, String item) {
                super.convert(helper, item);
                helper.getView(R.id.iv_select).setVisibility(helper.getAdapterPosition() == current ? View.VISIBLE : View.INVISIBLE);
            }
        };
        adapter.setChooseStyleListener(style -> {
            String refusal = refusal(allList, style);
            if (refusal != null) {
                Toast.makeText(getContext(), refusal, Toast.LENGTH_SHORT).show();
                return;
            }
            current = style;
            // Every row is rebound, so the tick leaves the old row as well as appearing on the new
            // one.
            adapter.notifyDataSetChanged();
            listener.getChooseStyle(style);
        });
        setAdapter(adapter);
    }

    /** Why the post's pictures don't allow the style, or null when they do. */
    private static String refusal(List<CommonAttachEntity> allList, int style) {
        int videos = 0;
        for (CommonAttachEntity entity : allList) {
            // Counts attachments of type 2, which only style 3 needs.
            if (entity.getType() == 2) {
                videos++;
            }
        }
        // For example, two attachments with style 2 fail the size check below and give the
        // three-picture message; style 0 is never refused.
        if (style == 1 && allList.isEmpty()) {
            return "帖子中没有图片";
        }
        if (style == 2 && allList.size() < 3) {
            return "三图模式需要至少三张图片";
        }
        if (style == 3 && videos == 0) {
            return "帖子中没有视频";
        }
        return null;
    }
}
