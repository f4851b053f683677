package com.brivatix.forum.newforum.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.business.newforum.GetDataListener;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.List;

/**
 * The theme types of the chosen section above the post editor, one of them picked: a tap picks
 * that type only and hands its id to the listener.
 */
public class TypesBeanAdapter extends BaseQuickAdapter<TypesBean, BaseView> {

    private final GetDataListener<Integer> listener;

    public TypesBeanAdapter(List<TypesBean> types, GetDataListener<Integer> listener) {
        super(R.layout.item_publish_type, types);
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseView helper, TypesBean item) {
        TextView name = helper.getView(R.id.tv_name);
        name.setText(item.getTypename());
        name.setTextColor(item.isSelect() ? Color.parseColor("#15BFFF") : Color.parseColor("#666666"));
        helper.itemView.setOnClickListener(v -> {
            for (TypesBean bean : mData) {
                bean.setSelect(bean == item);
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.getData(item.getTypeid());
            }
        });
    }
}
