/*
 * Shows text cut to a set number of lines, ending in an ellipsis and a tappable expand label, or
 * shows the whole text with a collapse label when expanded. setText keeps the original in
 * sourceText and hands a derived version to the real TextView. getNewTextByConfig builds that
 * version by laying out the source at the current width and trimming the last kept line until the
 * suffix fits. Because the width may be unknown at first, a one-shot global layout listener
 * rebuilds the text after the first layout. Taps on the label reach ToggleSpan through
 * SpanTouchListener; toggling notifies expandListener, and it changes state and rebuilds only when
 * fixedLines is set.
 */
package com.brivatix.forum.wedgit.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.ScrollableTextView;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.LogUtils;

import span.RoundBackgroundSpan;

public class ExpandTextView extends ScrollableTextView {

    /**
     * Label strings that readAttributes may replace, possibly with null; nonNull and lengthOf
     * treat null as empty.
     */
    private String ellipsisText = "...";
    private String expandText = "查看全文";
    private String collapseText = "收起";
    private String expandPrefix = " ";
    private String collapsePrefix = " ";

    /**
     * One span instance, reused on every rebuild, that marks the expand or collapse label as
     * clickable.
     */
    public ToggleSpan toggleSpan;

    /**
     * The unmodified text from the last setText; every displayed version is derived from it.
     */
    private CharSequence sourceText;

    private boolean showExpandButton = true;
    private boolean collapsible = true;
    private int collapsedLines = 2;
    private int expandTextColor = Color.WHITE;
    private int collapseTextColor = Color.WHITE;
    private TextView.BufferType bufferType = BufferType.NORMAL;
    private TextPaint paint;
    private int lineCount = -1;
    /**
     * Layout width in pixels, without padding; once positive it is kept for later builds.
     */
    private int layoutWidth = 0;
    /**
     * Width given through setTextWithOptions, used while the view has no width yet; 0 means none.
     */
    private int fixedWidth = 0;
    private boolean expanded;
    private boolean fixedLines;
    /**
     * Layout of the full source from the last build, preferred by getValidLayout over the view's
     * own layout, which holds the trimmed text.
     */
    private Layout cachedLayout;


    private ExpandListener expandListener;

    //跟在最后的内容前有一个换行
    protected boolean newLineBefore = false;

    public ExpandTextView(Context context) {
        super(context, null);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    private void init() {
        toggleSpan = new ToggleSpan();
        setOnTouchListener(new SpanTouchListener());
        if (TextUtils.isEmpty(ellipsisText))
            ellipsisText = "";
        // newLineBefore is set only by readAttributes, so the line break applies only in the
        // constructors that read attributes before init.
        if (newLineBefore) {
            expandText = "\n" + expandText;
            collapseText = "\n" + collapseText;
        }

        // The width is often still zero during construction and the first setText, so the text is
        // rebuilt once after layout; the listener removes itself so this happens only once.
        getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        ExpandTextView.this.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);

                        CharSequence textToSet = getNewTextByConfig();
                        // Goes past the setText override, which would otherwise store the derived
                        // text as the source.
                        setTextSuper(textToSet, bufferType);
                    }
                });

    }

    private CharSequence getNewTextByConfig() {

        if (TextUtils.isEmpty(sourceText))
            return sourceText;

        cachedLayout = getLayout();
        if (cachedLayout != null) {
            layoutWidth = cachedLayout.getWidth();
        }

        // Width is taken in order from the existing layout, the view width minus padding, then
        // fixedWidth minus padding. With none of these known, the source is shown untrimmed until
        // the layout rebuild.
        if (layoutWidth <= 0) {

            if (getWidth() == 0) {
                if (fixedWidth == 0)
                    return sourceText;
                else {
                    layoutWidth = fixedWidth - getPaddingLeft() - getPaddingRight();
                }
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        paint = getPaint();
        lineCount = -1;

        SpannableStringBuilder ssb;
        switch (getExpandState()) {
            case 0: {
                // Lays out the full source rather than the shown text, so line counts and offsets
                // below refer to sourceText.
                cachedLayout = new DynamicLayout(sourceText, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                lineCount = getValidLayout().getLineCount();
                // Text within collapsedLines is shown whole; with fixedLines the original object
                // itself is returned.
                if (lineCount <= collapsedLines) {
                    if (fixedLines) {
                        return sourceText;
                    }
                    // text fits: show it whole, without the expand button
                    ssb = new SpannableStringBuilder(sourceText);
                    if (showExpandButton && lineCount > collapsedLines) {
                        ssb.append(nonNull(expandPrefix) + nonNull(expandText));
                        ssb.setSpan(toggleSpan, ssb.length() - lengthOf(expandText), ssb.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new RoundBackgroundSpan(getContext(), Color.parseColor("#66000000"), DensityUtils.dp2px(getContext(), 3), DensityUtils.dp2px(getContext(), 10), expandText, Color.parseColor("#CCCCCC"), 18),
                                ssb.length() - lengthOf(expandText), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    return ssb;
                }
                // Start and end offsets of the last kept line. Example: collapsedLines 2 with
                // lines covering 0-19 and 20-41 gives trimStart 20 and lineEnd 42.
                int lineEnd = getValidLayout().getLineEnd(collapsedLines-1);
                int trimStart = getValidLayout().getLineStart(collapsedLines-1);
                // A first estimate by character count: with lineEnd 42, ellipsis 3, label 4 and
                // prefix 1, trimEnd becomes 42 - 3 - 5 = 34.
                int trimEnd = lineEnd - lengthOf(ellipsisText);

                if (showExpandButton) {
                    trimEnd -= (lengthOf(expandText) + lengthOf(expandPrefix)) ;
                }

                // If the suffix is longer than all the text up to lineEnd, the text is cut at
                // lineEnd with no ellipsis or label.
                if (trimEnd <= 0)
                    return sourceText.subSequence(0, lineEnd);

                // When the suffix reaches back past the start of the last line, the whole last
                // line is kept, dropping a trailing newline.
                if (trimEnd <= trimStart) {
                    trimEnd = sourceText.subSequence(trimStart, lineEnd).toString().endsWith("\n") ? lineEnd - 1 : lineEnd;
                } else {
                    // Refines the estimate in pixels: lastLineWidth is the room left after the
                    // kept part of the last line, rounded, and suffixWidth is the drawn width of
                    // the ellipsis, label and prefix.
                    int lastLineWidth = getValidLayout().getWidth() - (int) (paint.measureText(sourceText.subSequence(trimStart,trimEnd).toString()) + 0.5);
                    float suffixWidth = paint.measureText((ellipsisText == null ? "" : ellipsisText)+(showExpandButton?(expandText == null ? "" : expandText) + (expandPrefix == null ? "" : expandPrefix):""));

                    // With spare room, characters after trimEnd are added one at a time while text
                    // and suffix still fit, then the last one added is taken back. A last line
                    // ending in a newline is left unchanged.
                    if (lastLineWidth > suffixWidth) {
                        if (!sourceText.subSequence(trimStart,lineEnd).toString().endsWith("\n")) {
                            int i = 0;
                            int tempWidth = 0;
                            while (trimEnd + i < sourceText.length() && lastLineWidth > tempWidth + suffixWidth) {
                                ++i;
                                tempWidth = (int) (paint.measureText(sourceText.subSequence(trimEnd,trimEnd+i).toString()) + 0.5);
                            }
                            --i;
                            trimEnd = trimEnd+i;
                        }
                    } else {
                        // Without enough room, characters before trimEnd are dropped until the
                        // freed width covers the suffix, never going past trimStart.
                        int i = 0;
                        int tempWidth = 0;
                        while (trimEnd + i > trimStart && tempWidth + lastLineWidth < suffixWidth) {
                            --i;
                            tempWidth = (int) (paint.measureText(sourceText.subSequence(trimEnd+i,trimEnd).toString()) + 0.5);
                        }
                        trimEnd = trimEnd+i;
                    }
                }
                // Shown text: the source up to trimEnd, then the ellipsis, then the prefix and the
                // label.
                ssb = new SpannableStringBuilder(sourceText, 0, trimEnd).append(ellipsisText);

                if (showExpandButton) {
                    ssb.append(nonNull(expandPrefix) + nonNull(expandText));
                    // The spans cover only the label, not its prefix, so only the label is
                    // tappable and styled.
                    ssb.setSpan(toggleSpan, ssb.length() - lengthOf(expandText), ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new RoundBackgroundSpan(getContext(), Color.parseColor("#66000000"), DensityUtils.dp2px(getContext(), 3), DensityUtils.dp2px(getContext(), 10), expandText, Color.parseColor("#CCCCCC"), 18),
                            ssb.length() - lengthOf(expandText), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return ssb;
            }
            case 1: {

                // Without collapsible, the expanded text gets no collapse label.
                if (!collapsible) {
                    return sourceText;
                }

                cachedLayout = new DynamicLayout(sourceText, paint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                lineCount = getValidLayout().getLineCount();
                if (lineCount <= collapsedLines) {
                    return sourceText;
                }

                // Expanded form: the full source, then the prefix and the collapse label, with the
                // toggle span on the label only.
                ssb = new SpannableStringBuilder(sourceText)
                        .append(collapsePrefix).append(collapseText);

                ssb.setSpan(toggleSpan, ssb.length() - lengthOf(collapseText), ssb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new RoundBackgroundSpan(getContext(), Color.parseColor("#66000000"), DensityUtils.dp2px(getContext(), 3), DensityUtils.dp2px(getContext(), 10), collapseText, Color.parseColor("#CCCCCC"), 18),
                        ssb.length() - lengthOf(collapseText), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return ssb;
            }
            default:
                return sourceText;
        }

    }

    /**
     * Falls back to the view's own layout when no layout has been built from the source yet.
     */
    private Layout getValidLayout() {
        return cachedLayout != null ? cachedLayout : getLayout();
    }

    /**
     * Without fixedLines, neither the flag nor the text changes and only the listener is notified.
     * Expanding with fixedLines also sets a 5-line cap, which stays in place after collapsing.
     */
    private void toggleExpandState() {
        switch (getExpandState()) {
            case 0:

                if (fixedLines) {
                    expanded = true;
                    setMaxLines(5);
                }

                // From the collapsed state the listener receives onCollapse; from the expanded
                // state, onExpand.
                if (expandListener != null) {
                    expandListener.onCollapse(this);
                }

                break;
            case 1:
                if (fixedLines) {
                    expanded = false;
                }

                if (expandListener != null) {
                    expandListener.onExpand(this);
                }
                break;

            default:
                break;
        }

        if (fixedLines) {
            // Rebuilds through super so that sourceText keeps the full original.
            super.setText(getNewTextByConfig(), bufferType);
        }
    }


    /**
     * 1 means expanded and 0 collapsed; these are the cases matched in getNewTextByConfig and
     * toggleExpandState.
     */
    public int getExpandState() {
        return expanded ? 1 : 0;
    }


    public class ToggleSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Gives the label the colour for the current state and drops the default link
            // underline.
            if (expanded) {
                ds.setColor(collapseTextColor);
            } else {
                ds.setColor(expandTextColor);
            }
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            toggleExpandState();
        }

    }

    public interface ExpandListener {
        void onExpand(ExpandTextView expandTextView);

        void onCollapse(ExpandTextView expandTextView);
    }

    /**
     * Finds the span under the finger on down and up, and fires a clickable span only for a quick
     * tap with no scrolling, so long presses and scrolls over the label do not toggle it. Each
     * view creates its own instance, because press time and scroll are stored per instance.
     */
    public static class SpanTouchListener implements OnTouchListener {

        private long pressTime = 0;
        private int[] location = new int[2];
        private int pressScrollY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean handled = false;
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned) text;

                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Long click is turned on at every down and turned off below only when the
                    // press lands on a clickable span.
                    widget.setLongClickable(true);
                    pressTime = System.currentTimeMillis();
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Converts the touch point to layout coordinates by removing padding and
                    // adding scroll, then to a character offset.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    ClickableSpan[] clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);
                    ImageSpan[] imageSpans = buffer.getSpans(off, off, ImageSpan.class);

                    if (clickableSpans.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            // A tap counts only when released before the long-press timeout and
                            // with the same scroll position as on down.
                            if (System.currentTimeMillis() - pressTime < ViewConfiguration.getLongPressTimeout()
                                    && pressScrollY == widget.getScrollY()) {
                                // A touch to the right of the drawn text maps to the line's last
                                // offset, so it is consumed without a click unless an image span
                                // is there.
                                if (event.getX() > layout.getLineWidth(line) && imageSpans.length == 0) {
                                    return true;
                                } else {
                                    clickableSpans[0].onClick(widget);
                                }
                            } else {
                                LogUtils.debug("onTouch", "getLongPressTimeout");
                            }
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            // Records the scroll position for the up check. When a movement method
                            // is set, returning false leaves the TextView to handle the press.
                            widget.getLocationInWindow(location);
                            pressScrollY = widget.getScrollY();
                            widget.setLongClickable(false);
                            if (widget.getMovementMethod() != null) {
                                // Do not handle this message, and return false to let the TextView widget
                                // can continue processing long clicks.
                                return false;
                            }
                        }
                        // Consumes the event for any press or release over a clickable span.
                        handled = true;
                    }
                }
            }

            return handled;
        }

    }

    private String nonNull(String text) {
        return text == null ? "" : text;
    }

    private int lengthOf(String text) {
        return (text == null) ? 0 : text.length();
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // Only attributes present in the XML are visited; the field defaults apply to those that
        // are missing, and colours fall back to -1.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommentExpandTextView);
        if (a == null) {
            return;
        }
        int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = a.getIndex(i);

            if (index == R.styleable.CommentExpandTextView_etv_collapsedLines) {
                collapsedLines = a.getInteger(index, 6);

            } else if (index == R.styleable.CommentExpandTextView_etv_ellipsisText) {
                ellipsisText = a.getString(index);

            } else if (index == R.styleable.CommentExpandTextView_etv_expandText) {
                expandText = a.getString(index);

            } else if (index == R.styleable.CommentExpandTextView_etv_collapseText) {
                collapseText = a.getString(index);

            } else if (index == R.styleable.CommentExpandTextView_etv_showExpandButton) {
                showExpandButton = a.getBoolean(index, true);

            } else if (index == R.styleable.CommentExpandTextView_etv_collapsible) {
                collapsible = a.getBoolean(index, true);

            } else if (index == R.styleable.CommentExpandTextView_etv_expandTextColor) {
                expandTextColor = a.getInteger(index, -1);

            } else if (index == R.styleable.CommentExpandTextView_etv_collapseTextColor) {
                collapseTextColor = a.getInteger(index, -1);

            } else if (index == R.styleable.CommentExpandTextView_etv_expandPrefix) {
                expandPrefix = a.getString(index);

            } else if (index == R.styleable.CommentExpandTextView_etv_collapsePrefix) {
                collapsePrefix = a.getString(index);

            } else if (index == R.styleable.CommentExpandTextView_etv_newLineBefore) {
                newLineBefore = a.getBoolean(index, false);
            }

        }
        // Returns the TypedArray to the system pool; it must not be read after this.
        a.recycle();
    }

    private void setTextSuper(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public void setTextWithOptions(CharSequence text, int fixedWidth, boolean expanded,
                                   boolean fixedLines) {

        // Stored before setText because setText builds the display text from these values straight
        // away.
        this.fixedWidth = fixedWidth;
        this.expanded = expanded;
        this.fixedLines = fixedLines;

        // The one-argument setText reaches the two-argument override below, which saves the source
        // and builds the display text.
        setText(text);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Resets vertical scrolling after every layout so the first line shows.
        setScrollY(0);
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The original is kept so later rebuilds and toggles start from the full text, while only
        // the derived text goes to super.
        this.sourceText = text;
        this.bufferType = type;

        CharSequence textToSet = getNewTextByConfig();
        super.setText(textToSet, type);
    }
}
