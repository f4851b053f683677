/*
 * Binds each balance record of a reward list to its row: title, amount, date and balance as given,
 * plus a tip that is hidden when empty. An id above zero both shows the arrow and makes the row
 * open the record's detail screen.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.My.wallet.MyAssetBalanceDetailActivity;
import com.brivatix.forum.entity.my.MyAssetBalanceEntity;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;

import java.util.List;

/**
 * The balance records of one kind of reward (BountyFragment): title, amount, date, the balance
 * after it and an optional tip; a record with an id opens its detail.
 */
public class BountyAdapter extends BaseQuickAdapter<MyAssetBalanceEntity.MyAssetBalanceData, BaseViewHolder> {

    public BountyAdapter(List<MyAssetBalanceEntity.MyAssetBalanceData> data) {
        super(R.layout.item_bounty_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final MyAssetBalanceEntity.MyAssetBalanceData item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_price, item.getAmount());
        helper.setText(R.id.tv_date, item.getDate());
        helper.setText(R.id.tv_balance, item.getBalance());
        helper.setText(R.id.tv_tips, item.getTips());
        helper.getView(R.id.tv_tips).setVisibility(TextUtils.isEmpty(item.getTips()) ? View.GONE : View.VISIBLE);
        // The arrow and the tap action follow the same test, so a row that shows no arrow also
        // does nothing when tapped.
        helper.getView(R.id.iv_arrow).setVisibility(item.getId() > 0 ? View.VISIBLE : View.GONE);
        helper.itemView.setOnClickListener(v -> {
            if (item.getId() > 0) {
                Intent intent = new Intent(v.getContext(), MyAssetBalanceDetailActivity.class);
                // The detail screen takes the record under the key asset_detail_id.
                intent.putExtra("asset_detail_id", item.getId());
                v.getContext().startActivity(intent);
            }
        });
    }
}
