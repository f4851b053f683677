/*
 * Fills a circular progress ring step by step while a logged-in user views content, and reports
 * each finished round to the server. Task and ring settings come from taskViewSetting and are
 * cached in taskInfo and setting. advanceProgress or dismissAndAdvance opens the next step, and
 * startTimer animates progressAngle toward the total angle of the opened steps. When the last step
 * fills, completeTask posts the result and starts a new, slower round, while screen and app-state
 * callbacks pause the timer and resume a step that was cut off. One shared instance holds this
 * state, and bindTask or setProgressView must run before loading or advancing because ring updates
 * go through progressView.
 */
package app.redpacket;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivatix.forum.R;
import com.brivatix.forum.wedgit.previewredpacket.CircleTaskProgress;
import com.cyrofen.base.apiservice.ForumService;
import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.entity.forum.PreviewConfigResult;
import com.cyrofen.base.entity.forum.PreviewSetting;
import com.cyrofen.base.entity.forum.TaskReplyInfo;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.DensityUtils;
import com.wangjing.utilslibrary.HandlerUtils;
import com.wangjing.utilslibrary.LogUtils;
import com.wangjing.utilslibrary.StringUtils;

import app.http.ApiClient;
import user.UserManager;
import preference.PreferenceHelper;
import app.http2.EntityCallback;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class RedPacketTaskManager {

    /**
     * Angle in degrees drawn on the ring; set to 360 when the server reports the task finished,
     * and back to 0 on a refresh or reset.
     */
    public float progressAngle = 0;
    /**
     * Number of steps opened so far in this round, so completedSteps - 1 indexes the step the
     * timer is animating.
     */
    public int completedSteps = 0;
    /**
     * Multiplies each step's duration in startTimer; reset to 1 on an initial load or reset and
     * incremented after each completion call.
     */
    public int roundIndex = 1;
    /**
     * Kept as a string and parsed with Integer.valueOf in completeTask, which throws
     * NumberFormatException for a non-numeric id.
     */
    public String taskId = "0";

    /**
     * Created lazily by getInstance and replaceable through setInstance.
     */
    public static RedPacketTaskManager instance;
    /**
     * Current self-reposting tick, kept so stopTimer can remove it from the handler.
     */
    public Runnable progressTask;
    /**
     * True while a tick chain is scheduled; the advance and resume methods refuse to start a
     * second timer while it is set.
     */
    public boolean animating = false;
    public CircleTaskProgress progressView;
    public PreviewSetting setting;
    public TaskReplyInfo taskInfo;

    /**
     * Cleared only by reset.
     */
    public boolean finishing = false;
    /**
     * Tip added to the activity content frame by showRedPacketTip; tipExpired turns true 3 seconds
     * after it is shown, and only then does dismissAndAdvance remove it.
     */
    public View tipView;
    public boolean tipExpired =false;


    /**
     * Locking the screen or going to background stops the timer, while unlocking or returning to
     * foreground resumes an interrupted step. registerListener also calls onScreenOff at once if
     * the screen is already off.
     */
    public RedPacketTaskManager() {
        ScreenStateMonitor monitor = new ScreenStateMonitor(ActivityUtils.getTopActivity());
        monitor.registerListener(new ScreenStateMonitor.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                resumeAnimation();
            }

            @Override
            public void onScreenOff() {
                stopTimer();

            }

            @Override
            public void onScreenOn() {

            }
        });
        ActivityUtils.lifecycle.addListener(this, new ActivityUtils.AppStateListener() {
            @Override
            public void onBackground() {
                stopTimer();
            }

            @Override
            public void onForeground() {
                resumeAnimation();

            }
        });
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static RedPacketTaskManager getInstance() {
        if (instance == null) {
            instance = new RedPacketTaskManager();
        }
        return instance;
    }

    public static void setInstance(RedPacketTaskManager i) {
        instance = i;
    }
    public void setProgressView(CircleTaskProgress progressView) {
        this.progressView = progressView;
    }
    /**
     * Binds a new ring view and task id, then redraws from the cached task data without a network
     * call.
     */
    public void bindTask(CircleTaskProgress progressView , String taskId) {
        this.progressView = progressView;
        this.taskId = taskId;
        updateTaskView();
    }

    public void onTaskIdle() {

    }

    /**
     * Posts the round's progress value and the parsed task id. In onAfter it stops the timer,
     * clears the steps and increments roundIndex, so the next round runs slower.
     */
    public void completeTask(int progress) {
        ApiClient.getInstance().create(ForumService.class).taskViewComplete(progress, Integer.valueOf(taskId)).enqueue(new EntityCallback<BaseEntity<TaskReplyInfo>>() {
            public void onAfter() {
                stopTimer();
                completedSteps = 0;
                roundIndex++;
            }

            // A failed or non-success reply reloads the settings through refreshPreview, which
            // also zeroes progressAngle.
            public void onFail(Call<BaseEntity<TaskReplyInfo>> call, Throwable t, int errorType) {
                refreshPreview();
            }

            public void onOtherRet(BaseEntity<TaskReplyInfo> baseEntity, int ret) {
                refreshPreview();
            }

            public void onSuc(BaseEntity<TaskReplyInfo> taskReplyDetailsEntity) {
                TaskReplyInfo data = taskReplyDetailsEntity.getData();
                if (data != null) {
                    taskInfo = data;
                    // The server's finished flag decides whether the ring shows full (360) or
                    // empty.
                    if (taskInfo.is_finish == 1) {
                        progressAngle = 360;
                    } else {
                        progressAngle = 0;
                    }
                    // now_finish marks the round that just earned the packet: the tip shows the
                    // packet name if there is one, the ring switches to its finished look, and the
                    // settings are fetched again.
                    if (taskInfo.now_finish == 1) {

                        if (!StringUtils.isEmpty(taskInfo.name)) {
                            showRedPacketTip(progressView, data.name);
                        }

                        progressView.showFinish(taskInfo);
                        ApiClient.getInstance().create(ForumService.class).taskViewSetting().enqueue(new EntityCallback<BaseEntity<PreviewConfigResult>>() {
                            public void onAfter() {
                            }

                            public void onFail(Call<BaseEntity<PreviewConfigResult>> call, Throwable t, int errorType) {
                            }

                            public void onOtherRet(BaseEntity<PreviewConfigResult> baseEntity, int ret) {
                            }

                            public void onSuc(BaseEntity<PreviewConfigResult> configEntity) {
                                PreviewConfigResult data = configEntity.getData();
                                taskInfo = data.task_info;
                                setting = data.setting;
                                progressView.updateProgress(taskInfo, setting, progressAngle);

                                // The "isfirstfinish" preference defaults to true, so the popup
                                // appears the first time only and the flag is then stored as
                                // false.
                                boolean aBoolean = PreferenceHelper.getInstance().getBoolean("isfirstfinish",true);
                                if(aBoolean){
                                    TipPopupWindow window =   new TipPopupWindow(ActivityUtils.getTopActivity());
                                    window.setTipText("红包到账啦，点击领取、多看多赚");
                                    window.showAtAnchorView(progressView, 2, 3, -DensityUtils.dp2px(ActivityUtils.lifecycle.getContext(), 10.0f), 0);
                                    PreferenceHelper.getInstance().putBoolean("isfirstfinish",false);

                                }


                            }
                        });
                    }
                    // Runs at once with the data from this reply, before the nested settings
                    // request returns and redraws again.
                    progressView.updateProgress(taskInfo, setting, progressAngle);
                }
            }
        });
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }


    /**
     * Zeroes the angle, reloads task and settings, redraws the ring and shows the one-time popup
     * if it has not appeared yet.
     */
    public final void refreshPreview() {
        progressAngle = 0;
        ApiClient.getInstance().create(ForumService.class).taskViewSetting().enqueue(new EntityCallback<BaseEntity<PreviewConfigResult>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<PreviewConfigResult>> call, Throwable t, int errorType) {

            }

            @Override
            public void onOtherRet(BaseEntity<PreviewConfigResult> baseEntity, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<PreviewConfigResult> configEntity) {
                PreviewConfigResult data = configEntity.getData();
                taskInfo = data.task_info;
                setting = data.setting;
                progressView.updateProgress(taskInfo, setting, progressAngle);

                boolean aBoolean = PreferenceHelper.getInstance().getBoolean("isfirstfinish",true);
                if(aBoolean){
                    TipPopupWindow window =   new TipPopupWindow(ActivityUtils.getTopActivity());
                    window.setTipText("红包到账啦，点击领取、多看多赚");
                    window.showAtAnchorView(progressView, 2, 3, -DensityUtils.dp2px(ActivityUtils.lifecycle.getContext(), 10.0f), 0);
                    PreferenceHelper.getInstance().putBoolean("isfirstfinish",false);

                }


            }
        });
    }

    /**
     * Starts only when the user is logged in, settings are loaded, the task is open and
     * unfinished, and no timer runs. If the angle is still behind the sum of the opened steps, the
     * interrupted step resumes; otherwise one more step opens if any remain. Example with
     * circle_number 5 (angles 150, 90, 60, 30, 30): completedSteps 1 and progressAngle 150 give a
     * total of 150, so completedSteps becomes 2 and the timer runs toward 240.
     */
    public void advanceProgress() {
        if (UserManager.getInstance().isLogin() && taskInfo != null && setting != null && taskInfo.is_open != 0 && taskInfo.is_finish != 1 && !animating) {
            List<Integer> angles = buildCircleAngles(setting.circle_number);
            float total = 0;
            for (int i = 0; i < completedSteps; i++) {
                // Skips indexes past the end of the angle list when completedSteps exceeds its
                // size.
                if (i <= angles.size() - 1) {
                    total += angles.get(i);
                }
            }
            if (progressAngle < total) {
                startTimer();
            } else {
                if (completedSteps + 1 <= angles.size()) {
                    completedSteps++;
                }
                startTimer();
            }
            progressView.startProgress();
        }
    }

    /**
     * Does nothing when the preview task is switched off in base settings. isInit resets
     * roundIndex and, for a logged-in user, starts the first step as soon as the data arrives.
     */
    public void loadTaskView(boolean isInit) {

        if (BaseSettingUtils.getInstance().getPreviewTaskClose() == 1) {
            return;
        }
        if (isInit) {
            roundIndex = 1;
        }


        ApiClient.getInstance().create(ForumService.class).taskViewSetting().enqueue(new EntityCallback<BaseEntity<PreviewConfigResult>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<PreviewConfigResult>> call, Throwable t, int errorType) {

            }

            @Override
            public void onOtherRet(BaseEntity<PreviewConfigResult> baseEntity, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<PreviewConfigResult> configEntity) {
                PreviewConfigResult data = configEntity.getData();
                taskInfo = data.task_info;
                setting = data.setting;
                // Shows the ring only for an open, unfinished task and hides it otherwise.
                if (taskInfo.is_finish != 1 && taskInfo.is_open != 0) {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.updateProgress(taskInfo, setting, progressAngle);
                    if (UserManager.getInstance().isLogin() && isInit) {
                        advanceProgress();
                    }
                } else {

                    progressView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses the same start rules as advanceProgress, but first removes the red packet tip once its
     * 3-second timer has expired.
     */
    public void dismissAndAdvance() {

        if (BaseSettingUtils.getInstance().getPreviewTaskClose() == 1) {
            return;
        }
        FrameLayout contentView = (FrameLayout) ActivityUtils.getTopActivity().findViewById(android.R.id.content);
        if (tipView!=null&&tipExpired){
            contentView.removeView(tipView);
        }
        if (UserManager.getInstance().isLogin() && taskInfo != null && setting != null && taskInfo.is_open != 0 && taskInfo.is_finish != 1 && !animating) {
            List<Integer> angles = buildCircleAngles(setting.circle_number);
            float total = 0;
            for (int i = 0; i < completedSteps; i++) {
                if (i <= angles.size() - 1) {
                    total += angles.get(i);
                }
            }
            if (progressAngle < total) {
                startTimer();
            } else {
                if (completedSteps + 1 <= angles.size()) {
                    completedSteps++;
                }
                startTimer();
            }
            progressView.startProgress();
        }

    }

    /**
     * Requires setting, taskInfo and progressView to be set, and completedSteps to be at least 1,
     * because the current step's angle is read at index completedSteps - 1.
     */
    public void startTimer() {
        int circleNumber = setting.circle_number;
        float everyStepSecond = setting.circle_second / circleNumber;
        // The progress value sent on completion is captured now, one above the server's current
        // count.
        int progress = taskInfo.progress + 1;
        // Each step lasts circle_second / circle_number seconds times roundIndex, and increment is
        // degrees per second for the current step. Example: circle_second 30, circle_number 5 and
        // roundIndex 1 give 6 seconds, so a 150-degree first step runs at 25 degrees per second.
        float delt = everyStepSecond * roundIndex;
        List<Integer> circleAngles = buildCircleAngles(circleNumber);
        float increment = circleAngles.get(completedSteps - 1) / delt;
        progressTask = new Runnable() {
            @Override
            public void run() {
                // Ticks every 100 ms, so each tick adds a tenth of the per-second increment; in
                // the example that is 2.5 degrees, which reaches 150 after 60 ticks.
                progressAngle += increment / 10;
                progressView.updateProgress(taskInfo, setting, progressAngle);
                int total = 0;
                for (int i = 0; i < completedSteps; i++) {
                    total += circleAngles.get(i);
                }
                // Once the ring reaches the end of the opened steps, the last step triggers
                // completeTask, and any earlier step pauses until the next advance call.
                if (progressAngle >= total) {
                    if (completedSteps == circleNumber) {
                        completeTask(progress);
                    } else {
                        stopTimer();
                    }
                } else {
                    HandlerUtils.DelayedTaskRunner.getInstance().postDelayed(progressTask, 100);
                }
            }
        };
        HandlerUtils.DelayedTaskRunner.getInstance().postDelayed(progressTask, 100);
        animating = true;
    }

    /**
     * Removes only the pending tick; the angle and step count stay, so a later advance or resume
     * continues from there.
     */
    public void stopTimer() {
        if (progressTask != null) {
            HandlerUtils.DelayedTaskRunner.getInstance().removeCallbacks(progressTask);
        }
        animating = false;
    }

    /**
     * Clears round progress and timer state; the cached task data, taskId and bound view are kept.
     */
    public void reset() {
        stopTimer();
        progressAngle = 0;
        completedSteps = 0;
        animating = false;
        roundIndex = 1;
        finishing = false;
    }

    /**
     * Called on unlock and foreground. It restarts only a step cut off midway, with the angle
     * below the opened total, and never opens a new one.
     */
    public void resumeAnimation() {

        if (BaseSettingUtils.getInstance().getPreviewTaskClose() == 1) {
            return;
        }
        if (UserManager.getInstance().isLogin() && taskInfo != null && setting != null && taskInfo.is_open != 0 && taskInfo.is_finish != 1 && !animating) {
            List<Integer> angles = buildCircleAngles(setting.circle_number);
            float total = 0;
            for (int i = 0; i < completedSteps; i++) {
                total += angles.get(i);
            }
            if (progressAngle < total) {
                startTimer();
            }
        }
    }


    /**
     * Redraws from cached data only; it does nothing before the first settings reply or without a
     * bound view.
     */
    public void updateTaskView() {

        if (BaseSettingUtils.getInstance().getPreviewTaskClose() == 1) {
            return;
        }
        if (taskInfo != null && progressView != null) {
            if (taskInfo.is_finish != 1 && taskInfo.is_open != 0) {
                progressView.setVisibility(View.VISIBLE);
                progressView.updateProgress(taskInfo, setting, progressAngle);
            } else {
                progressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits the ring into step angles with larger first steps. One or two steps share 360
     * equally. For 3 to 7 steps the angles are (10 - n) * 30, then 90, 60 and 30 each, always
     * summing to 360; for example, n = 5 gives 150, 90, 60, 30, 30. For 8 to 15 steps they are 90,
     * 60 and equal integer shares of 210, so n = 10 gives eight steps of 26 and a total of 358.
     * Counts below 1 or above 15 give an empty list.
     */
    public List<Integer> buildCircleAngles(int circleNumber) {
        ArrayList<Integer> angles = new ArrayList<>();
        if (circleNumber <= 2) {
            for (int i = 0; i < circleNumber; i++) {
                angles.add(360 / circleNumber);
            }
        } else if (circleNumber <= 7) {
            for (int i = 0; i < circleNumber; i++) {
                if (i == 0) {
                    angles.add((10 - circleNumber) * 30);
                } else if (i == 1) {
                    angles.add(90);
                } else if (i == 2) {
                    angles.add(60);
                } else {
                    angles.add(30);
                }
            }
        } else if (circleNumber <= 15) {
            for (int i = 0; i < circleNumber; i++) {
                if (i == 0) {
                    angles.add(90);
                } else if (i == 1) {
                    angles.add(60);
                } else {
                    angles.add(210 / (circleNumber - 2));
                }
            }
        }

        return angles;
    }

    /**
     * Works only when the top activity's class is SystemPostActivity or VideoDetailActivity. It
     * replaces any earlier tip and places the new one 42 dp below and 10 dp left of the ring's
     * on-screen position. After 3 seconds the tip is only marked expired, and dismissAndAdvance
     * removes it later.
     */
    public final void showRedPacketTip(CircleTaskProgress progressView, String text) {
        Activity activity = ActivityUtils.getTopActivity();

       if(!activity.getClass().getSimpleName().equals("SystemPostActivity") && !activity.getClass().getSimpleName().equals("VideoDetailActivity")){
           return;
       }

        FrameLayout contentView = (FrameLayout) activity.findViewById(android.R.id.content);
        if (tipView!=null){
            contentView.removeView(tipView);
        }
        tipView = View.inflate(activity, R.layout.popupwindow_redpacket_tip, null);
        tipExpired=false;
        contentView.addView(tipView);
        int[] location = new int[2];
        progressView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        LogUtils.d("location[0]"+x);
        LogUtils.d("location[1]"+y);

        TextView textView = tipView.findViewById(com.quadalio.qqlib.R.id.tv_tip);
        RelativeLayout relativeLayout = tipView.findViewById(com.quadalio.qqlib.R.id.root);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relativeLayout.getLayoutParams();
        layoutParams.topMargin = y + DensityUtils.dp2px(activity, 42);
        layoutParams.leftMargin = x - DensityUtils.dp2px(activity, 10);
        relativeLayout.setLayoutParams(layoutParams);
        textView.setText(text);

        HandlerUtils.DelayedTaskRunner.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                tipExpired=true;
            }
        },3000);

    }




}
