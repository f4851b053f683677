/*
 * Turns page data into a FloatEntrance and places it as a round 48dp button in a container. JSON
 * text and module entities both go through fromJson, which reads icon, link, title and level under
 * several key spellings, and drops an entrance with neither icon nor link as null. showFloatButton
 * first removes any button tagged earlier, so each container holds at most one, then wires its
 * click to the share callback or a Router jump.
 */
package com.cyrofen.base.wedgit.floatbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrofen.base.util.ImageLoader;
import com.cyrofen.skinlibrary.bean.config.FloatEntrance;
import com.cyrofen.skinlibrary.bean.config.Module;

import router.Router;

/**
 * The floating button of a page (bottom right): made from the page's data (a JSON float_btn, a
 * float-button module entity) or the skin module, shown in a container, opening its link (or the
 * page's share when its link is the share command).
 */
public final class FloatButtonHelper {

    /**
     * View tag used to find and remove the helper's button inside a container.
     */
    private static final String TAG = "float_button";

    private FloatButtonHelper() {
    }

    private static FloatEntrance fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        FloatEntrance entrance = new FloatEntrance();
        entrance.setIcon(first(o, "icon", "img", "image"));
        // Keys are tried in order, so "direct" wins over "url" and "link" when several are
        // present.
        entrance.setDirect(first(o, "direct", "url", "link"));
        entrance.setTitle(first(o, "title", "name"));
        Integer level = o.getInteger("level");
        // A missing level becomes 0.
        entrance.setLevel(level == null ? 0 : level);
        // For example, {"title":"Go"} alone gives null, so a title-only entry shows no button.
        return TextUtils.isEmpty(entrance.getIcon()) && TextUtils.isEmpty(entrance.getDirect()) ? null : entrance;
    }

    private static String first(JSONObject o, String... keys) {
        for (String key : keys) {
            // Empty strings count as absent, so {"icon":"","img":"a.png"} yields "a.png".
            if (!TextUtils.isEmpty(o.getString(key))) {
                return o.getString(key);
            }
        }
        return null;
    }

    /** From a page's float_btn JSON; null when there is none. */
    public static FloatEntrance parseFloatEntrance(String floatBtn, Context context) {
        if (TextUtils.isEmpty(floatBtn)) {
            return null;
        }
        try {
            return fromJson(JSON.parseObject(floatBtn));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** From a float-button module entity. */
    public static FloatEntrance parseModuleFloatEntrance(Object entity, Context context) {
        if (entity == null) {
            return null;
        }
        // Converts the entity's bean properties to JSON so the same key lookup applies; anything
        // that does not become an object gives null.
        Object json = JSON.toJSON(entity);
        return json instanceof JSONObject ? fromJson((JSONObject) json) : null;
    }

    public static FloatEntrance createFloatEntrance(Object entity, Context context) {
        return parseModuleFloatEntrance(entity, context);
    }

    /** Shows the button in the container (replacing an earlier one); null hides it. */
    public static void showFloatButton(final FloatEntrance entrance, final Runnable onShare, ViewGroup container) {
        if (container == null) {
            return;
        }
        // Removal runs before the null check, so passing null hides an existing button.
        removeFloatButton(container);
        if (entrance == null) {
            return;
        }
        final Context context = container.getContext();
        // Truncated, not rounded: at density 2.75 the button is 132px and the margin 44px.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        int margin = (int) (16 * context.getResources().getDisplayMetrics().density);
        ImageView button = new ImageView(context);
        button.setTag(TAG);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(0xFF1E88E5);
        button.setBackground(round);
        if (!TextUtils.isEmpty(entrance.getIcon())) {
            ImageLoader.loadImage(button, entrance.getIcon());
        } else {
            button.setImageResource(android.R.drawable.ic_input_add);
        }
        button.setOnClickListener(v -> {
            String direct = entrance.getDirect();
            // The share command beats the jump only when a share callback exists; without one, a
            // link containing it goes to Router.jump like any other.
            if (onShare != null && direct != null && direct.contains("showsharedialog")) {
                onShare.run();
            } else if (!TextUtils.isEmpty(direct)) {
                Router.jump(v.getContext(), direct, 0);
            } else if (onShare != null) {
                onShare.run();
            }
        });
        ViewGroup.LayoutParams lp;
        // Only a FrameLayout gets bottom-end placement and margins; other containers receive just
        // the size and position the button by their own rules.
        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
            flp.setMargins(margin, margin, margin, margin);
            lp = flp;
        } else {
            lp = new ViewGroup.LayoutParams(size, size);
        }
        container.addView(button, lp);
        // The container is shown here; removing the button later does not change its visibility.
        container.setVisibility(View.VISIBLE);
    }

    /** The skin module's floating button. */
    public static void showModuleFloatButton(Module module, Runnable onShare, ViewGroup container, int offset) {
        showFloatButton(module == null ? null : module.getFloat_entrance(), onShare, container);
    }

    public static void hideFloatButton(ViewGroup container) {
        removeFloatButton(container);
    }

    public static void removeFloatButton(ViewGroup container) {
        if (container == null) {
            return;
        }
        // findViewWithTag searches the whole subtree and returns the first match, so one button is
        // removed per call.
        View old = container.findViewWithTag(TAG);
        if (old != null) {
            container.removeView(old);
        }
    }
}
