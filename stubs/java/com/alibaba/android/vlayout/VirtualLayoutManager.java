// Stand-in for vlayout's VirtualLayoutManager: androidx's LinearLayoutManager (every LayoutHelper here is a vertical list).
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class VirtualLayoutManager extends LinearLayoutManager {
    private List<LayoutHelper> layoutHelpers = new ArrayList<>();

    public VirtualLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public VirtualLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        // This stub only stores a copy, unlike vlayout, whose VirtualLayoutManager lays items out
        // by these helpers.
        layoutHelpers = helpers == null ? new ArrayList<LayoutHelper>() : new ArrayList<>(helpers);
    }
}
