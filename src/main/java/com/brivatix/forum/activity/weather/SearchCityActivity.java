/*
 * Lets the user pick a city for weather. It lists saved cities from ColumnStore, can locate the
 * device to show the current city in that list's header, and offers a search box whose results
 * fill a second list. init runs initView, then initData, then setListener, because the later two
 * use the adapters that initView creates. Location results come back as messages to
 * locationHandler, which updates the header. Tapping a saved city opens WeatherDetailActivity and
 * posts a refresh event, and deleting one removes it from the database and from the adapter.
 */
package com.brivatix.forum.activity.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import event.RefreshEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.adapter.AlreadySearchCityAdapter;
import com.brivatix.forum.activity.adapter.SearchCityAdapter;
import com.greendao.CityInfoEntityDao;
import com.cyrofen.base.apiservice.OtherService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.LocationResultEntity;
import com.cyrofen.base.entity.weather.WeatherCityEntity;
import com.cyrofen.base.map.LocationListener;
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.CityInfoEntity;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.forum.support.ColumnHelper;
import app.forum.support.PermissionHelper;

import store.ColumnStore;

import java.util.ArrayList;
import java.util.List;

import location.LocationHelper;

import app.http.ApiClient;

import app.http2.EntityCallback;

import retrofit2.Call;

import db.DaoManager;

import preference.PreferenceHelper;

import state.CityChangeManager;

/**
 *更换城市
 */
public class SearchCityActivity extends BaseActivity implements AlreadySearchCityAdapter.OnCityClickListener {


    /**
     * Builds a two-button dialog. Cancel only closes it, and confirm closes it and opens the
     * system Settings screen. It is shown when location lookup fails so the user can check GPS,
     * Wi-Fi and permissions.
     */
    private Custom2btnDialog createSettingsDialog() {
        final Custom2btnDialog dialog = new Custom2btnDialog(this, R.style.DialogTheme);
        dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        return dialog;
    }

    private void hideKeyboard() {
        // Uses the search field's window token, so this only works after the views are bound in
        // init.
        InputMethodManager imm = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(et_input_city.getWindowToken(), 0);
    }

    /**
     * When the IS_ASKED_LOCATION extra is true, no location lookup runs at all and the header
     * keeps the -1 type set in initView. cityList is replaced by the stored list here, and that
     * list is what the item click and delete callbacks index into.
     */
    private void initData() {
        Intent intent = getIntent();
        boolean notGetLocation = false;
        if (intent != null) {
            notGetLocation = getIntent().getBooleanExtra(IS_ASKED_LOCATION, false);
        }
        cityList = ColumnStore.getCityList();
        // The stored list is handed to the adapter only when it is non-null and non-empty.
        if (cityList != null && cityList.size() > 0) {
            alreadySearchCityAdapter.setCities(cityList);
        }
        if (!notGetLocation) {
            // Location is requested only once permission is granted; a denied permission and a
            // location error both end in the failure message.
            PermissionHelper.checkLocationPermission(this, "根据定位获取天气信息", new PermissionHelper.PermissionCallback() {
                @Override
                public void hasPermission() {
                    LocationHelper.getInstance().getLocation(mContext, new LocationListener() {
                        @Override
                        public void locationError(String permissionTag) {
                            // The header is reset first, then the settings dialog is offered.
                            locationHandler.sendEmptyMessage(BAIDU_LBS_FAIL);
                            createSettingsDialog().showInfo("请检查是否开启GPS或Wifi及地理位置权限", "去设置", "取消");

                        }

                        @Override
                        public void locationSuccess(LocationResultEntity entity) {
                            LogUtils.d("定位城市：" + entity.getCity());
                            // The city name travels in a Bundle under "LOCATION_CITY", the same
                            // key locationHandler reads back.
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("LOCATION_CITY", entity.getCity());
                            msg.setData(bundle);
                            msg.what = BAIDU_LBS_SUCCESS;
                            locationHandler.sendMessage(msg);
                        }
                    });
                }

                @Override
                public void noPermission() {
                    locationHandler.sendEmptyMessage(BAIDU_LBS_FAIL);
                }
            });

        }
    }

    /**
     * Creates both adapters and attaches each to its own RecyclerView. The saved-city header
     * starts hidden (-1) until a location success sets it to 1.
     */
    private void initView() {
        cityList = new ArrayList<>();
        alreadySearchCityAdapter = new AlreadySearchCityAdapter(this);
        alreadySearchCityAdapter.setHeaderType(-1);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setAdapter(alreadySearchCityAdapter);
        searchCityAdapter = new SearchCityAdapter(this);
        rv_city.setLayoutManager(new LinearLayoutManager(this));
        rv_city.setAdapter(searchCityAdapter);
        searchCityAdapter.setFooterState(0);
    }

    private void setListener() {
        // Drops an inserted chunk only when it is exactly one space or one newline, by returning
        // "" in its place; null keeps the input. A pasted "New York" is not equal to " ", so it
        // passes whole.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        et_input_city.setFilters(new InputFilter[]{filter});
        et_input_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit with non-blank trimmed text starts its own request, so typing three
                // letters sends three requests. Blank text clears the results instead.
                String etStr = s.toString().trim();
                if (!StringUtils.isEmpty(etStr)) {
                    searchCityAdapter.setSearchState(1);
                    requestWeatherCity(etStr);
                } else {
                    searchCityAdapter.clear();
                }
            }
        });
        // The search list is only shown on gaining focus; losing focus does not hide it, which is
        // left to the cancel button and Back.
        et_input_city.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rv_city.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first tap closes the search state by hiding the list, keyboard and focus, then
                // clearing the text and results. A tap while the list is hidden closes the
                // activity.
                if (rv_city.getVisibility() == View.VISIBLE) {
                    rv_city.setVisibility(View.GONE);
                    hideKeyboard();
                    et_input_city.clearFocus();
                    et_input_city.setText("");
                    searchCityAdapter.clear();
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Mirrors the cancel button. setText("") also fires afterTextChanged with blank text,
        // which clears the adapter once more.
        if (rv_city.getVisibility() == View.VISIBLE) {
            rv_city.setVisibility(View.GONE);
            hideKeyboard();
            searchCityAdapter.clear();
            et_input_city.clearFocus();
            et_input_city.setText("");
        } else {
            finish();
        }
    }

    /**
     * Searches the server for the typed text, scoped by the selected city adcode. Both error paths
     * show a toast and the error state, and install a retry that reads the field's text at click
     * time rather than the original argument. A non-empty result list is added with footer state
     * 0; null data or an empty list sets footer state 2.
     */
    public final void requestWeatherCity(String city) {
        ApiClient.getInstance().create(OtherService.class).getWeatherCity(city, ColumnHelper.INSTANCE.getSelectedCityAdcode()).enqueue(new EntityCallback<BaseEntity<WeatherCityEntity.DataBean>>() {
            @Override
            public void onOtherRet(BaseEntity<WeatherCityEntity.DataBean> data, int statusCode) {
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                mLoadingView.showErrorState(true, statusCode);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cityname = et_input_city.getText().toString() + "";
                        requestWeatherCity(cityname);
                    }
                });
            }

            @Override
            public void onFail(Call<BaseEntity<WeatherCityEntity.DataBean>> call, Throwable cause, int code) {
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                mLoadingView.showErrorState(true, code);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cityname = et_input_city.getText().toString() + "";
                        requestWeatherCity(cityname);
                    }
                });
            }

            @Override
            public void onSuc(BaseEntity<WeatherCityEntity.DataBean> data) {
                // Any exception here, for example from a null list, is swallowed and leaves the
                // results unchanged.
                try {
                    if (data.getData() != null && data.getData().getList().size() > 0) {
                        searchCityAdapter.addData(data.getData().getList());
                        searchCityAdapter.setFooterState(0);
                    } else {
                        searchCityAdapter.setFooterState(2);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Order matters: views must be bound before initView uses them, and the adapters must exist
     * before initData and setListener.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_city);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
        initData();
        setListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setAppTheme() {

    }
    /**
     * Message codes for locationHandler: 1 means location failed, 2 means a city was found.
     */
    public static final int BAIDU_LBS_FAIL = 1;
    public static final int BAIDU_LBS_SUCCESS = 2;
    /**
     * Intent extra key; a true value skips the location lookup in initData.
     */
    public static final String IS_ASKED_LOCATION = "is_asked_location";
    public List<CityInfoEntity> cityList;
    /**
     * Located city name, "" until a location success. onItemClick compares against it to decide
     * whether the stored selection changes.
     */
    public String selectedCityName = "";

    /**
     * Built without a Looper, this Handler runs on the thread that creates the activity, so the
     * location callbacks' messages update the adapter there. super.dispatchMessage runs first,
     * then the switch sets header type 1 with the city on success, or -1 on failure.
     */
    public Handler locationHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case BAIDU_LBS_SUCCESS:
                    String cityName = msg.getData().getString("LOCATION_CITY");
                    selectedCityName = cityName;
                    alreadySearchCityAdapter.setCurrentCity(cityName);
                    alreadySearchCityAdapter.setHeaderType(1);
                    alreadySearchCityAdapter.notifyDataSetChanged();
                    break;
                case BAIDU_LBS_FAIL:
                    alreadySearchCityAdapter.setHeaderType(-1);
                    alreadySearchCityAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    public AlreadySearchCityAdapter alreadySearchCityAdapter;
    public SearchCityAdapter searchCityAdapter;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.et_input_city)
    EditText et_input_city;
    @BindView(R.id.rv_city)
    RecyclerView rv_city;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * A position of -1 is ignored. The detail screen always opens with the city name and
     * change_city true, and a refresh event is always posted. The stored selection and the change
     * flag are written only when the picked city differs from the located one: located "A" and
     * picked "A" leaves preferences as they were. Exceptions, such as an out-of-range position,
     * are swallowed.
     */
    @Override
    public void onItemClick(View view, int postion) {
        if (postion == -1) {
            return;
        }
        try {
            Intent intent = new Intent(SearchCityActivity.this, WeatherDetailActivity.class);
            intent.putExtra("city_name", cityList.get(postion).getCity_name());
            intent.putExtra("change_city", true);
            startActivity(intent);
            if (!selectedCityName.equals(cityList.get(postion).getCity_name())) {
                PreferenceHelper.getInstance().put("select_name", cityList.get(postion).getCity_name());
                PreferenceHelper.getInstance().put("select_city_adcode", cityList.get(postion).getArea_code());
                CityChangeManager.getInstance().changed = true;
            }
            MyApplication.getBus().post(new RefreshEvent("refresh_data", cityList.get(postion).getCity_name()));
        } catch (Exception e) {

        }
    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {
        try {
            // The database row is deleted before the adapter entry, so a failing delete leaves the
            // list as it was.
            DaoManager.getInstance().getCityInfoQueryBuilder().where(CityInfoEntityDao.Properties.City_id.eq(cityList.get(position).getCity_id())).buildDelete().executeDeleteWithoutDetachingEntities();
            alreadySearchCityAdapter.removeCity(position);
        } catch (Exception e) {

        }
    }
}
