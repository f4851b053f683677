/*
 * addData appends cities as fastjson objects, and clear resets the cities and both states. The
 * host sets footerState and searchState separately; the status row reads both on every bind. A
 * tapped city is inserted into the greenDAO city table if its id is new. Its weather screen then
 * opens with change_city set, refresh_data is posted on the application bus, and the hosting
 * activity finishes.
 */
package com.brivatix.forum.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.weather.WeatherDetailActivity;
import com.greendao.CityInfoEntityDao;
import com.wangjing.dbhelper.model.CityInfoEntity;

import java.util.ArrayList;
import java.util.List;

import db.DaoManager;
import event.RefreshEvent;

/**
 * The cities found by the weather city search (city_id, city_name, area_code of each), then one
 * status row: "searching" while a search runs with nothing found yet (search state 1), "no such
 * city" when the last search found none (footer state 2). A tapped city is kept among the searched
 * cities and its weather opens.
 */
public class SearchCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both types use the same layout and differ only in how they are bound.
     */
    private static final int TYPE_CITY = 0;
    private static final int TYPE_FOOTER = 1;

    private final Context context;
    private final List<JSONObject> cities = new ArrayList<>();
    /**
     * Only 2 is checked: it selects the not-found text.
     */
    private int footerState;
    /**
     * Only 1 is checked, and only when footerState is not 2.
     */
    private int searchState;

    public SearchCityAdapter(Context context) {
        this.context = context;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        // The whole list is refreshed; the status row's position depends on the city count.
        notifyDataSetChanged();
    }

    public void setSearchState(int searchState) {
        this.searchState = searchState;
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, so the host calls clear before a new search. Items that do not
     * convert to a JSONObject are skipped, and a null list still refreshes.
     */
    public void addData(List<Object> list) {
        if (list != null) {
            for (Object item : list) {
                Object json = JSON.toJSON(item);
                if (json instanceof JSONObject) {
                    cities.add((JSONObject) json);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Drops the found cities and the search's status. */
    public void clear() {
        cities.clear();
        footerState = 0;
        searchState = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the status line.
        return cities.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < cities.size() ? TYPE_CITY : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous holder only exposes itemView; onBindViewHolder looks up the text view on
        // each bind.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_city, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView name = holder.itemView.findViewById(R.id.tv_city_name);
        if (getItemViewType(position) == TYPE_FOOTER) {
            // footerState 2 wins. Otherwise the searching text shows only when searchState is 1
            // and no city has been added. Otherwise the text is empty. For example, footerState 0,
            // searchState 1 and 3 cities give an empty, hidden row.
            String status = footerState == 2 ? "没有找到该城市" : (searchState == 1 && cities.isEmpty() ? "正在搜索..." : "");
            name.setText(status);
            // An empty status hides the row, so a finished search with results shows only cities.
            holder.itemView.setVisibility(status.isEmpty() ? View.GONE : View.VISIBLE);
            // The status row takes no taps.
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // Captured per bind so the click opens the city this row showed.
        final JSONObject city = cities.get(position);
        name.setText(city.getString("city_name"));
        holder.itemView.setOnClickListener(v -> openCity(city));
    }

    private void openCity(JSONObject city) {
        String cityName = city.getString("city_name");
        // getIntValue yields 0 when city_id is absent.
        int cityId = city.getIntValue("city_id");
        CityInfoEntityDao dao = DaoManager.getDaoSession().getCityInfoEntityDao();
        // Inserts only when no stored row has this city_id, so tapping the same city twice keeps
        // one entry.
        if (dao.queryBuilder().where(CityInfoEntityDao.Properties.City_id.eq(cityId)).count() == 0) {
            dao.insert(new CityInfoEntity(null, cityId, cityName, city.getString("area_code")));
        }
        Intent intent = new Intent(context, WeatherDetailActivity.class);
        intent.putExtra("city_name", cityName);
        // Tells the weather screen that the city was changed from the search.
        intent.putExtra("change_city", true);
        context.startActivity(intent);
        // Posted after the weather screen starts, carrying the chosen city's name.
        MyApplication.getBus().post(new RefreshEvent("refresh_data", cityName));
        // Only an Activity context is finished; any other context leaves the search screen open.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
