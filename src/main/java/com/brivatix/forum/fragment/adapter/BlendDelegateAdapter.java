package com.brivatix.forum.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

/**
 * The mixed dynamics of one user (threads and feed posts) on their profile: the common info-flow
 * modules with paging, likes kept in step with the rest of the app, and a no-more text the server
 * may give.
 */
public class BlendDelegateAdapter extends InfoFlowDelegateAdapter {

    /** How the list is fetched (timeline, cursor or all at once); kept as given. */
    public final int type;
    /** The user whose dynamics these are. */
    public int uid;
    /** Whether the viewer may pin posts of this list ("1"), as the server says. */
    public String allowTop;

    public BlendDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager layoutManager, int type) {
        super(context, recycledViewPool, layoutManager);
        this.type = type;
    }

    public void setAllowTop(String allowTop) {
        this.allowTop = allowTop;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /** After a later page: more may follow unless the page was empty. */
    public void setFootState(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        ModuleDataEntity.DataEntity data = entity == null ? null : entity.getData();
        boolean empty = data == null || data.getFeed() == null || data.getFeed().isEmpty();
        setFooterState(empty ? FOOTER_NO_MORE : FOOTER_LOAD_MORE);
    }

    public void setFootEmptyText(String text) {
        setFooterNoMoreText(text);
    }

    /** The post sideId was liked or unliked elsewhere. */
    public void updateLike(int sideId, boolean liked) {
        for (QfModuleAdapter module : getAdapters()) {
            Object data = module.getModuleData();
            if (data instanceof InfoFlowPaiEntity && ((InfoFlowPaiEntity) data).getId() == sideId) {
                InfoFlowPaiEntity pai = (InfoFlowPaiEntity) data;
                if ((pai.getIs_liked() == 1) != liked) {
                    pai.setIs_liked(liked ? 1 : 0);
                    pai.setLike_num(Math.max(0, pai.getLike_num() + (liked ? 1 : -1)));
                }
                module.notifyDataSetChanged();
            }
        }
    }

    /** The item tid changed: its row is drawn again. */
    public void refreshItem(int tid) {
        for (QfModuleAdapter module : getAdapters()) {
            Object data = module.getModuleData();
            if ((data instanceof InfoFlowListEntity && String.valueOf(tid).equals(((InfoFlowListEntity) data).getId()))
                    || (data instanceof InfoFlowPaiEntity && ((InfoFlowPaiEntity) data).getId() == tid)) {
                module.notifyDataSetChanged();
            }
        }
    }
}
