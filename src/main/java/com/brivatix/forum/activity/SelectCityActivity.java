/*
 * Shows a region picker whose list is built from the hot areas and area tree returned by the
 * RecyclerViewHelper singleton. Once the config loads, rebuildSections turns that data into
 * CitySection groups, section labels and side-bar keys. showSection or search then rewrites
 * displayItems, which CityListAdapter reads directly. The section menu and side bar both route to
 * showSection, and search hides them while a keyword is active. A chosen area goes one of three
 * ways: it is returned as an activity result in attribution mode, posted as a SelectCityEvent when
 * opened from a web view, or stored as the selected area, restarting MainTabActivity when it
 * differs from the previous one.
 */
package com.brivatix.forum.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.SelectCityEvent;
import app.share.ConfirmDialog2;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.adapter.SectionMenuAdapter;
import com.brivatix.forum.js.system.SystemCookieUtil;
import com.brivatix.forum.wedgit.CitySideBar;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.ServiceConfigEntity;
import com.cyrofen.base.listener.NormalResultCallback;
import com.cyrofen.base.util.RecyclerViewHelper;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import permission.PermissionRequest2;

/**
 * 区域选择页。
 * <p>
 * 分组逻辑说明：
 * 1. 热门地区之外的分组由客户端解析 area 数据中的 name、pinyin、children 构建显示分组。
 * 2. 当 area 的 children 不存在或为空时，该节点不参与渲染（包括侧边栏分组和城市点击），
 * 即该节点既不作为分组标题，也不作为可点击的城市项。当 children 存在时，
 * 一级节点作为分组标题，二级节点作为可点击的城市项。
 */
public class SelectCityActivity extends BaseActivity {

    public static final String LOG_TAG = "SelectCityActivity";
    /**
     * Fallback side-bar key for areas whose pinyin is empty or does not start with a Latin letter.
     */
    public static final String OTHER_SECTION_KEY = "#";
    /**
     * Key of the hot section; when hot areas exist it is the first key put into labelIndexMap, so
     * it heads the side bar.
     */
    public static final String HOT_SECTION_KEY = "热";
    /**
     * CityListAdapter returns VIEW_TYPE_SECTION for header rows and VIEW_TYPE_CITY for every other
     * row.
     */
    public static final int VIEW_TYPE_SECTION = 2;
    public static final int VIEW_TYPE_CITY = 3;
    public static final int VIEW_TYPE_ONE = 1;

    public Toolbar toolbar;
    public RecyclerView cityRecycler;
    public CitySideBar sideBar;
    public TextView sideDialogText;
    public TextView currentCityText;
    public LinearLayout locationRefreshLayout;
    public ProgressBar locatingProgress;
    public EditText searchEdit;

    public CityListAdapter cityAdapter;
    public GridLayoutManager cityLayoutManager;

    public RecyclerView sectionMenuRecycler;
    public SectionMenuAdapter sectionMenuAdapter;

    public ServiceConfigEntity.AreaItem currentArea;

    /**
     * Backing list of cityAdapter, mixing SectionHeaderItem and CityItem objects. showSection and
     * search replace its whole content and then call notifyDataSetChanged.
     */
    public final List<Object> displayItems = new ArrayList<>();
    /**
     * Built by rebuildSections in display order: the hot section (if any) first, then one section
     * per qualifying top-level area in source order.
     */
    public final List<CitySection> sections = new ArrayList<>();
    /**
     * Parallel to sections by index (one title per section) and handed to the section menu, so a
     * menu index is also a sections index.
     */
    public final List<String> sectionLabels = new ArrayList<>();
    public final List<String> sideLabels = new ArrayList<>();
    /**
     * Maps each distinct key to the first section index that uses it. Example: two areas with
     * pinyin "guangdong" and "guangxi" both get key "G", so "G" maps to the first one's index and
     * the side bar lists "G" only once. The LinkedHashMap keeps first-seen key order for
     * sideLabels.
     */
    public final Map<String, Integer> labelIndexMap = new LinkedHashMap<>();

    /**
     * True while a non-empty keyword is shown; it makes menu clicks no-ops and tells the config
     * callback to rerun the search instead of jumping.
     */
    public boolean searching = false;
    /**
     * Index highlighted in the section menu; -1 means none, which forces the next
     * updateSectionMenuSelection to apply.
     */
    public int selectedSectionIndex = -1;
    public boolean locating = false;
    /**
     * Section index saved when a search starts, restored when the keyword is cleared.
     */
    public int indexBeforeSearch = -1;
    public boolean fromWebView = false;
    public String tag;
    public String callbackFunctionName;
    public ConfirmDialog2 confirmDialog;
    public String currentAreaCode;
    /**
     * Static, so it persists across instances for the process lifetime: without permission, only
     * the first entry in the process starts locating on its own.
     */
    public static boolean permissionRequested = false;
    /**
     * Set by selectArea before posting its event so onDestroy does not post a second, empty event.
     */
    public boolean resultDelivered = false;

    @Override
    public void onDestroy() {
        // A web-view caller that got no selection still receives an event, with empty code and
        // name and the last flag set to true.
        if (fromWebView && !resultDelivered) {
            MyApplication.getBus().post(new SelectCityEvent(tag, callbackFunctionName, "", "", true));
        }
        // Dismissed here so the dialog window does not outlive the activity.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Inflates views and wires listeners, reads intent extras, and starts locating depending on
     * permission state. It then sets up the list, menu and side bar and asks for the service
     * config; sections are only built inside that callback.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_city);
        toolbar = findViewById(R.id.tool_bar_base);
        cityRecycler = findViewById(R.id.rv_city);
        sideBar = findViewById(R.id.side_bar);
        sideDialogText = findViewById(R.id.tv_side_dialog);
        currentCityText = findViewById(R.id.tv_current_city);
        locationRefreshLayout = findViewById(R.id.ll_location_refresh);
        locatingProgress = findViewById(R.id.pbLoading);
        searchEdit = findViewById(R.id.et_city_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit; a trimmed empty string leaves search mode and restores the
                // section list.
                search(s.toString().trim());
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Results already update per keystroke, so the search action only drops focus and
                // hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEdit.clearFocus();
                    hideKeyboard(v);
                    return true;
                }
                return false;
            }
        });

        fromWebView = getIntent().getBooleanExtra("from_webview", false);
        tag = getIntent().getStringExtra("tag");
        callbackFunctionName = getIntent().getStringExtra("functionName");
        boolean fromAttribution = getIntent().getBooleanExtra("from_attribution", false);
        // The same extra also makes handleAreaChoice return the area as a result instead of
        // confirming it.
        if (fromAttribution) {
            setBaseBackToolbar(toolbar, "请选择归属地");
        } else {
            setBaseBackToolbar(toolbar, "地区选择");
        }

        locationRefreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocating();
            }
        });

        findViewById(R.id.ll_current_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentArea is set only by a successful locate, so the row does nothing before
                // that or after a failure.
                if (currentArea != null) {
                    handleAreaChoice(currentArea);
                }
            }
        });
        // With permission it locates at once. Without it, the first entry in the process still
        // calls startLocating, and later entries only show the retry prompt until the user taps
        // refresh.
        boolean hasPermission = PermissionRequest2.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LogUtils.e(LOG_TAG, "进入页面：定位权限=" + hasPermission + "，本次进程已自动申请过=" + permissionRequested);
        if (hasPermission) {
            startLocating();
        } else {
            if (!permissionRequested) {
                permissionRequested = true;
                startLocating();
            } else {
                currentCityText.setText("当前未获取到位置信息，请重新定位");
            }
        }

        cityAdapter = new CityListAdapter();
        cityLayoutManager = new GridLayoutManager(this, 1);
        // The grid has one span and every lookup returns 1, so each row, header or city, fills the
        // full width.
        cityLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = cityAdapter.getItemViewType(position);
                if (type == VIEW_TYPE_SECTION || type == VIEW_TYPE_ONE) {
                    return 1;
                }
                return 1;
            }
        });
        cityRecycler.setLayoutManager(cityLayoutManager);
        cityRecycler.setAdapter(cityAdapter);

        sectionMenuRecycler = findViewById(R.id.rv_section_menu);
        sectionMenuAdapter = new SectionMenuAdapter(this, new SectionMenuAdapter.OnSectionSelectedListener() {
            @Override
            public void onSectionSelected(int index) {
                onSectionMenuClicked(index);
            }
        });
        sectionMenuRecycler.setLayoutManager(new LinearLayoutManager(this));
        sectionMenuRecycler.setAdapter(sectionMenuAdapter);

        sideBar.setDialogTextView(sideDialogText);
        sideBar.setOnLabelTouchedListener(new CitySideBar.OnLabelTouchedListener() {
            @Override
            public void onLabelSelected(String label) {
                // The label is a section key; its index is the first section with that key. Labels
                // not in the map are ignored.
                Integer target = labelIndexMap.get(label);
                if (target != null) {
                    showSection(target);
                }
            }

            @Override
            public void onTouchReleased() {
            }
        });

        // Read before the config loads so rows bound later can highlight the stored area.
        currentAreaCode = RecyclerViewHelper.getInstance().getSelectedAreaCode();

        // Sections exist only after success. They are rebuilt first, then a default area is stored
        // if none is set, and then either the live keyword is rerun or the list jumps to the
        // current area. On failure the list stays empty.
        RecyclerViewHelper.getInstance().loadServiceConfig(new NormalResultCallback<Boolean>() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuc(Boolean data) {
                rebuildSections();
                refreshCurrentArea();
                // Calling scrollToCurrentArea here would call showSection and overwrite search
                // results the user typed while loading.
                if (searching && searchEdit != null) {
                    search(searchEdit.getText().toString().trim());
                } else {
                    scrollToCurrentArea();
                }
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.e(LOG_TAG, "loadServiceConfig fail:" + t);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    @Override
    public void setAppTheme() {
    }


    /**
     * Guarded by locating so repeated taps do not start overlapping requests. The refresh button
     * is hidden and the spinner shown until a callback restores them.
     */
    public final void startLocating() {
        if (locating) {
            return;
        }
        locating = true;
        if (locationRefreshLayout != null) {
            locationRefreshLayout.setVisibility(View.INVISIBLE);
        }
        if (locatingProgress != null) {
            locatingProgress.setVisibility(View.VISIBLE);
        }
        if (currentCityText != null) {
            currentCityText.setText("正在定位...");
        }

        RecyclerViewHelper.getInstance().locateAndMatchArea(this, new NormalResultCallback<ServiceConfigEntity.AreaItem>() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSuc(ServiceConfigEntity.AreaItem matchedArea) {
                // The flag and currentArea are updated before the isFinishing check, so a
                // finishing activity still clears the in-progress state.
                locating = false;
                currentArea = matchedArea;
                if (isFinishing()) {
                    return;
                }
                if (locationRefreshLayout != null) {
                    locationRefreshLayout.setVisibility(View.VISIBLE);
                }
                if (locatingProgress != null) {
                    locatingProgress.setVisibility(View.GONE);
                }
                // A null match or one with an empty name shows the fallback text instead of a
                // name.
                if (currentCityText != null && matchedArea != null && !TextUtils.isEmpty(matchedArea.getName())) {
                    currentCityText.setText(matchedArea.getName());
                } else {
                    currentCityText.setText("未知");
                }
            }

            @Override
            public void onFail(Throwable t) {
                locating = false;
                // Clearing currentArea makes the current-city row a no-op until a later locate
                // succeeds.
                currentArea = null;
                if (isFinishing()) {
                    return;
                }
                if (locationRefreshLayout != null) {
                    locationRefreshLayout.setVisibility(View.VISIBLE);
                }
                if (locatingProgress != null) {
                    locatingProgress.setVisibility(View.GONE);
                }
                if (currentCityText != null) {
                    currentCityText.setText("当前未获取到位置信息，请重新定位");
                }
                LogUtils.e(LOG_TAG, "locateAndMatchArea fail:" + t);
            }

            @Override
            public void onAfter() {
            }

        });
    }


    /**
     * Only acts when no area code is stored. It then stores the default area and copies its code
     * into currentAreaCode, so the scroll that follows in the config callback targets it and rows
     * repaint with the highlight.
     */
    public final void refreshCurrentArea() {
        if (TextUtils.isEmpty(RecyclerViewHelper.getInstance().getSelectedAreaCode())) {
            ServiceConfigEntity.AreaItem area = RecyclerViewHelper.getInstance().getDefaultArea();
            if (area != null && !TextUtils.isEmpty(area.getArea_code())) {
                RecyclerViewHelper.getInstance().setSelectedArea(area.getArea_code(), area.getName());
                currentAreaCode = area.getArea_code();
                if (cityAdapter != null) {
                    cityAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Clears and refills sections, titles, keys and side labels from the helper's data. Hot areas
     * are kept only if they have a code. Top-level areas must have a name and children, and their
     * children are kept only if they have a code. A hot section can therefore end up with no
     * cities if none has a code.
     */
    public final void rebuildSections() {
        sections.clear();
        sectionLabels.clear();
        sideLabels.clear();
        labelIndexMap.clear();

        RecyclerViewHelper recyclerViewHelper = RecyclerViewHelper.getInstance();
        List<ServiceConfigEntity.AreaItem> hotCities = recyclerViewHelper.getHotAreas();

        if (hotCities != null && !hotCities.isEmpty()) {
            List<ServiceConfigEntity.AreaItem> hotList = filterWithAreaCode(hotCities);
            sections.add(new CitySection(HOT_SECTION_KEY, "热门地区", "热门地区", hotList));
        }

        List<ServiceConfigEntity.AreaItem> areaList = filterNamedWithChildren(recyclerViewHelper.getAreas());
        for (ServiceConfigEntity.AreaItem area : areaList) {
            String title = area.getName();
            String key = getSectionKey(area);
            // displayName joins key and title. For example, pinyin "beijing" with name "北京" gives
            // key "B" and list header "B-北京".
            sections.add(new CitySection(key, title, key + "-" + title, filterWithAreaCode(area.getChildren())));
        }

        for (int i = 0; i < sections.size(); i++) {
            CitySection section = sections.get(i);
            sectionLabels.add(section.title);
            if (!labelIndexMap.containsKey(section.key)) {
                labelIndexMap.put(section.key, i);
            }
        }
        sideLabels.addAll(labelIndexMap.keySet());

        // Resetting the highlight index lets the next showSection re-highlight even if it targets
        // the same index as before.
        if (sectionMenuAdapter != null) {
            selectedSectionIndex = -1;
            sectionMenuAdapter.setLabels(sectionLabels);
        }
        if (sideBar != null) {
            sideBar.setLabels(sideLabels);
        }
    }

    /**
     * Appends matching cities from source to matchedCities. Entries that are null or have no code
     * are skipped. addedCodes is shared across calls, so a city seen earlier, for example in the
     * hot list, is not added again under its area.
     */
    public final void collectMatches(List<CityItem> matchedCities, List<ServiceConfigEntity.AreaItem> source, String keyword, Set<String> addedCodes) {
        if (source == null) {
            return;
        }
        for (ServiceConfigEntity.AreaItem city : source) {
            if (city == null || TextUtils.isEmpty(city.getArea_code())) {
                continue;
            }
            if (addedCodes.contains(city.getArea_code())) {
                continue;
            }
            if (matchesQuery(city, keyword)) {
                addedCodes.add(city.getArea_code());
                matchedCities.add(new CityItem(city));
            }
        }
    }

    /**
     * Keeps, in order, items that are non-null, named and have at least one child, matching the
     * class rule that childless nodes are not rendered. Null input gives an empty list.
     */
    public final List<ServiceConfigEntity.AreaItem> filterNamedWithChildren(List<ServiceConfigEntity.AreaItem> source) {
        ArrayList<ServiceConfigEntity.AreaItem> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (ServiceConfigEntity.AreaItem item : source) {
            if (item == null || TextUtils.isEmpty(item.getName())) {
                continue;
            }
            List<ServiceConfigEntity.AreaItem> children = item.getChildren();
            if (children == null || children.isEmpty()) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Returns a new list holding, in order, the non-null items with a non-empty area code. Null
     * input gives an empty list.
     */
    public final List<ServiceConfigEntity.AreaItem> filterWithAreaCode(List<ServiceConfigEntity.AreaItem> source) {
        ArrayList<ServiceConfigEntity.AreaItem> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        for (ServiceConfigEntity.AreaItem item : source) {
            if (item == null || TextUtils.isEmpty(item.getArea_code())) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Derives the side-bar key from the trimmed pinyin's first character, uppercasing ASCII a to
     * z. For example, " shanghai" gives "S"; "1st" or empty pinyin gives "#".
     */
    public final String getSectionKey(ServiceConfigEntity.AreaItem area) {
        if (area == null) {
            return OTHER_SECTION_KEY;
        }
        String pinyin = area.getPinyin();
        if (TextUtils.isEmpty(pinyin)) {
            return OTHER_SECTION_KEY;
        }
        char first = pinyin.trim().charAt(0);
        if (first >= 'a' && first <= 'z') {
            first = (char) (first - ('a' - 'A'));
        }
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        return OTHER_SECTION_KEY;
    }

    /**
     * Expects keyword already lowercased by the caller. It matches when either the lowercased name
     * or the lowercased pinyin contains the keyword as a substring.
     */
    public final boolean matchesQuery(ServiceConfigEntity.AreaItem city, String keyword) {
        String name = city.getName();
        if (name != null && name.toLowerCase().contains(keyword)) {
            return true;
        }
        String pinyin = city.getPinyin();
        return pinyin != null && pinyin.toLowerCase().contains(keyword);
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * An empty keyword restores the section view only if a search was active. A non-empty keyword
     * lists the matches under one header and hides the menu and side bar. Matching walks the hot
     * list first, then the children of every area with non-null children, not just the areas that
     * passed filterNamedWithChildren.
     */
    public final void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            if (searching) {
                searching = false;
                // Rebuilding first also resets selectedSectionIndex, so showSection re-highlights
                // the restored menu entry.
                rebuildSections();
                int restoreIndex = indexBeforeSearch;
                // For example, a search started before any section was highlighted saved -1, which
                // falls back to section 0.
                if (restoreIndex < 0 || restoreIndex >= sections.size()) {
                    restoreIndex = 0;
                }
                showSection(restoreIndex);
                sectionMenuRecycler.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (!searching) {
            searching = true;
            // Only the first keystroke saves the index; refinements keep the value from before the
            // search.
            indexBeforeSearch = selectedSectionIndex;
        }

        ArrayList<CityItem> matchedCities = new ArrayList<>();
        Set<String> addedCodes = new HashSet<>();
        String lowerKeyword = keyword.toLowerCase();
        collectMatches(matchedCities, RecyclerViewHelper.getInstance().getHotAreas(), lowerKeyword, addedCodes);

        List<ServiceConfigEntity.AreaItem> areaList = RecyclerViewHelper.getInstance().getAreas();
        if (areaList != null) {
            for (ServiceConfigEntity.AreaItem area : areaList) {
                if (area == null || area.getChildren() == null) {
                    continue;
                }
                collectMatches(matchedCities, area.getChildren(), lowerKeyword, addedCodes);
            }
        }

        // A header row always comes first, so city rows start at position 1.
        displayItems.clear();
        if (matchedCities.isEmpty()) {
            displayItems.add(new SectionHeaderItem("未找到相关地区"));
        } else {
            displayItems.add(new SectionHeaderItem("搜索结果"));
            displayItems.addAll(matchedCities);
        }
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
        cityRecycler.scrollToPosition(0);
        sectionMenuRecycler.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
    }

    /** 搜索状态下忽略分组菜单的点击 */
    public final void onSectionMenuClicked(int sectionIndex) {
        if (!searching && sectionIndex >= 0 && sectionIndex < sections.size()) {
            showSection(sectionIndex);
        }
    }

    public final void refreshLocation() {
        startLocating();
    }

    /**
     * Out-of-range indexes are ignored, which also covers an empty sections list. It fills the
     * list with the section's header and cities and scrolls to the top.
     */
    public final void showSection(int sectionIndex) {
        if (sectionIndex < 0 || sectionIndex >= sections.size()) {
            return;
        }
        displayItems.clear();
        CitySection section = sections.get(sectionIndex);
        displayItems.add(new SectionHeaderItem(section.displayName));
        for (ServiceConfigEntity.AreaItem city : section.cities) {
            displayItems.add(new CityItem(city));
        }
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
        cityRecycler.scrollToPosition(0);
        // Cleared before the update so that re-selecting the already highlighted index still
        // scrolls the menu to it.
        selectedSectionIndex = -1;
        updateSectionMenuSelection(sectionIndex);
    }

    public final void updateSectionMenuSelection(int sectionIndex) {
        // sectionLabels has one entry per section, so this bound matches sections.
        if (sectionIndex < 0 || sectionIndex >= sectionLabels.size()) {
            return;
        }
        if (sectionIndex == selectedSectionIndex) {
            return;
        }
        selectedSectionIndex = sectionIndex;
        if (sectionMenuAdapter != null) {
            sectionMenuAdapter.setSelectedIndex(sectionIndex);
        }
        if (sectionMenuRecycler != null) {
            sectionMenuRecycler.scrollToPosition(sectionIndex);
        }
    }

    /**
     * Scans sections in order and stops at the first city whose code equals currentAreaCode.
     * Because the hot section comes first, a city listed there opens the hot section. With no code
     * or no match it shows section 0.
     */
    public final void scrollToCurrentArea() {
        if (sections.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(currentAreaCode)) {
            for (int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {
                List<ServiceConfigEntity.AreaItem> cities = sections.get(sectionIndex).cities;
                for (int cityIndex = 0; cityIndex < cities.size(); cityIndex++) {
                    if (currentAreaCode.equals(cities.get(cityIndex).getArea_code())) {
                        showSection(sectionIndex);
                        // For example, a city at index 2 in its section sits at list position 3,
                        // below the header row.
                        final int scrollPosition = cityIndex + 1; // +1 跳过头部标题
                        // Posted so the offset scroll runs after showSection's data change and its
                        // scroll to position 0, rather than being overridden by them.
                        cityRecycler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (cityLayoutManager != null) {
                                    cityLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                                }
                            }
                        });
                        return;
                    }
                }
            }
        }
        showSection(0);
    }

    /**
     * Areas without a code are ignored. In attribution mode the area is returned at once in the
     * "selected_area" extra with RESULT_OK. Otherwise the user must confirm first.
     */
    public final void handleAreaChoice(final ServiceConfigEntity.AreaItem city) {
        if (city == null || TextUtils.isEmpty(city.getArea_code())) {
            return;
        }
        boolean fromAttribution = getIntent().getBooleanExtra("from_attribution", false);
        if (fromAttribution) {
            Intent data = new Intent();
            data.putExtra("selected_area", city);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        showConfirmDialog(city);
    }

    /**
     * A single dialog is reused, and a tap while it is showing is ignored. Both button listeners
     * are set again on each show so confirm acts on the area passed this time.
     */
    public final void showConfirmDialog(final ServiceConfigEntity.AreaItem area) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog2(this);
        }
        if (confirmDialog.isShowing()) {
            return;
        }
        confirmDialog.showInfo("确认选择", "是否选择「" + area.getName() + "」？", "确认", "取消");
        confirmDialog.getOkButton().setTextColor(ContextCompat.getColor(this, R.color.color_D2AA75));
        confirmDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                selectArea(area);
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * A web-view caller gets the area through the bus, and resultDelivered is set first so
     * onDestroy does not also post. Otherwise the area is stored, and the main tab is restarted
     * with cookies cleared only when a previous non-empty code differs. For example, old "A" and
     * new "B" restart; a first selection or re-picking "A" just finishes.
     */
    public final void selectArea(ServiceConfigEntity.AreaItem city) {
        if (fromWebView) {
            resultDelivered = true;
            MyApplication.getBus().post(new SelectCityEvent(tag, callbackFunctionName, city.getArea_code(), city.getName(), false));
            finish();
            return;
        }
        String oldAreaCode = currentAreaCode;
        RecyclerViewHelper.getInstance().setSelectedArea(city.getArea_code(), city.getName());
        currentAreaCode = city.getArea_code();
        showToast("已切换至" + city.getName());
        if (!TextUtils.isEmpty(oldAreaCode) && !oldAreaCode.equals(currentAreaCode)) {
            SystemCookieUtil.removeCookie();
            navigateToMainTab();
        } else {
            finish();
        }
    }

    public final void navigateToMainTab() {
        Intent intent = new Intent(this, MainTabActivity.class);
        // Clearing the task recreates MainTabActivity from scratch so screens built for the old
        // area are not kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Header row content: a section's displayName or a search status text.
     */
    public static class SectionHeaderItem {
        public final String text;

        public SectionHeaderItem(String text) {
            this.text = text;
        }
    }

    public static class CityItem {
        public final ServiceConfigEntity.AreaItem area;

        public CityItem(ServiceConfigEntity.AreaItem area) {
            this.area = area;
        }
    }

    /**
     * key feeds the side bar, title feeds the section menu and displayName is the list header;
     * cities holds only items with an area code.
     */
    public static class CitySection {
        public final String key;
        public final String title;
        public final String displayName;
        public final List<ServiceConfigEntity.AreaItem> cities;

        public CitySection(String key, String title, String displayName, List<ServiceConfigEntity.AreaItem> cities) {
            this.key = key;
            this.title = title;
            this.displayName = displayName;
            this.cities = cities;
        }
    }

    /**
     * Inner class so it can read displayItems directly. The row type comes from each element's
     * class, and onBindViewHolder casts by that same type.
     */
    public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            if (displayItems.get(position) instanceof SectionHeaderItem) {
                return VIEW_TYPE_SECTION;
            }
            return VIEW_TYPE_CITY;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == VIEW_TYPE_SECTION) {
                View view = inflater.inflate(R.layout.item_select_city_section, parent, false);
                return new SectionViewHolder(view);
            }
            View view = inflater.inflate(R.layout.item_select_city_tag, parent, false);
            return new CityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == VIEW_TYPE_SECTION) {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.bind((SectionHeaderItem) displayItems.get(position));
            } else {
                CityViewHolder cityViewHolder = (CityViewHolder) holder;
                cityViewHolder.bind((CityItem) displayItems.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return displayItems.size();
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_section_title);
        }

        public void bind(SectionHeaderItem item) {
            titleText.setText(item.text);
        }
    }

    /**
     * Non-static so bind can read currentAreaCode and call handleAreaChoice on the activity.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagText;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tv_city_tag);
        }

        public void bind(CityItem item) {
            final ServiceConfigEntity.AreaItem city = item.area;
            tagText.setText(city.getName());

            // The stored area is drawn in the accent color; all other rows are reset to black,
            // since recycled holders may still carry the highlight.
            if (!TextUtils.isEmpty(currentAreaCode) && currentAreaCode.equals(city.getArea_code())) {
                tagText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_D2AA75));
            } else {
                tagText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
            }

            // The listener is set again on every bind because holders are recycled across
            // different cities.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAreaChoice(city);
                }
            });
        }
    }
}
