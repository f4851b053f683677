/*
 * Shows a pull-to-refresh list of items fetched page by page through ZhiBuApi and filtered by a
 * search keyword; tapping a row opens its direct link through UrlRouter. init wires the adapter,
 * the search bar, the cancel button and the text watcher, then starts the first load.
 * Pull-to-refresh and load-more reach loadList through ZhiBuRefreshListener. loadList reads the
 * shared searchKeyword and the list's current page, and its callback hands rows or errors back to
 * recyclerView and mLoadingView. applyModule colours the tab bar and root view from a skin module.
 */
package com.brivatix.forum.fragment.circle;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.R;
import com.brivatix.forum.entity.ZhiBuEntity;
import com.brivatix.forum.entity.ZhiBuResponseEntity;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.base.fragment.BaseHomeFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.base.wedgit.MainTabBar.MainTabBar;
import com.cyrofen.qfui.recycleview.PullRefreshRecycleView;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.cyrofen.skinlibrary.ConfigProvider;
import com.cyrofen.skinlibrary.bean.config.Module;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import api.ZhiBuApi;

public class ZhiBuListFragment extends BaseHomeFragment  {

    @BindView(R.id.edit_contacts_name)
    EditText editContactsName;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.rl_real_search)
    RelativeLayout rlRealSearch;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.recyclerView)
    PullRefreshRecycleView recyclerView;
    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    /**
     * Query sent by loadList. It is set on every edit of editContactsName and reset to empty by
     * cancel, each time with the page reset so results start again from the first page.
     */
    public String searchKeyword = "";

    /**
     * Both parameters are unused: loadList takes the page from recyclerView.getmPage() and always
     * asks for 30 rows.
     */
    public final void onRefreshRequested(int offset, final int pageSize) {
        loadList();
    }

    /**
     * Reloads the list of the given fragment; offset and page size are ignored.
     */
    public static void refreshListFromFragment(
            ZhiBuListFragment fragment, int offset, int pageSize) {
        fragment.loadList();
    }

    public static void refreshList(ZhiBuListFragment fragment) {
        fragment.loadList();
    }

    @Override
    public void init() {
        // Kept equal to the 30 rows requested per page in loadList.
        recyclerView.setmPageSize(30);
        mLoadingView.showLoading(false);
        // Each row binds cover into image and name into tv_name, and a tap routes to the entity's
        // direct link. The ZhiBuRefreshListener passed with the adapter calls back into loadList
        // for refresh and load-more.
        recyclerView.setAdapter(new BaseQuickAdapter<ZhiBuEntity, BaseView>(R.layout.item_zhibu) {
            @Override
            public void convert(@NonNull BaseView helper, final ZhiBuEntity entity) {
                ImageLoader.loadImage((ImageView) helper.getView(R.id.image), entity.cover);
                helper.setText(R.id.tv_name, entity.name);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.open(ZhiBuListFragment.this.mContext,entity.direct,false);
                    }
                });
            }
        }, new ZhiBuRefreshListener(this));
        // Tapping the placeholder bar only swaps it for the editable search row; no request is
        // made until the text changes.
        rlSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlSearchBar.setVisibility(View.GONE);
                rlRealSearch.setVisibility(View.VISIBLE);
            }
        });
        // Reverses the swap and reloads from page one with an empty keyword.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchKeyword = "";
                rlSearchBar.setVisibility(View.VISIBLE);
                rlRealSearch.setVisibility(View.GONE);
                recyclerView.resetPage();
                loadList();
            }
        });
        editContactsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, including each typed character, resets to page one and starts a new
            // request with the whole current text.
            @Override
            public void afterTextChanged(Editable s) {
                searchKeyword = s.toString();
                recyclerView.resetPage();
                loadList();
            }
        });
        loadList();
        // The key must match the one written by newInstance. OtherZhibuActivity passes false, so
        // on that screen the back row is shown and finishes the activity when tapped.
        final boolean fromMainActivity = (boolean) getArguments().get("fromMainActivity");
        if (fromMainActivity) {
            rl_back.setVisibility(View.GONE);
        } else {
            rl_back.setVisibility(View.VISIBLE);
        }
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the fragment is opened from the main activity, the row is hidden, and this
                // check also keeps a tap from finishing the host.
                if (!fromMainActivity) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Builds a ZhiBuApi client on each call and requests the current page of 30 rows for
     * searchKeyword.
     */
    public final void loadList() {
        ZhiBuApi api = ApiClient.getInstance().create(ZhiBuApi.class);
        api.getZhiBuList(searchKeyword, recyclerView.getmPage(), 30).enqueue(new EntityCallback<BaseEntity<ZhiBuResponseEntity>>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ZhiBuResponseEntity>> call, Throwable t, int errorCode) {
                ZhiBuListFragment.this.mLoadingView.dismissLoadingView();
                // A failure on page 1 replaces the content with the full failed view. A failure
                // while loading a later page, say page 3, only marks the load-more footer as
                // failed, so the rows already shown stay.
                if (recyclerView.getmPage() == 1) {
                    ZhiBuListFragment.this.mLoadingView.showFailed(0);
                } else {
                    recyclerView.showLoadMoreError();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ZhiBuResponseEntity> entity, int errorCode) {
                // Other return codes only hide the loading view and leave the list as it is.
                ZhiBuListFragment.this.mLoadingView.dismissLoadingView();
            }

            @Override
            public void onSuc(BaseEntity<ZhiBuResponseEntity> entity) {
                ZhiBuListFragment.this.mLoadingView.dismissLoadingView();
                // A null payload is handed on as an empty page, so a first page with no match
                // replaces the rows of the earlier search.
                recyclerView.handleData(entity.getData() == null ? null : entity.getData().list);
            }
        });
    }

    public void onEventMainThread(LoginEvent loginEvent) {
    }

    /**
     * Converts a JSONObject to clazz by serialising it to a JSON string and parsing that string
     * with fastjson. If object is not a JSONObject, the cast fails and null is returned.
     */
    public static <T> T parseJsonObject(Object object, Class clazz) {
        try {
            return (T) JSON.parseObject(((JSONObject) object).toJSONString(), clazz);
        } catch (ClassCastException e) {

        }
        return null;
    }

    @Override
    public void onFirstUserVisible() {
        LogUtils.d("dangzhibu=================onFirstUserVisible");
    }

    @Override
    public void onUserVisible() {
    }

    @Override
    public void onFirstUserInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhi_bu_list;
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void applyModule(Module module) {
        // With no module given, the "tribe" module from ConfigProvider is used; if that is absent
        // too, the colours are left unchanged.
        if (module==null){
            module = ConfigProvider.getInstance(getActivity()).getModuleByType("tribe");
        }
        if (module==null){
            return;
        }
        mainTabBar.setConfig(module);
        // Blank entries are dropped before parsing. For example, {"#FF0000", "", "#0000FF"} yields
        // two colours and so a left-to-right gradient. One colour gives a solid fill, and none
        // falls back to ConfigHelper.getColorMainInt.
        String[] bgColor = module.getBar_color();
        ArrayList<String> colors = new ArrayList<>();
        for (int i = 0; i < bgColor.length; i++) {
            if (!TextUtils.isEmpty(bgColor[i])) {
                colors.add(bgColor[i]);
            }
        }
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            colorArray[i] = Color.parseColor(colors.get(i));
        }
        if (colorArray.length>1){
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorArray);
            mainTabBar.setBackground(drawable);
            rootView.setBackground(drawable);
        }else if (colorArray.length==1){
            Drawable colorDrawable = new ColorDrawable(colorArray[0]);
            mainTabBar.setBackground(colorDrawable);
            rootView.setBackground(colorDrawable);
        }else {
            Drawable colorDrawable = new ColorDrawable(ConfigHelper.getColorMainInt(mContext));
            mainTabBar.setBackground(colorDrawable);
            rootView.setBackground(colorDrawable);
        }
    }

    /**
     * The flag goes into the arguments Bundle under "fromMainActivity", which init reads back, so
     * it survives when the fragment is re-created from its saved arguments.
     */
    public static ZhiBuListFragment newInstance(boolean fromMainActivity) {
        ZhiBuListFragment zhiBuListFragment = new ZhiBuListFragment();
        Bundle args = new Bundle();
        args.putBoolean("fromMainActivity", fromMainActivity);
        zhiBuListFragment.setArguments(args);
        return zhiBuListFragment;
    }
}
