/*
 * Builds the module list of a user-centred channel page from server module data, then patches
 * single modules in place. addData clears the child adapter list and rebuilds it from the head
 * items through addSingleData. addExtraSingleData turns types 132, 133/153, 208 and 209 into child
 * adapters. While building, the header and asset adapters are kept in fields, and the spot of the
 * entrance item with subscript 10 is recorded, so later calls can update those modules or reach
 * that icon's badge without a rebuild. Post-level calls find the post adapter by id, edit its
 * entity, then ask only that adapter to redraw.
 */
package com.brivatix.forum.fragment.channel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import user.UserManager;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.quadalio.module.adapter.a_121.InfoFlowPaiAdapter;
import com.quadalio.module.adapter.a_132.InfoFlowUserHeaderAdapter;
import com.quadalio.module.adapter.a_133_153.InfoFlowUserAssetAdapter;
import com.quadalio.module.adapter.a_208.InfoFlowUserSettingAdapter;
import com.quadalio.module.adapter.a_209.InfoFlowUserEntranceAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowIconEntranceEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowUserAssetEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowUserHeaderEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowUserSettingEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.cyrofen.base.wedgit.CustomSubscript;
import com.wangjing.dbhelper.model.NewDraftEntity;

import store.ColumnStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelDelegateAdapter extends BaseQfDelegateAdapter {
    /**
     * Holds the last type 132 adapter built, so updateUserHeader, setHeaderText and
     * updateUserModule can change it in place; null until such a module is built.
     */
    public InfoFlowUserHeaderAdapter headerAdapter;
    /**
     * Holds the last type 133 or 153 adapter built, used by updateUserAsset and updateUserModule;
     * null until such a module is built.
     */
    public InfoFlowUserAssetAdapter assetAdapter;
    // 角标类型为10的入口所在的模块位置、页码及页内下标
    public int entrancePosition = -1;
    /**
     * -1 means no such entrance was found; refreshDraftSubscript does nothing while
     * entrancePosition or entrancePage is -1.
     */
    public int entrancePage = -1;
    public int entranceIndex = -1;

    public ChannelDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager manager) {
        super(context, pool, manager);
    }

    /**
     * Replaces every child adapter, because the list is cleared first, so each call rebuilds from
     * the given head only; setQfAdapters and notifyDataSetChanged then hand the new list to the
     * view.
     */
    @Override
    public void addData(ModuleDataEntity.DataEntity entity) {
        getAdapters().clear();
        List<ModuleItemEntity> head = entity.getHead();
        if (head != null && head.size() > 0) {
            for (int i = 0; i < head.size(); i++) {
                ModuleItemEntity itemEntity = head.get(i);
                addSingleData(itemEntity);
                // Any exception while reading a 209 module is swallowed so the loop goes on with
                // the next head item, including division by zero when row_num is set but
                // item_per_row is 0.
                try {
                    if (itemEntity.getType() == 209) {
                        InfoFlowIconEntranceEntity entranceEntity = BaseQfDelegateAdapter.getInfoFlowEntity(itemEntity.getData(),
                                InfoFlowIconEntranceEntity.class);
                        if (entranceEntity != null && entranceEntity.getItems() != null
                                && entranceEntity.getItems().size() > 0) {
                            for (int j = 0; j < entranceEntity.getItems().size(); j++) {
                                // Only the first entrance item with subscript 10 is recorded, and
                                // entrancePosition is the index of its module within head.
                                if (entranceEntity.getItems().get(j).getSubscript() == 10) {
                                    entrancePosition = i;
                                    if (entranceEntity.getRow_num() != 0) {
                                        // Items are paged row_num × item_per_row at a time: with 2
                                        // rows of 5 the page size is 10, so item 13 lands on page
                                        // 1 at index 3.
                                        int pageSize = entranceEntity.getRow_num() * entranceEntity.getItem_per_row();
                                        entrancePage = j / pageSize;
                                        entranceIndex = j % pageSize;
                                        break;
                                    }
                                    // With row_num 0 all items count as one page, so the item
                                    // index is used directly.
                                    entrancePage = 0;
                                    entranceIndex = j;
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        setQfAdapters(getAdapters());
        notifyDataSetChanged();
    }

    /**
     * Adds an adapter to the given list for the user-page module types; other types add nothing
     * here. A module whose data doesn't parse to an entity is skipped, and each adapter takes the
     * module's line value.
     */
    @Override
    public void addExtraSingleData(List<QfModuleAdapter> list, ModuleItemEntity entity) {
        int type = entity.getType();
        if (type == 132) {
            InfoFlowUserHeaderEntity headerEntity = BaseQfDelegateAdapter.getInfoFlowEntity(entity.getData(),
                    InfoFlowUserHeaderEntity.class);
            if (headerEntity != null) {
                headerAdapter = new InfoFlowUserHeaderAdapter(mContext, headerEntity);
                headerAdapter.line = entity.getLine();
                list.add(headerAdapter);
            }
        } else if (type == 133 || type == 153) {
            InfoFlowUserAssetEntity assetEntity = BaseQfDelegateAdapter.getInfoFlowEntity(entity.getData(),
                    InfoFlowUserAssetEntity.class);
            if (assetEntity != null) {
                assetAdapter = new InfoFlowUserAssetAdapter(mContext, assetEntity, entity.getType());
                assetAdapter.line = entity.getLine();
                list.add(assetAdapter);
            }
        } else if (type == 208) {
            InfoFlowUserSettingEntity settingEntity = BaseQfDelegateAdapter.getInfoFlowEntity(entity.getData(),
                    InfoFlowUserSettingEntity.class);
            if (settingEntity != null) {
                // Allows up to 30 recycled views of view type 208 in the shared pool; the same
                // pool is then passed to the setting adapter.
                getRecycledViewPool().setMaxRecycledViews(208, 30);
                QfModuleAdapter adapter = new InfoFlowUserSettingAdapter(mContext, settingEntity, getRecycledViewPool());
                adapter.line = entity.getLine();
                list.add(adapter);
            }
        } else if (type == 209) {
            InfoFlowIconEntranceEntity entranceEntity = BaseQfDelegateAdapter.getInfoFlowEntity(entity.getData(),
                    InfoFlowIconEntranceEntity.class);
            if (entranceEntity != null) {
                // View type 1000 gets the same 30-view limit, and the entrance adapter also
                // receives the shared pool.
                getRecycledViewPool().setMaxRecycledViews(1000, 30);
                QfModuleAdapter adapter = new InfoFlowUserEntranceAdapter(mContext, entranceEntity, getRecycledViewPool());
                adapter.line = entity.getLine();
                list.add(adapter);
            }
        }
    }

    /**
     * Drops the adapter of the post with this id and republishes the list, which redraws the whole
     * list.
     */
    @Override
    public void deletePai(int paiId) {
        InfoFlowPaiAdapter adapter = findPaiAdapter(paiId);
        getAdapters().remove(adapter);
        setQfAdapters(getAdapters());
        notifyDataSetChanged();
    }

    /**
     * Mirrors a newly posted reply into the cached post entity. The reply goes to index 0,
     * reply_num rises by one and only that post's adapter redraws. Nothing happens when no shown
     * post has this id.
     */
    public void addReply(int paiId, PaiReplyEntity entity) {
        InfoFlowPaiAdapter adapter = findPaiAdapter(paiId);
        if (adapter != null) {
            InfoFlowPaiEntity.Reply reply = new InfoFlowPaiEntity.Reply();
            reply.setContent(entity.getContent());
            reply.setId(entity.getId());
            reply.setNickname(entity.getUser().getUsername());
            // Reply-to name and id are filled only when the reply targets another user.
            if (entity.getTo_user() != null) {
                reply.setReply_nickname(entity.getTo_user().getUsername());
                reply.setReply_user_id(entity.getTo_user().getUid());
            }
            reply.setReply_user_id(entity.getUser().getUid());
            reply.setReward_type(entity.getType());
            adapter.getPaiEntity().getReplies().add(0, reply);
            int replyNum = adapter.getPaiEntity().getReply_num();
            adapter.getPaiEntity().setReply_num(replyNum + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes the first reply with this id, lowers reply_num by one, then redraws that post.
     */
    public void deleteReply(int paiId, int replyId) {
        InfoFlowPaiAdapter adapter = findPaiAdapter(paiId);
        if (adapter != null) {
            List<InfoFlowPaiEntity.Reply> replies = adapter.getPaiEntity().getReplies();
            for (InfoFlowPaiEntity.Reply reply : replies) {
                if (reply.getId() == replyId) {
                    replies.remove(reply);
                    // The loop must stop right after remove, because going on with a for-each over
                    // a list it just changed throws ConcurrentModificationException on fail-fast
                    // lists such as ArrayList.
                    break;
                }
            }
            int replyNum = adapter.getPaiEntity().getReply_num();
            adapter.getPaiEntity().setReply_num(replyNum - 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan of the post adapters; returns the first whose entity id matches, or null.
     */
    public InfoFlowPaiAdapter findPaiAdapter(int paiId) {
        for (InfoFlowPaiAdapter adapter : findAdaptersByType(InfoFlowPaiAdapter.class)) {
            if (adapter.getPaiEntity().getId() == paiId) {
                return adapter;
            }
        }
        return null;
    }

    /**
     * Refreshes the header (132) or asset (133) module in place from new module data without
     * rebuilding the list; a type 153 module, or one whose adapter was never built, is ignored.
     */
    public void updateUserModule(ModuleItemEntity entity) {
        int type = entity.getType();
        if (type == 132) {
            if (headerAdapter != null) {
                InfoFlowUserHeaderEntity headerEntity = BaseQfDelegateAdapter.getInfoFlowEntity(entity.getData(),
                        InfoFlowUserHeaderEntity.class);
                headerAdapter.updateData(headerEntity);
            }
        } else if (type == 133 && assetAdapter != null) {
            InfoFlowUserAssetEntity assetEntity = BaseQfDelegateAdapter.getInfoFlowEntity(entity.getData(),
                    InfoFlowUserAssetEntity.class);
            assetAdapter.updateData(assetEntity);
        }
    }

    /**
     * 根据草稿数量刷新入口上的角标
     */
    public void refreshDraftSubscript(VirtualLayoutManager manager) {
        Integer subscriptSize = 15;
        Integer subscriptOffset = 0;
        // Only logged-in users get the badge; otherwise the method returns without touching the
        // view.
        if (UserManager.getInstance().isLogin()) {
            List<NewDraftEntity> drafts = ColumnStore.getDrafts();
            int draftCount;
            // A null or empty draft list counts as 0.
            if (drafts != null && drafts.size() != 0) {
                draftCount = drafts.size();
            } else {
                draftCount = 0;
            }
            List<NewDraftEntity> localDrafts = ColumnStore.getLocalDrafts();
            int localDraftCount;
            if (localDrafts != null && localDrafts.size() != 0) {
                localDraftCount = localDrafts.size();
            } else {
                localDraftCount = 0;
            }
            // A failed cast or lookup anywhere in the walk below is swallowed, leaving the badge
            // as it was.
            try {
                // Walks from the module view at entrancePosition to its ViewPager, the page at
                // entrancePage and the item at entranceIndex. If any step has no view, for example
                // when the module is not laid out, the badge is left unchanged.
                if (entrancePosition > -1) {
                    View view = manager.findViewByPosition(entrancePosition);
                    if (view != null) {
                        ViewGroup group = (ViewPager) view.findViewById(R.id.viewpager);
                        if (group != null && entrancePage > -1) {
                            RecyclerView recyclerView = (RecyclerView) group.getChildAt(entrancePage);
                            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                                View itemView = recyclerView.getLayoutManager().findViewByPosition(entranceIndex);
                                if (itemView != null) {
                                    CustomSubscript subscript = (CustomSubscript) itemView.findViewById(R.id.cs_subscript1);
                                    if (subscript != null) {
                                        // The getDrafts count takes priority over the local count:
                                        // with 2 and 5 the badge reads 2, with 0 and 3 it reads 3,
                                        // and with none of either it is hidden.
                                        if (draftCount > 0) {
                                            subscript.setVisibility(View.VISIBLE);
                                            subscript.getTvSubscript().setBackgroundResource(R.mipmap.points);
                                            subscript.setSubscript(4, subscriptOffset, "" + draftCount, subscriptSize, subscriptSize);
                                            return;
                                        }
                                        if (localDraftCount > 0) {
                                            subscript.setVisibility(View.VISIBLE);
                                            subscript.getTvSubscript().setBackgroundResource(R.mipmap.points);
                                            subscript.setSubscript(4, subscriptOffset, "" + localDraftCount, subscriptSize, subscriptSize);
                                            return;
                                        }
                                        // INVISIBLE hides the badge but keeps its space in the
                                        // layout.
                                        subscript.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Applies a like or unlike by the current user to the cached post: is_liked becomes 1 or 0 and
     * like_num moves by one, so 4 becomes 5 on like and 3 on unlike.
     */
    public void updateLike(int paiId, boolean liked) {
        InfoFlowPaiAdapter adapter = findPaiAdapter(paiId);
        if (adapter != null) {
            adapter.getPaiEntity().setIs_liked(liked ? 1 : 0);
            int likeNum = adapter.getPaiEntity().getLike_num();
            InfoFlowPaiEntity paiEntity = adapter.getPaiEntity();
            if (liked) {
                likeNum++;
            } else {
                likeNum--;
            }
            paiEntity.setLike_num(likeNum);
            List<InfoFlowPaiEntity.Like> likes = adapter.getPaiEntity().getLikes();
            if (liked) {
                // The current user's like entry goes to index 0, ahead of the existing likes.
                List<InfoFlowPaiEntity.Like> likeList = likes == null ? new ArrayList<>() : likes;
                InfoFlowPaiEntity.Like like = new InfoFlowPaiEntity.Like();
                like.setAvatar(UserManager.getInstance().getAvatar());
                like.setUser_id(UserManager.getInstance().getUid());
                like.setUsername(UserManager.getInstance().getUserName());
                likeList.add(0, like);
            } else if (likes != null && likes.size() > 0) {
                Iterator<InfoFlowPaiEntity.Like> iterator = likes.iterator();
                while (iterator.hasNext()) {
                    InfoFlowPaiEntity.Like like = iterator.next();
                    if (like.getUser_id() == UserManager.getInstance().getUid()) {
                        likes.remove(like);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Forwards to the asset adapter kept by addExtraSingleData; does nothing when no asset module
     * was built.
     */
    public void updateUserAsset(InfoFlowUserAssetEntity entity) {
        InfoFlowUserAssetAdapter adapter = this.assetAdapter;
        if (adapter != null) {
            adapter.updateData(entity);
        }
    }

    /**
     * Forwards to the kept header adapter; does nothing when no header module was built.
     */
    public void updateUserHeader(InfoFlowUserHeaderEntity entity) {
        InfoFlowUserHeaderAdapter adapter = this.headerAdapter;
        if (adapter != null) {
            adapter.updateData(entity);
        }
    }

    /**
     * Passes the text to the header adapter when one exists; otherwise it is dropped.
     */
    public void setHeaderText(String text) {
        InfoFlowUserHeaderAdapter adapter = this.headerAdapter;
        if (adapter != null) {
            adapter.setHeaderText(text);
        }
    }
}
