/*
 * Builds a paid-video list's modules: every type-128 item whose data reads as an
 * InfoFlowVideoEntity becomes one InfoFlowPayVideoAdapter, and other types add nothing here.
 */
package com.brivatix.forum.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.activity.infoflowmodule.InfoFlowPayVideoAdapter;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowVideoEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import java.util.List;

/**
 * The paid-video list of a video tab: one module a video (type 128, InfoFlowVideoEntity, drawn by
 * InfoFlowPayVideoAdapter); type tells the page it serves.
 */
public class VideoListDelegateAdapter extends BaseQfDelegateAdapter {

    /**
     * Set once by the constructor and never read in this class.
     */
    public final int type;

    public VideoListDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager, int type) {
        super(context, recycledViewPool, layoutManager);
        this.type = type;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        if (item.getType() == 128) {
            InfoFlowVideoEntity entity = getInfoFlowEntity(item.getData(), InfoFlowVideoEntity.class);
            // A null entity is skipped. Unlike the feed delegates, no line count is given to the
            // module.
            if (entity != null) {
                adapters.add(new InfoFlowPayVideoAdapter(mContext, entity));
            }
        }
    }
}
