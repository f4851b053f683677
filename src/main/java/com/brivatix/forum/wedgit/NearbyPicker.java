/*
 * Builds a bottom list with five fixed age rows and passes the tapped row's index to an optional
 * listener, then closes itself.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;

import java.util.Arrays;

/** The age range filter of the nearby search: any age, or one of four ranges (by position). */
public class NearbyPicker extends BottomListDialog {

    /**
     * position is the row index in the constructor's list: 0 for no limit, 1 to 4 for the ranges
     * in order.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private OnItemSelectedListener onItemSelectedListener;

    public NearbyPicker(Context context) {
        super(context, Arrays.asList("不限", "18-22岁", "23-26岁", "27-35岁", "35岁以上"));
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a listener the tap still closes the dialog and nothing is reported.
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(position);
                }
                dismiss();
            }
        };
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
