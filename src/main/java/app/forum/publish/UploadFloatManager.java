/*
 * Keeps one floating progress view for upload tasks on top of the current activity's content
 * layout. Adding a task creates the view on first use and starts a Handler loop that refreshes it
 * every second. Each refresh draws the first task in the list: its thumbnail, the task count, and
 * either a percent or a finished badge. A finished task is moved to the back so the next refresh
 * shows another task. The view goes into whatever FrameLayout attachToLayout last received, held
 * weakly, and is shown or hidden as the app moves to the foreground or background.
 */
package app.forum.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.activity.My.MyDraftActivity;
import com.brivatix.forum.wedgit.floatview.FloatingMagnetView;
import com.brivatix.forum.wedgit.DisplayMetricsHelper;
import com.quadalio.qqlib.R;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.cyrofen.base.entity.photo.FileEntity;
import com.cyrofen.base.router.QfRouterClass;
import com.cyrofen.floatviewlib.FloatingViewListener;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.LogUtils;

import uploadfloat.MagnetViewListener;
import uploadfloat.UploadProgressView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import image.ImageOptions;
import router.Router;

public class UploadFloatManager implements FloatingViewListener {
    public static UploadFloatManager instance;
    public UploadProgressView floatView;
    public ViewGroup.LayoutParams layoutParams;
    public Context context;
    /**
     * Weak so the long-lived manager does not keep a closed activity's layout in memory;
     * getParentLayout returns null once the layout is collected or this is cleared.
     */
    public WeakReference<FrameLayout> parentRef;
    /**
     * Ordered queue: index 0 is the task the view draws, and updateFloatView rotates finished
     * tasks to the end.
     */
    public List<UploadTask> tasks = new ArrayList<UploadTask>();

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the manager, so the
     * refresh loop runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Holds the single active refresh loop so it can be cancelled before a new one starts, or when
     * nothing is left to track.
     */
    public Runnable refreshRunnable;

    /**
     * Builds the layout params once and ties view visibility to the app's foreground and
     * background state. It also registers on the application bus, next to onEvent, the
     * LoginOutEvent handler.
     */
    public UploadFloatManager(Context context) {
        this.context = context;
        this.layoutParams = createLayoutParams();
        ActivityUtils.INSTANCE.registerAppStatusListener(this, new ActivityUtils.AppStatusListener() {
            @Override
            public void onForeground() {
                showFloatView();
            }

            @Override
            public void onBackground() {
                hideFloatView();
            }
        });

        MyApplication.getBus().register(this);
    }

    /**
     * The second null check inside the lock stops a thread that waited on the lock from building
     * another manager.
     */
    public static UploadFloatManager getInstance() {
        if (null == instance) {
            synchronized (UploadFloatManager.class) {
                if (null == instance) {
                    instance = new UploadFloatManager(ActivityUtils.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Appends the task and makes sure the view exists. It then replaces any running loop with a
     * fresh one due in 1000 ms and refreshes once at once, so the new count shows without waiting.
     */
    public void addUploadTask(UploadTask uploadTask) {
        this.tasks.add(uploadTask);
        ensureFloatView();
        // Cancelling the old loop first keeps one loop running; otherwise each added task would
        // add another once-per-second refresh.
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Reschedules itself before the refresh, so refreshFloatView can cancel it once it
                // finds no tasks or every task reports state 3.
                handler.postDelayed(this, 1000);
                refreshFloatView();
            }
        };
        handler.postDelayed(refreshRunnable, 1000);
        refreshFloatView();
    }


    /**
     * With no known or surviving parent layout the view stays unattached until attachToLayout
     * receives a layout.
     */
    public final void attachView(View view) {
        FrameLayout parent = getParentLayout();
        if (parent == null)
            return;
        parent.addView(view);
    }

    public UploadFloatManager attachToActivity(Activity activity) {
        return attachToLayout(findContentLayout(activity));
    }

    public UploadFloatManager attachToLayout(FrameLayout parent) {
        // The view is kept off the draft list and the upload detail screens, matched by simple
        // class name, and parentRef is left unchanged in that case.
        if (ActivityUtils.getTopActivity().getClass().getSimpleName().equals(Router.getTargetClass(QfRouterClass.MyDraftActivity).getSimpleName()) || ActivityUtils.INSTANCE.getCurrentActivity().getClass().getSimpleName().equals(Router.getTargetClass(QfRouterClass.UploadFileDetailActivity).getSimpleName())) {
            return this;
        }
        if (parent != null && floatView != null) {
            // Already in this layout, so nothing to do; adding it again would throw, because a
            // View can have only one parent.
            if (floatView.getParent() == parent) {
                return this;
            }
            // The view is taken out of the previous activity's layout before being added here.
            if (floatView.getParent() != null) {
                ((ViewGroup) floatView.getParent()).removeView(floatView);
            }
            parentRef = new WeakReference<>(parent);
            if (floatView != null) {
                parent.addView(floatView);
            }
            return this;
        } else {
            // With no view yet, or a null parent, only the target is remembered so a later
            // ensureFloatView attaches there; a null parent clears the target.
            parentRef = new WeakReference<>(parent);
        }
        return this;
    }

    public UploadFloatManager detachFromActivity(Activity activity) {
        return detachFromLayout(findContentLayout(activity));
    }

    public UploadFloatManager detachFromLayout(FrameLayout parent) {
        if (null != floatView && parent != null && ViewCompat.isAttachedToWindow(floatView)) {
            parent.removeView(floatView);
        }
        FrameLayout viewLayout = getParentLayout();
        // Forgets the target only when it is this layout, so detaching an older activity after a
        // newer one attached keeps the newer target.
        if (viewLayout == parent) {
            parentRef = null;
        }
        return this;
    }

    /**
     * Creates a view only while none exists; removeUploadTask and refreshFloatView set floatView
     * to null when the list empties, so the next task gets a new view.
     */
    public final void ensureFloatView() {
        if (null != floatView) {
            return;
        }

        floatView = new UploadProgressView(ActivityUtils.getContext());

        floatView.setLayoutParams(layoutParams);
        attachView(floatView);
    }

    /**
     * Returns the activity's android.R.id.content FrameLayout, or null for a null activity or when
     * the lookup throws.
     */
    public final FrameLayout findContentLayout(Activity activity) {
        if (activity == null) {
            return null;
        } else {
            try {
                Window window = activity.getWindow();
                View decor = window.getDecorView();
                return decor.findViewById(android.R.id.content);
            } catch (Exception e) {
            }
        }
        return null;
    }

    public final FrameLayout getParentLayout() {
        return parentRef == null ? null : parentRef.get();
    }

    /**
     * Anchors the view at the top-start corner with margins of 10 dp on the left and 160 dp on
     * top, converted to pixels; the right and bottom margins keep their existing values.
     */
    public final FrameLayout.LayoutParams createLayoutParams() {
        LogUtils.d("getParams");
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        frameLayoutParams.gravity = Gravity.TOP | Gravity.START;
        frameLayoutParams.setMargins(
                DisplayMetricsHelper.getInstance(ActivityUtils.getTopActivity()).dpToPxInt(10),
                DisplayMetricsHelper.getInstance(ActivityUtils.INSTANCE.getCurrentActivity()).dpToPxInt(160),
                frameLayoutParams.rightMargin,
                frameLayoutParams.bottomMargin);
        return frameLayoutParams;
    }

    public UploadFloatManager removeFromActivity(Activity activity) {
        return detachFromLayout(findContentLayout(activity));
    }

    public void hideFloatView() {
        if (floatView != null)
            floatView.setVisibility(View.GONE);
    }

    /**
     * With tasks left, the view is redrawn. With none, it is removed from the top activity and
     * dropped, and the loop ends on its next run when refreshFloatView sees the empty list.
     */
    public void removeUploadTask(UploadTask uploadTask) {
        this.tasks.remove(uploadTask);
        if (tasks.size() > 0) {
            refreshFloatView();
        } else {
            detachFromActivity(ActivityUtils.getTopActivity());
            floatView = null;
        }
    }

    @Override
    public void onFinishFloatingView() {

    }

    /**
     * On logout every queued task is cancelled but kept in the list; the refresh then draws their
     * new state.
     */
    public void onEvent(LoginOutEvent event) {
        if (tasks != null) {
            for (UploadTask task : tasks) {
                task.cancel();
            }
        }
        refreshFloatView();
    }

    public void showFloatView() {
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the loop, by add and remove, and after a click. It draws the head task and shows
     * the count as text, so three tasks show "3". With no tasks it removes the view and stops the
     * loop.
     */
    public void refreshFloatView() {
        if (tasks.size() > 0) {
            updateFloatView(tasks.get(0));
            floatView.roundTextView.setText(tasks.size() + "");
        } else {
            detachFromActivity(ActivityUtils.getTopActivity());
            floatView = null;
            if (refreshRunnable != null) {
                handler.removeCallbacks(refreshRunnable);
            }
        }
    }

    /**
     * Sets the thumbnail from the task's first file uploader, then shows either the finished badge
     * or the progress ring, and sets what a click on the view does.
     */
    private void updateFloatView(UploadTask uploadTask) {
        boolean isAllFinish = true;
        // A task with no file uploaders keeps whatever thumbnail the view already had.
        if (uploadTask.getFileUploadTasks().size() > 0) {
            FileEntity fileEntity = uploadTask.getFileUploadTasks().get(0).getEntity();
            // Attachments show a fixed icon, type 2 entries load their cover image and all others
            // load from their file path, each with the same placeholder and error colour.
            if (fileEntity.isFromAttach()) {
                ImageOptions.Builder options = ImageOptions.Companion.placeholder(R.color.color_f2f2f2);
                options.errorRes = R.color.color_f2f2f2;
                options.transformation = null;
                options.crossFade = true;
                ImageLoader.INSTANCE.loadResource(floatView.imgImage, com.brivatix.forum.R.mipmap.fujian_icon, options.build());
            } else {
                if (fileEntity.getType() == 2) {
                    ImageOptions.Builder options = ImageOptions.Companion.placeholder(R.color.color_f2f2f2);
                    options.errorRes = R.color.color_f2f2f2;
                    options.transformation = null;
                    options.crossFade = true;
                    ImageLoader.INSTANCE.loadImage(floatView.imgImage, fileEntity.getCoverImage(), options.build());
                } else {
                    ImageOptions.Builder options = ImageOptions.Companion.placeholder(R.color.color_f2f2f2);
                    options.errorRes = R.color.color_f2f2f2;
                    options.transformation = null;
                    options.crossFade = true;
                    ImageLoader.INSTANCE.loadImage(floatView.imgImage, fileEntity.getPath(), options.build());
                }
            }
        }
        // 3: task finished
        if (uploadTask.getTaskState() == 3) {
            // Every task is checked, not just this one, and the loop stops only when all report
            // state 3, so unfinished tasks keep updating.
            for (UploadTask task : tasks) {
                if (task.getTaskState() != 3) {
                    isAllFinish = false;
                }
            }
            if (isAllFinish) {
                if (refreshRunnable != null) {
                    handler.removeCallbacks(refreshRunnable);
                }
            }
            // Relies on uploadTask being the head, as refreshFloatView passes it. Moving it to the
            // back makes the next refresh draw the next task, so [A done, B] becomes [B, A].
            tasks.remove(0);
            tasks.add(uploadTask);
            floatView.pauseView.setVisibility(View.GONE);
            floatView.roundTextView.setVisibility(View.GONE);
            floatView.successView.setVisibility(View.VISIBLE);
            // A click on a finished view opens the draft screen on tab 2 unless it is already on
            // top. It then drops every finished task and redraws, which removes the view if none
            // remain.
            floatView.setMagnetViewListener(new MagnetViewListener() {
                @Override
                public void onClick(FloatingMagnetView magnetView) {
                    if (!ActivityUtils.getTopActivity().getClass().equals(Router.getTargetClass(QfRouterClass.MyDraftActivity))) {
                        Intent intent = new Intent(context, Router.getTargetClass(QfRouterClass.MyDraftActivity));
                        intent.putExtra("tabIndex", 2);
                        ActivityUtils.INSTANCE.getCurrentActivity().startActivity(intent);
                        // Walks backwards so removing an index does not shift tasks not yet
                        // checked.
                        for (int i = tasks.size() - 1; i >= 0; i--) {
                            if (tasks.get(i).getTaskState() == 3) {
                                tasks.remove(i);
                            }
                        }
                        refreshFloatView();
                    }
                }

                @Override
                public void onRemove(FloatingMagnetView magnetView) {
                }
            });
        } else {
            // While uploading, a click opens the draft screen on tab 1 unless that class is
            // already on top, compared by its fully qualified name.
            floatView.setMagnetViewListener(new MagnetViewListener() {
                @Override
                public void onClick(FloatingMagnetView magnetView) {
                    if (!ActivityUtils.getTopActivity().getClass().getName().equals("com.brivatix.forum.activity.My.MyDraftActivity")) {
                        Intent intent = new Intent(context, MyDraftActivity.class);
                        intent.putExtra("tabIndex", 1);
                        ActivityUtils.INSTANCE.getCurrentActivity().startActivity(intent);
                    }

                }

                @Override
                public void onRemove(FloatingMagnetView magnetView) {
                }
            });
            floatView.roundTextView.setVisibility(View.VISIBLE);
            floatView.successView.setVisibility(View.GONE);
            floatView.pauseView.setVisibility(View.VISIBLE);
            // Progress is the ratio of the two doubles as floats: 30 of 120 gives 0.25 and a ring
            // percent of 25. A total of 0 yields NaN or Infinity rather than an exception.
            float per = Float.valueOf(uploadTask.getCurrentProgress() + "") / Float.valueOf(uploadTask.getTotalProgress() + "");
            floatView.pauseView.setPercent(per * 100);
        }
    }
}
