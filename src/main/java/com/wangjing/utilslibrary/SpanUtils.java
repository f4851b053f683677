/*
 * Collects styled pieces in one SpannableStringBuilder. Each append or appendImage first flushes
 * the pending piece through applyLast, which appends its text, attaches spans for the style values
 * set since, and resets those values. So the caller appends a piece, sets its style, then appends
 * the next. create() flushes the final piece and, for a builder made by with(), also puts the text
 * into the TextView. AlignImageSpan replaces an image piece's placeholder with a drawable sized
 * and placed by the chosen alignment.
 */
package com.wangjing.utilslibrary;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Builds styled text piece by piece. The style fields (foregroundColor, isBold, fontSize,
 * fontSizeIsDp) and setClickSpan apply to the piece appended last; they are reset when the next
 * piece is appended. An image piece stands in the text as "&lt;img&gt;".
 */
public class SpanUtils {

    /**
     * Alignment codes for appendImage; any other value is measured and drawn like ALIGN_BOTTOM.
     */
    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    /**
     * Sentinel meaning no colour was set; a piece whose colour equals it gets no colour span.
     */
    private static final int COLOR_DEFAULT = 0xFEFFFFFF;

    /**
     * Holds every piece flushed so far; create() returns this same object.
     */
    public final SpannableStringBuilder builder = new SpannableStringBuilder();

    public int foregroundColor = COLOR_DEFAULT;
    public boolean isBold;
    /**
     * -1 means no size span. When fontSizeIsDp is false, the size is in px.
     */
    public int fontSize = -1;
    public boolean fontSizeIsDp;

    private final TextView textView;
    /**
     * The pending piece; null means nothing is waiting to be flushed.
     */
    private CharSequence text;
    private ClickableSpan clickSpan;
    /**
     * -1 means the pending piece is text, not an image.
     */
    private int imageResId = -1;
    private int imageAlign = ALIGN_BOTTOM;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    /** A builder whose create() also puts the text into textView. */
    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // Flushes the previous piece, so style set after this call applies to the new text.
        applyLast();
        this.text = text;
        return this;
    }

    /** Appends an image (a drawable resource) aligned by one of the ALIGN_ values. */
    public SpanUtils appendImage(int resId, int align) {
        applyLast();
        // The placeholder's characters are covered by AlignImageSpan and are not drawn as text.
        this.text = "<img>";
        this.imageResId = resId;
        this.imageAlign = align;
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        // Clickable spans respond to taps only when a movement method is set; a method already on
        // the view is kept.
        if (textView != null && textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        this.clickSpan = span;
        return this;
    }

    public SpannableStringBuilder create() {
        // Flushes the last piece. Calling create again, or appending more, continues the same
        // builder.
        applyLast();
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }

    private void applyLast() {
        // With nothing pending, the style fields are not reset either. So style set before the
        // first append carries into the first piece.
        if (text == null) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // An empty piece gets no spans, since setSpan rejects zero-length exclusive spans; the
        // reset below still runs.
        if (end > start) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended later outside these spans.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (imageResId != -1) {
                builder.setSpan(new AlignImageSpan(imageResId, imageAlign), start, end, flag);
            }
            if (foregroundColor != COLOR_DEFAULT) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (isBold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (fontSize != -1) {
                builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, flag);
            }
        }
        // Resets every style field so the next piece starts unstyled.
        text = null;
        foregroundColor = COLOR_DEFAULT;
        isBold = false;
        fontSize = -1;
        fontSizeIsDp = false;
        clickSpan = null;
        imageResId = -1;
        imageAlign = ALIGN_BOTTOM;
    }

    /** Draws a drawable resource in the line, aligned to its bottom, baseline, centre or top. */
    public static class AlignImageSpan extends ReplacementSpan {

        private final int resId;
        private final int align;
        /**
         * Loaded on first use and then cached.
         */
        private Drawable drawable;

        public AlignImageSpan(int resId, int align) {
            this.resId = resId;
            this.align = align;
        }

        private Drawable getDrawable() {
            if (drawable == null) {
                // Loaded through the application context, which must be available when the span is
                // first measured or drawn.
                drawable = ContextCompat.getDrawable(ActivityUtils.getAppContext(), resId);
                if (drawable != null) {
                    // Bounds are set to the intrinsic size, and getSize and draw use them as the
                    // image's width and height.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
            }
            return drawable;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            if (d == null) {
                // A missing drawable takes no width, and draw skips it too.
                return 0;
            }
            int height = d.getBounds().height();
            // fm is non-null only when layout asks for line metrics. The line is enlarged only
            // when the image is taller than the font's top-to-bottom height.
            if (fm != null) {
                Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
                int lineHeight = pfm.bottom - pfm.top;
                // Example: a font with top -40 and bottom 10 (line height 50) and an 80px image.
                // TOP gives -40..40; CENTER gives -52..28, centred 12 above the baseline
                // (lineHeight/4 with int division); BOTTOM or BASELINE give -70..10.
                if (height > lineHeight) {
                    if (align == ALIGN_TOP) {
                        fm.top = pfm.top;
                        fm.bottom = height + pfm.top;
                    } else if (align == ALIGN_CENTER) {
                        fm.top = -height / 2 - lineHeight / 4;
                        fm.bottom = height / 2 - lineHeight / 4;
                    } else {
                        fm.top = -height + pfm.bottom;
                        fm.bottom = pfm.bottom;
                    }
                    // Ascent and descent are set to the same extent so the line is laid out at the
                    // image's full height.
                    fm.ascent = fm.top;
                    fm.descent = fm.bottom;
                } else {
                    // A shorter image keeps the font's own metrics.
                    fm.top = pfm.top;
                    fm.bottom = pfm.bottom;
                    fm.ascent = pfm.ascent;
                    fm.descent = pfm.descent;
                }
            }
            // Bounds start at 0, so right is the drawable's width.
            return d.getBounds().right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            if (d == null) {
                return;
            }
            int height = d.getBounds().height();
            float transY;
            // Picks the image's top edge: at the line top, centred between top and bottom,
            // standing on the baseline y, or resting on the line bottom. Example: top 0, bottom
            // 100 and height 60, centred, give 20.
            if (align == ALIGN_TOP) {
                transY = top;
            } else if (align == ALIGN_CENTER) {
                transY = top + (bottom - top - height) / 2f;
            } else if (align == ALIGN_BASELINE) {
                transY = y - height;
            } else {
                transY = bottom - height;
            }
            // Save and restore keep the translation from affecting later drawing on the canvas.
            canvas.save();
            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
        }
    }
}
