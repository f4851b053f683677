/*
 * Builds a module-based list in which each active user becomes its own module adapter, all sharing
 * one Pai24hActiveAdapter. setRows must be called before setData or addExtraSingleData, since both
 * use rows. setData empties the shared list, and each parsed item is appended to that list and
 * wrapped in a PaiActivieAdapter that is given the shared rows. Full changes and range changes on
 * rows are forwarded to this adapter, so follow updates are redrawn here.
 */
package com.brivatix.forum.fragment.pai.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.quadalio.module.adapter.pai.PaiActivieAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.pai.PaiActiveEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

import java.util.List;

public class PaiActiveDeletgateAdapter extends BaseQfDelegateAdapter {

    /** The rows' own code (the fragment's activeAdapter): it holds the listed users, draws and follows them; its changes show here. */
    public Pai24hActiveAdapter rows;

    public void setRows(Pai24hActiveAdapter rows) {
        this.rows = rows;
        // Only full refreshes and range changes are forwarded, with the same positions; a
        // notifyItemChanged on rows arrives here as a one-item range change.
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }
        });
    }

    @Override
    public void setData(ModuleDataEntity.DataEntity data) {
        // Empties the shared list first, so the list is empty before the base class takes the new
        // data.
        rows.entities.clear();
        super.setData(data);
    }

    public PaiActiveDeletgateAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager) {
        super(context, viewPool, layoutManager);
    }


    @Override
    public void addExtraSingleData(List<QfModuleAdapter> list, ModuleItemEntity itemEntity) {
        // Items whose data don't parse as PaiActiveEntity are skipped and add neither a row nor a
        // module.
        PaiActiveEntity paiActiveEntity = getInfoFlowEntity(itemEntity.getData(), PaiActiveEntity.class);
        if (paiActiveEntity != null) {
            rows.entities.add(paiActiveEntity);
            PaiActivieAdapter paiActivieAdapter = new PaiActivieAdapter(mContext, paiActiveEntity, rows);
            paiActivieAdapter.line = itemEntity.getLine();
            list.add(paiActivieAdapter);
        }
    }

    @Override
    public boolean needCommonAdapter() {
        return false;
    }

    public PaiActiveDeletgateAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager, int i) {
        super(context, viewPool, layoutManager);
    }
}
