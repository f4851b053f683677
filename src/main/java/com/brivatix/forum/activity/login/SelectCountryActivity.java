/*
 * Shows a country picker: a fast-scroll indexed list of countries filled from a local cache or,
 * when the cache has nothing usable, from the server, plus a search overlay that filters a
 * snapshot of that list by name. init wires the views and adapters, then fills the list; a
 * successful fetch writes the result back under countryCacheKey so later openings skip the
 * network. Picking a country in either the list or the search results posts the chosen
 * CountryDetailEntity on the application bus and closes the screen, so the caller receives the
 * selection through the bus rather than as an activity result.
 */
package com.brivatix.forum.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.RecyclerViewUtil;
import com.brivatix.forum.activity.adapter.CountrySearchAdapter;
import com.brivatix.forum.activity.adapter.CountryAdapter;
import com.brivatix.forum.entity.login.AllCountryEntity;
import com.brivatix.forum.entity.login.CountryDetailEntity;
import com.brivatix.forum.entity.login.SelectCountryEntity;
import com.brivatix.forum.wedgit.IndexableListView;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.BaseEntity;
import com.wangjing.utilslibrary.StringUtils;

import cache.CacheManager;

import app.http2.EntityCallback;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;

import retrofit2.Call;

import api.BindInfoApi;

public class SelectCountryActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_back)
    RelativeLayout btn_back;
    @BindView(R.id.ilv_content)
    IndexableListView ilv_content;
    @BindView(R.id.ll_search_country)
    LinearLayout ll_search_country;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.edit_country_name)
    EditText edit_country_name;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cancel)
    TextView cancel;
    public CountryAdapter countryAdapter;
    public CountrySearchAdapter searchAdapter;
    /**
     * Snapshot of the main list's items, taken when search opens; it holds both index-letter
     * header rows and country rows, and filterCountries scans it.
     */
    public List<AllCountryEntity> allCountries=new ArrayList<>();
    public CacheManager cacheHelper;
    public final String countryCacheKey="select_country";
    /**
     * Reused result list: filterCountries clears and refills this same instance on every keystroke
     * before it is handed to searchAdapter.
     */
    public List<CountryDetailEntity> searchResults=new ArrayList<CountryDetailEntity>();

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle init) {
        setContentView(R.layout.activity_select_country);
        setSlideBack();
        ButterKnife.bind(this);
        initView();
        setListener();
        // initView must run before this read because it creates cacheHelper and countryAdapter;
        // the cast relies on the entry having been stored as a SelectCountryEntity, as
        // loadCountries does.
        SelectCountryEntity countryEntity = (SelectCountryEntity) cacheHelper.getAsObject(countryCacheKey);
        // A missing entry, missing data or an empty list all fall through to the network, so an
        // empty cached list never leaves the screen blank.
        if(countryEntity!=null&&countryEntity.getData()!=null&&countryEntity.getData().size()>0){
            countryAdapter.setCountries(countryEntity.getData());
        }else{
            loadCountries();
        }
    }

    /**
     * Fetches the list asynchronously; every failure path (request failure, null body, or an
     * exception while applying the result) ends in the failed state with a tap listener that
     * re-enters this method as a retry.
     */
    private void loadCountries() {
        mLoadingView.showLoading(true);
        ApiClient.getInstance().create(BindInfoApi.class).getCountryList()
                .enqueue(new EntityCallback<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>>() {
                    @Override
                    public void onAfter() {
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<SelectCountryEntity.CountryDataEntity>>> call, Throwable t, int id) {
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                            mLoadingView.showFailed(id);
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadCountries();
                                }
                            });
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<SelectCountryEntity.CountryDataEntity>> t, int id) {

                    }

                    @Override
                    public void onSuc(BaseEntity<List<SelectCountryEntity.CountryDataEntity>> result) {
                        try {
                            if (result != null) {
                                // Only a non-empty list replaces the adapter data and is cached;
                                // an empty list just dismisses the loading view and caches
                                // nothing, so the next opening fetches again.
                                if (result.getData() != null && result.getData().size() > 0) {
                                    countryAdapter.setCountries(result.getData());
                                    SelectCountryEntity countryEntity = new SelectCountryEntity();
                                    countryEntity.setData(result.getData());
                                    // Wraps the raw list in a SelectCountryEntity so init's cache
                                    // read can cast it back to that same type.
                                    cacheHelper.put(countryCacheKey, countryEntity);
                                }
                                mLoadingView.dismissLoadingView();
                            } else {
                                if (mLoadingView != null) {
                                    mLoadingView.dismissLoadingView();
                                    mLoadingView.showFailed();
                                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            loadCountries();
                                        }
                                    });

                                }
                            }
                        } catch (Exception e) {
                            if (mLoadingView != null) {
                                mLoadingView.dismissLoadingView();
                                mLoadingView.showFailed();
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadCountries();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);

        // The adapters and the cache manager are created here, ahead of setListener and the cache
        // read in init, which both depend on them.
        countryAdapter = new CountryAdapter(this);
        ilv_content.setFastScrollEnabled(true);
        ilv_content.setAdapter(countryAdapter);

        cacheHelper = CacheManager.get(this);
        searchAdapter = new CountrySearchAdapter(this);
        recyclerView.setAdapter(searchAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewUtil.setNoAnimation(recyclerView);

    }

    private void setListener(){
        // This list listener and the search listener further down end the screen the same way:
        // post the entity on the bus, then finish.
        countryAdapter.setCountryListener(new CountryAdapter.CountryClickListener() {
            @Override
            public void onCountryClick(CountryDetailEntity entity) {
                if (entity != null) {
                    MyApplication.getBus().post(entity);
                    finish();
                }
            }
        });
        countryAdapter.setSearchListener(new CountryAdapter.SearchClickListener() {
            @Override
            public void onSearchClick() {
                // Copies the current list into allCountries before showing the overlay, so
                // searches run against whatever the list held when search opened; a later reload
                // is only seen once search is opened again.
                try{
                    allCountries.clear();
                    if(countryAdapter.getItems()!=null&&countryAdapter.getItems().size()>=0){
                        allCountries.addAll(countryAdapter.getItems());
                    }
                    ll_search_country.setVisibility(View.VISIBLE);
                    // toggleSoftInput brings the keyboard up when it is hidden, and focusing the
                    // field sends the typing into it.
                    toggleSoftKeyboard();
                    edit_country_name.requestFocus();
                }catch (Exception e){

                }

            }
        });
        edit_country_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    String searchName = s.toString();
                    // Clearing the text empties and hides the result list rather than filtering,
                    // since an empty string is contained in every name and would match all
                    // countries.
                    if (StringUtils.isEmpty(searchName)) {
                        searchAdapter.clearData();
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        filterCountries(searchName);
                        // With no match, the loading view shows its empty state at the height of
                        // rl_search, covering the search area.
                        if (searchResults.size()>0) {
                            searchAdapter.setData(searchResults);
                            recyclerView.setVisibility(View.VISIBLE);
                            // Dismisses an empty state left by an earlier keystroke that matched
                            // nothing.
                            mLoadingView.dismissLoadingView();
                        } else {
                            mLoadingView.showEmpty("没有搜索结果",rl_search.getHeight());
                        }
                    }
                }catch (Exception e){

                }

            }
        });
        searchAdapter.setOnCountryClickListener(new CountrySearchAdapter.CountrySearchClickListener() {
            @Override
            public void onCountryClick(CountryDetailEntity entity) {
                if (entity != null) {
                    MyApplication.getBus().post(entity);
                    finish();
                }
            }
        });
    }
    /**
     * Back closes the whole screen directly, even while the search overlay is open, rather than
     * first dismissing the overlay.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Tapping the overlay container and tapping cancel both close the search overlay; cancel also
     * dismisses the loading view, which may still show the no-results state.
     */
    @OnClick({R.id.btn_back, R.id.cancel, R.id.ll_search_country})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_search_country:
                hideKeyboard();
                ll_search_country.setVisibility(View.GONE);
                break;
            case R.id.cancel:
                mLoadingView.dismissLoadingView();
                ll_search_country.setVisibility(View.GONE);
                hideKeyboard();
                break;
        }
    }

    /**
     * Toggles rather than forces: if the keyboard is already up, this call hides it.
     */
    private void toggleSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Skips hiding when the window's soft-input mode is set to hidden, and needs a focused view
     * because the keyboard is dismissed through that view's window token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            View v = getCurrentFocus();
            if (v != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Keeps only country rows, whose letter is empty, and matches by case-sensitive substring
     * through String.contains; for example "land" keeps "Finland" and "Iceland" but not "LAND",
     * and never the header row "L".
     */
    private void filterCountries(String name){
        searchResults.clear();
        for (AllCountryEntity allCountryEntity : allCountries) {
            // entries without an index letter are the countries themselves
            if(StringUtils.isEmpty(allCountryEntity.getLetter())
                    && allCountryEntity.getCountryEntity().getCountry().contains(name)){
                searchResults.add(allCountryEntity.getCountryEntity());
            }
        }
    }
}
