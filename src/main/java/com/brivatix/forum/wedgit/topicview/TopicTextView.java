/*
 * A tappable, single-line topic tag that switches between a selected and an unselected look and
 * posts a TopicSelectEvent, carrying its topic data and new state, on the application bus at each
 * switch. It must sit directly inside a TopicView. Before selecting, it asks that parent for the
 * current selected count and shows a toast instead once the count reaches maxSize. The parent's
 * count changes only through its own setter, not through these posts.
 */
package com.brivatix.forum.wedgit.topicview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.cyrofen.base.entity.event.pai.TopicSelectEvent;
import com.cyrofen.base.entity.pai.TopicEntity;
import com.wangjing.utilslibrary.DensityUtils;

public class TopicTextView extends TextView implements View.OnClickListener {

    /**
     * Chosen state kept apart from View's own selected flag, because the setSelected override
     * below never calls super.
     */
    private boolean selected = false;
    private TopicEntity.DataEntity data;
    /**
     * Cap on selected topics in the parent; the default means no limit until TopicView.setMaxSize
     * pushes a value.
     */
    private int maxSize = Integer.MAX_VALUE;

    public TopicTextView(Context context) {
        this(context, null);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12dp left and right padding and 7dp top and bottom, converted to pixels for the screen
        // density.
        setPadding(DensityUtils.dp2px(getContext(),12), DensityUtils.dp2px(getContext(),7), DensityUtils.dp2px(getContext(),12), DensityUtils.dp2px(getContext(),7));
        setTextColor(Color.parseColor("#666666"));
        setBackgroundResource(R.drawable.topic_bg_unselected);
        setTextSize(14);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(this);
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.scale_in_short));
    }

    public boolean isChosen() {
        return selected;
    }

    /**
     * Restores the unselected look and posts a deselect event without checking the current state,
     * so two calls post two events.
     */
    public void deselect() {
        setBackgroundResource(R.drawable.topic_bg_unselected);
        setTextColor(Color.parseColor("#666666"));
        selected = false;
        TopicSelectEvent event = new TopicSelectEvent();
        event.setDataEntity(data);
        event.setSlected(false);
        MyApplication.getBus().post(event);
    }

    public int getMaxSize() {
        return maxSize;
    }

    public TopicEntity.DataEntity getmData() {
        return data;
    }

    @Override
    public void onClick(View view) {
        // Goes through the overridden setSelected so that taps are subject to the parent's cap.
        if (!selected) {
            setSelected(true);
        } else {
            deselect();
        }
    }

    public void setMaxSize(int size) {
        maxSize = size;
    }

    @Override
    public void setSelected(boolean mIsSelected) {
        // The cast requires a TopicView parent. With maxSize 3 and the parent reporting 3, a
        // request to select shows the toast and changes nothing. The argument is used only in this
        // check: every other call applies the selected look and posts a selected event.
        if (((TopicView) getParent()).getTotalSelectedSize() >= maxSize && mIsSelected) {
            Toast.makeText(getContext(), "最多可添加" + maxSize + "个话题", Toast.LENGTH_SHORT).show();
            return;
        }
        setBackgroundResource(R.drawable.topic_bg_selected);
        setTextColor(Color.parseColor("#507daf"));
        selected = true;
        TopicSelectEvent event = new TopicSelectEvent();
        event.setDataEntity(data);
        event.setSlected(true);
        MyApplication.getBus().post(event);
    }

    public void setmData(TopicEntity.DataEntity dataEntity) {
        this.data = dataEntity;
    }

    /**
     * Sets the flag only, with no colour change and no event, so the look can differ from isChosen
     * until a select or deselect runs.
     */
    public void setmIsSlected(boolean mIsSlected) {
        this.selected = mIsSlected;
    }
}
