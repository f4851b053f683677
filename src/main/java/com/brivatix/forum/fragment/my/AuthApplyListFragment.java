/*
 * Shows a list of authentication entries fetched from the server, with an instructions header
 * above them. lazyLoad reads the fragment arguments, attaches a fresh AuthListAdapter to the
 * RecyclerView, shows the loading view and then calls loadAuthList; reload calls it again.
 * loadAuthList sends one asynchronous request. A network failure or a non-zero ret shows the
 * failed view with a retry that repeats the request. A successful response fills the adapter and
 * decides whether the list or the empty layout is visible.
 */
package com.brivatix.forum.fragment.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.adapter.AuthListAdapter;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.fragment.BaseLazyFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.AuthInfoEntity;
import com.cyrofen.base.entity.my.AuthListEntity;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtils;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class AuthApplyListFragment extends BaseLazyFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Hold 0 and null until lazyLoad copies them from the arguments, so a request made before
     * lazyLoad runs uses those defaults.
     */
    public int authType;
    public AuthListAdapter listAdapter;
    public String permission;

    /**
     * The bundle keys "auth_type" and "permission" must match the keys lazyLoad reads back, or the
     * values are lost silently.
     */
    public static AuthApplyListFragment newInstance(int authType, String permission) {
        AuthApplyListFragment fragment = new AuthApplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("auth_type", authType);
        bundle.putString("permission", permission);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void reload() {
        loadAuthList();
    }

    /**
     * The request reads authType and permission at call time, so each retry or reload sends their
     * current values; listAdapter must already exist, because onSuc writes into it.
     */
    private void loadAuthList() {
        // A non-empty permission selects the live auth list
        (!StringUtils.isEmpty(permission) ? ApiClient.getInstance().create(UserService.class).authLiveList(authType, permission)
                : ApiClient.getInstance().create(UserService.class).authList(authType, 0)).enqueue(new EntityCallback<BaseEntity<AuthInfoEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<AuthInfoEntity>> call, Throwable t, int code) {
                // The retry listener calls loadAuthList again instead of replaying the failed
                // Call, so a new request is built each time.
                if (mLoadingView != null) {
                    mLoadingView.showFailed(false, code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadAuthList();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<AuthInfoEntity> response, int showToast) {
                // The server's ret code, not an HTTP code, is passed to showFailed here, and the
                // retry path is the same as in onFail.
                if (mLoadingView != null && mLoadingView.isShown()) {
                    mLoadingView.dismissLoadingView();
                }
                if (mLoadingView != null) {
                    mLoadingView.showFailed(false, response.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadAuthList();
                        }
                    });
                }
            }

            @Override
            public void onSuc(BaseEntity<AuthInfoEntity> response) {
                if (mLoadingView != null && mLoadingView.isShown()) {
                    mLoadingView.dismissLoadingView();
                }
                // Any ret other than 0 does nothing here, so the views keep the state lazyLoad
                // set, with ll_empty hidden.
                if (response.getRet() == 0) {
                    if (response.getData() != null) {
                        final String instructions = response.getData().getInstructions();
                        final List<AuthListEntity> list =response.getData().getList();
                        // These branches only log and do not change the UI.
                        if (response.getData().getList() == null) {
                            LogUtils.d("entity.getData().getAuth()==null");
                        }else {
                            LogUtils.d("entity.getData().getAuth()不为null");
                        }
                        // The header is set before the list check, so the instructions can show
                        // even when there are no items.
                        listAdapter.setHeaderText(instructions);
                        // For example, an empty list with instructions "abc" shows the
                        // RecyclerView with only the header; an empty list with empty instructions
                        // shows ll_empty instead.
                        if (list != null && list.size() > 0) {
                            rv_content.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            // When the list is empty, setData is not called, so any items from an
                            // earlier response stay in the adapter.
                            listAdapter.setData(list);
                        } else {
                            if (TextUtils.isEmpty(instructions)) {
                                ll_empty.setVisibility(View.VISIBLE);
                                rv_content.setVisibility(View.GONE);
                            }else {
                                ll_empty.setVisibility(View.GONE);
                                rv_content.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // A null data object shows the empty layout but leaves the RecyclerView's
                        // visibility unchanged.
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auth_apply_list;
    }

    @Override
    public void initView() {

    }

    /**
     * The order matters. The arguments must be read before loadAuthList, because the request uses
     * authType and permission. The adapter must exist before any callback calls setHeaderText or
     * setData.
     */
    @Override
    public void lazyLoad() {
        // Without arguments, authType stays 0 and permission stays null, which routes the request
        // to authList.
        if (getArguments()!=null){
            authType = getArguments().getInt("auth_type");
            permission = getArguments().getString("permission");
        }

        // A new adapter is created on each lazyLoad call, replacing the old one together with its
        // data.
        listAdapter = new AuthListAdapter(mContext);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(listAdapter);
        rv_content.setHasFixedSize(true);
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        // The empty layout starts hidden, and only onSuc decides whether it appears.
        ll_empty.setVisibility(View.GONE);
        loadAuthList();
    }

}
