/*
 * Lists place search results (PoisEntity), coloring every occurrence of the current search keyword
 * in each name and address with the app's main color. addLocations appends a batch of results and
 * records the keyword they came from, and clearLocations empties the list. Taps report the row
 * position to an OnPoiClickListener. The holder's text views are filled by ButterKnife.
 */
package com.brivatix.forum.activity.Chat.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivatix.forum.R;
import com.cyrofen.base.entity.PoisEntity;
import com.cyrofen.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MapSeachAdapter extends RecyclerView.Adapter<MapSeachAdapter.BaiduMapViewHolder> {


    /**
     * Read once from ConfigHelper when the adapter is built, so a later color change is not picked
     * up.
     */
    public int highlightColor;
    public List<PoisEntity> pois = new ArrayList<>();
    public LayoutInflater inflater;
    public OnPoiClickListener listener;
    /**
     * One keyword applies to every row, namely the one passed to the latest addLocations call.
     */
    public String keyword;

    public MapSeachAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        highlightColor = ConfigHelper.getColorMainInt(context);
    }


    @Override
    public int getItemCount() {
        return pois.size();
    }

    public void addLocations(List<PoisEntity> poisEntities , String keyword) {
        // start is read before addAll so the insert notice covers only the new rows; with 10
        // existing and 5 new, positions 10–14 are reported.
        int start = pois.size();
        this.keyword = keyword;
        pois.addAll(poisEntities);
        notifyItemRangeInserted(start, poisEntities.size());
        LogUtils.e("baiduMapAdapter", "addLocationData; DataSize ===>" + pois.size() + "; locationListSize===>" + pois.size());
    }

    public void setOnPoiClickListener(OnPoiClickListener listener) {
        this.listener = listener;
    }


    public void clearLocations() {
        pois.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers see and can change the adapter's own data.
     */
    public List<PoisEntity> getLocations() {
        return pois;
    }

    @Override
    public void onBindViewHolder(BaiduMapViewHolder holder, final int position) {
        // Any exception while binding, such as one from highlightKeyword, is caught here, and the
        // row keeps what it showed before.
        try {
            PoisEntity poi = pois.get(position);
            highlightKeyword(poi.getName(), holder.location_name);
            highlightKeyword(poi.getAddr(), holder.location_detail);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is fixed when the row is bound and is passed to the listener as
                        // it was then.
                        listener.onPoiClick(position);
                    }
                }
            });

        } catch (Exception e) {

        }

    }

    @Override
    public BaiduMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_baidumap_address_detail, parent, false);
        return new BaiduMapViewHolder(itemView);
    }

    public static class BaiduMapViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        @BindView(R.id.poi_info)
        TextView location_name;
        @BindView(R.id.poi_location)
        TextView location_detail;

        public BaiduMapViewHolder(View view) {
            super(view);
            rootView = view;
            // Fills location_name and location_detail through the matching binding class.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnPoiClickListener {
        void onPoiClick(int position);
    }


    /**
     * 高亮关键字,遍历所有关键字,然后高亮
     *
     * @param text
     * @param textView
     */
    public final void highlightKeyword(String text, TextView textView) {
        SpannableString spannableString = new SpannableString(text);
        int index = -1;
        // The search resumes just past each match. For text "abab" and keyword "ab", the first
        // search finds 0, then searching from 2 finds 2, then searching from 4 returns -1 and ends
        // the loop, leaving spans 0–2 and 2–4.
        do {
            if (index == -1) {
                index = text.indexOf(this.keyword, 0);
            } else {
                index = text.indexOf(this.keyword, this.keyword.length() + index);
            }
            if (index != -1) {
                // EXCLUSIVE_EXCLUSIVE keeps each span to the matched characters and does not grow
                // it if text is inserted at its edges.
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), index, index + this.keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } while (index != -1);

        textView.setText(spannableString);
    }
}
