/*
 * init wires the back and add buttons, an adapter over the shared addresses list and
 * pull-to-refresh, then shows loading and calls loadData. loadData replaces addresses with the
 * server's list, refreshes the adapter and chooses between the empty state and the list, and
 * onAfter stops the refresh spinner. Adding and tapping a row both start
 * AddShippingAddressActivity with REQUEST_EDIT. onActivityResult reloads on that code whatever the
 * result, so a cancelled editor also triggers a fetch.
 */
package com.brivatix.forum.activity.My.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.wallet.MyShippingAddressEntity;

import java.util.ArrayList;
import java.util.List;

import api.AccountApiService;
import app.http.ApiClient;
import app.http2.EntityCallback;
import retrofit2.Call;

/**
 * The signed-in user's shipping addresses (account-api-service/get-shipping-address-list). "Add"
 * and a tap on an address open AddShippingAddressActivity (new, or editing that one); the list is
 * read again when it comes back.
 */
public class MyShippingAddressActivity extends BaseActivity {

    /**
     * One request code serves both add and edit, so onActivityResult treats them alike.
     */
    public static final int REQUEST_EDIT = 100;

    public SwipeRefreshLayout srfRefresh;
    public RecyclerView recyclerView;
    /**
     * The adapter's data. Only loadData's success callback changes it, clearing and refilling it
     * before notifyDataSetChanged.
     */
    public final List<MyShippingAddressEntity.MyShippingAddressData> addresses = new ArrayList<>();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_shipping_address);
        setSlideBack();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right).setOnClickListener(v ->
                startActivityForResult(new Intent(mContext, AddShippingAddressActivity.class), REQUEST_EDIT));
        srfRefresh = findViewById(R.id.srf_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty subclass; each bind looks its views up
                // by id.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping_address, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The click handler keeps this entry, so the editor receives the address as it was
                // at bind time.
                final MyShippingAddressEntity.MyShippingAddressData address = addresses.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(address.getName());
                ((TextView) holder.itemView.findViewById(R.id.tv_mobile)).setText(address.getMobile());
                // Only is_default == 1 shows the default tag; any other value hides it, and a
                // recycled row is reset each bind.
                holder.itemView.findViewById(R.id.tv_default).setVisibility(address.getIs_default() == 1 ? View.VISIBLE : View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_address)).setText(
                        nonNull(address.getProvince()) + nonNull(address.getCity()) + nonNull(address.getArea()) + nonNull(address.getDetail()));
                // Edit mode is flagged by type_address_edit with the entry under
                // data_address_edit; putExtra takes the object only as Serializable or Parcelable.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, AddShippingAddressActivity.class);
                    intent.putExtra("type_address_edit", true);
                    intent.putExtra("data_address_edit", address);
                    startActivityForResult(intent, REQUEST_EDIT);
                });
            }

            @Override
            public int getItemCount() {
                return addresses.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh runs the same request as the first load; onAfter ends the spinner.
        srfRefresh.setOnRefreshListener(this::loadData);
        mLoadingView.showLoading(false);
        loadData();
    }

    /**
     * Null address parts become empty, so a missing area still joins as province, city and detail
     * run together with no null text.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so backing out of the editor also fetches the list again.
        if (requestCode == REQUEST_EDIT) {
            loadData();
        }
    }

    public void loadData() {
        ApiClient.getInstance().create(AccountApiService.class).getShippingAddressList()
                .enqueue(new EntityCallback<BaseEntity<List<MyShippingAddressEntity.MyShippingAddressData>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MyShippingAddressEntity.MyShippingAddressData>> response) {
                        // Clearing first makes each answer replace the list instead of adding to
                        // it; null data leaves the list empty.
                        addresses.clear();
                        if (response.getData() != null) {
                            addresses.addAll(response.getData());
                        }
                        // The adapter is told before the state is chosen, so the rows and the
                        // empty or list state agree.
                        adapter.notifyDataSetChanged();
                        if (addresses.isEmpty()) {
                            // Both an empty list and null data end here with the fixed empty-state
                            // message.
                            mLoadingView.showEmpty("还没有收货地址", false);
                        } else {
                            mLoadingView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MyShippingAddressEntity.MyShippingAddressData>>> call, Throwable t, int code) {
                        // Each failure sets a retry listener that shows loading and calls loadData
                        // again.
                        mLoadingView.showFailed(false, code);
                        mLoadingView.setOnFailedClickListener(v -> {
                            mLoadingView.showLoading(false);
                            loadData();
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MyShippingAddressEntity.MyShippingAddressData>> response, int ret) {
                        // Other ret codes show the server's text as the empty state; the list
                        // keeps its previous contents.
                        mLoadingView.showEmpty(String.valueOf(response.getText()), false);
                    }

                    @Override
                    public void onAfter() {
                        // Stops the pull-to-refresh spinner, and is the only place that does so.
                        srfRefresh.setRefreshing(false);
                    }
                });
    }
}
