/*
 * Shows a map from the app's map provider. Once the device is located, it centres the map on the
 * passed coordinates (or on the user's position) and lists places nearby. Tapping a place selects
 * it and moves the map there. Send passes that place, or else the user's own position, as a
 * MapAddressResultData to the static MapPickerLauncher callback and closes the screen. The map
 * provider follows the activity's resume, pause and destroy calls.
 */
package com.brivatix.forum.activity.Chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.adapter.BaiduMapAdapter;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.MapAddressResultData;
import com.cyrofen.base.entity.PoisEntity;
import com.cyrofen.base.map.IMapServiceProvider;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.map.PoiDataListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import location.LocationHelper;
import router.ActivityLauncher;

/**
 * Picks a place on the map (the map picker of MapPickerLauncher; extras latitude, longitude,
 * address, close_choose_address, scene): the map of the app's map provider around the user's
 * position and the places near it; "send" hands the chosen place to the launcher's callback.
 */
public class BaiduMapActivity extends BaseActivity {

    @BindView(R.id.btn_location_send)
    Button sendButton;
    @BindView(R.id.imb_back)
    RelativeLayout imb_back;
    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.baidu_mapView)
    FrameLayout frameLayout;
    @BindView(R.id.btn_zoom_in)
    ImageButton btn_zoom_in;
    @BindView(R.id.btn_zoom_out)
    ImageButton btn_zoom_out;
    @BindView(R.id.btn_reset_location)
    ImageButton btn_reset_location;
    @BindView(R.id.recyclerView)
    RecyclerView locationRecyclerView;
    @BindView(R.id.rl_mylocation)
    RelativeLayout rl_mylocation;
    @BindView(R.id.tv_mylocation_name)
    TextView tv_mylocation_name;
    @BindView(R.id.image_selected)
    ImageView image_selected;
    @BindView(R.id.ll_location_detail)
    LinearLayout ll_location_detail;
    @BindView(R.id.imv_center_mark)
    ImageView imvCenterMark;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.fl_root)
    View fl_root;

    /**
     * Set in init from LocationHelper and used by every map action below.
     */
    public IMapServiceProvider mapProvider;
    public BaiduMapAdapter adapter;
    /**
     * Backs the adapter by reference: locate refills this list and notifies the adapter rather
     * than handing it a new list.
     */
    public final List<PoisEntity> pois = new ArrayList<>();
    /**
     * Null until a row is tapped; sendLocation then falls back to myLocation.
     */
    public PoisEntity selectedPoi;
    public LocationResultEntity myLocation;
    /**
     * Coordinates passed in by the caller; 0 means none was given, and the located position is
     * used instead.
     */
    public double latitude;
    public double longitude;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_baidu_map);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            // Only a Number extra is read; a missing or string extra becomes 0, so "30.5" passed
            // as a String gives 0.
            latitude = toDouble(getIntent().getExtras().get("latitude"));
            longitude = toDouble(getIntent().getExtras().get("longitude"));
        }
        sendButton.setText("发送");
        mapProvider = LocationHelper.getMapProvider();
        mapProvider.initMap(savedInstanceState, this, frameLayout, () -> {
        });
        adapter = new BaiduMapAdapter(this, pois);
        locationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        locationRecyclerView.setAdapter(adapter);
        // Out-of-range positions are ignored. A chosen place that has a point moves the map there,
        // with the point's y as latitude and x as longitude.
        adapter.setOnItemClickListener(position -> {
            if (position >= 0 && position < pois.size()) {
                selectedPoi = pois.get(position);
                adapter.selectPosition(position);
                image_selected.setVisibility(View.GONE);
                if (selectedPoi.getPoint() != null) {
                    mapProvider.move2MyLocation(selectedPoi.getPoint().getY(), selectedPoi.getPoint().getX());
                }
            }
        });
        imb_back.setOnClickListener(v -> finish());
        btn_zoom_in.setOnClickListener(v -> mapProvider.zoomInMapView());
        btn_zoom_out.setOnClickListener(v -> mapProvider.zoomOutMapView());
        btn_reset_location.setOnClickListener(v -> {
            if (myLocation != null) {
                mapProvider.move2MyLocation(myLocation.getLatitude(), myLocation.getLongitude());
            }
        });
        sendButton.setOnClickListener(v -> sendLocation());
        // The loading view stays up until locate reports success or an error.
        mLoadingView.showLoading(false);
        locate();
    }

    private static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return 0;
    }

    public void locate() {
        mapProvider.getLocation(mContext, new LocationListener() {
            @Override
            public void locationSuccess(LocationResultEntity entity) {
                myLocation = entity;
                mLoadingView.dismissLoadingView();
                // Each coordinate falls back on its own: latitude 30.5 passed with longitude 0
                // centres on 30.5 and the located longitude.
                double lat = latitude != 0 ? latitude : entity.getLatitude();
                double lng = longitude != 0 ? longitude : entity.getLongitude();
                // The label shows the located address even when the map is centred on passed
                // coordinates.
                tv_mylocation_name.setText(entity.getAddress());
                mapProvider.move2MyLocation(lat, lng);
                // Nearby places are searched in the located city around the centre chosen above.
                // The result replaces the whole list, and a null list just empties it.
                mapProvider.getPoiData(mContext, entity.getCityCode(), lat, lng, new PoiDataListener() {
                    @Override
                    public void getPoiDataSuccess(List<PoisEntity> list) {
                        pois.clear();
                        if (list != null) {
                            pois.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void getPoiDateError(String error) {
                        showToast(error);
                    }
                });
            }

            @Override
            public void locationError(String errorMessage) {
                mLoadingView.dismissLoadingView();
                showToast(errorMessage);
            }
        }, true);
    }

    /** Gives the chosen place (or, with none chosen, the user's position) to the caller. */
    public void sendLocation() {
        MapAddressResultData result = new MapAddressResultData();
        // A tapped place wins over the user's position; its coordinates are filled only if it has
        // a point, and are otherwise left unset.
        if (selectedPoi != null) {
            result.poi_name = selectedPoi.getName();
            result.address = "" + selectedPoi.getAddr();
            if (selectedPoi.getPoint() != null) {
                result.latitude = "" + selectedPoi.getPoint().getY();
                result.lontitude = "" + selectedPoi.getPoint().getX();
            }
        } else if (myLocation != null) {
            result.poi_name = myLocation.getAddress();
            result.address = myLocation.getAddress();
            result.latitude = "" + myLocation.getLatitude();
            result.lontitude = "" + myLocation.getLongitude();
        } else {
            // With neither a place nor a located position, nothing is sent and the screen stays
            // open.
            return;
        }
        if (ActivityLauncher.MapPickerLauncher.callback != null) {
            ActivityLauncher.MapPickerLauncher.callback.getData(result);
            // The static callback is cleared after one delivery, so it fires once and is not kept
            // afterwards.
            ActivityLauncher.MapPickerLauncher.callback = null;
        }
        finish();
    }

    @Override
    public void onResume() {
        // The map is resumed before the activity and paused after it, and destroyed before the
        // activity's own teardown.
        mapProvider.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapProvider.onPause();
    }

    @Override
    protected void onDestroy() {
        mapProvider.onDestroy();
        super.onDestroy();
    }
}
