/*
 * Builds and updates the header area of a personal home page, on top of BaseQfDelegateAdapter.
 * updateData clears the module adapters and stores the ext item. It then passes each top item and
 * each head item to addSingleData and installs the result. addExtraSingleData, overridden here,
 * turns types 134, 137 and 152 into module adapters; the 134 header receives extItem and the
 * scroll settings. The other public methods patch a field of the first module only when that
 * module is the expected header type, and then redraw it.
 */
package com.brivatix.forum.activity.My.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import user.UserManager;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.entity.my.PersonWorksItemEntity;
import com.quadalio.module.adapter.a_134.PersonHeaderModuleAdapter;
import com.quadalio.module.adapter.a_137.CompanyChatModuleAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.entity.common.CommonAttachEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.my.CompanyActivityEntity;
import com.cyrofen.base.entity.my.CompanyGroupChatItemEntity;
import com.cyrofen.base.entity.my.PersonHeadItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.wedgit.myscrolllayout.ScrollableLayout;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.List;

public class UserHeaderDelegateAdapter extends BaseQfDelegateAdapter {

    /**
     * Set by updateData before any module is built, so the type-134 header gets the current ext
     * item.
     */
    public CompanyActivityEntity.ExtItemEntity extItem;
    /**
     * Left null by the second constructor and passed as is to the header module.
     */
    public ScrollableLayout scrollableLayout;
    /**
     * Passed to the header module together with scrollableLayout.
     */
    public boolean scrollable;

    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager manager, ScrollableLayout scrollableLayout, boolean scrollable) {
        super(context, viewPool, manager);
        this.scrollableLayout = scrollableLayout;
        this.scrollable = scrollable;
    }

    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool viewPool, VirtualLayoutManager manager, boolean scrollable) {
        super(context, viewPool, manager);
        this.scrollable = scrollable;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        // Each handled type parses item data into its entity and adds an adapter only if parsing
        // returns non-null. Any other type adds nothing here.
        switch (item.getType()) {
            case 134: {
                PersonHeadItemEntity headItem = getInfoFlowEntity(item.getData(), PersonHeadItemEntity.class);
                if (headItem != null) {
                    // Sets the shared pool to keep up to 10 recycled views of type 1042 before the
                    // header adapter starts using it.
                    getRecycledViewPool().setMaxRecycledViews(1042, 10);
                    QfModuleAdapter moduleAdapter = new PersonHomeHeaderModuleAdapter(mContext, headItem, this.extItem, getRecycledViewPool(), scrollableLayout, scrollable);
                    moduleAdapter.line = 0;
                    adapters.add(moduleAdapter);
                }
                break;
            }
            case 137: {//群聊
                CompanyGroupChatItemEntity companyGroupChatItemEntity = getInfoFlowEntity(item.getData(), CompanyGroupChatItemEntity.class);
                if (companyGroupChatItemEntity != null) {
                    // Sets the shared pool to keep up to 10 recycled views of type 1022.
                    getRecycledViewPool().setMaxRecycledViews(1022, 10);
                    QfModuleAdapter moduleAdapter = new CompanyChatModuleAdapter(mContext, companyGroupChatItemEntity, getRecycledViewPool());
                    moduleAdapter.line = item.getLine();
                    adapters.add(moduleAdapter);
                }
            }
            break;
            case 152: {//个人作品
                PersonWorksItemEntity vEntity = getInfoFlowEntity(item.getData(), PersonWorksItemEntity.class);
                if (vEntity != null) {
                    // Sets the shared pool to keep up to 10 recycled views of type 1041; execution
                    // then reaches default, which only breaks.
                    getRecycledViewPool().setMaxRecycledViews(1041, 10);
                    QfModuleAdapter moduleAdapter = new PersonWorksModuleAdapter(mContext, vEntity, getRecycledViewPool());
                    moduleAdapter.line = 0;
                    adapters.add(moduleAdapter);
                }
            }
            default:
                break;
        }
    }


    public void updateData(CompanyActivityEntity.DataEntity dataEntity) {
        // Starts from an empty list, so calling this again rebuilds the header instead of
        // appending to it.
        getAdapters().clear();
        // Must run before the loops, because the type-134 case reads extItem while the adapters
        // are being built.
        extItem = dataEntity.getExt();
        List<ModuleItemEntity> topList = dataEntity.getTop();
        // Top items are added before head items, and each null list is skipped. The module that
        // ends up at index 0 is the one the setters below check.
        if (topList != null) {
            for (int i = 0; i < topList.size(); i++) {
                ModuleItemEntity item = topList.get(i);
                addSingleData(item);
            }
        }
        List<ModuleItemEntity> headList = dataEntity.getHead();
        if (headList != null) {
            for (int i = 0; i < headList.size(); i++) {
                ModuleItemEntity item = headList.get(i);
                addSingleData(item);
            }
        }
        // Installs the rebuilt list and then redraws everything.
        setQfAdapters(getAdapters());
        notifyDataSetChanged();
    }

    /**
     * From here on each setter reads the first module, so updateData must have added at least one
     * module before they are called.
     */
    public void clearUserId() {
        if (getAdapters().get(0) instanceof PersonHomeHeaderModuleAdapter) {
            PersonHomeHeaderModuleAdapter headModuleAdapter = (PersonHomeHeaderModuleAdapter) getAdapters().get(0);
            // Sets the user id to -1, so updateAvatar will then match only a userId of -1.
            headModuleAdapter.getItemEntity().getUser().setUser_id(-1);
            headModuleAdapter.notifyDataSetChanged();
        }
    }


    public void setAvatarAndVerify(int is_avatar_verify, String url) {
        if (getAdapters().get(0) instanceof PersonHomeHeaderModuleAdapter) {
            PersonHomeHeaderModuleAdapter headModuleAdapter = (PersonHomeHeaderModuleAdapter) getAdapters().get(0);
            headModuleAdapter.getItemEntity().getUser().setIs_avatar_verify(is_avatar_verify);
            headModuleAdapter.getItemEntity().getUser().setAvatar(url);
            headModuleAdapter.notifyDataSetChanged();
        }
    }

    public void setHeaderAvatar(String url) {
        // Acts only when the first module is a PersonHeaderModuleAdapter, a different class from
        // the one the other setters check.
        if (getAdapters().get(0) instanceof PersonHeaderModuleAdapter) {
            PersonHeaderModuleAdapter headModuleAdapter = (PersonHeaderModuleAdapter) getAdapters().get(0);
            headModuleAdapter.getItemEntity().getUser().setAvatar(url);
            headModuleAdapter.notifyDataSetChanged();
        }
    }

    public void setAttachUrl(String url) {
        // An empty url leaves the header untouched.
        if (!TextUtils.isEmpty(url)) {
            if (getAdapters().get(0) instanceof PersonHomeHeaderModuleAdapter) {
                PersonHomeHeaderModuleAdapter headModuleAdapter = (PersonHomeHeaderModuleAdapter) getAdapters().get(0);
                CommonAttachEntity attachEntity = headModuleAdapter.getItemEntity().getAttach();
                // Creates an attachment when the header has none, then sets both the original url
                // and the display url to the new url.
                if (attachEntity == null) {
                    attachEntity = new CommonAttachEntity();
                }
                attachEntity.setOrigin_url(url);
                attachEntity.setUrl(url);
                headModuleAdapter.getItemEntity().setAttach(attachEntity);
                headModuleAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setFollowed(int follow) {
        if (getAdapters().get(0) instanceof PersonHomeHeaderModuleAdapter) {
            PersonHomeHeaderModuleAdapter headModuleAdapter = (PersonHomeHeaderModuleAdapter) getAdapters().get(0);
            headModuleAdapter.getItemEntity().getUser().setIs_followed(follow);//是否关注
            headModuleAdapter.notifyDataSetChanged();
        }
    }

    public void setRemarkName(String name) {
        if (getAdapters().get(0) instanceof PersonHomeHeaderModuleAdapter) {
            PersonHomeHeaderModuleAdapter headModuleAdapter = (PersonHomeHeaderModuleAdapter) getAdapters().get(0);
            headModuleAdapter.getItemEntity().setRemark_name(name);//备注名
            headModuleAdapter.notifyDataSetChanged();
        }
    }

    public void syncSignature() {
        if (getAdapters().get(0) instanceof PersonHomeHeaderModuleAdapter) {
            // Copies the signature of the user currently held by UserManager, not a value passed
            // in.
            UserDataEntity dataEntity = UserManager.getInstance().getUserDataEntity();
            PersonHomeHeaderModuleAdapter headModuleAdapter = (PersonHomeHeaderModuleAdapter) getAdapters().get(0);
            headModuleAdapter.getItemEntity().getUser().setSignature(dataEntity.getSign());//设置签名
            headModuleAdapter.notifyDataSetChanged();
        }
    }

    public void setUsername(String username) {
        if (getAdapters().get(0) instanceof PersonHomeHeaderModuleAdapter) {
            PersonHomeHeaderModuleAdapter headModuleAdapter = (PersonHomeHeaderModuleAdapter) getAdapters().get(0);
            headModuleAdapter.getItemEntity().getUser().setUsername(username);//设置用户名
            headModuleAdapter.notifyDataSetChanged();
        }
    }

    public void setAvatar(String url) {
        if (getAdapters().get(0) instanceof PersonHomeHeaderModuleAdapter) {
            PersonHomeHeaderModuleAdapter headModuleAdapter = (PersonHomeHeaderModuleAdapter) getAdapters().get(0);
            headModuleAdapter.getItemEntity().getUser().setAvatar(url);
            headModuleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The avatar of userId changed: shown in the header only when the header is that user's.
     */
    public void updateAvatar(String url, int userId) {
        if (getAdapters().get(0) instanceof PersonHomeHeaderModuleAdapter) {
            PersonHomeHeaderModuleAdapter headModuleAdapter = (PersonHomeHeaderModuleAdapter) getAdapters().get(0);
            if (headModuleAdapter.getItemEntity().getUser().getUser_id() == userId) {
                headModuleAdapter.getItemEntity().getUser().setAvatar(url);
                headModuleAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the header module's item with headItem and redraws it.
     */
    public void updateHeaderData(PersonHeadItemEntity headItem) {
        if (headItem != null && getAdapters().get(0) instanceof PersonHomeHeaderModuleAdapter) {
            PersonHomeHeaderModuleAdapter headModuleAdapter = (PersonHomeHeaderModuleAdapter) getAdapters().get(0);
            headModuleAdapter.headItem = headItem;
            headModuleAdapter.notifyDataSetChanged();
        }
    }
}
