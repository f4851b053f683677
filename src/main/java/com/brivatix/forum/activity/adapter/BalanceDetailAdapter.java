/*
 * Shows balance detail lines as rows, each with the entry's key as the title and its value as the
 * amount, in the reverse of the order it is given.
 */
package com.brivatix.forum.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.wallet.MyAssetBalanceDetailEntity;

import java.util.Collections;
import java.util.List;

public class BalanceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public List<MyAssetBalanceDetailEntity.MyAssetBalanceDetailData> data;

    public BalanceDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Before setData is called there is no list, and that counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Any exception while binding is swallowed, and the row keeps what it showed before.
            MyAssetBalanceDetailEntity.MyAssetBalanceDetailData myAssetBalanceDetailData = data.get(position);
            ((BalanceDetailHolder) holder).titleView.setText(myAssetBalanceDetailData.getKey());
            ((BalanceDetailHolder) holder).amountView.setText(myAssetBalanceDetailData.getVal());
        } catch (Exception exception) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BalanceDetailHolder(inflater.inflate(R.layout.item_balance_detail,parent,false));
    }

    public void setData(List<MyAssetBalanceDetailEntity.MyAssetBalanceDetailData> data) {
        // Reverses the caller's list in place and then keeps that same list. So [a, b, c] is shown
        // as c, b, a, and the caller's list is reversed as well.
        Collections.reverse(data);
        this.data = data;
        notifyDataSetChanged();
    }

    public class BalanceDetailHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView amountView;

        public BalanceDetailHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_amount_title);
            amountView = itemView.findViewById(R.id.tv_amount);
        }
    }
}
