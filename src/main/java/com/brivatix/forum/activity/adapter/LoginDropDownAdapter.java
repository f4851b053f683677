/*
 * Builds each account row in code rather than from a layout file, and on reuse finds the avatar
 * and name by child index in a recycled LinearLayout. Taps and long presses are passed on as
 * positions in the list to whichever listener fields the host has set, so the host decides what
 * choosing or deleting means. The list is kept by reference, so after changing it the host has to
 * notify the adapter for rows to follow.
 */
package com.brivatix.forum.activity.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

import image.ImageLoader;

/**
 * The saved accounts under the login page's name box: one row an account (avatar and name). A tap
 * picks it, a long press offers to delete it.
 */
public class LoginDropDownAdapter extends BaseAdapter {

    /**
     * Receives the position, in the constructor's list, of the row that was tapped.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Same shape as the tap callback but for a long press, so the host can set the two separately.
     */
    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    /**
     * Public and may be null; each click reads it at that moment, so it can be set after rows are
     * already shown.
     */
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    private final Context context;
    private final List<UserLoginEntity> list;

    public LoginDropDownAdapter(Context context, List<UserLoginEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Converts density-independent pixels to whole screen pixels, truncating. For example, 16 at a
     * density of 2.0 gives 32.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list directly.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        ImageView avatar;
        TextView name;
        // Reuse depends on the order of addView in the else branch: child 0 is the avatar and
        // child 1 the name. Reordering one side means reordering the other.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            avatar = (ImageView) row.getChildAt(0);
            name = (TextView) row.getChildAt(1);
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), 0, dp(16), 0);
            // AbsListView.LayoutParams because the row's parent is a list view; the height is
            // fixed at 50dp.
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(32), dp(32)));
            name = new TextView(context);
            name.setTextColor(0xFF333333);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setPadding(dp(12), 0, 0, 0);
            // A width of 0 with weight 1 lets the name fill whatever width the 32dp avatar and the
            // padding leave.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        UserLoginEntity entity = list.get(position);
        name.setText(entity.getUserName());
        ImageLoader.INSTANCE.loadAvatar(avatar, entity.getAvatar());
        // Listeners are attached again on every bind because a recycled row still carries the
        // listener for its earlier position.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onClick(position);
                }
                // Returning true consumes the long press, so a tap is not also reported, even when
                // no long-press listener is set.
                return true;
            }
        });
        return row;
    }
}
