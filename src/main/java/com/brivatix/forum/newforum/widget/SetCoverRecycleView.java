package com.brivatix.forum.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.newforum.adapter.SetCoverAdapter;
import com.cyrofen.base.entity.common.CommonAttachEntity;

import java.util.List;

/** The grid of a post's pictures and videos to pick the cover from (see SetCoverAdapter). */
public class SetCoverRecycleView extends RecyclerView {

    private SetCoverAdapter adapter;

    public SetCoverRecycleView(Context context) {
        this(context, null);
    }

    public SetCoverRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
    }

    public void dealWithData(List<CommonAttachEntity> allList, int style, List<CommonAttachEntity> previewList,
                             SetCoverAdapter.SelectImagesChangeListener listener) {
        adapter = new SetCoverAdapter(allList, style, previewList, listener);
        setAdapter(adapter);
    }

    /** The cover style changed; the picks follow it (the screen has already refilled them). */
    public void setCurrentStyle(int style) {
        if (adapter != null) {
            adapter.setStyle(style);
        }
    }
}
