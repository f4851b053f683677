/*
 * Forum home page built on one RecyclerView of module blocks. It supports pull-to-refresh and
 * loads the next page when scrolling stops at the last item, and the list holds tabs that either
 * restore a saved scroll state or fetch data. init finds the views, registers on the event bus and
 * reads the arguments, then calls refreshTabBar, setupRecycler, bindListeners and loadData in that
 * order, since the listeners and loads need the adapter and layout manager that setupRecycler
 * creates. Every request goes through loadForumData, which reads tab, page and sort from the
 * adapter and writes the results back into it. setupTabBar fills the top bar from configuration or
 * from built-in defaults.
 */
package com.brivatix.forum.fragment.forum;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.fragment.adapter.ForumDelegateAdapter;
import com.brivatix.forum.wedgit.QFSwipeRefreshLayout;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.base.fragment.BaseHomeFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.cmd.UpdateUserInfoEvent;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.cyrofen.base.entity.pai.ViewState;
import com.cyrofen.base.module.base.ModuleDivider;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.base.wedgit.doubleclick.OnDoubleClickListener;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Center;
import com.cyrofen.skinlibrary.bean.config.Entrance;
import com.cyrofen.skinlibrary.bean.config.Left;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.cyrofen.skinlibrary.bean.config.Right;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.ResUtils;

import app.forum.support.ColumnHelper;

import java.util.ArrayList;

import app.http.ApiClient;

import listener.RecyclerViewHelper;

import app.http2.EntityCallback;

import retrofit2.Call;

public class ForumCustomFragment extends BaseHomeFragment {
	
	public MainTabBar mainTabBar;
	public RecyclerView recyclerView;
	/**
	 * Assigned at the end of onTabSelect, so during a switch it still holds the previously
	 * selected tab.
	 */
	public int currentTab;
	public static final String SORT_HITS = "hits",SORT_POSTDATE = "postdate",SORT_LASTPOST = "lastpost";
	public QFSwipeRefreshLayout swipeRefresh;
	public VirtualLayoutManager layoutManager;
	public ForumDelegateAdapter adapter;
	public ForumService forumService;
	/**
	 * True from the start of loadForumData until onAfter. Only scroll paging checks it, so a
	 * second page request is not sent while one is in flight.
	 */
	public boolean loading = false;
	public int page = 0;
	/**
	 * Read from the "fromActivity" argument. It chooses which branch of setupTabBar builds the top
	 * bar.
	 */
	public boolean fromActivity;
	public String topTabName = "";
	public String pageTitle = "";

	public ForumCustomFragment() {
		// The service is created at construction, before any view exists, so loadForumData can use
		// it as soon as init runs.
		forumService = ApiClient.getInstance().create(ForumService.class);
	}

	private void bindListeners() {
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// loadForumData reads the page from the adapter, so the reset has to happen before
				// loadData.
				adapter.resetCurrentPage();
				loadData();
			}
		});
		
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// Refreshed on every onScrolled call. When scrolling stops, lastVisiblePos + 1 == item
			// count means the last item is on screen; for example, with 20 items that happens at
			// position 19.
			private int lastVisiblePos = 0;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// atTop is cleared the first time scrolling settles. After that, nudgeList does
				// nothing.
				if (atTop && newState == RecyclerView.SCROLL_STATE_IDLE) {
					atTop = false;
				}
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					if (lastVisiblePos + 1 == adapter.getItemCount()) {
						// The next page loads only when the adapter allows more and no request is
						// running. The page is raised before loadData because loadForumData takes
						// the page from the adapter.
						if (adapter.canLoadMore() && !loading) {
							adapter.increasePage();
							adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOADING);
							loadData();
						}
					}
				}
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				lastVisiblePos = layoutManager.findLastVisibleItemPosition();
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		adapter.setOnTabSelectListener(new RecyclerViewHelper() {
			@Override
			public void onTabSelect(int position) {
				// The first visible position and the top of its child go to switchTab with the tab
				// index. Every position above 1 maps to tab 2.
				int fvit = layoutManager.findFirstVisibleItemPosition();
				boolean isNeedRequest = false;
				switch (position) {
					case 0:
						isNeedRequest = adapter.switchTab(0, fvit, getChildTop(fvit));
						break;
					case 1:
						isNeedRequest = adapter.switchTab(1, fvit, getChildTop(fvit));
						break;
					default:
						isNeedRequest = adapter.switchTab(2, fvit, getChildTop(fvit));
						break;
				}
				// A tab that needs data loads with showFailRetry true, so a failed first page
				// shows a retry inside the list instead of the full-screen loading view.
				if (isNeedRequest) {
					// Only when the list is scrolled to or past the row before the tabs does it
					// jump there. For example, with getTabPosition() 5 and fvit 8 it scrolls to
					// position 4 at offset 0, while with fvit 2 it stays put.
					if (fvit >= adapter.getTabPosition() - 1) {
						layoutManager.scrollToPositionWithOffset(adapter.getTabPosition() - 1, 0);
					}
					adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_HIDE);
					loadForumData(true);
				} else if (fvit >= adapter.getTabPosition()) {
					//滑动到对应tab具体内容
					ViewState t = adapter.getViewState(currentTab);
					// No request is needed, and the tab row is already scrolled past, so the list
					// returns to the position and offset saved in the adapter's ViewState.
					layoutManager.scrollToPositionWithOffset(t.getPosition(), t.getOffset());

				}
				currentTab = position;
			}

			@Override
			public void onTabReselect(int position) {

			}
		});

	}


	/**
	 * Returns the top in pixels of the view at pos, or 0 when findViewByPosition finds no laid-out
	 * view there.
	 */
	private int getChildTop(int pos) {
		int ret = 0;
		View child = layoutManager.findViewByPosition(pos);
		if (child != null) {
			ret = child.getTop();
		}
		return ret;
	}

	/**
	 * Creates layoutManager and adapter, which bindListeners and loadForumData both use. The
	 * adapter shares the RecyclerView's recycled view pool, and the divider is built from the
	 * adapter's list of sub-adapters.
	 */
	private void setupRecycler() {
		swipeRefresh.setColorSchemeResources(R.color.holo_blue_bright,
				R.color.holo_green_light,
				R.color.holo_orange_light,
				R.color.holo_red_light);
		layoutManager = new VirtualLayoutManager(context);
		adapter = new ForumDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager);

		recyclerView.setLayoutManager(layoutManager);
		if (recyclerView.getItemAnimator() != null) {
			// With a change duration of zero, updated items redraw without a change animation.
			recyclerView.getItemAnimator().setChangeDuration(0);
		}
		recyclerView.addItemDecoration(new ModuleDivider(context, adapter.getAdapters()));

		recyclerView.setAdapter(adapter);
	}

	/**
	 * The bundle may hold fromActivity, top_tab_name and pagettitle, which init reads.
	 */
	public static ForumCustomFragment newInstance(Bundle bundle) {

		ForumCustomFragment f = new ForumCustomFragment();
		f.setArguments(bundle);
		return f;
	}

	/**
	 * description：刷新 tabbar 状态
	 */
	private void refreshTabBar() {
		// mainTabBar is set only in init, from findViewById, so it can still be null here.
		if (mainTabBar != null) {
			mainTabBar.refreshState();
		}
	}

	/**
	 * The plain load used by refresh, paging and events. It passes showFailRetry false, so a
	 * failed first page falls back to the full-screen loading view.
	 */
	public void loadData() {
		loadForumData(false);
	}

	/**
	 * description：  加载论坛首页的数据
	 * <p>
	 * param showFailRetry 加载失败时，是否显示可重新加载的 footview
	 */
	public void loadForumData(boolean showFailRetry) {
		// Tab, page and sort are captured before the request, so the callbacks apply the result to
		// the tab that asked for it, even if the adapter's current tab changes in the meantime.
		final int tab = adapter.getCurrentTab();
		final int p = adapter.getCurrentPage();
		final int sort = adapter.getSort(tab);
		loading = true;
		final Call<BaseEntity<ModuleDataEntity.DataEntity>> call = forumService.getForumIndex(sort, p);
		call.enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {

			@Override
			public void onAfter() {
				// Stops the refresh spinner and clears loading after every outcome. Any exception
				// thrown here is caught and ignored.
				try{
					if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
						swipeRefresh.setRefreshing(false);
					}
					loading = false;
				} catch (Exception e) {

				}}

			@Override
			public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
				loadingView.dismissLoadingView();
				// The footer offers load-more if the response had any head or feed items, and
				// shows no-more when both are null or empty.
				if ((result.getData().getHead() != null && result.getData().getHead().size() > 0)
						|| (result.getData().getFeed() != null && result.getData().getFeed().size() > 0)) {
					adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
				} else {
					adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_NO_MORE);
				}
				// Only on page 1 with sort 0, and only when the first head item has type 131, the
				// list is nudged. nudgeList itself also requires atTop.
				if (sort == 0 && p == 1 && (result.getData().getHead() != null && result.getData().getHead().size() > 0
						&& result.getData().getHead().get(0).getType() == 131)) {
					nudgeList();
				}

				if (p == 1) {
					//置换现有的数据内容
					adapter.removeHead(tab);
					adapter.removeFeed(tab);
					adapter.addData(result.getData(), tab);
				} else {
					//分页增加
					ArrayList<ModuleItemEntity> headAndFeedList = ColumnHelper.INSTANCE.
							mergeModuleItems(adapter.getFeedList(tab), result.getData().getFeed());
					// The existing feed and the new one are merged by ColumnHelper and replace the
					// response's feed, so addData receives the whole feed for the tab rather than
					// just the new page.
					result.getData().setFeed(headAndFeedList);
					adapter.addData(result.getData(), tab);
				}
			}

			@Override
			public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorType) {
				try {
					// Every failure sets the retry footer. Only a failed first page also shows an
					// error view.
					adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
					if (p == 1) {
						//显示加载失败的内容
						if (showFailRetry) {
							// In this case the error is shown inside the adapter, and its retry
							// repeats loadForumData(true). In the other branch the full-screen
							// loadingView shows the error, and its retry goes through loadData.
							adapter.showLoadFailed(errorType, new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									loadForumData(true);
								}
							});
						} else {
							loadingView.showFailed(true, errorType);
							loadingView.setOnFailedClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									loadingView.showLoading(true);
									loadData();
								}
							});
						}
					}
				}catch (Exception e){

				}

			}

			@Override
			public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> r, int ret) {
				// Footer state 3 is set first; for pages after the first it is then replaced with
				// FOOTER_AGAIN.
				adapter.setFooterState(3);
				if (p == 1) {//如果第一页失败了，使用加载页展示
					if (showFailRetry) {
						// The error type comes from the response's own ret value, where onFail
						// uses its errorType argument.
						adapter.showLoadFailed(r.getRet(), new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								loadForumData(true);
							}
						});
					} else {
						loadingView.showFailed(true, r.getRet());
						loadingView.setOnFailedClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								loadingView.showLoading(true);
								loadData();
							}
						});
					}

				} else {
					adapter.setFooterState(BaseQfDelegateAdapter.FOOTER_AGAIN);
				}
			}
		});
	}

	/**
	 * Scrolls the list down by 42dp, converted to pixels, but only while atTop is still set.
	 */
	public final void nudgeList() {
		if (atTop) {
			recyclerView.smoothScrollBy(0, DensityUtils.dp2px(context, 42.0F));
		}
	}

	/**
	 * Starts true and is cleared the first time scrolling settles.
	 */
	public boolean atTop = true;

	/**
	 * Jumps to the top, shows the spinner and loads after 300 ms. It does nothing while a refresh
	 * is already running, so repeated calls don't queue extra loads, and a null recyclerView means
	 * init has not run yet.
	 */
	@Override
	public void scrollToTopAndRefresh() {
		if (recyclerView != null) {
			recyclerView.scrollToPosition(0);
			if (!swipeRefresh.isRefreshing()) {
				swipeRefresh.setRefreshing(true);
				swipeRefresh.postDelayed(new Runnable() {
					@Override
					public void run() {
						loadData();
					}
				}, 300);
			}
		}
	}

	/**
	 * Same steps as scrollToTopAndRefresh, except that any exception is caught and ignored.
	 */
	@Override
	public void backToTopAndRefresh() {
		try {
			if (recyclerView != null) {
				recyclerView.scrollToPosition(0);
				if (!swipeRefresh.isRefreshing()) {
					swipeRefresh.setRefreshing(true);
					swipeRefresh.postDelayed(new Runnable() {
						@Override
						public void run() {
							loadData();
						}
					}, 300);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_forum_custom;
	}

	@Override
	public void init() {
		swipeRefresh = (QFSwipeRefreshLayout) getContentView().findViewById(R.id.swiperefreshlayout);
		recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerView);
		mainTabBar = getContentView().findViewById(R.id.mainTabBar);

		// This registration lets the onEvent methods below receive bus events, and onDestroy
		// undoes it.
		MyApplication.getBus().register(this);
		if (loadingView != null)
			loadingView.showLoading(true);
		if (getArguments() != null) {
			fromActivity = getArguments().getBoolean("fromActivity", false);
			topTabName = getArguments().getString("top_tab_name", "社区");
			pageTitle = getArguments().getString("pagettitle", "");
		}

		// The order matters: setupRecycler must create the adapter before bindListeners attaches
		// to it and before loadData reads tab and page from it.
		refreshTabBar();
		setupRecycler();
		bindListeners();
		loadData();

	}

	@Override
	public void onPageShown() {

	}

	@Override
	public void onPageHidden() {

	}

	@Override
	public void setupTabBar(Module mModule) {
		// Home-page case: use the "community" module from ConfigProvider, or build a default with
		// a title and white bar colours. The default gets a publish entrance only when the
		// bbs_publish string is "1".
		if (!fromActivity) {
			mModule = ConfigProvider.getInstance(context).getModuleByType("community");
			if (mModule == null) {
				mModule = new Module();
				mModule.setLeft(new Left());
				mModule.getLeft().setLeft_option(2);

				mModule.setCenter(new Center());
				mModule.getCenter().setCenter_option(2);
				mModule.getCenter().setTitle("社区");

				if ("1".equals(ResUtils.getString(R.string.bbs_publish))) {
					mModule.setRight(new Right());
					Entrance entrance = new Entrance();
					entrance.setIcon("icon_forum_publish");
					entrance.setTintColor("#000000");
					// The deep link is the app_name_pinyin string followed by the
					// forumpublishselect path.
					entrance.setDirect(ResUtils.getString(R.string.app_name_pinyin)+"://forumpublishselect");
					ArrayList<Entrance> entranceList = new ArrayList<Entrance>();
					entranceList.add(entrance);
					mModule.getRight().setFlat_entrances(entranceList);
				}

				String[] selectHex = {"#ffffff", "#ffffff", "#ffffff"};
				mModule.setBar_color(selectHex);
			}
			mainTabBar.getBackView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (getActivity() != null) {
						getActivity().finish();
					}
				}
			});

		} else {
			// Opened from an activity: the given module is kept, but its left, center and right
			// parts are replaced. The title falls back to the default text when top_tab_name is
			// empty.
			if (mModule == null) {
				mModule = new Module();
			}

			Left left = new Left();
			left.setLeft_option(100);
			mModule.setLeft(left);

			Center center = new Center();
			center.setCenter_option(2);
			if (!TextUtils.isEmpty(topTabName)) {
				center.setTitle(topTabName);
			} else {
				center.setTitle("社区");
			}
			center.setTitle_color("#333333");
			mModule.setCenter(center);

			Right right = new Right();
			ArrayList<Entrance> entranceList = new ArrayList<Entrance>();
			Entrance entrance = new Entrance();
			entrance.setDirect("qianfanyidong://forumpublish?need_login=true");
			entrance.setIcon("icon_forum_publish");
			entrance.setTintColor("#000000");
			entranceList.add(entrance);
			right.setFlat_entrances(entranceList);
			mModule.setRight(right);

			mainTabBar.getTvTitle().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			mainTabBar.getBackView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (getActivity() != null) {
						getActivity().finish();
					}
				}
			});
		}
		mainTabBar.applyModule(mModule);
		// setTitle runs after applyModule, so pageTitle is set on the title view once the module
		// has been applied.
		setTitle(mainTabBar.getTvTitle(), pageTitle);
		mainTabBar.setOnDoubleClickListener(new OnDoubleClickListener() {
			@Override
			public void onDoubleClick() {
				// On a double tap, if the first item is fully visible the list refreshes after 300
				// ms; otherwise the list only scrolls to the top.
				if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
					swipeRefresh.setRefreshing(true);
					swipeRefresh.postDelayed(new Runnable() {
						@Override
						public void run() {
							loadData();
						}
					}, 300);
				} else {
					layoutManager.scrollToPosition(0);
				}
			}
		});
	}

	/**
	 * 监听登录事件，刷新 tabbar 并重新加载数据
	 */
	public void onEvent(LoginEvent event) {
		refreshTabBar();
		loadData();
	}

	/**
	 * 监听退出登录事件，刷新 tabbar
	 */
	public void onEventMainThread(LoginOutEvent event) {
		refreshTabBar();
	}

	/**
	 * 监听用户信息更新事件，刷新 tabbar
	 */
	public void onEvent(UpdateUserInfoEvent event) {
		refreshTabBar();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshTabBar();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in init, so the bus stops holding and calling this fragment
		// after it is destroyed.
		MyApplication.getBus().unregister(this);
	}
}
