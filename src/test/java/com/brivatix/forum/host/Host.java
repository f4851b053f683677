package com.brivatix.forum.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Plays the device's part for the app under Robolectric: starts screens as the system would and reads them. */
public final class Host {
    private Host() {}

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher intent of the manifest, as the home screen sends it. */
    public static Intent launcherIntent() {
        Intent i = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (i == null) throw new IllegalStateException("no launcher activity in the manifest");
        return i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts the activity an intent names, through its whole start (create, start, resume, visible). */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main thread's due work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main thread (timers, countdowns), a step at a time. */
    public static void pass(long millis) {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            sleep(5);
        }
    }

    /** Waits (network answers on other threads, main-thread work, time) until cond holds or timeoutMs passes. */
    public static boolean waitFor(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            if (cond.getAsBoolean()) return true;
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            sleep(20);
        }
        idle();
        return cond.getAsBoolean();
    }

    /** The next activity an activity started, or null. */
    public static Intent nextStarted(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(app()).getNextStartedActivity();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text a view tree shows, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Prints a screen's texts and saves a PNG of it under target/screens/. */
    public static File show(String name, View root) {
        System.out.println("== screen: " + name);
        for (String t : texts(root)) System.out.println("   " + t.replace('\n', ' '));
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, name.replaceAll("[^A-Za-z0-9_.-]", "_") + ".png");
        try (FileOutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("   (saved " + f.getPath() + ")");
        return f;
    }

    /**
     * Follows the app for up to ms (until nothing new comes for 1.5 s): each screen it starts is started as the system would and shown, each new dialog is
     * shown and handed to onDialog (null: left alone). Returns the screen on top at the end.
     */
    public static Activity follow(Activity top, long ms, java.util.function.Consumer<Dialog> onDialog) {
        java.util.Set<Dialog> seen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        long end = System.currentTimeMillis() + ms;
        long quiet = System.currentTimeMillis() + 1500;
        show(top.getClass().getSimpleName(), top.getWindow().getDecorView());
        while (System.currentTimeMillis() < end && System.currentTimeMillis() < quiet) {
            pass(200);
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && seen.add(d)) {
                    show(top.getClass().getSimpleName() + "-" + d.getClass().getSimpleName(), d.getWindow().getDecorView());
                    if (onDialog != null) onDialog.accept(d);
                    quiet = System.currentTimeMillis() + 1500;
                }
            }
            Intent next = nextStarted(top);
            if (next != null && next.getComponent() == null) { // a link the system hands to the screen whose filter takes it
                android.content.pm.ResolveInfo to = app().getPackageManager().resolveActivity(next, 0);
                if (to != null) next.setClassName(to.activityInfo.packageName, to.activityInfo.name);
            }
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app().getPackageName())) {
                top = start(next);
                show(top.getClass().getSimpleName(), top.getWindow().getDecorView());
                end = Math.max(end, System.currentTimeMillis() + 2000);
                quiet = System.currentTimeMillis() + 1500;
            }
        }
        return top;
    }

    /** Taps the index-th link (clickable span) of a text, as a finger on it would. */
    public static void tapSpan(TextView view, int index) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        android.text.style.ClickableSpan[] spans = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        spans[index].onClick(view);
        idle();
    }

    /** The view of a screen or dialog tree that has the app's id of that name. */
    public static <T extends View> T view(View root, String idName) {
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        T v = root.findViewById(id);
        if (v == null) throw new IllegalStateException("no view @id/" + idName + " on " + texts(root));
        return v;
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
