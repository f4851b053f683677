/*
 * Lists the authentication entries the user already holds, using authList, and lets each entry's
 * show state be switched from the list. lazyLoad reads authType, installs an AuthenticatedAdapter,
 * shows the loading view and calls loadAuthList. A successful response fills the adapter and then
 * registers an item click listener. A click calls switchShowState, which sends tagSwitch and
 * writes the returned value back into the clicked adapter item. Failures and non-zero ret codes
 * show the failed view with a retry that calls loadAuthList again.
 */
package com.brivatix.forum.fragment.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.adapter.AuthenticatedAdapter;
import com.cyrofen.base.apiservice.UserService;
import com.cyrofen.base.base.fragment.BaseLazyFragment;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.my.AuthInfoEntity;
import com.cyrofen.base.entity.my.AuthListEntity;

import java.util.List;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

public class AuthenticatedFragment extends BaseLazyFragment {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.text_loadingview_empty)
    TextView text_loadingview_empty;

    /**
     * Stays 0 until lazyLoad reads the "auth_type" argument.
     */
    public int authType;

    public AuthenticatedAdapter listAdapter;

    /**
     * The "auth_type" key must match the key lazyLoad reads.
     */
    public static AuthenticatedFragment newInstance(int authType) {
        AuthenticatedFragment fragment = new AuthenticatedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("auth_type", authType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void reload() {
        loadAuthList();
    }

    private void loadAuthList() {
        // The second argument to authList is always 0 here.
        ApiClient.getInstance().create(UserService.class).authList(authType, 0).enqueue(new EntityCallback<BaseEntity<AuthInfoEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<AuthInfoEntity>> call, Throwable t, int code) {
                // The loading view is dismissed before showFailed, and the retry listener builds a
                // fresh request through loadAuthList.
                if (mLoadingView != null && mLoadingView.isShown()) {
                    mLoadingView.dismissLoadingView();
                }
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
                // The ret code from the response body is handed to showFailed in place of a
                // network code.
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
            public void onSuc(final BaseEntity<AuthInfoEntity> entity) {
                if (mLoadingView != null && mLoadingView.isShown()) {
                    mLoadingView.dismissLoadingView();
                }
                // Responses with a ret other than 0 leave the views as lazyLoad set them.
                if (entity.getRet() == 0) {
                    if (entity.getData() != null) {
                        final List<AuthListEntity> list = entity.getData().getList();
                        String instructions = entity.getData().getInstructions();
                        // The header is set before the list check, so it can be shown with no
                        // items.
                        listAdapter.setHeaderText(instructions);
                        if (list != null && list.size() > 0) {
                            rv_content.setVisibility(View.VISIBLE);
                            ll_empty.setVisibility(View.GONE);
                            listAdapter.setData(list);
                        } else {
                            // For example, an empty list with empty instructions shows the empty
                            // layout, while an empty list with non-empty instructions keeps the
                            // RecyclerView visible for the header.
                            if (TextUtils.isEmpty(instructions)) {
                                ll_empty.setVisibility(View.VISIBLE);
                                rv_content.setVisibility(View.GONE);
                            }else {
                                ll_empty.setVisibility(View.GONE);
                                rv_content.setVisibility(View.VISIBLE);

                            }
                        }
                        // The listener is replaced on every successful load and captures this
                        // response's list, so click positions index into that list.
                        listAdapter.setListener(new AuthenticatedAdapter.OnAuthItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                               // The entity passed on comes from the captured list, but
                               // switchShowState later updates the item at the same position in
                               // the adapter's own data.
                               final AuthListEntity authListEntity=list.get(position);
                                switchShowState(authListEntity,position);

                            }
                        });

                    }else {
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Sends tagSwitch with the entry's group_id. Only a ret of 0 changes anything: the returned
     * Integer is stored as the item's is_show value, and the whole list is redrawn. A failure, or
     * a non-zero ret, leaves the UI unchanged and shows no message.
     */
    public final void switchShowState(AuthListEntity authListEntity,final int position) {
        ApiClient.getInstance().create(UserService.class).tagSwitch(authListEntity.getGroup_id()).enqueue(new EntityCallback<BaseEntity<Integer>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<Integer>> call, Throwable t, int code) {

            }

            @Override
            public void onOtherRet(BaseEntity<Integer> response, int showToast) {

            }

            @Override
            public void onSuc(BaseEntity<Integer> response) {

                if (response.getRet()==0){
                    if (listAdapter!=null){
                        // The item is looked up again by position in the adapter's current data,
                        // so the position must still be valid when the response arrives.
                        AuthListEntity entity=listAdapter.getData().get(position);
                        entity.setIs_show(response.getData());
                        // notifyDataSetChanged redraws every row, not just the changed one.
                        listAdapter.notifyDataSetChanged();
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

    @Override
    public void lazyLoad() {

        // Without arguments, authType stays 0.
        if (getArguments()!=null){
            authType = getArguments().getInt("auth_type");
        }
        listAdapter = new AuthenticatedAdapter(mContext);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(listAdapter);
        rv_content.setHasFixedSize(true);
        if (mLoadingView != null) {
            mLoadingView.showLoading(false);
        }
        ll_empty.setVisibility(View.GONE);
        // The empty layout's text is replaced here, after binding, because the view only exists
        // once the layout has been inflated.
        text_loadingview_empty.setText("空空如也");

        loadAuthList();

    }

}
