/*
 * Shows the saved cities of the weather search screen, with an optional header row for the current
 * city. headerType sets the layout: -1 means every row is a city, and any other value puts the
 * header at adapter position 0 and moves each city down by one. Because of that shift, binding,
 * clicks and removal all convert between adapter positions and indexes into cities. Each city row
 * sits in a SlidingDeleteView that reports to this adapter, which tracks one open row in
 * openedView. Taps go to the hosting Activity, which must implement OnCityItemClickListener.
 */
package com.brivatix.forum.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import event.RefreshEvent;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.weather.WeatherDetailActivity;
import com.brivatix.forum.wedgit.SlidingDeleteView;
import com.wangjing.dbhelper.model.CityInfoEntity;
import com.wangjing.utilslibrary.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import preference.PreferenceHelper;

public class AlreadySearchCityAdapter extends RecyclerView.Adapter implements SlidingDeleteView.SlidingButtonListener {
    public Context context;
    public List<CityInfoEntity> cities;
    public OnCityItemClickListener listener;
    // -1 means there is no current-city header row at position 0
    public int headerType;
    public String currentCity;
    /**
     * The row that is slid open or is being slid, or null when none is. It is shared by all rows
     * so that opening one row can close another.
     */
    public SlidingDeleteView openedView = null;
    public Activity activity;

    public interface OnCityItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnCilck(View view, int position);
    }

    /** The same listener, under the name the weather city search screen implements. */
    public interface OnCityClickListener extends OnCityItemClickListener {
    }

    /**
     * The context must be an Activity that implements OnCityItemClickListener, or one of the two
     * casts throws ClassCastException.
     */
    public AlreadySearchCityAdapter(Context context) {
        this.context = context;
        this.cities = new ArrayList<>();
        this.activity = (Activity) context;
        this.listener = (OnCityItemClickListener) context;
    }

    @Override
    public void onSlidingStart(View slidingView) {
        // A row becomes the tracked open row as soon as it starts sliding, before it has finished
        // opening.
        openedView = (SlidingDeleteView) slidingView;
    }

    @Override
    public void onSlidingOpened(SlidingDeleteView slidingView) {
        // When a different row finishes opening, the row tracked before it is closed, so at most
        // one row stays open.
        if (hasOpenedView() && openedView != slidingView) {
            closeOpenedView();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is the current-city header; any other type is a city row.
        if (viewType == 0) {
            return new CurrentCityHolder(LayoutInflater.from(context).inflate(R.layout.item_current_city, parent, false));
        }
        return new CityHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The field defaults to 0, so the header is shown unless setHeaderType(-1) has been
        // called.
        if (headerType == -1) {
            return 1;
        }
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        if (headerType == -1) {
            return cities.size();
        }
        // The header adds one row, so 4 cities with a header give 5 rows.
        return cities.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CityHolder) {
            CityInfoEntity cityInfoEntity;
            if (headerType == -1) {
                cityInfoEntity = cities.get(position);
            } else {
                // With a header, adapter position 3 maps to cities index 2.
                cityInfoEntity = cities.get(position - 1);
            }
            ((CityHolder) holder).nameView.getLayoutParams().width = ScreenUtils.getScreenWidth(context);
            ((CityHolder) holder).nameView.setText(cityInfoEntity.getCity_name());
            ((CityHolder) holder).nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // While a row is slid open, a tap on a name only closes it; the item click
                        // fires on a later tap.
                        if (hasOpenedView()) {
                            closeOpenedView();
                        } else {
                            int cityIndex = 0;
                            if (headerType == -1) {
                                cityIndex = position;
                            } else {
                                cityIndex = position - 1;
                            }
                            // The listener gets the index into cities, not the adapter position.
                            listener.onItemClick(view, cityIndex);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            ((CityHolder) holder).deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int cityIndex = 0;
                    if (headerType == -1) {
                        cityIndex = position;
                    } else {
                        cityIndex = position - 1;
                    }
                    // The host gets the cities index, which is the same index that removeCity
                    // takes.
                    listener.onDeleteBtnCilck(view, cityIndex);
                }
            });
        } else if (holder instanceof CurrentCityHolder) {
            ((CurrentCityHolder) holder).titleView.setText(currentCity);

            ((CurrentCityHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the weather detail for the current city, flagged as a city change,
                    // then finishes this screen. It also clears the stored select_name preference
                    // and posts a refresh_data event that carries the city on the app bus.
                    Intent intent = new Intent(context, WeatherDetailActivity.class);
                    intent.putExtra("city_name", currentCity);
                    intent.putExtra("change_city", true);
                    context.startActivity(intent);
                    activity.finish();
                    PreferenceHelper.getInstance().putString("select_name", "");
                    MyApplication.getBus().post(new RefreshEvent("refresh_data", currentCity));
                }
            });

        }
    }


    public void closeOpenedView() {
        // openedView must be non-null here, which callers check with hasOpenedView; otherwise this
        // throws NullPointerException.
        openedView.close();
        openedView = null;
    }

    public boolean hasOpenedView() {
        return openedView != null;
    }

    public class CityHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView deleteView;
        public SlidingDeleteView slidingView;
        public LinearLayout contentLayout;

        public CityHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_content);
            deleteView = itemView.findViewById(R.id.tv_delete);
            slidingView = itemView.findViewById(R.id.sdv_layout);
            // Each city row reports its slide events back to this adapter, and that is how
            // openedView is kept up to date.
            slidingView.setSlidingButtonListener(AlreadySearchCityAdapter.this);
            contentLayout = itemView.findViewById(R.id.ll_item);
        }
    }

    public class CurrentCityHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public CurrentCityHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_content);
        }
    }


    public void setCities(List<CityInfoEntity> cities) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list are not seen.
        this.cities.clear();
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }


    public void setCurrentCity(String currentCity) {
        // Nothing is notified here; the header shows the new name at its next bind.
        this.currentCity = currentCity;
    }


    public void removeCity(int position) {
        cities.remove(position);
        // position is an index into cities. With a header, the adapter row is one further down, so
        // index 2 removes row 3.
        notifyItemRemoved(headerType == -1 ? position : position + 1);
    }

    public void setHeaderType(int headerType) {
        // Nothing is notified here, so set this before setCities or a refresh to keep the row
        // count and view types in step.
        this.headerType = headerType;
    }
}
