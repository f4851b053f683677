package com.cyrofen.base.module;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;

import java.util.List;

import adapter.DelegateAdapterWrapper;

/**
 * Makes the adapter of a forum section's top part (its modules). The app sets the delegate at
 * start, because the module adapters are the app's.
 */
public final class ForumPlateTopAdapterCreator {

    public interface ForumPlateTopDelegate {
        DelegateAdapterWrapper createAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager);

        void addData(RecyclerView.Adapter<?> adapter, List<ModuleItemEntity> allDatas);

        void cleanData(RecyclerView.Adapter<?> adapter);
    }

    public static ForumPlateTopDelegate delegate;

    private ForumPlateTopAdapterCreator() {
    }
}
