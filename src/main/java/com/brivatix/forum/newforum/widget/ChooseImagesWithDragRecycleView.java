package com.brivatix.forum.newforum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.newforum.adapter.AddImageAdapter;
import com.brivatix.forum.newforum.callback.ChooseImageTouchCallback;
import com.cyrofen.base.entity.forum.newforum.ForumItemEntity;

import java.util.ArrayList;

/**
 * The pictures of one post block as a grid of four, with an "add" tile while there is room;
 * pictures are reordered by a long press and drag.
 */
public class ChooseImagesWithDragRecycleView extends RecyclerView {

    private ItemTouchHelper touchHelper;

    public ChooseImagesWithDragRecycleView(Context context) {
        this(context, null);
    }

    public ChooseImagesWithDragRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 4));
    }

    /** Shows the block's pictures; at most max of them. */
    public void dealWithData(ForumItemEntity forumItemEntity, int max) {
        if (forumItemEntity.attaches == null) {
            forumItemEntity.attaches = new ArrayList<>();
        }
        AddImageAdapter adapter = new AddImageAdapter(getContext(), forumItemEntity.attaches, forumItemEntity);
        adapter.setSelectMax(max);
        setAdapter(adapter);
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        touchHelper = new ItemTouchHelper(new ChooseImageTouchCallback(adapter));
        touchHelper.attachToRecyclerView(this);
    }
}
