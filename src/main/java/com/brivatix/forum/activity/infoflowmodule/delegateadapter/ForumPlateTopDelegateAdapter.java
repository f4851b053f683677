package com.brivatix.forum.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import java.util.List;

/**
 * The modules at the top of a section page (the section's own module list). Its modules are the common item types (built by
 * BaseQfDelegateAdapter); type tells the page it serves.
 */
public class ForumPlateTopDelegateAdapter extends BaseQfDelegateAdapter {

    public final int type;

    public ForumPlateTopDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager, int type) {
        super(context, recycledViewPool, layoutManager);
        this.type = type;
    }

    /** This list adds no item types of its own. */
    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
    }
}
