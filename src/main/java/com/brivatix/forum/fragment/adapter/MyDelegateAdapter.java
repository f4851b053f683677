/*
 * Builds and maintains the module list of a user page. addData turns each head entry of a module
 * payload into a module adapter, using the type switch in addExtraSingleData, then registers the
 * resulting list and redraws. While doing so it records where the first item with subscript 10
 * sits inside a type 209 module, as a module index, a page index and a slot within the page.
 * updateDraftBadge later follows those three indices through the laid-out views to show a draft
 * count on that item's badge. The header and asset adapters are kept in fields so later refresh
 * and setter calls can push new data into them without rebuilding.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.quadalio.module.adapter.a_132.InfoFlowUserHeaderAdapter;
import com.quadalio.module.adapter.a_133_153.InfoFlowUserAssetAdapter;
import com.quadalio.module.adapter.a_208.InfoFlowUserSettingAdapter;
import com.quadalio.module.adapter.a_209.InfoFlowUserEntranceAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowUserAssetEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowUserHeaderEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowUserSettingEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.wedgit.CustomSubscript;
import com.wangjing.dbhelper.model.NewDraftEntity;

import user.UserManager;
import store.ColumnStore;

import java.util.List;

public class MyDelegateAdapter extends BaseQfDelegateAdapter {
    /**
     * Set only when a type 132 module parses to a non-null entity, and null until then; the
     * refresh and setter methods do nothing while it is null.
     */
    public InfoFlowUserHeaderAdapter headerAdapter;
    // 要处理脚标的动态布局位置
    public int entranceLine=-1;    // 第几个模块
    /**
     * All three stay -1 until addData finds a matching item, and addData does not reset them, so a
     * later payload without a match keeps the earlier values. entranceRow is used as a ViewPager
     * child index and entranceColumn as a position inside that child's list.
     */
    public int entranceRow =-1; //动态布局中的第几行
    public int entranceColumn =-1; //动态布局中的第几个数据
    /**
     * Set for type 133 or 153 modules; if several appear, the last one built is kept.
     */
    public InfoFlowUserAssetAdapter assetAdapter;

    public MyDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool, VirtualLayoutManager virtualLayoutManager) {
        super(context, recycledViewPool, virtualLayoutManager);
    }

    @Override
    public void addData(ModuleDataEntity.DataEntity data) {
        // Clears previously built adapters so each call rebuilds the whole list from this payload;
        // a null or empty head leaves the list empty.
        getAdapters().clear();
        List<ModuleItemEntity> head = data.getHead();
        if (head != null && head.size() > 0) {
            for (int i = 0; i < head.size(); i++) {
                ModuleItemEntity entity = head.get(i);
                addSingleData(entity);
                // Any exception while reading the 209 payload is swallowed, so a bad entry only
                // skips the badge bookkeeping; the entity has already been passed to
                // addSingleData.
                try {
                    if (entity.getType() == 209) {
                        // 如果是动态布局需要把脚标的位置保存起来
                        InfoFlowIconEntranceEntity infoFlowEntity = getInfoFlowEntity(entity.getData(), InfoFlowIconEntranceEntity.class);
                        if (infoFlowEntity != null && infoFlowEntity.getItems() != null && infoFlowEntity.getItems().size() > 0) {
                            for (int j = 0; j < infoFlowEntity.getItems().size(); j++) {
                                InfoFlowIconEntranceEntity.Item item = infoFlowEntity.getItems().get(j);
                                // The break records only the first item with subscript 10 in a
                                // module; a later 209 module with such an item overwrites all
                                // three values.
                                if (item.getSubscript() == 10) {
                                    entranceLine = i; // 控制id 为 209 的模块位置
                                    if(infoFlowEntity.getRow_num()!=0){
                                        // Items fill pages of row_num × item_per_row slots, so the
                                        // quotient picks the page and the remainder the slot: with
                                        // 2 rows of 4 and j = 10, page 1, slot 2. If item_per_row
                                        // is 0 the division throws after entranceLine is set, and
                                        // the catch leaves row and column unchanged.
                                        entranceRow = j / (infoFlowEntity.getRow_num() * infoFlowEntity.getItem_per_row());
                                        entranceColumn = j % (infoFlowEntity.getRow_num() * infoFlowEntity.getItem_per_row());
                                    }else{
                                        // With no row count everything is treated as a single
                                        // page, so the item index is the slot.
                                        entranceRow=0;
                                        entranceColumn=j;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Hands the rebuilt list to the base class and redraws everything, since the number and
        // types of modules may have changed.
        setQfAdapters(getAdapters());
        notifyDataSetChanged();
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity entity) {
        // Unknown types add nothing; each known type adds at most one adapter, only when its
        // payload parses to a non-null entity, and copies the module's line onto it.
        switch (entity.getType()) {
            case 132: {
                InfoFlowUserHeaderEntity infoFlowEntity = getInfoFlowEntity(entity.getData(), InfoFlowUserHeaderEntity.class);
                if (infoFlowEntity != null) {
                    headerAdapter = new InfoFlowUserHeaderAdapter(mContext, infoFlowEntity);
                    headerAdapter.line = entity.getLine();
                    adapters.add(headerAdapter);
                }
                break;
            }
            case 133:
            case 153: {
                InfoFlowUserAssetEntity infoFlowEntity = getInfoFlowEntity(entity.getData(), InfoFlowUserAssetEntity.class);
                if (infoFlowEntity != null) {
                    // Types 133 and 153 share one adapter class, which also receives the type.
                    assetAdapter = new InfoFlowUserAssetAdapter(mContext, infoFlowEntity, entity.getType());
                    assetAdapter.line = entity.getLine();
                    adapters.add(assetAdapter);
                }
                break;
            }
            case 208: {
                InfoFlowUserSettingEntity infoFlowEntity = getInfoFlowEntity(entity.getData(), InfoFlowUserSettingEntity.class);
                if (infoFlowEntity != null) {
                    // 设置id 1018
                    getRecycledViewPool().setMaxRecycledViews(1018, 30);
                    QfModuleAdapter adapter = new InfoFlowUserSettingAdapter(mContext, infoFlowEntity, getRecycledViewPool());
                    adapter.line = entity.getLine();
                    adapters.add(adapter);
                }
                break;
            }
            case 209: { // 我的入口
                InfoFlowIconEntranceEntity infoFlowEntity = getInfoFlowEntity(entity.getData(), InfoFlowIconEntranceEntity.class);
                if (infoFlowEntity != null) {
                    // Caps view type 1000 in the shared pool at 30 before the entrance adapter is
                    // given that pool.
                    getRecycledViewPool().setMaxRecycledViews(1000, 30);
                    QfModuleAdapter adapter = new InfoFlowUserEntranceAdapter(mContext, infoFlowEntity, getRecycledViewPool());
                    adapter.line = entity.getLine();
                    adapters.add(adapter);
                }
                break;
            }
        }
    }

    /**
     * Pushes fresh data into an existing header or asset adapter without rebuilding the list. Only
     * types 132 and 133 are handled; other types and a missing adapter are ignored, and the parsed
     * entity is passed on even if it is null.
     */
    public void refreshItemData(ModuleItemEntity entity) {
        switch (entity.getType()) {
            case 132: {
                if (headerAdapter != null) {
                    InfoFlowUserHeaderEntity infoFlowEntity = getInfoFlowEntity(entity.getData(), InfoFlowUserHeaderEntity.class);
                    headerAdapter.updateData(infoFlowEntity);
                }
                break;
            }
            case 133: {
                if (assetAdapter != null) {
                    InfoFlowUserAssetEntity infoFlowEntity = getInfoFlowEntity(entity.getData(), InfoFlowUserAssetEntity.class);
                    assetAdapter.updateData(infoFlowEntity);
                }
                break;
            }
        }

    }

    /**
     * Looks up the footer's status texts, spinner and container once by id, so binding code can
     * toggle them without repeated searches.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFooterNomore, tvFooterAgain, tvFooterLoadMore;
        public ProgressBar proFooter;
        public LinearLayout llFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvFooterNomore = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            tvFooterAgain = (TextView) itemView.findViewById(R.id.tv_footer_again);
            tvFooterLoadMore = (TextView) itemView.findViewById(R.id.tv_footer_loadmore);
            proFooter = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            llFooter = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Does nothing unless the user is logged in. Follows the stored module, page and slot indices
     * down the view tree to the item's badge; if any step finds no view, or an index is still -1,
     * the badge is left as it is. findViewByPosition only finds laid-out views, so this has an
     * effect only after the list has been laid out.
     */
    public void updateDraftBadge(VirtualLayoutManager manager) {
        Integer retry = 15;
        Integer forever = 0;
        if(UserManager.getInstance().isLogin()){
            int draftCount = 0;
            List<NewDraftEntity> drafts = ColumnStore.getDrafts();
            if (drafts != null && drafts.size() != 0) {
                draftCount = drafts.size();
            }
            List<NewDraftEntity> postDrafts = ColumnStore.getPostDrafts();
            int postDraftCount = 0;
            if (postDrafts != null && postDrafts.size() != 0) {
                postDraftCount = postDrafts.size();
            }
            try {
                if (entranceLine > -1) {
                    // entranceLine is the index in the head list and is used directly as the
                    // layout position.
                    View reVal = manager.findViewByPosition(entranceLine);
                    if (reVal != null) {
                        ViewPager convenientBanner = reVal.findViewById(R.id.viewpager);
                        if (convenientBanner != null) {
                            if (entranceRow > -1) {
                                // The page child is cast to RecyclerView; any other child type
                                // throws, and the catch ends the update silently.
                                RecyclerView row = (RecyclerView) convenientBanner.getChildAt(entranceRow);// 动态布局的第几个分类
                                if (row != null && row.getLayoutManager() != null) {
                                    View findItemView = row.getLayoutManager().findViewByPosition(entranceColumn);// 动态布局的第几个分类内的数据
                                    if (findItemView != null) {// 获取到自定义角标的view
                                        CustomSubscript suriber = findItemView.findViewById(R.id.cs_subscript1);
                                        if (suriber != null) {
                                            // The getDrafts count takes precedence; the
                                            // getPostDrafts count is shown only when the first is
                                            // zero, and with neither the badge becomes INVISIBLE,
                                            // keeping its space.
                                            if (draftCount > 0) {
                                                suriber.setVisibility(View.VISIBLE);
                                                suriber.getTvSubscript().setBackgroundResource(R.mipmap.points);
                                                suriber.setSubscriptText(4, forever, "" + draftCount, retry, retry);
                                            } else if (postDraftCount > 0) {
                                                suriber.setVisibility(View.VISIBLE);
                                                suriber.getTvSubscript().setBackgroundResource(R.mipmap.points);
                                                suriber.setSubscriptText(4, forever, "" + postDraftCount, retry, retry);
                                            } else {
                                                suriber.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            } catch (Exception e) {

            }
        }

    }


    /**
     * These setters route new data to the cached adapters and do nothing until addData has built
     * them.
     */
    public void setAssetData(InfoFlowUserAssetEntity infoFlowEntity) {
        if (assetAdapter != null) {
            assetAdapter.updateData(infoFlowEntity);
        }
    }

    public void setHeaderData(InfoFlowUserHeaderEntity infoFlowEntity) {
        if (headerAdapter != null) {
            headerAdapter.updateData(infoFlowEntity);
        }
    }

    /**
     * Forwards only text to the header adapter, and only once that adapter exists.
     */
    public void setHeaderText(String text) {
        if (headerAdapter != null) {
            headerAdapter.updateText(text);
        }
    }
}
