/*
 * Builds the module list for the top of the dating screen, adding a notice module for each feed
 * item of type 2108. The notice is added only while the "show_meet_notice" preference is true, and
 * it defaults to true. removeNoticeAdapter later removes the first notice module found.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.entity.home.DatingAnnouncementEntity;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;

import java.util.List;

import preference.PreferenceHelper;

public class JiaoyouFragmentTopAdapter extends BaseQfDelegateAdapter {

    public JiaoyouFragmentTopAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager) {
        super(context, viewPool, layoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> moduleAdapters, ModuleItemEntity itemEntity) {
        // Checked on every item, so once the preference is false, no further notice modules are
        // created.
        boolean isShowNotice = PreferenceHelper.getInstance().getBoolean("show_meet_notice", true);
        if (!isShowNotice) {
            return;
        }
        if (itemEntity.getType() == 2108) {
            DatingAnnouncementEntity bean= BaseQfDelegateAdapter.getInfoFlowEntity(itemEntity.getData(),DatingAnnouncementEntity.class);
            // A feed item that fails to convert into an announcement adds nothing.
            if (bean != null) {
                JiaoyouFragmentNoticeAdapter adapter=   new JiaoyouFragmentNoticeAdapter(mContext, bean);
                moduleAdapters.add(adapter);
            }
        }
    }
    /**
     * Removes only the first notice adapter found; with none present, nothing happens.
     */
    public void removeNoticeAdapter(){
        List<JiaoyouFragmentNoticeAdapter> temp= findAdaptersByType(JiaoyouFragmentNoticeAdapter.class);

        if(temp!=null&&temp.size()>0){
            this.removeQfAdapter(temp.get(0));
        }
    }

    public JiaoyouFragmentTopAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager layoutManager,
            int type) {
        super(context, viewPool, layoutManager);
    }
}
