/*
 * Lists the location records stored on the device in reverse storage order, optionally limited to
 * the last N days. init reads the stored records and filters them by the range query parameter of
 * the launching intent's data URI. It then builds one row per record into llRecords in code. An
 * empty result shows the loading view's empty state instead of the rows.
 */
package com.brivatix.forum.activity.Setting;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.wedgit.LoadingView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import location.LocationRecordUtils;

/**
 * 本机位置信息收集记录页
 */
public class LocationRecordListActivity extends BaseActivity implements View.OnClickListener {

    public RelativeLayout rlFinish;
    public LinearLayout llRecords;
    public LoadingView loadingView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_location_record);
        rlFinish = findViewById(R.id.rl_finish);
        llRecords = findViewById(R.id.ll_records);
        loadingView = findViewById(R.id.loading_view);
        rlFinish.setOnClickListener(this);

        List<LocationRecordUtils.LocationRecord> records = loadRecords();
        showRecords(records);
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_finish) {
            finish();
        }
    }

    /**
     * 从DeepLink的range参数过滤记录（最近N天），无参数则返回全部。
     */
    public final List<LocationRecordUtils.LocationRecord> loadRecords() {
        // All records are read first and then filtered in memory.
        List<LocationRecordUtils.LocationRecord> all = LocationRecordUtils.getRecords();
        int rangeDays = 0;
        // Any failure, such as a non-numeric range that makes parseInt throw, leaves rangeDays at
        // 0, so every record is shown.
        try {
            Uri data = getIntent().getData();
            if (data != null) {
                String range = data.getQueryParameter("range");
                if (range != null && !range.isEmpty()) {
                    rangeDays = Integer.parseInt(range);
                }
            }
        } catch (Exception ignored) {
        }
        // A range of zero or less, or no range at all, means no filtering.
        if (rangeDays <= 0) {
            return all;
        }
        // The L suffix makes the multiplication long: range=30 gives 30 × 86,400,000 =
        // 2,592,000,000 ms, which is past the int maximum and would overflow as int arithmetic.
        long cutoff = System.currentTimeMillis() - rangeDays * 86400000L;
        List<LocationRecordUtils.LocationRecord> filtered = new ArrayList<>();
        for (LocationRecordUtils.LocationRecord r : all) {
            // A record stamped exactly at the cutoff is kept.
            if (r.time >= cutoff) {
                filtered.add(r);
            }
        }
        return filtered;
    }

    /**
     * Builds the rows in code. It only appends to llRecords, so calling it a second time would
     * duplicate every row.
     */
    public final void showRecords(List<LocationRecordUtils.LocationRecord> records) {
        if (records.isEmpty()) {
            llRecords.setVisibility(View.GONE);
            loadingView.showEmpty("暂无收集记录");
            return;
        }
        loadingView.dismissLoadingView();
        llRecords.setVisibility(View.VISIBLE);
        // One formatter is reused for every row instead of being created per record.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        int pad = dpToPx(16);
        int vPad = dpToPx(12);
        // 逆序展示
        for (int i = records.size() - 1; i >= 0; i--) {
            LocationRecordUtils.LocationRecord r = records.get(i);
            // A divider goes before every row except the first one drawn, which is the last
            // record; three records give row, divider, row, divider, row.
            if (i != records.size() - 1) {
                android.view.View divider = new android.view.View(this);
                divider.setBackgroundColor(0xFFF0F0F0);
                llRecords.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(1));
            }
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(pad, vPad, pad, vPad);
            TextView tvContent = new TextView(this);
            tvContent.setText(sdf.format(new Date(r.time)));
            tvContent.setTextColor(0xFF333333);
            tvContent.setTextSize(15);
            item.addView(tvContent);
            TextView tvTime = new TextView(this);
            // This second, smaller grey line holds the coordinates, while the first line holds the
            // formatted time.
            tvTime.setText("纬度" + r.latitude + "　经度" + r.longitude);
            tvTime.setTextColor(0xFF999999);
            tvTime.setTextSize(13);
            item.addView(tvTime);
            llRecords.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 16 dp at density 2.75 gives
        // 44 + 0.5, which becomes 44, and 1 dp gives 2.75 + 0.5 = 3.25, which becomes 3.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
