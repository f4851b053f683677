/*
 * A ReplacementSpan that shows a label in place of a text range. getSize reports the width the
 * layout reserves, and draw paints a rounded rectangle with the text centred vertically in the
 * line. Both work on a copy of the given Paint set to textSizePx and pick the same text, so the
 * width reserved matches the width drawn.
 */
package span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a small label: the label text in textColor at textSizePx (px) on a rounded
 * background (bgColor, corner radius in px), with horizontalPadding px left and right.
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    private final int bgColor;
    private final int radius;
    private final int horizontalPadding;
    private final CharSequence label;
    private final int textColor;
    private final float textSizePx;

    public RoundBackgroundSpan(Context context, int bgColor, int radius, int horizontalPadding, CharSequence label,
                               int textColor, int textSizePx) {
        this.bgColor = bgColor;
        this.radius = radius;
        this.horizontalPadding = horizontalPadding;
        this.label = label;
        this.textColor = textColor;
        this.textSizePx = textSizePx;
    }

    /**
     * When label is set it replaces the spanned characters; otherwise the range start..end of the
     * text itself is shown.
     */
    private CharSequence text(CharSequence text, int start, int end) {
        return label != null ? label : text.subSequence(start, end);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = new Paint(paint);
        p.setTextSize(textSizePx);
        CharSequence shown = text(text, start, end);
        // The text width plus padding on both sides: 40 px of text with a padding of 6 gives 52,
        // cut to an int.
        return (int) (p.measureText(shown, 0, shown.length()) + 2 * horizontalPadding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(textSizePx);
        CharSequence shown = text(text, start, end);
        float width = p.measureText(shown, 0, shown.length()) + 2 * horizontalPadding;
        Paint.FontMetrics fm = p.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float centerY = (top + bottom) / 2f;
        // The background is the font's ascent-to-descent height plus 2 px above and below, centred
        // between the line's top and bottom.
        RectF rect = new RectF(x, centerY - textHeight / 2f - 2, x + width, centerY + textHeight / 2f + 2);
        p.setColor(bgColor);
        canvas.drawRoundRect(rect, radius, radius, p);
        p.setColor(textColor);
        // Ascent is negative, so subtracting (ascent + descent) / 2 from centerY puts the middle
        // of the glyphs on centerY.
        canvas.drawText(shown, 0, shown.length(), x + horizontalPadding, centerY - (fm.ascent + fm.descent) / 2f, p);
    }
}
