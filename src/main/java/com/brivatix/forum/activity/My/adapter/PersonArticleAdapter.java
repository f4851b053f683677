/*
 * Builds a delegate list for a user's article page: an optional header for the user, followed by
 * the feed modules. bindData clears the adapter list, stores the user, and queues a header item of
 * type 999999 followed by each feed item through addSingleData. It then installs the adapters and
 * refreshes. addExtraSingleData turns type 108 into a PersonArticleItemAdapter and type 999999
 * into a PersonArticleHeaderAdapter; other types add nothing here.
 */
package com.brivatix.forum.activity.My.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.my.PayListEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

import java.util.List;

public class PersonArticleAdapter extends BaseQfDelegateAdapter {
    /**
     * bindData sets this before the header item is queued, because the 999999 case builds the
     * header from this field rather than from the item's data. When it is null, no header is
     * added.
     */
    public PayListEntity.DataEntity.UserEntity user;

    public PersonArticleAdapter(Context context, RecyclerView.RecycledViewPool recyclerPool, VirtualLayoutManager layoutManager) {
        super(context, recyclerPool, layoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity singleData) {
        switch (singleData.getType()) {
            case 108:
                InfoFlowListEntity infoFlowListEntity = getInfoFlowEntity(singleData.getData(), InfoFlowListEntity.class);
                if (infoFlowListEntity != null) {
                    PersonArticleItemAdapter personArticleItemAdapter = new PersonArticleItemAdapter(mContext, infoFlowListEntity);
                    personArticleItemAdapter.line = 1;
                    adapters.add(personArticleItemAdapter);
                }
                break;
            case 999999:
                if (user != null) {
                    PersonArticleHeaderAdapter headerAdapter = new PersonArticleHeaderAdapter(mContext, user);
                    headerAdapter.line = singleData.getLine();
                    adapters.add(headerAdapter);
                }
                break;
            default:
                break;

        }
    }

    public void bindData(PayListEntity.DataEntity objectData) {
        // Clearing first keeps repeated bindData calls from stacking old modules on top of new
        // ones.
        getAdapters().clear();

        user = objectData.getExt();
        if (user != null) {
            ModuleItemEntity headerItem = new ModuleItemEntity();
            headerItem.setType(999999);
            headerItem.setLine(0);
            headerItem.setData(user);
            addSingleData(headerItem);

        }
        List<ModuleItemEntity> moduleItemEntities = objectData.getFeed();
        if (moduleItemEntities != null) {
            for (int i = 0; i < moduleItemEntities.size(); i++) {
                addSingleData(moduleItemEntities.get(i));
            }
        }

        setQfAdapters(getAdapters());
        notifyDataSetChanged();
    }

    public PersonArticleAdapter(Context context, RecyclerView.RecycledViewPool recyclerPool, VirtualLayoutManager layoutManager, int type) {
        super(context, recyclerPool, layoutManager);
    }
}
