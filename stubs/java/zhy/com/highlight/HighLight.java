// Stand-in for the HighLight guide library (zhy.com.highlight): dims the screen, leaves the target views lit and shows a tip layout beside them; a tap removes it.
package zhy.com.highlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HighLight {

    public interface OnPosCallback {
        /**
         * Places the tip of one target.
         *
         * @param rightMargin  distance from the target's right edge to the right of the guide
         * @param bottomMargin distance from the target's bottom edge to the bottom of the guide
         * @param rectF        the target's bounds inside the guide
         * @param marginInfo   the tip's margins, filled by the callback
         */
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** The shape of the lit area around a target. */
    public interface LightShape {
        void shape(Canvas canvas, RectF rect, Paint clearPaint);
    }

    /** Margins of a tip layout, under the names the app uses: a top, b left, c right, d bottom. */
    public static class MarginInfo {
        public float a;
        public float b;
        public float c;
        public float d;
    }

    private static class Target {
        final int viewId;
        final int tipLayoutId;
        final OnPosCallback callback;
        final LightShape shape;

        Target(int viewId, int tipLayoutId, OnPosCallback callback, LightShape shape) {
            this.viewId = viewId;
            this.tipLayoutId = tipLayoutId;
            this.callback = callback;
            this.shape = shape;
        }
    }

    private final Context context;
    /** The view the targets are looked up in (the app sets it to its content view). */
    public View a;
    private final List<Target> targets = new ArrayList<>();
    private FrameLayout guideView;

    public HighLight(Context context) {
        this.context = context;
    }

    /** Called by the app before adding targets; the guide needs no more set-up here. */
    public HighLight n() {
        return this;
    }

    public HighLight addHighLight(int viewId, int tipLayoutId, OnPosCallback callback, LightShape shape) {
        targets.add(new Target(viewId, tipLayoutId, callback, shape));
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public HighLight show() {
        Activity activity = activityOf(context);
        if (guideView != null || activity == null) {
            return this;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View lookup = a != null ? a : decor;
        int[] origin = new int[2];
        decor.getLocationInWindow(origin);

        final List<RectF> rects = new ArrayList<>();
        final List<LightShape> shapes = new ArrayList<>();
        guideView = new FrameLayout(context) {
            private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            {
                setWillNotDraw(false);
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                if (getWidth() == 0 || getHeight() == 0) {
                    return;
                }
                Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas maskCanvas = new Canvas(mask);
                maskCanvas.drawColor(0xCC000000);
                for (int i = 0; i < rects.size(); i++) {
                    shapes.get(i).shape(maskCanvas, rects.get(i), clearPaint);
                }
                canvas.drawBitmap(mask, 0, 0, null);
                mask.recycle();
            }
        };
        guideView.setBackgroundColor(Color.TRANSPARENT);

        for (Target target : targets) {
            View targetView = lookup.findViewById(target.viewId);
            if (targetView == null) {
                continue;
            }
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            RectF rect = new RectF(location[0] - origin[0], location[1] - origin[1],
                    location[0] - origin[0] + targetView.getWidth(), location[1] - origin[1] + targetView.getHeight());
            rects.add(rect);
            shapes.add(target.shape != null ? target.shape : new zhy.com.highlight.shape.RectLightShape());

            View tip = LayoutInflater.from(context).inflate(target.tipLayoutId, guideView, false);
            MarginInfo margins = new MarginInfo();
            if (target.callback != null) {
                target.callback.getPos(decor.getWidth() - rect.right, decor.getHeight() - rect.bottom, rect, margins);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) margins.a;
            lp.leftMargin = (int) margins.b;
            lp.rightMargin = (int) margins.c;
            lp.bottomMargin = (int) margins.d;
            lp.gravity = (margins.c != 0 ? Gravity.END : Gravity.START) | (margins.d != 0 && margins.a == 0 ? Gravity.BOTTOM : Gravity.TOP);
            guideView.addView(tip, lp);
        }

        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
        decor.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public HighLight remove() {
        if (guideView != null && guideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) guideView.getParent()).removeView(guideView);
        }
        guideView = null;
        return this;
    }

    public boolean isShowing() {
        return guideView != null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
