// Stand-in for a HighLight guide shape: lights the target's rectangle.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class RectLightShape implements HighLight.LightShape {
    public RectLightShape() {
    }

    @Override
    public void shape(Canvas canvas, RectF rect, Paint clearPaint) {
        canvas.drawRect(rect, clearPaint);
    }
}
