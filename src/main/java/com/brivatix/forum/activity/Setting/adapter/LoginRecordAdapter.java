/*
 * Fills each login-record row with a time, a detail line built from login type, platform and IP,
 * and a device line built from device name and version. Empty fields are dropped before the parts
 * are joined with " · ". The device line is hidden when it has no parts.
 */
package com.brivatix.forum.activity.Setting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.my.LoginRecordsEntity;
import com.cyrofen.qfui.recycleview.adapter.BaseQuickAdapter;
import com.cyrofen.qfui.recycleview.adapter.BaseViewHolder;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginRecordAdapter extends BaseQuickAdapter<LoginRecordsEntity.RecordEntity, BaseViewHolder> {

    public LoginRecordAdapter() {
        super(R.layout.item_login_record);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LoginRecordsEntity.RecordEntity item) {
        TextView tvTime = (TextView) helper.getView(R.id.tv_record_time);
        TextView tvDetail = (TextView) helper.getView(R.id.tv_record_detail);
        TextView tvDevice = (TextView) helper.getView(R.id.tv_record_device);

        // A missing time shows "-".
        tvTime.setText(StringUtils.isEmpty(item.getLogon_time()) ? "-" : item.getLogon_time());

        ArrayList<String> detailParts = new ArrayList<>();
        if (!StringUtils.isEmpty(item.getLogin_type())) {
            detailParts.add(item.getLogin_type());
        }
        if (!StringUtils.isEmpty(item.getPlatform())) {
            detailParts.add(item.getPlatform());
        }
        if (!StringUtils.isEmpty(item.getIp())) {
            detailParts.add("IP " + item.getIp());
        }
        tvDetail.setText(joinValues(detailParts));

        ArrayList<String> deviceParts = new ArrayList<>();
        if (!StringUtils.isEmpty(item.getDevice_name())) {
            deviceParts.add(item.getDevice_name());
        }
        if (!StringUtils.isEmpty(item.getVersion())) {
            deviceParts.add(item.getVersion());
        }
        // Visibility is set in both branches because rows are recycled and may hold the state of
        // an earlier record.
        if (deviceParts.isEmpty()) {
            tvDevice.setVisibility(View.GONE);
        } else {
            tvDevice.setVisibility(View.VISIBLE);
            tvDevice.setText(joinValues(deviceParts));
        }
    }

    /**
     * The separator goes only between items, so an empty list gives "" and a single item comes
     * back unchanged.
     */
    public final String joinValues(List<String> values) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                builder.append(" · ");
            }
            builder.append(values.get(i));
        }
        return builder.toString();
    }
}
