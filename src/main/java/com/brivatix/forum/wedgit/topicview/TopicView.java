/*
 * A flow layout that places TopicTextView children left to right and wraps them onto a new row
 * when the width runs out. setTopic creates one child per topic entry and keeps it in a private
 * list, and both measuring and layout walk that list. onMeasure measures the children, records
 * this view's width as the wrap limit and sizes the height from the row count; onLayout then
 * places the children using the same limit. The view also holds the selection cap and a selected
 * count, which each child reads before it allows itself to be selected.
 */
package com.brivatix.forum.wedgit.topicview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.cyrofen.base.entity.pai.TopicEntity;
import com.wangjing.utilslibrary.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicView extends ViewGroup {

    private Context context;
    private List<TopicTextView> topics;
    /**
     * Gap between rows, also counted above the first row and below the last in the height sum.
     */
    private final int verticalSpacing = DensityUtils.dp2px(getContext(), 10);
    private final int horizontalSpacing = DensityUtils.dp2px(getContext(), 6);
    /**
     * Wrap width, set in onMeasure; at -1 every child is treated as overflowing its row.
     */
    private int maxLineWidth = -1;
    private int maxSize = Integer.MAX_VALUE;
    /**
     * Read by children in setSelected; only setmCurrentTopicSize changes it.
     */
    private int totalSelectedSize = 0;

    public TopicView(Context context) {
        this(context, null);
    }

    public TopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        topics = new ArrayList<>();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The given bounds are ignored: x starts at the left padding and y one row gap down, both
        // relative to this view.
        l = getPaddingLeft();
        t = verticalSpacing;
        int curX = l;
        if (topics != null && topics.size() > 0) {
            for (TopicTextView topic : topics) {
                // Example: width 300, no padding, gap 6, children 120 wide: the first two sit at x
                // 0 and 126, and the third would end at 372, so it moves to the next row. A lone
                // first child wider than the line moves down too, leaving the first row empty.
                if (curX + topic.getMeasuredWidth() > maxLineWidth) {
                    curX = l;
                    t = t + topic.getMeasuredHeight() + verticalSpacing;
                }
                topic.layout(curX, t, curX + topic.getMeasuredWidth(), t + topic.getMeasuredHeight());
                curX = curX + topic.getMeasuredWidth() + horizontalSpacing;
            }
        }
    }

    /**
     * Repeats onLayout's wrapping rule without placing anything; the two must stay in step or the
     * measured height will not match placement. Returns 1 when there are no topics.
     */
    private int getLineNum() {
        int curX = getPaddingLeft();
        int line = 1;
        if (topics != null && topics.size() > 0) {
            for (TopicTextView topic : topics) {
                if (curX + topic.getMeasuredWidth() > maxLineWidth) {
                    curX = getPaddingLeft();
                    line++;
                }
                curX = curX + topic.getMeasuredWidth() + horizontalSpacing;
            }
        }
        return line;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Children are measured first so their widths are known for the row count; super.onMeasure
        // then fixes this view's width, which becomes the wrap limit.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        maxLineWidth = getMeasuredWidth();
        // With no children, the height from super.onMeasure stays.
        if (getChildAt(0) != null) {
            int height = getChildAt(0).getMeasuredHeight();
            int line = getLineNum();
            // Every row is assumed as tall as the first child. Example: height 40, gap 10, three
            // rows gives 3*40 + 4*10 = 160.
            height = height * line + (line + 1) * verticalSpacing;
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /**
     * Only children that already exist get the cap; children that setTopic creates later keep
     * their unlimited default.
     */
    public void setMaxSize(int size) {
        maxSize = size;
        for (TopicTextView topic : topics) {
            topic.setMaxSize(size);
        }
    }

    /**
     * Appends rather than replaces, so a second call adds to the rows; each label is the name
     * wrapped in # marks.
     */
    public void setTopic(List<TopicEntity.DataEntity> data) {
        for (TopicEntity.DataEntity datainfo : data) {
            TopicTextView textView = new TopicTextView(context);
            textView.setText("#" + datainfo.getName() + "#");
            textView.setmData(datainfo);
            topics.add(textView);
            addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        requestLayout();
    }

    public boolean isSelectionFull() {
        return getTotalSelectedSize() >= maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getTotalSelectedSize() {
        return totalSelectedSize;
    }

    /**
     * pos indexes the topics list in setTopic order. A true flag goes through setSelected and its
     * cap check, false through deselect; both post a bus event.
     */
    public void updateSelection(int pos, boolean isSelected) {
        if (isSelected) {
            topics.get(pos).setSelected(false);
        } else {
            topics.get(pos).deselect();
        }
    }

    public void setmCurrentTopicSize(int totalSize) {
        totalSelectedSize = totalSize;
    }

}
