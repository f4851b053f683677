/*
 * Delegate adapter for a home activity feed that adds nothing to BaseQfDelegateAdapter beyond
 * empty extra-data handling. Both constructors pass the context, view pool and layout manager to
 * the same super constructor.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

import java.util.List;

public class HomeActivityAdapterNew extends BaseQfDelegateAdapter {

    public HomeActivityAdapterNew(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    /**
     * The body is empty, so no extra module adapters are added for any ModuleItemEntity.
     */
    @Override
    public void addExtraSingleData(List<QfModuleAdapter> list, ModuleItemEntity moduleItemEntity) {

    }

    public HomeActivityAdapterNew(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager, int i) {
        super(context, recycledViewPool, layoutManager);
    }

}
