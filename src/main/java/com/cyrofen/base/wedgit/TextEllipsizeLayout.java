package com.cyrofen.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * A text shown in at most three lines (a tap shows all of it, another tap folds it again) followed
 * by a link to the text's pictures; a tap on the link goes to OnExpandStateChangeListener.onExpand
 * (the caller opens the pictures).
 */
public class TextEllipsizeLayout extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    public interface OnExpandStateChangeListener {
        void onExpand();

        void onCollapse();
    }

    private final TextView contentView;
    private final TextView linkView;
    private boolean expanded;

    public TextEllipsizeLayout(Context context) {
        this(context, null);
    }

    public TextEllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.parseColor("#222222"));
        contentView.setMaxLines(COLLAPSED_LINES);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linkView = new TextView(context);
        linkView.setTextSize(14);
        linkView.setTextColor(Color.parseColor("#3D8EC1"));
        addView(linkView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView.setOnClickListener(v -> {
            expanded = !expanded;
            contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    public void setContentTextColor(int color) {
        contentView.setTextColor(color);
    }

    /**
     * The text of a post with pictures: linkPrefix + linkSuffix is the pictures' link (the caller
     * words it, e.g. with their count); mentions (tags, user_id) belong to the text, which is shown
     * as it is. clickable: whether the link opens the pictures.
     */
    public void setTextWithImages(CharSequence text, String linkPrefix, String linkSuffix, Map<String, Object> mentions,
                                  boolean clickable, OnExpandStateChangeListener listener) {
        contentView.setText(text);
        showLink(linkPrefix + linkSuffix, clickable, listener);
    }

    /** A comment "userName content": the user's name in bold, the pictures' link below when hasImages. */
    public void setCommentText(String text, String userName, boolean hasImages, OnExpandStateChangeListener listener) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text == null ? "" : text);
        if (!TextUtils.isEmpty(userName) && ssb.toString().startsWith(userName)) {
            ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentView.setText(ssb);
        showLink("查看图片", hasImages, listener);
    }

    private void showLink(String link, boolean clickable, OnExpandStateChangeListener listener) {
        linkView.setVisibility(clickable && !TextUtils.isEmpty(link) ? VISIBLE : GONE);
        linkView.setText(link);
        linkView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExpand();
            }
        });
    }
}
