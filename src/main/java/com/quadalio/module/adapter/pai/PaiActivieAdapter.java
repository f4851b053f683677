/*
 * Wraps one PaiActiveEntity as a single-row vlayout module that borrows view creation and binding
 * from a shared Pai24hActiveAdapter. The module always reports one item of view type 1250, creates
 * its holder through rows with Pai24hActiveAdapter.TYPE_ITEM, and binds by finding its entity's
 * index in rows.entities.
 */
package com.quadalio.module.adapter.pai;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.brivatix.forum.fragment.pai.adapter.Pai24hActiveAdapter;
import com.cyrofen.base.entity.pai.PaiActiveEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

/**
 * An active user of the feed, one row of the list's row code (rows, Pai24hActiveAdapter): rank, avatar,
 * name, activity count (num_str), pictures, and the follow (or chat) button.
 */
public class PaiActivieAdapter extends QfModuleAdapter<PaiActiveEntity, RecyclerView.ViewHolder> {

    private final Context context;
    private final PaiActiveEntity entity;
    /**
     * Shared row code; its entities list decides which row's data is bound here.
     */
    private final Pai24hActiveAdapter rows;

    public PaiActivieAdapter(Context context, PaiActiveEntity entity, Pai24hActiveAdapter rows) {
        this.context = context;
        this.entity = entity;
        this.rows = rows;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1250;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return rows.onCreateViewHolder(parent, Pai24hActiveAdapter.TYPE_ITEM);
    }

    @Override
    public void onQfBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        // indexOf returns -1 when entity is not in rows.entities, and -1 is then passed on, so
        // rows must already hold this entity (or an equal one) when binding.
        rows.onBindViewHolder(holder, rows.entities.indexOf(entity));
    }

    @Override
    public PaiActiveEntity getModuleData() {
        return entity;
    }
}
