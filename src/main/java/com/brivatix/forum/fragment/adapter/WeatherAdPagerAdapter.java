/*
 * Pages a list of weather ads in a ViewPager. setData replaces the list and redraws.
 * instantiateItem inflates one page per ad with a random placeholder and routes taps to the ad's
 * target while recording a click and a show. For entries flagged as ads it also shows a badge and
 * a close button that calls the CloseAdListener.
 */
package com.brivatix.forum.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.brivatix.forum.R;
import com.brivatix.forum.util.StaticUtil;
import com.brivatix.forum.util.UrlRouter;
import com.cyrofen.base.BaseView;
import com.cyrofen.base.entity.weather.WeatherDetailDataEntity;
import com.cyrofen.base.util.AdStatisticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import image.ImageLoader;
import image.ImageOptions;

public class WeatherAdPagerAdapter extends PagerAdapter {
    public List<WeatherDetailDataEntity.WeatherAdEntity> ads;
    public BaseView.CloseAdListener closeAdListener;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Picks the placeholder drawable for each page; recreated in instantiateItem if null.
     */
    public Random random;

    public WeatherAdPagerAdapter(Context context, BaseView.CloseAdListener closeAdListener) {
        this(context);
        this.closeAdListener = closeAdListener;
    }

    public WeatherAdPagerAdapter(Context context) {
        this.context = context;
        random = new Random();
        inflater = LayoutInflater.from(context);
        ads = new ArrayList<>();
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen.
     */
    public void setData(List<WeatherDetailDataEntity.WeatherAdEntity> adEntityList) {
        this.ads.clear();
        this.ads.addAll(adEntityList);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_pai_recommend_ad_img, container, false);
        ImageView imageView = view.findViewById(R.id.ad_image);
        ImageView imageViewAd = view.findViewById(R.id.imv_ad);
        ImageView close = view.findViewById(R.id.image_close_ad);
        WeatherDetailDataEntity.WeatherAdEntity ad = ads.get(position);
        if (random == null) {
            random = new Random();
        }
        // nextInt(7) yields 0 to 6, so StaticUtil.drawables must hold at least seven entries; for
        // example, 4 picks the fifth drawable.
        int nextInt = random.nextInt(7);
        Drawable drawable = StaticUtil.drawables[nextInt];
        ImageOptions.ImageOptionsBuilder options = ImageOptions.Companion.newBuilder();
        options.placeholderDrawable = drawable;
        options.placeholderRes = 0;
        ImageLoader.instance.display(imageView, ad.getImg() + "", options.build());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap routes by the ad's type, id and url, then records a click and a show under
                // the same id with the fixed "11" value.
                UrlRouter.route(context, ad.getTo_type(), ad.getTo_id() + "", "", ad.getUrl(), 0, "");
                AdStatisticsUtils.recordClick(context, 0, "11", String.valueOf(ad.getId()));
                AdStatisticsUtils.recordShow(ad.getId(), "11", ad.getName());
            }
        });
        // An is_ad of 1 shows the ad badge and close button; any other value hides both.
        if (ad.getIs_ad() == 1) {
            imageViewAd.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAdListener.closeAd(v);
                }
            });
        } else {
            imageViewAd.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }
        // The page is added at index 0 and returned as its own key, which isViewFromObject
        // compares by identity.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
