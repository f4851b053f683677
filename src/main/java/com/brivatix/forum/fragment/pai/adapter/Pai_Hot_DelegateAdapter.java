/*
 * Shows hot posts as a single child adapter over a running list of post entities. setData appends
 * each page of module items to entities, emptying it first on page 1, then replaces all child
 * adapters with one InfoFlowPaiHotAdapter3 over that list; updateLike and setLiked change entities
 * in place and redraw.
 */
package com.brivatix.forum.fragment.pai.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.quadalio.module.adapter.a_213.InfoFlowPaiHotAdapter3;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

import java.util.ArrayList;
import java.util.List;

public class Pai_Hot_DelegateAdapter extends BaseQfDelegateAdapter {

    /**
     * Grows across pages and is passed to each new child adapter.
     */
    private List<InfoFlowPaiEntity> entities = new ArrayList<>();

    public Pai_Hot_DelegateAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager virtualLayoutManager) {
        super(context, viewPool, virtualLayoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
    }

    //根据id查找位置
    private int findPositionById(int id) {
        // Returns the first index whose id matches, or -1 when none does.
        int index = -1;
        for (int i = 0; i < entities.size(); i++) {
            int position = entities.get(i).getId();
            if (id == position) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void setData(List<ModuleItemEntity> list, int page) {
        // Page 1 starts over; any other page adds to the entities already held.
        if (page == 1) {
            getAdapters().clear();
            entities.clear();
        }

        // A null list leaves the footer state unchanged. An empty list sets FOOTER_NO_MORE, a
        // non-empty one FOOTER_LOAD_MORE.
        if (list != null) {
            if (list.size() > 0) {
                setFooterState(FOOTER_LOAD_MORE);
            } else {
                setFooterState(FOOTER_NO_MORE);
            }
            for (ModuleItemEntity item : list) {
                InfoFlowPaiEntity entity = getInfoFlowEntity(item.getData(), InfoFlowPaiEntity.class);
                entities.add(entity);
            }
        }
        // Cleared on every call, not only on page 1, so exactly one child adapter remains.
        getAdapters().clear();
        getAdapters().add(new InfoFlowPaiHotAdapter3(mContext, entities));

        setFootViewBackGround(R.color.color_f2f2f2);
        setQfAdapters(getAdapters());

        notifyDataSetChanged();
    }

    @Override
    public boolean needCommonAdapter() {
        return false;
    }

    /**
     * 点赞操作
     */
    public void updateLike(int pid, boolean isLike) {
        int i = findPositionById(pid);
        // Ids that are not found, giving index -1, are ignored.
        if (i >= 0) {
            // The count goes through a string before parsing: for 7 likes, a like stores 8 and an
            // unlike stores 6.
            int likeNum = Integer.parseInt(entities.get(i).getLike_num() + "");
            if (isLike) {
                entities.get(i).setIs_liked(1);
                likeNum++;
            } else {
                entities.get(i).setIs_liked(0);
                likeNum--;
            }
            entities.get(i).setLike_num(likeNum);
            notifyDataSetChanged();
        }

    }

    public void setLiked(int position, int isLike) {
        // Position indexes entities directly with no id lookup, so it must be within the list.
        entities.get(position).setIs_liked(isLike);
        notifyDataSetChanged();
    }

}
