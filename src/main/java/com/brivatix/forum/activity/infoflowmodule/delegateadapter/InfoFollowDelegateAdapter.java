/*
 * Builds and changes the module list of a feed of followed users' posts. addExtraSingleData turns
 * items of type 120 and 121 into post modules, and each takes the item's line count. setData shows
 * a page of posts and setRecommendData shows a single recommendation module. The recommendAdapter
 * field records which of the two is on screen: setData clears it and setRecommendData sets it. A
 * follow tap on a recommended user runs through follow, which sends the request and redraws that
 * user's row on success. deletePai and deleteUserWithId remove modules from the shown list and
 * redraw it.
 */
package com.brivatix.forum.activity.infoflowmodule.delegateadapter;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.activity.infoflowmodule.InfoFlowFollowAdapter;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.PersonEntity;
import com.cyrofen.base.entity.follow.InfoFollowEntity;
import com.cyrofen.base.entity.infoflowmodule.InfoFlowPaiEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.module.ProxyAdapterDelegate;
import com.cyrofen.base.module.base.QfModuleAdapter;
import com.quadalio.module.adapter.a_121.InfoFlowPaiAdapter;
import com.quadalio.module.adapter.a_9002.FollowRecommendAdapter;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;
import router.ActivityLauncher;
import user.UserManager;

/**
 * The follow feed (column type 14): the posts of the users one follows (120: a followed user's
 * post, InfoFollowEntity; 121: a feed post), and, when there are none, the recommended users
 * (FollowRecommendAdapter) with a follow button per user.
 */
public class InfoFollowDelegateAdapter extends BaseQfDelegateAdapter implements ProxyAdapterDelegate {

    /**
     * Passed to every post module built here so that each one can open its own fragments.
     */
    private final FragmentManager fragmentManager;
    /** The recommended users, once setRecommendData was called; null while the feed has posts. */
    public FollowRecommendAdapter recommendAdapter;

    public InfoFollowDelegateAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool,
                                     VirtualLayoutManager layoutManager, FragmentManager fragmentManager) {
        super(context, recycledViewPool, layoutManager);
        this.fragmentManager = fragmentManager;
    }

    public FollowRecommendAdapter getRecommendAdapter() {
        return recommendAdapter;
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        // Items of any other type fall to default and add nothing. When getInfoFlowEntity returns
        // null, the item is skipped as well.
        switch (item.getType()) {
            case 120: {
                InfoFollowEntity entity = getInfoFlowEntity(item.getData(), InfoFollowEntity.class);
                if (entity != null) {
                    // The module gets the shared view pool and this adapter as its delegate.
                    InfoFlowFollowAdapter module = new InfoFlowFollowAdapter(mContext, entity, fragmentManager, getRecycledViewPool(), this);
                    // The line count comes from the item, so the server decides it for each post.
                    module.lineCount = item.getLine();
                    adapters.add(module);
                }
                break;
            }
            case 121: {
                InfoFlowPaiEntity entity = getInfoFlowEntity(item.getData(), InfoFlowPaiEntity.class);
                if (entity != null) {
                    InfoFlowPaiAdapter module = new InfoFlowPaiAdapter(mContext, entity, fragmentManager, this);
                    module.lineCount = item.getLine();
                    adapters.add(module);
                }
                break;
            }
            default:
                break;
        }
    }

    /** A page of posts replaces the recommended users. */
    @Override
    public void setData(ModuleDataEntity.DataEntity data) {
        // This is cleared before the posts are shown. A follow response that arrives later then
        // only sets the person's flag and skips notifyItemChanged on an adapter that is no longer
        // shown.
        recommendAdapter = null;
        super.setData(data);
    }

    /** Shows the recommended users in place of the feed; a tap on a user's button follows them. */
    public void setRecommendData(List<PersonEntity> users) {
        // The adapter gets a copy of the caller's list, but the PersonEntity objects in it are the
        // same ones. So when follow sets hasFollowed, the caller's objects change too.
        recommendAdapter = new FollowRecommendAdapter(mContext, new ArrayList<>(users));
        recommendAdapter.setFollowListener(new FollowRecommendAdapter.FollowListener() {
            @Override
            public void onItemClick(int position, PersonEntity data) {
            }

            @Override
            public void onSelectClick(int position, PersonEntity data) {
                follow(position, data);
            }
        });
        // Any post modules are dropped, and the recommendation module becomes the only entry.
        // update then redraws the list.
        List<QfModuleAdapter> adapters = getAdapters();
        adapters.clear();
        adapters.add(recommendAdapter);
        update();
    }

    private void follow(final int position, final PersonEntity person) {
        // A second tap after a successful follow stops here, because onSuc sets hasFollowed to 1.
        // This way no duplicate request is sent.
        if (person == null || person.getHasFollowed() == 1 || person.getIs_followed() == 1) {
            return;
        }
        // A guest is sent to the login screen and no request is made. After logging in, the user
        // must tap again.
        if (!UserManager.getInstance().isLogin()) {
            ActivityLauncher.openLogin(mContext);
            return;
        }
        ApiClient.getInstance().create(UserService.class).followUser(person.getUser_id(), 1)
                .enqueue(new EntityCallback<BaseEntity<String>>() {
                    @Override
                    public void onSuc(BaseEntity<String> response) {
                        // The position is the one captured when the user tapped, and that row is
                        // redrawn so its button shows the followed state.
                        person.setHasFollowed(1);
                        if (recommendAdapter != null) {
                            recommendAdapter.notifyItemChanged(position);
                        }
                        Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> response, int ret) {
                        // A non-success answer shows the server's own message text.
                        Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public void delegateNotifyDataSetChanged() {
        // Called by post modules through the delegate interface. It redraws the whole list.
        notifyDataSetChanged();
    }

    @Override
    public void deletePai(int paiId) {
        // When no module matches the id, the list is left unchanged.
        QfModuleAdapter module = findPaiAdapterBySideId(this, paiId);
        if (module != null) {
            removeQfAdapter(module);
        }
    }

    /** Takes the posts of a blocked user out of the feed. */
    @Override
    public void deleteUserWithId(int uid) {
        // deleteWithUserId runs first. The loop then also removes follow posts whose
        // InfoFollowEntity user has this id. Iterator.remove allows removal during the loop
        // without a ConcurrentModificationException, and entries with a null user are kept.
        deleteWithUserId(getAdapters(), uid);
        Iterator<QfModuleAdapter> it = getAdapters().iterator();
        while (it.hasNext()) {
            Object data = it.next().getModuleData();
            if (data instanceof InfoFollowEntity && ((InfoFollowEntity) data).getUser() != null
                    && ((InfoFollowEntity) data).getUser().getUser_id() == uid) {
                it.remove();
            }
        }
        // The list is redrawn once, after all removals.
        update();
    }
}
