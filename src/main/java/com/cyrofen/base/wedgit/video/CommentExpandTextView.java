/*
 * Keeps the full text in originalText and rebuilds what is shown on each change through render.
 * render measures the text with a StaticLayout that uses the view's paint and spacing. Text that
 * fits in shrinkLines is shown as is. Longer text is either shown whole, with an optional collapse
 * link, or cut so the last kept line ends in an ellipsis and an expand link. The links are
 * ClickableSpans made tappable by LinkMovementMethod; a tap flips expanded, renders again and
 * notifies the listener. The width comes from the view once laid out, otherwise from the width
 * passed to setExpandText.
 */
package com.cyrofen.base.wedgit.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A comment text that collapses to {@link #getShrinkLines()} lines with a "...全文" link and, when
 * expandable, expands in place with a "收起" link to collapse again. The listener hears each
 * toggle; a view that is not expandable only reports the "全文" tap (callers then open the detail).
 */
public class CommentExpandTextView extends AppCompatTextView {

    public interface OnExpandListener {
        void onExpand(CommentExpandTextView view);

        void onShrink(CommentExpandTextView view);
    }

    private static final String ELLIPSIS = "...";
    private static final String EXPAND_LABEL = "全文";
    private static final String SHRINK_LABEL = " 收起";

    private CharSequence originalText = "";
    /**
     * Fallback width in px for breaking lines before layout; 0 or less means none was given.
     */
    private int layoutWidth;
    private boolean expanded;
    private boolean expandable = true;
    private int shrinkLines = 5;
    private int linkColor = Color.parseColor("#3D8EC1");
    private OnExpandListener expandListener;

    public CommentExpandTextView(Context context) {
        this(context, null);
    }

    public CommentExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CommentExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the ClickableSpan links receive taps; the transparent highlight keeps a tapped link
        // from getting a coloured background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setShrinkLines(int lines) {
        // At least 1, since render reads line shrinkLines - 1.
        this.shrinkLines = Math.max(1, lines);
        render();
    }

    public int getShrinkLines() {
        return shrinkLines;
    }

    public void setLinkColor(int color) {
        this.linkColor = color;
        render();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * Shows {@code text} in {@code textColor}, expanded or collapsed. {@code width} (px) is used to
     * break the lines while the view has not been laid out yet.
     */
    public void setExpandText(CharSequence text, int width, boolean expanded, int textColor) {
        this.originalText = text == null ? "" : text;
        this.layoutWidth = width;
        this.expanded = expanded;
        setTextColor(textColor);
        render();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only when no fallback width was given, since otherwise render has already broken the
        // lines. The call is posted so the new text is set after this layout pass rather than
        // inside it.
        if (w > 0 && w != oldw && layoutWidth <= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    }

    private int textWidth() {
        int w = getWidth() > 0 ? getWidth() : layoutWidth;
        // Padding is subtracted so the measurement matches the text area; the floor of 1 keeps
        // StaticLayout from getting a zero or negative width.
        return Math.max(1, w - getPaddingLeft() - getPaddingRight());
    }

    private Layout layoutOf(CharSequence text) {
        TextPaint paint = getPaint();
        int width = textWidth();
        // StaticLayout.Builder exists from API 23; older versions use the constructor with the
        // same settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .build();
        }
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void render() {
        CharSequence text = originalText;
        // With no width known yet, the full text is shown unmeasured until onSizeChanged triggers
        // another render.
        if (getWidth() <= 0 && layoutWidth <= 0) {
            setText(text);
            return;
        }
        Layout layout = layoutOf(text);
        if (layout.getLineCount() <= shrinkLines) {
            setText(text);
            return;
        }
        if (expanded) {
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            // A view that is not expandable shows its expanded text with no collapse link.
            if (expandable) {
                int start = sb.length();
                sb.append(SHRINK_LABEL);
                sb.setSpan(new ToggleSpan(false), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(sb);
            return;
        }
        // Cut the last shown line so the ellipsis and "全文" fit on it.
        int end = layout.getLineEnd(shrinkLines - 1);
        String tail = ELLIPSIS + EXPAND_LABEL;
        float tailWidth = getPaint().measureText(tail);
        int lineStart = layout.getLineStart(shrinkLines - 1);
        // Drops one character at a time from the end of the last kept line until its width plus
        // the tail fits. Example: text width 300 and tail 40, so a line measuring 290 is cut until
        // it measures 260 or less.
        while (end > lineStart) {
            float used = getPaint().measureText(text, lineStart, end);
            if (used + tailWidth <= textWidth()) {
                break;
            }
            end--;
        }
        // A kept line that ends in a line break would push the ellipsis onto a new line, so
        // trailing breaks are removed.
        while (end > lineStart && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == '\r')) {
            end--;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(text.subSequence(0, end));
        sb.append(ELLIPSIS);
        int start = sb.length();
        sb.append(EXPAND_LABEL);
        sb.setSpan(new ToggleSpan(true), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(sb);
    }

    /** The "全文" / "收起" link. */
    private class ToggleSpan extends ClickableSpan {
        private final boolean expand;

        ToggleSpan(boolean expand) {
            this.expand = expand;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (expand) {
                // When not expandable the text stays collapsed and only onExpand is reported, for
                // the caller to act on.
                if (expandable) {
                    expanded = true;
                    render();
                }
                if (expandListener != null) {
                    expandListener.onExpand(CommentExpandTextView.this);
                }
            } else {
                expanded = false;
                render();
                if (expandListener != null) {
                    expandListener.onShrink(CommentExpandTextView.this);
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Links are drawn in linkColor with no underline.
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }
    }
}
