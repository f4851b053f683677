/*
 * Robolectric test for CitySideBar under a plain Application. It lays the bar out at 40x400 and
 * feeds it synthetic touches at heights taken from the bar's own computeLabelLayout. It then
 * checks the listener calls, the bubble TextView and selectedIndex.
 */
package com.brivatix.forum.wedgit;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The city list's index bar (SelectCityActivity): a touch picks the label under the finger, once per change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CitySideBarTest {

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, x is fixed at 10 and there are no meta flags; only y
        // changes between calls.
        return MotionEvent.obtain(now, now, action, 10f, y, 0);
    }

    @Test
    public void touchReportsTheLabelUnderTheFingerOnceAndReleaseClears() {
        Application app = RuntimeEnvironment.getApplication();
        CitySideBar bar = new CitySideBar(app);
        TextView bubble = new TextView(app);
        List<String> picked = new ArrayList<>();
        bar.setDialogTextView(bubble);
        bar.setOnLabelTouchedListener(new CitySideBar.OnLabelTouchedListener() {
            @Override public void onLabelSelected(String label) { picked.add(label); }
            @Override public void onTouchReleased() { }
        });
        // The null entry is dropped, leaving the four labels A, B, C and D.
        bar.setLabels(Arrays.asList("A", null, "B", "C", "D"));
        bar.layout(0, 0, 40, 400);

        float density = app.getResources().getDisplayMetrics().scaledDensity;
        float[] layout = bar.computeLabelLayout(400, density);
        // Going by this sum, layout[0] is where the first label starts and layout[1] is one
        // label's height. So start plus two heights plus 1 lands just inside C, at index 2.
        float inC = layout[0] + layout[1] * 2 + 1;   // null was dropped: C is the third label

        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, inC));
        // A 2-pixel move stays inside C and must not report C again.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, inC + 2));
        assertEquals(Arrays.asList("C"), picked);
        assertEquals("C", bubble.getText().toString());
        assertEquals(View.VISIBLE, bubble.getVisibility());

        // A point far above the first label matches no label and must fire no callback.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, layout[0] - 1000));   // far above: no label
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, inC));
        assertEquals(Arrays.asList("C"), picked);
        // Release resets selectedIndex to -1 and hides the bubble.
        assertEquals(-1, bar.selectedIndex);
        assertEquals(View.INVISIBLE, bubble.getVisibility());
    }
}
