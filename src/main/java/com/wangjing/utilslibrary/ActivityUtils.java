/*
 * Lifecycle callbacks, registered by init, keep a list of live activities with the most recently
 * created or resumed last, plus a count of started activities. Foreground and background listeners
 * run only when that count moves from 0 to 1 or falls to 0. Every static query reads the list
 * under its lock or works on a copy, and ActivityRef with all its aliases forwards to these
 * statics. Until init runs, the list is empty, the count is 0 and the context getters return null.
 */
package com.wangjing.utilslibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the stack of live activities of the app (registered from the Application by init) and
 * whether the app is in the foreground. The static fields INSTANCE, instance, holder, tracker, ...
 * are one and the same {@link ActivityRef}, the instance view of this stack.
 */
public class ActivityUtils {

    /**
     * Set by init. Until then it is null, which isReady reports and which the context getters pass
     * on.
     */
    private static Application application;
    /**
     * Oldest first and newest last; every access synchronizes on the list itself.
     */
    private static final LinkedList<Activity> activities = new LinkedList<>();
    /**
     * The count of activities started and not yet stopped, changed only in the lifecycle
     * callbacks.
     */
    private static int startedCount = 0;
    /**
     * Keys are held weakly, so an entry disappears once its owner is no longer strongly reachable,
     * even without unregistering; each owner has one listener, and registering again replaces it.
     */
    private static final Map<Object, AppStatusListener> statusListeners = new WeakHashMap<>();

    /**
     * All nine public fields point to this one object.
     */
    public static final ActivityRef INSTANCE = new ActivityRef();
    public static final ActivityRef instance = INSTANCE;
    public static final ActivityRef holder = INSTANCE;
    public static final ActivityRef tracker = INSTANCE;
    public static final ActivityRef lifecycle = INSTANCE;
    public static final ActivityRef activityStack = INSTANCE;
    public static final ActivityRef stack = INSTANCE;
    public static final ActivityRef manager = INSTANCE;
    public static final ActivityRef activityRef = INSTANCE;

    /** Told when the whole app goes to the background or comes back. */
    public interface AppStatusListener {
        void onForeground();

        void onBackground();
    }

    /** Same as {@link AppStatusListener}, under the name some callers use. */
    public interface AppStateListener extends AppStatusListener {
    }

    public static void init(Application app) {
        // A repeat call with the same Application returns here; a different one clears the list,
        // resets the count and registers a new set of callbacks.
        if (application == app) {
            return;
        }
        application = app;
        synchronized (activities) {
            activities.clear();
        }
        startedCount = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activities) {
                    // Removing before adding moves an activity that is already listed to the end
                    // rather than listing it twice.
                    activities.remove(activity);
                    activities.addLast(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // For example, starting two activities gives a count of 2, but onForeground fired
                // only at the first, on the step from 0 to 1.
                if (startedCount == 1) {
                    // A copy of the listeners is iterated, so a listener can register or
                    // unregister during its call without breaking the iteration.
                    for (AppStatusListener l : new ArrayList<>(statusListeners.values())) {
                        l.onForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                synchronized (activities) {
                    activities.remove(activity);
                    activities.addLast(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Floored at zero, so a stop with no matching start, such as one for an activity
                // started before init, cannot push the count below zero.
                if (startedCount > 0) {
                    startedCount--;
                }
                if (startedCount == 0) {
                    for (AppStatusListener l : new ArrayList<>(statusListeners.values())) {
                        l.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activities) {
                    // Only destruction removes an entry; paused and stopped activities stay in the
                    // list.
                    activities.remove(activity);
                }
            }
        });
    }

    public static boolean isReady() {
        return application != null;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Context getApplicationContext() {
        return application;
    }

    /** The top activity, or the application when no activity is alive. */
    public static Context getContext() {
        Activity top = getTopActivity();
        // Before init, with no activity listed, this returns null.
        return top != null ? top : application;
    }

    public static Context getCurrentContext() {
        return getContext();
    }

    /** The activity on top of the stack (the last one created or resumed that is still alive). */
    public static Activity getTopActivity() {
        synchronized (activities) {
            // Scans from the newest end and skips activities that are finishing; for example, [A,
            // B] with B finishing gives A. If every entry is finishing it still returns the newest
            // one, and it returns null only when the list is empty.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i);
                if (!a.isFinishing()) {
                    return a;
                }
            }
            return activities.isEmpty() ? null : activities.getLast();
        }
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    public static List<Activity> getActivityList() {
        synchronized (activities) {
            // The copy is taken under the lock, so callers can iterate it or finish activities
            // without holding that lock.
            return new ArrayList<>(activities);
        }
    }

    public static int getActivityCount() {
        synchronized (activities) {
            return activities.size();
        }
    }

    /** How many open activities are of the given class. */
    public static int getActivityCount(Class<? extends Activity> cls) {
        int n = 0;
        synchronized (activities) {
            for (Activity a : activities) {
                // Only an exact class match counts, so subclasses of cls are left out.
                if (a.getClass() == cls) n++;
            }
        }
        return n;
    }

    public static boolean isLastActivity() {
        // This counts activities that are finishing too, so a count of 0 or 1 counts as last.
        return getActivityCount() <= 1;
    }

    public static boolean isOnlyActivity() {
        return getActivityCount() <= 1;
    }

    /** True when finishing the caller would leave no screen: the main tab must be started first. */
    public static boolean needStartMainTab() {
        return getActivityCount() <= 1;
    }

    public static boolean shouldStartMainActivity() {
        return getActivityCount() <= 1;
    }

    public static Activity findActivity(Class<?> cls) {
        synchronized (activities) {
            // Searches newest first, so when several instances exist the most recent one is
            // returned.
            for (int i = activities.size() - 1; i >= 0; i--) {
                if (activities.get(i).getClass().equals(cls)) {
                    return activities.get(i);
                }
            }
        }
        return null;
    }

    public static Activity getActivity(Class<?> cls) {
        return findActivity(cls);
    }

    /** The activity a context belongs to (unwrapping ContextWrappers), or null. */
    public static Activity getActivity(Context context) {
        // Follows the chain of base contexts to the first Activity; a null context, or a base
        // context that is not a ContextWrapper, ends the walk and the method returns null.
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityExist(Class<?> cls) {
        return findActivity(cls) != null;
    }

    public static boolean isActivityTop(Class<?> cls) {
        Activity top = getTopActivity();
        return top != null && top.getClass().equals(cls);
    }

    public static boolean isTopActivity(Class<?> cls) {
        return isActivityTop(cls);
    }

    /** Finishes every live activity of that class. */
    public static void finishActivity(Class<?> cls) {
        // Works on a copy, so the list lock is not held while finish runs.
        for (Activity a : getActivityList()) {
            if (a.getClass().equals(cls)) {
                a.finish();
            }
        }
    }

    public static void finishActivity(Activity activity) {
        // Null activities and ones already finishing are skipped, so finish is not called on them
        // again.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void exitApp() {
        for (Activity a : getActivityList()) {
            a.finish();
        }
        // The list is emptied at once rather than entry by entry in onActivityDestroyed, so
        // getTopActivity returns null even while the activities are still closing.
        synchronized (activities) {
            activities.clear();
        }
    }

    public static boolean isAppForeground() {
        // True while at least one activity is started; false before init.
        return startedCount > 0;
    }

    public static boolean isForeground() {
        return isAppForeground();
    }

    public static void registerAppStatusListener(Object owner, AppStatusListener listener) {
        // Registering again for the same owner replaces the earlier listener.
        statusListeners.put(owner, listener);
    }

    public static void unregisterAppStatusListener(Object owner) {
        statusListeners.remove(owner);
    }

    /** Starts the launcher activity of another installed app; false when it is not installed. */
    public static boolean startApp(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity, and both cases return false.
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets this start work from a context that is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean startAppByPackage(Context context, String packageName) {
        return startApp(context, packageName);
    }

    /** The instance view of the activity stack. */
    public static class ActivityRef {

        /**
         * Every method of ActivityRef forwards to a static method, so all the alias fields see the
         * same stack.
         */
        public Activity getTopActivity() {
            return ActivityUtils.getTopActivity();
        }

        public Activity getCurrentActivity() {
            return ActivityUtils.getTopActivity();
        }

        public Activity currentActivity() {
            return ActivityUtils.getTopActivity();
        }

        public Activity getActivity() {
            return ActivityUtils.getTopActivity();
        }

        public Context getContext() {
            return ActivityUtils.getContext();
        }

        public void registerAppStatusListener(Object owner, AppStatusListener listener) {
            ActivityUtils.registerAppStatusListener(owner, listener);
        }

        public void addListener(Object owner, AppStatusListener listener) {
            ActivityUtils.registerAppStatusListener(owner, listener);
        }
    }

}
