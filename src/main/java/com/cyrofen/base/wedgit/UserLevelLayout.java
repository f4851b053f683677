package com.cyrofen.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.util.ImageLoader;

import java.util.Collections;
import java.util.List;

/**
 * A user's tags (level, titles, badges) in a row after the name: a tag with a picture ("icon" /
 * "url") shows the picture, otherwise its text ("name" / "title" / "text") on a small rounded
 * label in its colour ("color", "bg_color").
 */
public class UserLevelLayout extends LinearLayout {

    public UserLevelLayout(Context context) {
        this(context, null);
    }

    public UserLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTags(List<?> tags) {
        removeAllViews();
        if (tags == null || tags.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        float dp = getResources().getDisplayMetrics().density;
        for (Object tag : tags) {
            Object json = tag == null ? null : JSON.toJSON(tag);
            if (!(json instanceof JSONObject)) {
                continue;
            }
            JSONObject o = (JSONObject) json;
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (16 * dp));
            lp.leftMargin = (int) (4 * dp);
            String icon = !TextUtils.isEmpty(o.getString("icon")) ? o.getString("icon") : o.getString("url");
            if (!TextUtils.isEmpty(icon)) {
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                addView(image, lp);
                ImageLoader.loadImage(image, icon);
                continue;
            }
            String text = o.getString("name") != null ? o.getString("name") : (o.getString("title") != null ? o.getString("title") : o.getString("text"));
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextSize(10);
            label.setGravity(Gravity.CENTER);
            label.setPadding((int) (4 * dp), 0, (int) (4 * dp), 0);
            label.setTextColor(parse(o.getString("color"), Color.WHITE));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(3 * dp);
            bg.setColor(parse(o.getString("bg_color"), 0xFFFF9A3E));
            label.setBackground(bg);
            addView(label, lp);
        }
    }

    /** Tags given as a JSON array. */
    public void setTags(String tagsJson) {
        List<?> tags = null;
        if (!TextUtils.isEmpty(tagsJson)) {
            try {
                tags = JSON.parseArray(tagsJson);
            } catch (RuntimeException ignored) {
                // not a tag list
            }
        }
        setTags(tags);
    }

    /** A user's tags: a tag list, or a user's tag groups (CommonUserEntity.TagsEntity: groups). */
    public void bindTags(Object tags) {
        if (tags == null || tags instanceof List) {
            setTags((List<?>) tags);
            return;
        }
        Object json = JSON.toJSON(tags);
        setTags(json instanceof JSONObject ? ((JSONObject) json).getJSONArray("groups") : null);
    }

    public void showTags(List<?> tags) {
        setTags(tags);
    }

    /** One tag. */
    public void setUserTag(Object tag) {
        setTags(tag == null ? null : Collections.singletonList(tag));
    }

    private static int parse(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
