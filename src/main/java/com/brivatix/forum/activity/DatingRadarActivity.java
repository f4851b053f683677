package com.brivatix.forum.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.brivatix.forum.R;
import com.brivatix.forum.activity.Pai.PaiNearActivity;
import com.brivatix.forum.wedgit.RadarView.RadarView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.chat.InfoFlowNearByPeople;
import com.cyrofen.base.map.LocationListener;

import java.util.List;

import api.FriendApi;
import app.http.ApiClient;
import app.http2.EntityCallback;
import butterknife.BindView;
import butterknife.ButterKnife;
import location.LocationHelper;
import retrofit2.Call;

/**
 * The dating radar: scans for people near the user (friend-api/get-nearby-people) and shows them
 * on the radar, all of them or only women or men; "next" shows the next batch, "view all" opens the
 * nearby list, and the user can clear the position the server keeps.
 */
public class DatingRadarActivity extends BaseActivity {

    /** Gender filters of get-nearby-people. */
    public static final int GENDER_ALL = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    @BindView(R.id.radarView)
    RadarView radarView;
    @BindView(R.id.rl_delete_location)
    RelativeLayout rlDeleteLoacation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_view_all)
    LinearLayout tvViewAll;
    @BindView(R.id.tv_view_next)
    LinearLayout tvViewNext;
    @BindView(R.id.btn_finish)
    RelativeLayout btnFinish;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_view_gril)
    LinearLayout viewGril;
    @BindView(R.id.ll_view_boy)
    LinearLayout viewBoy;
    @BindView(R.id.iv_view_all)
    ImageView ivAll;
    @BindView(R.id.iv_view_gril)
    ImageView ivGril;
    @BindView(R.id.iv_view_boy)
    ImageView ivBoy;

    public int gender = GENDER_ALL;
    public int pageIndex = 1;
    public String latitude;
    public String longitude;

    @Override
    public void setAppTheme() {
        setIsShowLoadingView(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dating_radar);
        ButterKnife.bind(this);
        tvTitle.setText("雷达");
        btnFinish.setOnClickListener(v -> finish());
        ivAll.setOnClickListener(v -> setGender(GENDER_ALL));
        viewGril.setOnClickListener(v -> setGender(GENDER_FEMALE));
        viewBoy.setOnClickListener(v -> setGender(GENDER_MALE));
        tvViewNext.setOnClickListener(v -> requestPeople());
        tvViewAll.setOnClickListener(v -> startActivity(new Intent(mContext, PaiNearActivity.class)));
        rlDeleteLoacation.setOnClickListener(v -> clearLocation());
        showGender();
        locate();
    }

    public void setGender(int gender) {
        if (this.gender == gender) {
            return;
        }
        this.gender = gender;
        pageIndex = 1;
        showGender();
        if (latitude != null) {
            requestPeople();
        }
    }

    private void showGender() {
        int on = Color.parseColor("#1E88E5");
        int off = Color.parseColor("#BDBDBD");
        ivAll.setBackgroundColor(gender == GENDER_ALL ? on : off);
        ivGril.setBackgroundColor(gender == GENDER_FEMALE ? on : off);
        ivBoy.setBackgroundColor(gender == GENDER_MALE ? on : off);
    }

    public void locate() {
        radarView.startScan();
        LocationHelper.getMapProvider().getLocation(mContext, new LocationListener() {
            @Override
            public void locationSuccess(LocationResultEntity result) {
                latitude = "" + result.getLatitude();
                longitude = "" + result.getLongitude();
                requestPeople();
            }

            @Override
            public void locationError(String errorMessage) {
                radarView.stopScan();
                if (errorMessage != null) {
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        }, true);
    }

    public void requestPeople() {
        if (latitude == null) {
            locate();
            return;
        }
        radarView.startScan();
        ApiClient.getInstance().create(FriendApi.class).getNearbyPeople(longitude, latitude, gender, 0, 0, pageIndex)
                .enqueue(new EntityCallback<BaseEntity<List<InfoFlowNearByPeople>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<InfoFlowNearByPeople>> response) {
                        List<InfoFlowNearByPeople> people = response.getData();
                        if (people == null || people.isEmpty()) {
                            if (pageIndex != 1) {
                                pageIndex = 1;
                                requestPeople();
                                return;
                            }
                            radarView.stopScan();
                            Toast.makeText(mContext, "附近暂时没有人", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        pageIndex++;
                        radarView.setUserData(people);
                        radarView.stopScan();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<InfoFlowNearByPeople>>> call, Throwable t, int code) {
                        radarView.stopScan();
                        Toast.makeText(mContext, "网络开小差了……", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<InfoFlowNearByPeople>> response, int ret) {
                        radarView.stopScan();
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    public void clearLocation() {
        ApiClient.getInstance().create(FriendApi.class).clearLocation().enqueue(new EntityCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> response) {
                Toast.makeText(mContext, "已清除地理位置", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<Void> response, int ret) {
                Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (radarView != null) {
            radarView.stopScan();
        }
        super.onDestroy();
    }
}
