/*
 * Shows the user-center page as a module list built with a VirtualLayoutManager and
 * MyDelegateAdapter. init reads the arguments, wires the views and list, registers on the app bus
 * and starts a request. A successful fetch fills the adapter and caches the data under a uid-based
 * key. A failure or other return code reads that cache back and shows it, or shows a retry view
 * when nothing usable is cached. Bus events re-request or patch the list; login and logout reach
 * it through FragmentHandler with message code 1.
 */
package com.brivatix.forum.fragment.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.http.ApiClient;

import cache.CacheManager;

import app.http2.EntityCallback;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.adapter.MyDelegateAdapter;
import com.cyrofen.base.base.fragment.BaseHomeFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.event.UpdateModuleEvent;
import com.cyrofen.base.entity.event.my.UpdateMyFragmentEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.util.ApiRequest;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.StringUtils;

import java.lang.ref.WeakReference;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Observable;

import myevent.MyRefreshEvent;

import reloadevent.MyReloadEvent;

import retrofit2.Call;

import io.reactivex.functions.Consumer;

import service.MyCenterService;

import user.UserManager;

import userevent.UserSignChangedEvent;

public class MyFragment extends BaseHomeFragment {

    /**
     * Created in init and used by the login and logout handlers to queue message code 1, which
     * reloads the page with the loading view.
     */
    public FragmentHandler handler;

    /**
     * Created lazily on the first requestData call.
     */
    public ApiRequest<ModuleDataEntity> dataHolder;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public VirtualLayoutManager layoutManager;
    public MyDelegateAdapter adapter;
    public CacheManager dataCache;
    public MainTabBar tabBar;
    /**
     * Built once per fragment instance from the ApiClient singleton; every fetch here uses
     * getMyCenterData.
     */
    public MyCenterService apiService = ApiClient.getInstance().create(MyCenterService.class);
    /**
     * Both defaults are replaced in init by the "isSideBar" and "pagettitle" arguments when
     * arguments exist.
     */
    public boolean isSideBar = false;
    public String pageTitle = "";

    /**
     * The bundle is read in init, so a caller must use the same keys as newInstance for the
     * side-bar flag and title to take effect.
     */
    public static MyFragment newInstanceWithArgs(Bundle bundle) {
        final MyFragment fragment = new MyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The title is stored under "pagettitle", and init reads it back with that exact spelling;
     * changing one key without the other drops the title.
     */
    public static MyFragment newInstance(boolean isSideBar, String pageTitle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSideBar", isSideBar);
        bundle.putString("pagettitle", pageTitle);
        return newInstanceWithArgs(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Does nothing until init has found tabBar. In side-bar mode the back view finishes the host
     * activity; the module config and pageTitle are then applied.
     */
    @Override
    public void initTabBar(Module module) {
        if (tabBar != null) {
            if (isSideBar) {
                tabBar.getBackView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getActivity is null once the fragment is detached, so the click is
                        // ignored then.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }

                    }
                });
            }
            tabBar.applyConfig(module);
            setTitleText(tabBar.getTvTitle(), pageTitle);

        }
    }

    @Override
    public void onTabSelected() {

    }


    @Override
    public void init() {
        // The isRegistered check keeps a repeated init from registering this fragment twice.
        if (!MyApplication.getBus().isRegistered(this))
            MyApplication.getBus().register(this);

        // Arguments must be read before the tab bar is configured, since initTabBar uses isSideBar
        // and pageTitle.
        if (getArguments() != null) {
            isSideBar = getArguments().getBoolean("isSideBar", false);
            pageTitle = getArguments().getString("pagettitle", "");
        }
        refreshLayout = (SwipeRefreshLayout) getContentView().findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerView);
        // With no item animator, adapter updates replace rows without change animations.
        recyclerView.setItemAnimator(null);
        tabBar = (MainTabBar) getContentView().findViewById(R.id.mainTabBar);
        dataCache = CacheManager.get(mContext);
        handler = new FragmentHandler(this);
        // setupList must run before the first request, because both the success callback and the
        // cache path call adapter.addData.
        setupList();
        requestDataWithLoading();

    }

    /**
     * Undoes the bus registration made in init, so no events reach a destroyed fragment.
     */
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    private void setupList() {
        // 设置进度动画的颜色
        refreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // The layout manager is created first because the adapter takes it, along with the
        // RecyclerView's shared view pool.
        layoutManager = new VirtualLayoutManager(mContext);
        adapter = new MyDelegateAdapter(mContext, recyclerView.getRecycledViewPool(), layoutManager);
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        // ModuleDivider receives the adapter's sub-adapters to decide where dividers go.
        recyclerView.addItemDecoration(new ModuleDivider(mContext, adapter.getAdapters()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // A pull-to-refresh reloads without the full-screen loading view; onAfter later stops the
        // spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(false);
            }
        });
    }


    public void requestDataWithLoading() {
        requestData(true);
    }

    /**
     * When anim is true the loading view is shown first; when it is false a pull or a tap-to-top
     * spinner is expected instead. Any outcome other than success falls back to the cache through
     * loadCachedEntity.
     */
    public void requestData(final boolean anim) {
        if (dataHolder == null) {
            dataHolder = new ApiRequest<>();
        }

        if (anim) {
            if (mLoadingView != null) {
                mLoadingView.showLoading(true);
            }
        }

        apiService.getMyCenterData().enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                // The data goes to the adapter and the cache as received, while the reward text is
                // only updated when both data and ext are present.
                adapter.addData(entity.getData());
                saveToCache(entity.getData());
                if (entity.getData() != null && entity.getData().getExt() != null) {
                    MyApplication.setRewardTxt(entity.getData().getExt().getReward_txt());
                }
            }

            @Override
            public void onAfter() {
                // Stops the spinner started by a pull or by the tap-to-top methods; any exception
                // thrown here is swallowed.
                try {
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int ret) {
                // Both a transport failure and a non-success return code pass their ret so that,
                // if nothing is cached, the failed view can show it.
                loadCachedEntity(ret);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                loadCachedEntity(ret);
            }
        });

    }

    /**
     * The key is built on the subscribing thread, and observeOn(io) moves only the cache write off
     * it. Each success overwrites the previous entry for the same uid.
     */
    @SuppressLint("CheckResult")
    public final void saveToCache(final ModuleDataEntity.DataEntity data) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(buildCacheKey());
            }
        }).observeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String userKey) throws Exception {
                dataCache.put(userKey, data);
            }
        });
    }

    // 请求失败时读取缓存
    public final void loadCachedEntity(final int ret) {
        // subscribeOn(io) reads the cache off the main thread, and the result is delivered on the
        // main thread. An entry that is missing or is not a DataEntity both take the error path.
        Observable.create(new ObservableOnSubscribe<ModuleDataEntity.DataEntity>() {
            @Override
            public void subscribe(ObservableEmitter<ModuleDataEntity.DataEntity> e) throws Exception {
                String userKey = buildCacheKey();
                Object o = dataCache.getAsObject(userKey);
                if (o != null) {
                    if (o instanceof ModuleDataEntity.DataEntity) {
                        e.onNext((ModuleDataEntity.DataEntity) o);
                    } else {
                        e.onError(new Throwable());
                    }
                } else {
                    e.onError(new Throwable());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ModuleDataEntity.DataEntity>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(ModuleDataEntity.DataEntity data) {
                if (mLoadingView != null) {
                    mLoadingView.dismissLoadingView();
                }
                adapter.addData(data);
            }

            @Override
            public void onError(Throwable e) {
                // The failed view uses the original ret, and tapping it starts a new request with
                // the loading view.
                mLoadingView.showFailed(ret);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestDataWithLoading();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * The handler switches to the UI thread before touching the adapter. It ignores a null event,
     * a null entity, or a detached fragment.
     */
    public void onEvent(UpdateModuleEvent event) {
        if (event == null || event.getEntity() == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                adapter.refreshItemData(event.getEntity());
            }
        });

    }

    public void onEvent(MyReloadEvent event) {
        requestDataWithLoading();
    }

    /**
     * An empty sign is replaced by the user_sign_empty string before it reaches the adapter
     * header.
     */
    public void onEvent(UserSignChangedEvent event) {
        String sign = UserManager.getInstance().getUserInfo().getSign();
        if (StringUtils.isEmpty(sign)) {
            sign = getString(R.string.user_sign_empty);
        }
        adapter.setHeaderText(sign);
    }

    /**
     * The reload is posted to the UI thread and is skipped if the fragment is detached.
     */
    public void onEvent(UpdateMyFragmentEvent event) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestDataWithLoading();
                }
            });
        }
    }


    /**
     * The tab bar's user info is refreshed first, then the whole page reloads with the loading
     * view.
     */
    public void onEvent(UpdateUserInfoEvent event) {
        if (tabBar != null) {
            tabBar.updateUserInfo();
        }
        requestDataWithLoading();
    }

    /**
     * Reloads quietly, without the full-screen loading view.
     */
    public void onEvent(MyRefreshEvent event) {
        requestData(false);
    }

    /**
     * Holds the fragment only through a WeakReference. Message code 1 triggers
     * requestDataWithLoading; any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    public class FragmentHandler extends Handler {

        public WeakReference<MyFragment> fragmentRef;

        public FragmentHandler(MyFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    requestDataWithLoading();
                    break;
            }
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // Pending code-1 messages are dropped first, so a logout reload still inside its 100 ms
        // delay merges into this single immediate reload.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        handler.sendEmptyMessage(1);
        if (tabBar != null) {
            tabBar.updateUserInfo();
        }
    }

    public void onEventMainThread(LoginOutEvent event) {
        // The reload runs 100 ms later; a LoginEvent arriving within that window cancels it and
        // reloads at once.
        handler.sendEmptyMessageDelayed(1, 100);
        if (tabBar != null) {
            tabBar.updateUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null before init, so a resume that comes first skips the draft badge update.
        if (adapter != null) {
            adapter.updateDraftBadge(layoutManager);
        }
    }

    /**
     * For a uid of 42 the key is "userCenter42", so each signed-in user reads and writes a
     * separate cache entry.
     */
    public final String buildCacheKey() {
        return "userCenter" + UserManager.getInstance().getUid();
    }

    @Override
    public void backToTopRefresh() {
        if (recyclerView != null) {
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
            // Skipped while a refresh is already showing, so repeated taps do not stack requests.
            // Otherwise the spinner is shown and a quiet request follows 300 ms later.
            if (!refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(true);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestData(false);
                    }
                }, 300);
            }

        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Works like backToTopRefresh but scrolls the RecyclerView itself, and any exception is
        // swallowed.
        try {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestData(false);
                        }
                    }, 300);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onTabUnselected() {

    }
}
