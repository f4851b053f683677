/*
 * Walks a fresh app start under Robolectric using real touch events, and gathers every layout
 * fault into one list that is asserted empty only at the end, so a single run reports all
 * problems. The test boots through the consent dialog, which is checked before agreeing. It then
 * taps each bottom tab in turn, checks any dialog that tab newly showed and then the tab's window,
 * and finally goes through the "my" tab to the login screen. check passes each root to walk, which
 * recurses the view tree. For every clickable or text view, walk records a zero size, a position
 * outside the root, or a touch that presses nothing (via reached and pressed). The faults list is
 * per-instance state shared by check and walk.
 */
package com.brivatix.forum.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivatix.forum.MainTabActivity;
import com.brivatix.forum.host.Host;
import com.brivatix.forum.host.Launch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/**
 * The walk from the start on a phone of 360 x 740 dp, by touch: the consent, each bottom tab, the dialog a tab opens and
 * the login screen. On each, every control and text is more than 0 px, lies on the screen and a touch at it reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    /**
     * One backend for the whole class: started before the first test and stopped after the last.
     */
    private static Backend backend;

    @BeforeClass
    public static void server() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /**
     * One message per fault. Faults are added rather than failing at the first one, so the final
     * assertion lists them all. JUnit 4 makes a new instance for each test, so the list starts
     * empty.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlFromTheStartIsOnScreenAndReachedByTouch() {
        // Launch.boot hands the consent dialog to this callback; it is checked while still shown
        // and only then agreed to, so the main screen comes up.
        MainTabActivity main = (MainTabActivity) Launch.boot(d -> {
            check("consent", d.getWindow().getDecorView());
            Launch.agree(d);
        });
        View root = main.getWindow().getDecorView();
        for (int i = 0; i < main.tabViews.size(); i++) {
            // The latest dialog before the tap. A dialog counts as opened by this tab only if the
            // latest one afterwards is a different object, so a dialog left over from an earlier
            // step is not checked again.
            Dialog before = Host.latestDialog();
            tap(root, main.tabViews.get(i));
            // Lets 1500 ms pass through Host.pass before the tab's state is read.
            Host.pass(1500);
            // The tap must have made tab i the current one; the module's type is the failure
            // message.
            assertEquals(main.modules.get(i).getType(), i, main.currentIndex);
            Dialog d = Host.latestDialog();
            if (d != before && d != null && d.isShowing()) {
                View dialogRoot = d.getWindow().getDecorView();
                check(main.modules.get(i).getType() + " dialog", dialogRoot);
                // Dismissed before the tab itself is checked and the next tab is tapped, so later
                // steps run with this dialog gone.
                d.dismiss();
            }
            check("tab " + main.modules.get(i).getType(), root);
        }

        // textView matches only a shown view with exactly that text; tap then fails the test if
        // the view has no visible part.
        tap(root, main.tabViews.get(main.indexOfType("my")));
        tap(root, textView(root, "点击登录"));
        // The login intent started from main is taken and started by Host, then checked like the
        // other screens.
        Activity login = Host.start(Host.nextStarted(main));
        check("login", login.getWindow().getDecorView());
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** A tap of a finger at the middle of a view's shown part. */
    static void tap(View root, View v) {
        // Fails the test when the view has no visible part. Otherwise a down and then an up event
        // are sent to root at the centre of the visible rectangle, as a finger would.
        Rect r = new Rect();
        assertTrue("not on screen: " + v, v.getGlobalVisibleRect(r));
        touch(root, MotionEvent.ACTION_DOWN, r);
        touch(root, MotionEvent.ACTION_UP, r);
        Host.idle();
    }

    static void touch(View root, int action, Rect r) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the meta state is 0. The event is
        // recycled after dispatch because obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0);
        root.dispatchTouchEvent(e);
        e.recycle();
    }

    static TextView textView(View v, String text) {
        // Depth-first search in child order, returning the first match. A hidden view with the
        // same text is skipped because isShown is required.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Notes each shown control (a view with a click listener) or text that is 0 px, off the screen or not reached by a touch. */
    void check(String screen, View root) {
        Host.show("walk-" + screen, root);
        walk(screen, root, root, false);
    }

    void walk(String screen, View root, View v, boolean scrolls) {
        // An invisible or fully transparent view returns here, so none of its children are checked
        // either.
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) return;
        // Counts as text only when the text is non-blank after trimming.
        boolean text = v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0;
        if (v.hasOnClickListeners() || text) {
            String name = screen + ": " + v.getClass().getSimpleName() + " " + name(v);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            Rect shown = new Rect();
            // A zero-size view is reported and returns at once, which also skips walking its
            // children. The off-screen test is skipped while scrolls is true, because content
            // inside a scrolling container may lie past the edges until scrolled in.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name + " is 0 px");
                return;
            } else if (!scrolls && (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > root.getWidth() + 1 || at[1] + v.getHeight() > root.getHeight() + 1)) {
                // The bounds allow 1 px past the right and bottom edges. For example, a view at x
                // 300 that is 61 px wide ends at 361 in a 360 px root and passes, while one 62 px
                // wide fails.
                faults.add(name + " lies off the screen at " + at[0] + "," + at[1]);
            } else if (v.hasOnClickListeners() && v.isEnabled() && v.isClickable() && v.getGlobalVisibleRect(shown) && !reached(root, v, shown)) {
                // The touch test runs only for an enabled, clickable view with a listener and some
                // visible part. Because the branches exclude each other, views already reported as
                // off screen are not touch-tested.
                faults.add(name + " is not reached by a touch");
            }
        }
        if (v instanceof ViewGroup) {
            // Once true, inner stays true for the whole subtree. A container counts as scrolling
            // if it can scroll either way on either axis, is an AdapterView, or has ViewPager or
            // RecyclerView in its class name, which is matched by name so neither class has to be
            // on the classpath.
            boolean inner = scrolls || v.canScrollVertically(1) || v.canScrollHorizontally(1) || v.canScrollVertically(-1)
                    || v.canScrollHorizontally(-1) || v instanceof android.widget.AdapterView || v.getClass().getName().contains("ViewPager")
                    || v.getClass().getName().contains("RecyclerView");
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(screen, root, ((ViewGroup) v).getChildAt(i), inner);
        }
    }

    static String name(View v) {
        String id = "";
        try {
            // A view without a resource id makes getResourceEntryName throw, and the name falls
            // back to empty.
            id = v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException generated) { // an id made at run time
        }
        // Text views add their quoted text after the id.
        return v instanceof TextView ? id + " '" + ((TextView) v).getText() + "'" : id;
    }

    /** Whether a finger put down at the middle of the shown part presses the view (or a control inside it). */
    static boolean reached(View root, View v, Rect shown) {
        // Only a down event is sent, followed by 200 ms of the main looper so that a press which a
        // scrolling parent delays can take effect. The cancel then clears the press without a
        // click, so the control's action never runs during the walk.
        touch(root, MotionEvent.ACTION_DOWN, shown);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        boolean pressed = pressed(v);
        touch(root, MotionEvent.ACTION_CANCEL, shown);
        return pressed;
    }

    static boolean pressed(View v) {
        // A pressed descendant also counts, so a touch taken by an inner control of v still
        // reaches v.
        if (v.isPressed()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (pressed(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }
}
