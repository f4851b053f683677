/*
 * Extends the delegate adapter to build two extra module types for a sub-channel list and to
 * answer callbacks from those modules. addExtraSingleData makes an InfoFlowPaiAdapter for an item
 * of type 121 and an InfoFlowSearchAdapter for type 131, copying the item's line count into each.
 * An item whose data yields null is skipped, and other types add nothing here. Each pai adapter
 * receives the fragment manager and this object, which implements the deletion and refresh
 * callbacks below.
 */
package com.brivatix.forum.fragment.adapter.column;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.quadalio.module.adapter.a_121.InfoFlowPaiAdapter;
import com.quadalio.module.adapter.a_131.InfoFlowSearchAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowSearchEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.ProxyAdapterDelegate;
import com.cyrofen.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * 频道页子频道
 */

public class ChannelChildDelegateAdapter extends BaseQfDelegateAdapter implements ProxyAdapterDelegate {


    /**
     * This stays null when the three-argument constructor is used, and is then passed as null to
     * every pai adapter.
     */
    public FragmentManager fragmentManager;

    public ChannelChildDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager) {
        super(context, pool, layoutManager);
    }

    public ChannelChildDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager, FragmentManager fragmentManager) {
        super(context, pool, layoutManager);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity moduleItemEntity) {
        switch (moduleItemEntity.getType()) {
            case 121:
                // A null result here adds no adapter for this item.
                InfoFlowPaiEntity infoFlowPaiEntity = BaseQfDelegateAdapter.getInfoFlowEntity(moduleItemEntity.getData(), InfoFlowPaiEntity.class);
                if (infoFlowPaiEntity != null) {
                    InfoFlowPaiAdapter paiAdapter = new InfoFlowPaiAdapter(getContext(), infoFlowPaiEntity, fragmentManager, this);
                    paiAdapter.lineCount = moduleItemEntity.getLine();
                    moduleAdapters.add(paiAdapter);
                }
                break;
                // This case mirrors case 121 but needs no fragment manager or delegate.
                case 131:
                    InfoFlowSearchEntity searchEntity = BaseQfDelegateAdapter.getInfoFlowEntity(moduleItemEntity.getData(),InfoFlowSearchEntity.class);
                    if(searchEntity!=null){
                        QfModuleAdapter searchAdapter=new InfoFlowSearchAdapter(mContext,searchEntity);
                        searchAdapter.lineCount = moduleItemEntity.getLine();
                        moduleAdapters.add(searchAdapter);
                    }
                    break;
        }
    }

    @Override
    public void delegateNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void deletePai(int pid) {
        InfoFlowPaiAdapter infoFlowPaiAdapter = findPaiAdapterBySideId(this, pid);
        // The pai adapter found for the id is removed from the current adapter list. That same
        // list is then passed back through setQfAdapters before the full refresh.
        getAdapters().remove(infoFlowPaiAdapter);
        setQfAdapters(getAdapters());
        notifyDataSetChanged();
    }


    @Override
    public void deleteUserWithId(int uid) {
        deleteWithUserId(getAdapters(),uid);
        // Removal works on the live adapter list from getAdapters, and update runs afterwards so
        // the list shows the change.
        update();
    }
}
