/*
 * Builds a letter-grouped country list with a side index and a search row on top. setCountries
 * copies the groups and calls buildIndex, which flattens them into items, one letter header
 * followed by its countries, and records each letter's list position for getPositionForSection.
 * List position 0 is the search bar, so row p shows items[p-1]. Clicks go to the search and
 * country listeners.
 */
package com.brivatix.forum.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.brivatix.forum.entity.login.AllCountryEntity;
import com.brivatix.forum.entity.login.CountryDetailEntity;
import com.brivatix.forum.entity.login.SelectCountryEntity;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryAdapter extends BaseAdapter implements SectionIndexer {

    // 头部搜索点击监听
    public interface SearchClickListener {
        void onSearchClick();
    }

    // 国家点击监听
    public interface CountryClickListener {
        void onCountryClick(CountryDetailEntity entity);
    }

    public CountryClickListener countryListener;
    public SearchClickListener searchListener;

    public void setCountryListener(CountryClickListener listener) {
        countryListener = listener;
    }

    public void setSearchListener(SearchClickListener listener) {
        searchListener = listener;
    }

    public LayoutInflater inflater;
    public Context context;

    // 国家分组数据
    public List<SelectCountryEntity.CountryDataEntity> countries = new ArrayList<>();

    // 国家字母分组展现，包括item布局: 字母，国家
    public List<AllCountryEntity> items = new ArrayList<>();

    // 每个字母对应的item下标
    public Map<String, Integer> sectionPositions = new HashMap<>();

    // 字母索引
    public String[] sections = {"↑", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "~"};

    // 字母分组
    public List<String> sectionLetters = new ArrayList<>();

    public CountryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is refilled and the index rebuilt before notifying, so rows and index always change
     * together.
     */
    public void setCountries(List<SelectCountryEntity.CountryDataEntity> countries) {
        if (this.countries != null) {
            this.countries.clear();
        }
        this.countries.addAll(countries);
        buildIndex();
        notifyDataSetChanged();
    }

    public List<AllCountryEntity> getItems() {
        return items;
    }

    public String[] getSections() {
        return sections;
    }

    // 构建国家数据的展现结构
    public final void buildIndex() {
        sectionLetters.clear();
        sectionLetters.clear();
        sectionPositions.clear();
        items.clear();

        // 处理item的布局展现
        sectionLetters.add(sections[0]);
        // Mapping "↑" to 0, the search row, gives getPositionForSection a fallback that is always
        // present after a rebuild.
        sectionPositions.put(sections[0], 0);
        // itemPos counts list positions, not items indices: it is incremented before a header is
        // stored, which absorbs the search row. With groups A (two countries) and B (one), A maps
        // to 1 and B to 4, matching rows 0 search, 1 A, 2-3 countries, 4 B, 5 country.
        int itemPos = 0;
        List<String> staticLetters = Arrays.asList(sections);
        for (int i = 0; i < countries.size(); i++) {
            String letter = countries.get(i).getLetter();

            // If the last group's letter is not already in sections, it overwrites the final slot
            // of sections. That array, which staticLetters views, stays changed for later
            // rebuilds.
            if (i == countries.size() - 1 && ! staticLetters.contains(letter)) {
                sections[sections.length - 1] = letter;
            }

            // 构建所有国家的展现布局以及字母分组
            AllCountryEntity country = new AllCountryEntity();
            country.setLetter(letter);
            items.add(country);
            itemPos++;
            sectionPositions.put(letter, itemPos);
            sectionLetters.add(letter);

            for (int j = 0; j < countries.get(i).getList().size(); j++) {
                AllCountryEntity countryDetail = new AllCountryEntity();
                countryDetail.setCountryEntity(countries.get(i).getList().get(j));
                items.add(countryDetail);
                itemPos++;
            }
        }
    }

    @Override
    public int getCount() {
        int size = 0;
        if (countries != null && countries.size() >= 0) {
            size = items.size();
        }
        // The extra row is the search bar, so with no countries the list still shows that one row.
        return size + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Walks back from the requested index to the nearest letter that has a group, so a letter
        // with no countries jumps to the group before it. For sectionIndex 0 after buildIndex this
        // yields the search row.
        for (int i = sectionIndex; i >= 0; i--) {
            if (sectionLetters.contains(sections[i])) {
                return sectionPositions.get(sections[i]);
            }
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            View view = inflater.inflate(R.layout.item_country_top, parent, false);
            LinearLayout rlSearchBar = view.findViewById(R.id.rl_searchbar);
            rlSearchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchListener != null) {
                        searchListener.onSearchClick();
                    }
                }
            });
            return view;
        } else {
            // Header rows carry a letter and country rows carry none, which picks the layout.
            // Views are inflated anew on every call.
            final AllCountryEntity item = items.get(position - 1);
            if (!StringUtils.isEmpty(item.getLetter())) {
                View view = inflater.inflate(R.layout.item_country_letter, parent, false);
                TextView tvLetter = view.findViewById(R.id.tv_letter);
                tvLetter.setText(item.getLetter() + "");
                return view;
            } else {
                View view = inflater.inflate(R.layout.item_country_detail, parent, false);
                TextView tvCountryName = view.findViewById(R.id.tv_country_name);
                TextView tvCountryCode = view.findViewById(R.id.tv_country_code);
                tvCountryName.setText(item.getCountryEntity().getCountry());
                tvCountryCode.setText(item.getCountryEntity().getMobile_prefix());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setCountryListener must have been called before a country row is tapped,
                        // as the listener is used without a null check.
                        countryListener.onCountryClick(item.getCountryEntity());
                    }
                });
                return view;
            }
        }
    }
}
