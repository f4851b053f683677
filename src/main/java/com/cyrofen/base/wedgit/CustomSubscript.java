package com.cyrofen.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A corner badge for entrance icons: a small rounded text bubble (red by default, callers usually
 * replace its background). {@link #setSubscript} sets its kind, offset, text and size.
 * <p>
 * Kinds: {@link #TYPE_DOT} a plain dot with no text; {@link #TYPE_NEW} / {@link #TYPE_HOT} a short
 * label ("新" / "热" when the text is empty); {@link #TYPE_NUMBER} (4, what the callers use) a count,
 * hidden when the text is empty or "0", shown as "99+" above 99; any other kind shows the text as is.
 */
public class CustomSubscript extends FrameLayout {

    public static final int TYPE_DOT = 1;
    public static final int TYPE_NEW = 2;
    public static final int TYPE_HOT = 3;
    public static final int TYPE_NUMBER = 4;

    private final TextView tvSubscript;

    public CustomSubscript(Context context) {
        this(context, null);
    }

    public CustomSubscript(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSubscript(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tvSubscript = new TextView(context);
        tvSubscript.setTextColor(Color.WHITE);
        tvSubscript.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvSubscript.setGravity(Gravity.CENTER);
        tvSubscript.setIncludeFontPadding(false);
        tvSubscript.setSingleLine(true);
        int pad = dp(3);
        tvSubscript.setPadding(pad, 0, pad, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FF4A4A"));
        bg.setCornerRadius(dp(100));
        tvSubscript.setBackground(bg);
        addView(tvSubscript, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The badge's text view (callers replace its background). */
    public TextView getTvSubscript() {
        return tvSubscript;
    }

    /**
     * Shows the badge of kind {@code type} with {@code text}, moved up by {@code offsetDp} dp, at
     * least {@code widthDp} x {@code heightDp} dp large. See the class comment for the kinds.
     */
    public void setSubscript(int type, int offsetDp, String text, int widthDp, int heightDp) {
        String shown = text == null ? "" : text;
        switch (type) {
            case TYPE_DOT:
                shown = "";
                break;
            case TYPE_NEW:
                if (TextUtils.isEmpty(shown)) {
                    shown = "新";
                }
                break;
            case TYPE_HOT:
                if (TextUtils.isEmpty(shown)) {
                    shown = "热";
                }
                break;
            case TYPE_NUMBER:
                if (TextUtils.isEmpty(shown) || "0".equals(shown.trim())) {
                    setVisibility(View.GONE);
                    return;
                }
                try {
                    if (Integer.parseInt(shown.trim()) > 99) {
                        shown = "99+";
                    }
                } catch (NumberFormatException ignored) {
                }
                break;
            default:
                break;
        }
        tvSubscript.setText(shown);
        int w = dp(widthDp);
        int h = dp(heightDp);
        if (type == TYPE_DOT) {
            w = h = dp(Math.min(widthDp, heightDp) > 0 ? Math.min(widthDp, 8) : 8);
        }
        tvSubscript.setMinWidth(w);
        tvSubscript.setMinimumWidth(w);
        tvSubscript.setMinHeight(h);
        tvSubscript.setMinimumHeight(h);
        LayoutParams lp = (LayoutParams) tvSubscript.getLayoutParams();
        lp.height = h > 0 ? h : LayoutParams.WRAP_CONTENT;
        tvSubscript.setLayoutParams(lp);
        setTranslationY(-dp(offsetDp));
        setVisibility(View.VISIBLE);
    }

    /** Same as {@link #setSubscript}. */
    public void setSubscriptText(int type, int offsetDp, String text, int widthDp, int heightDp) {
        setSubscript(type, offsetDp, text, widthDp, heightDp);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
