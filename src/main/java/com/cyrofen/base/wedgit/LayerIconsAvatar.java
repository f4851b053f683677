package com.cyrofen.base.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.util.AvatarLoader;
import com.cyrofen.base.util.ImageLoader;

import java.util.List;

/**
 * A user's round avatar with the user's badges (small icons) layered at its bottom right.
 * A badge is given as its picture url, or as an entity whose "url", "icon" or "image" field is.
 */
public class LayerIconsAvatar extends FrameLayout {

    public final ImageView ivHeader;
    private final LinearLayout badgeRow;

    public LayerIconsAvatar(Context context) {
        this(context, null);
    }

    public LayerIconsAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivHeader = new ImageView(context);
        ivHeader.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badgeRow = new LinearLayout(context);
        badgeRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(badgeRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setAvatar(String avatarUrl, List<?> badges) {
        AvatarLoader.loadAvatar(ivHeader, avatarUrl);
        setBadges(badges);
    }

    public void loadAvatar(String avatarUrl, List<?> badges) {
        setAvatar(avatarUrl, badges);
    }

    /** The same with one badge given as its picture url (empty or null: no badge). */
    public void setAvatar(String avatarUrl, String badge) {
        setAvatar(avatarUrl, badge == null || badge.isEmpty() ? null : java.util.Collections.singletonList(badge));
    }

    public void loadAvatar(String avatarUrl, String badge) {
        setAvatar(avatarUrl, badge);
    }

    /** The same; a tap on the avatar goes to onClick. */
    public void loadAvatar(String avatarUrl, List<?> badges, OnClickListener onClick) {
        setAvatar(avatarUrl, badges);
        setOnClickListener(onClick);
    }

    /** The avatar of a user entity (its "avatar" field) and the given badges. */
    public void setAvatarAndBadges(Object user, List<?> badges) {
        String avatar = null;
        if (user != null) {
            Object json = JSON.toJSON(user);
            if (json instanceof JSONObject) {
                avatar = ((JSONObject) json).getString("avatar");
            }
        }
        setAvatar(avatar, badges);
    }

    private void setBadges(List<?> badges) {
        badgeRow.removeAllViews();
        if (badges == null) {
            return;
        }
        int size = Math.max(1, Math.round(14 * getResources().getDisplayMetrics().density));
        for (Object badge : badges) {
            String url = badgeUrl(badge);
            if (url == null || url.isEmpty()) {
                continue;
            }
            ImageView icon = new ImageView(getContext());
            badgeRow.addView(icon, new LinearLayout.LayoutParams(size, size));
            ImageLoader.loadImage(icon, url);
        }
    }

    private static String badgeUrl(Object badge) {
        if (badge == null) {
            return null;
        }
        if (badge instanceof String) {
            return (String) badge;
        }
        Object json = JSON.toJSON(badge);
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            for (String key : new String[]{"url", "icon", "image"}) {
                if (o.getString(key) != null) {
                    return o.getString(key);
                }
            }
        }
        return null;
    }
}
