/*
 * Builds the child adapters of a topic list from module items. Each item passed to
 * addExtraSingleData is matched on its type: 117 adds a rank adapter, 1170 a header adapter and
 * 118 a latest-or-search topic adapter, each appended to the given list in arrival order.
 * topicType, set only by the four-argument constructor, is handed to every 118 adapter.
 * updateFollow and removeAdapter then address a child adapter by its index in the base class's
 * adapter list.
 */
package com.brivatix.forum.fragment.pai.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.quadalio.module.adapter.a_117.InfoFlowTopicRankAdapter;
import com.quadalio.module.adapter.a_1170.InfoFlowTopicHeardAdapter;
import com.quadalio.module.adapter.a_118.InfoFlowNewOrSearchTopicAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.pai.InfoFlowTopicEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

import java.util.List;

import config.AppConfig;

/**
 * des:列表适配器
 */

public class PaiTopicDelegateAdapter extends BaseQfDelegateAdapter {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_RANK = 1;
    public static final int TYPE_HEADER = 2;

    /**
     * Stays 0 when the three-argument constructor is used.
     */
    private int topicType ;

    public PaiTopicDelegateAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager virtualLayoutManager) {
        super(context, viewPool, virtualLayoutManager);
    }

    public PaiTopicDelegateAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager virtualLayoutManager, int topicType) {
        super(context, viewPool, virtualLayoutManager);
        this.topicType = topicType;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        // Types other than 117, 1170 and 118 add nothing.
        switch (item.getType()) {
            case 117: //排行
                InfoFlowTopicEntity entity = getInfoFlowEntity(item.getData(), InfoFlowTopicEntity.class);
                // No adapter is added when the item's data yields no entity.
                if (entity != null) {
                    // The item's line value is copied only when listStyle is 1; other styles keep
                    // the adapter's default.
                    if (AppConfig.listStyle != 1) {
                        adapters.add(new InfoFlowTopicRankAdapter(mContext, entity));
                    } else {
                        QfModuleAdapter infoFlowTopicRankAdapter = new InfoFlowTopicRankAdapter(mContext, entity);
                        infoFlowTopicRankAdapter.line = item.getLine();
                        adapters.add(infoFlowTopicRankAdapter);
                    }
                }

                break;
            case 1170:
                QfModuleAdapter infoFlowTopicHeardAdapter = new InfoFlowTopicHeardAdapter(mContext);
                infoFlowTopicHeardAdapter.line = item.getLine();
                adapters.add(infoFlowTopicHeardAdapter);
                break;
            case 118:  //最新或搜索话题
                InfoFlowTopicEntity dataEntity = getInfoFlowEntity(item.getData(), InfoFlowTopicEntity.class);
                if (dataEntity != null) {
                    // The reverse rule to type 117: listStyle 3 skips copying line, and every
                    // other style copies it.
                    if (AppConfig.listStyle == 3) {
                        QfModuleAdapter infoFlowNewOrSearchTopicAdapter = new InfoFlowNewOrSearchTopicAdapter(mContext, dataEntity, topicType);
                        adapters.add(infoFlowNewOrSearchTopicAdapter);
                    } else {
                        QfModuleAdapter infoFlowNewOrSearchTopicAdapter = new InfoFlowNewOrSearchTopicAdapter(mContext, dataEntity, topicType);
                        infoFlowNewOrSearchTopicAdapter.line=item.getLine();
                        adapters.add(infoFlowNewOrSearchTopicAdapter);
                    }

                }

                break;
        }

    }

    public void updateFollow(int position, int isrole) {
        // Position is an index into the child adapters, not a row; the cast throws unless that
        // adapter is a latest-or-search topic adapter.
        InfoFlowNewOrSearchTopicAdapter infoFlowNewOrSearchTopicAdapter = (InfoFlowNewOrSearchTopicAdapter) getAdapters().get(position);
        infoFlowNewOrSearchTopicAdapter.getTopicEntity().setIs_follow(isrole);
        // Only this child is redrawn after its follow flag changes.
        infoFlowNewOrSearchTopicAdapter.notifyDataSetChanged();
    }


    public void removeAdapter(int position ) {
        removeQfAdapter(position);
    }

}
