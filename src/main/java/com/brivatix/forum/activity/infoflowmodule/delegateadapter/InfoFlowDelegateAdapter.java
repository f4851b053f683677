package com.brivatix.forum.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.wedgit.adapter.CollectTopAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import java.util.List;

/**
 * The info-flow list of the home, section and "my posts / collections" pages: the modules of the
 * common item types (built by BaseQfDelegateAdapter), a paging footer that can be hidden, and
 * removal of one module (an item taken out of a collection).
 */
public class InfoFlowDelegateAdapter extends BaseQfDelegateAdapter {

    private boolean showFoot = true;
    private int recyclerViewHeight;
    /** 1 on a collection page (its rows may be removed). */
    private int isCollect;

    public InfoFlowDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager) {
        super(context, recycledViewPool, layoutManager);
    }

    /** This list adds no item types of its own. */
    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
    }

    /** On a collection page a collected item comes under a row naming its folder (CollectTopAdapter). */
    @Override
    public void addSingleData(ModuleItemEntity item) {
        InfoFlowListEntity entity = isCollect == 1 && item != null ? getInfoFlowEntity(item.getData(), InfoFlowListEntity.class) : null;
        if (entity != null && entity.getFavorite() != null) {
            getAdapters().add(new CollectTopAdapter(mContext, entity));
        }
        super.addSingleData(item);
    }

    /** Shows or hides the paging footer. */
    public void setShowFoot(boolean showFoot) {
        this.showFoot = showFoot;
        if (!showFoot) {
            setFooterState(FOOTER_HIDE);
        } else if (getFooterState() == FOOTER_HIDE) {
            setFooterState(FOOTER_LOAD_MORE);
        }
    }

    @Override
    public void setFooterState(int state) {
        super.setFooterState(showFoot ? state : FOOTER_HIDE);
    }

    /** Whether the footer offers the next page (not loading, not at the end, not failed). */
    public boolean canLoadMore() {
        return getFooterState() == FOOTER_LOAD_MORE;
    }

    /** Takes the module at position out of the list. */
    public void removeQfAdapter(int position) {
        List<QfModuleAdapter> adapters = getAdapters();
        if (position >= 0 && position < adapters.size()) {
            adapters.remove(position);
            setQfAdapters(adapters);
            notifyDataSetChanged();
        }
    }

    /** The list's height, for modules that fill it. */
    public void setRecyclerViewHeight(int height) {
        this.recyclerViewHeight = height;
    }

    public int getRecyclerViewHeight() {
        return recyclerViewHeight;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsCollect() {
        return isCollect;
    }

    /** Positions of modules with a parallax picture: this list builds none. */
    public int[] getParallaxPositions() {
        return new int[0];
    }

    /**
     * After an item of module adapter was opened: related searches would be inserted below it. The
     * list has no search-recommend module type, so nothing is inserted.
     */
    public void insertSearchRecommend(String position, int para, QfModuleAdapter adapter) {
    }
}
