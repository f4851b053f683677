/*
 * Gets the device position once, then shows one of two lists in the same RecyclerView. One list
 * holds people nearby, through a plain adapter over people. The other holds posts nearby, through
 * a ChannelDelegateAdapter on a VirtualLayoutManager. show swaps the layout manager and adapter,
 * recolours the two switch labels and reloads page 1, and loadData routes to loadPeople or
 * loadDynamics according to showDynamic. Both loaders share page, loading and noMore, and each
 * success handler drops its response if the user has switched lists in the meantime. Nothing loads
 * until the location callback arrives.
 */
package com.brivatix.forum.activity.Pai;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.PersonHomeActivity;
import com.brivatix.forum.fragment.channel.ChannelDelegateAdapter;
import com.cyrofen.base.apiservice.PaiService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.chat.InfoFlowNearByPeople;
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.util.ImageLoader;
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import api.FriendApi;
import app.http.ApiClient;
import app.http2.EntityCallback;
import location.LocationHelper;
import retrofit2.Call;

/**
 * Near the user (from the radar): the people nearby (friend-api/get-nearby-people) or the posts
 * nearby (pai/getNearDynamicList), switched on top; extra show_dynamic opens the posts. The
 * user's position comes from the app's map provider.
 */
public class PaiNearActivity extends BaseActivity {

    public TextView tvPeople;
    public TextView tvDynamic;
    public SwipeRefreshLayout srfRefresh;
    public RecyclerView rvContent;
    /**
     * The list in view. loadData routes by it, and both success handlers use it to drop a response
     * that belongs to the other list.
     */
    public boolean showDynamic;
    /**
     * latitude and longitude stay empty until the location succeeds; both are kept as strings
     * because the requests take them that way.
     */
    public String latitude = "";
    public String longitude = "";
    /**
     * Shared by both lists. Switching lists always calls loadData(1), and a successful response
     * sets page back to 1.
     */
    public int page = 1;
    public boolean loading;
    public boolean noMore;

    /**
     * Backs peopleAdapter. It is cleared on a successful page-1 response and appended to on later
     * pages.
     */
    public final List<InfoFlowNearByPeople> people = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> peopleAdapter;
    /**
     * Created once and reused on every switch to posts, while the people list gets a new
     * LinearLayoutManager each time.
     */
    public VirtualLayoutManager dynamicLayoutManager;
    public ChannelDelegateAdapter dynamicAdapter;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_near);
        setSlideBack();
        showDynamic = getIntent().getBooleanExtra("show_dynamic", false);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        tvPeople = findViewById(R.id.tv_people);
        tvDynamic = findViewById(R.id.tv_dynamic);
        srfRefresh = findViewById(R.id.srf_refresh);
        rvContent = findViewById(R.id.rv_content);
        // Binds each person's name and distance on one line together with the avatar; tapping a
        // row opens PersonHomeActivity for that person.
        peopleAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final InfoFlowNearByPeople person = people.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(person.getUsername() + "  " + person.getDistance());
                ImageLoader.loadImage((ImageView) holder.itemView.findViewById(R.id.iv_avatar), person.getAvatar());
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    // The uid is sent as a String extra, built by concatenation.
                    intent.putExtra("uid", "" + person.getUid());
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return people.size();
            }
        };
        dynamicLayoutManager = new VirtualLayoutManager(this);
        // The posts adapter shares the RecyclerView's recycled view pool.
        dynamicAdapter = new ChannelDelegateAdapter(this, rvContent.getRecycledViewPool(), dynamicLayoutManager);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Paging runs only when the current manager is a LinearLayoutManager and the last
                // visible row is within two of the end. Until show sets a manager, no page load
                // can start here.
                if (dy > 0 && !loading && !noMore && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 2) {
                    loadData(page + 1);
                }
            }
        });
        tvPeople.setOnClickListener(v -> show(false));
        tvDynamic.setOnClickListener(v -> show(true));
        srfRefresh.setOnRefreshListener(() -> loadData(1));
        mLoadingView.showLoading(false);
        // The first list is shown only from the success callback, so no request runs with empty
        // coordinates.
        LocationHelper.getMapProvider().getLocation(mContext, new LocationListener() {
            @Override
            public void locationSuccess(LocationResultEntity entity) {
                latitude = "" + entity.getLatitude();
                longitude = "" + entity.getLongitude();
                // Opens the list that the show_dynamic extra chose.
                show(showDynamic);
            }

            @Override
            public void locationError(String errorMessage) {
                // On location failure neither list is set up or loaded; only this message is
                // shown.
                mLoadingView.showEmpty("定位失败，无法查看附近", false);
            }
        }, true);
    }

    public void show(boolean dynamic) {
        // Set before loadData, so both the routing and the stale-response checks already refer to
        // the newly chosen list.
        showDynamic = dynamic;
        tvPeople.setTextColor(dynamic ? Color.parseColor("#757575") : Color.parseColor("#1E88E5"));
        tvDynamic.setTextColor(dynamic ? Color.parseColor("#1E88E5") : Color.parseColor("#757575"));
        if (dynamic) {
            rvContent.setLayoutManager(dynamicLayoutManager);
            rvContent.setAdapter(dynamicAdapter);
        } else {
            rvContent.setLayoutManager(new LinearLayoutManager(this));
            rvContent.setAdapter(peopleAdapter);
        }
        // Every switch starts again at page 1 with the loading view, whichever list was shown
        // before.
        mLoadingView.showLoading(false);
        loadData(1);
    }

    public void loadData(int toPage) {
        // loading is set here for both loaders and cleared in each loader's onAfter.
        loading = true;
        if (showDynamic) {
            loadDynamics(toPage);
        } else {
            loadPeople(toPage);
        }
    }

    private void loadPeople(final int toPage) {
        // The page is the last argument, and both coordinates come from the location callback.
        ApiClient.getInstance().create(FriendApi.class).getNearbyPeople(longitude, latitude, 0, 0, 0, toPage)
                .enqueue(new EntityCallback<BaseEntity<List<InfoFlowNearByPeople>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<InfoFlowNearByPeople>> response) {
                        // The user switched to posts while this call was running. Dropping the
                        // result keeps people out of the posts list, and onAfter still clears
                        // loading.
                        if (showDynamic) {
                            return;
                        }
                        mLoadingView.dismissLoadingView();
                        page = toPage;
                        if (toPage == 1) {
                            people.clear();
                        }
                        // A null or empty page ends paging for the people list.
                        noMore = response.getData() == null || response.getData().isEmpty();
                        if (!noMore) {
                            people.addAll(response.getData());
                        }
                        peopleAdapter.notifyDataSetChanged();
                        // Checked after merging, so the empty message appears only when the whole
                        // list is empty, as after an empty page 1.
                        if (people.isEmpty()) {
                            mLoadingView.showEmpty("附近暂时没有人", false);
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<InfoFlowNearByPeople>>> call, Throwable t, int code) {
                        // Only a failed first page replaces the list with the failure view. Its
                        // retry reloads page 1 of whichever list is showing at the moment of the
                        // tap.
                        if (toPage == 1) {
                            mLoadingView.showFailed(false, code);
                            mLoadingView.setOnFailedClickListener(v -> loadData(1));
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<InfoFlowNearByPeople>> response, int ret) {
                        if (toPage == 1) {
                            mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Runs for the people list and clears the shared flag, so a scroll on
                        // either list can load again.
                        loading = false;
                        srfRefresh.setRefreshing(false);
                    }
                });
    }

    private void loadDynamics(final int toPage) {
        ApiClient.getInstance().create(PaiService.class).getNearDynamicList(0, toPage, latitude, longitude)
                .enqueue(new EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        // Mirrors the check in loadPeople: a late posts response is ignored once
                        // the people list is showing.
                        if (!showDynamic) {
                            return;
                        }
                        mLoadingView.dismissLoadingView();
                        page = toPage;
                        if (toPage == 1) {
                            dynamicAdapter.cleanData();
                        }
                        ModuleDataEntity.DataEntity data = response.getData();
                        // Missing data, a missing feed or an empty feed all count as the end of
                        // the posts list.
                        noMore = data == null || data.getFeed() == null || data.getFeed().isEmpty();
                        if (!noMore) {
                            dynamicAdapter.addData(data.getFeed());
                        } else if (toPage == 1) {
                            // Only an empty first page shows this message; later empty pages just
                            // set the footer.
                            mLoadingView.showEmpty("附近暂时没有动态", false);
                        }
                        // The footer follows noMore, and the notify call after it redraws the
                        // whole list.
                        dynamicAdapter.setFooterState(noMore ? BaseQfDelegateAdapter.FOOTER_NO_MORE : BaseQfDelegateAdapter.FOOTER_LOAD_MORE);
                        dynamicAdapter.delegateNotifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                        if (toPage == 1) {
                            mLoadingView.showFailed(false, code);
                            // As with people, the retry reloads page 1 of the list in view.
                            mLoadingView.setOnFailedClickListener(v -> loadData(1));
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int ret) {
                        if (toPage == 1) {
                            mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Clears the shared flags for the posts list and stops the refresh
                        // spinner.
                        loading = false;
                        srfRefresh.setRefreshing(false);
                    }
                });
    }
}
