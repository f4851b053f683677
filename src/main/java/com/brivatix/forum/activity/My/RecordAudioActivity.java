/*
 * Records a voice introduction of up to 60 seconds by holding a button, then plays, replaces or
 * deletes it. A press starts an AudioRecorder and a one-second timer that counts recordSeconds
 * through the shared handler; release, or reaching 60, ends in saveRecord, which either stores the
 * clip at once or asks to overwrite an earlier one. The saved clip's path and length go into
 * PreferenceHelper under "audio_record_path" and "audio_record_time", which loadRecordState and
 * playRecord read back, and each save starts UpLoadService. Deleting clears the stored path and
 * posts a BusEvent describing the removed clip.
 */
package com.brivatix.forum.activity.My;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.R;
import com.brivatix.forum.activity.Chat.TextAppendUtil;
import com.brivatix.forum.service.UpLoadService;
import com.cyrofen.base.base.BaseActivity;
import com.cyrofen.base.entity.my.AudioInfoEntity;
import com.cyrofen.base.util.ImageLoader;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.DensityUtils;

import app.forum.support.AudioRecorder;
import app.forum.support.PermissionHelper;

import app.share.ConfirmDialog2;

import event.BusEvent;

import preference.PreferenceHelper;

import java.io.File;
import java.io.IOException;

/**
 * The bound view fields stay null until ButterKnife.bind runs in init, so every method here that
 * touches them must run after init.
 */
public class RecordAudioActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    LinearLayout rl_finish;
    @BindView(R.id.img_head)
    ImageView img_head;

    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_second)
    TextView tv_second;
    @BindView(R.id.btn_record)
    Button btn_record;
    @BindView(R.id.tv_text_time)
    TextView tv_text_time;

    @BindView(R.id.ll_yuyintiao)
    LinearLayout ll_yuyintiao;

    @BindView(R.id.btn_play_anim)
    Button btn_play_anim;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;

    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_yuyin_time)
    TextView tv_yuyin_time;


    /**
     * Replaced with a new AudioRecorder on every press; the save, overwrite and file-check paths
     * all read the path of this latest instance.
     */
    public AudioRecorder recorder;
    /**
     * Seconds counter for the current press. It starts at 1 on ACTION_DOWN and grows by one per
     * timer tick; it is also the length stored and shown once the clip is saved.
     */
    public int recordSeconds = 0;
    public AnimationDrawable recordAnim,playAnim;
    /**
     * Each message refreshes the seconds label and enforces the 60-second cap. The timer sends
     * these messages, and the same handler is also passed into each AudioRecorder.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_second.setText(String.valueOf(recordSeconds) + "''");
            // recordSeconds starts at 1 and rises once per second, so it passes 59 on the 59th
            // tick, about 59 seconds after the press, and the clip is saved from here without
            // waiting for the finger to lift.
            if (recordSeconds > 59) {
                //录音达到时长上限，停止并保存
                recordAnim.stop();
                // Removing the timer stops further ticks, so saveRecord runs only once from this
                // branch.
                handler.removeCallbacks(timerTask);
                saveRecord();


            }
            super.handleMessage(msg);
        }
    };
    /**
     * Self-reposting one-second tick, created anew on each successful press and removed on
     * release, cancel, failure or the time cap.
     */
    public Runnable timerTask;
    /**
     * Press timestamp in milliseconds, compared on ACTION_UP against the 3000 ms minimum hold.
     */
    public long pressTime;
    public MediaPlayer player;
    public ConfirmDialog2 dialog;
    /**
     * False when the permission check fails on press; ACTION_UP then picks the no-permission
     * message over "too short".
     */
    public boolean recordValid;
    /**
     * Path of the clip being handled: the stored or server clip on load, then the new recording
     * once a save or overwrite is confirmed.
     */
    public String recordPath;
    public AudioInfoEntity audioInfo;
    /**
     * Path of the clip currently shown in the voice bar; empty or null means there is none, which
     * is what sends saveRecord straight to a plain save.
     */
    public String audioPath;
    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and bind before loadRecordState, because
        // loadRecordState reads and changes the bound views.
        setContentView(R.layout.activity_record_audio);
        setSlideBack();
        ButterKnife.bind(this);
        loadRecordState();
        setListener();
    }

    private void loadRecordState() {
        UserDataEntity userDataEntity = UserManager.getInstance().getUserDataEntity();
        btn_record.setBackgroundResource(R.mipmap.icon_recording_off);
        dialog = new ConfirmDialog2(this);

        // Optional clip passed in by the caller; a non-empty URL in it takes priority over the
        // locally stored path.
        audioInfo = (AudioInfoEntity) getIntent().getSerializableExtra("audio");
        if (audioInfo != null) {
            tv_tips.setText(audioInfo.getTxt()); // 录制语音介绍
        }
        if (userDataEntity != null) {
            ImageLoader.INSTANCE.loadImage(img_head, Uri.parse(userDataEntity.getAvatar()));
        }

        //判断是否有语音内容
        if (audioInfo == null || StringUtils.isEmpty(audioInfo.getUrl())) {
            // No server clip: fall back to the last stored local path and show the voice bar only
            // if that file still exists.
            recordPath = PreferenceHelper.getInstance().getString("audio_record_path", "");
            if (StringUtils.isEmpty(recordPath)) {
                tv_description.setVisibility(View.VISIBLE);
                ll_yuyintiao.setVisibility(View.GONE);
                ll_delete.setVisibility(View.GONE);
            } else {
                File file = new File(recordPath);
                // A stored path whose file is gone is treated the same as no clip, so the
                // description shows and the bar and delete button stay hidden.
                if (!file.exists()) {
                    tv_description.setVisibility(View.VISIBLE);
                    ll_yuyintiao.setVisibility(View.GONE);
                    ll_delete.setVisibility(View.GONE);
                } else {
                    tv_description.setVisibility(View.GONE);
                    ll_yuyintiao.setVisibility(View.VISIBLE);
                    // Bar width comes from the stored length; with the default 0 it is 78dp + 2dp
                    // × (0 − 1) = 76dp.
                    updateRecordWidth(PreferenceHelper.getInstance().getInt("audio_record_time", 0));
                    tv_yuyin_time.setText(PreferenceHelper.getInstance().getInt("audio_record_time", 0) + "''");
                    ll_delete.setVisibility(View.VISIBLE);
                    audioPath = recordPath;
                }
            }
        } else {
            // The server clip replaces both stored values, so later playback through the stored
            // path streams this URL.
            recordPath = audioInfo.getUrl();
            PreferenceHelper.getInstance().putString("audio_record_path", audioInfo.getUrl());
            PreferenceHelper.getInstance().putInt("audio_record_time", audioInfo.getAttach_time());
            tv_description.setVisibility(View.GONE);
            ll_yuyintiao.setVisibility(View.VISIBLE);
            audioPath = recordPath;
            updateRecordWidth(audioInfo.getAttach_time());
            ll_delete.setVisibility(View.VISIBLE);
            tv_yuyin_time.setText(audioInfo.getAttach_time() + "''");
        }
    }

    private void setListener() {
        // The press-and-hold gesture drives the whole recording cycle: DOWN starts it, UP ends and
        // keeps or drops it by hold time, and CANCEL stops the animation and timer.
        btn_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressTime = System.currentTimeMillis();
                        // A fresh recorder is made before the permission check, so the UP branch
                        // always has a non-null recorder to stop even when recording never began.
                        recorder = new AudioRecorder(handler);
                        // 判断是否有录音权限
                        if (!PermissionHelper.checkRecordPermission(RecordAudioActivity.this, "交友录制语言介绍")) {
                            // Without permission nothing is started; recordValid stays false for
                            // the UP branch.
                            recordValid = false;
                            return false;
                        }
                        btn_record.setBackgroundResource(R.drawable.record_audio_anim);
                        recordAnim = (AnimationDrawable) btn_record.getBackground();
                        recordValid = true;
                        // The count starts at 1, not 0, so the label shows 1 straight away, before
                        // the first tick.
                        recordSeconds = 1;
                        recordAnim.start();
                        ll_time.setVisibility(View.VISIBLE);
                        tv_text_time.setVisibility(View.GONE);
                        TextAppendUtil.appendAndSet(new StringBuilder(), recordSeconds, "''", tv_second);

                        try {
                            // If starting fails, the catch below undoes the animation, label and
                            // background and cancels the partial recording.
                            recorder.startRecording("", String.valueOf(System.currentTimeMillis()));
                            // Each tick raises the count, schedules the next tick 1000 ms later
                            // and then tells the handler to redraw and check the 60-second cap.
                            timerTask = new Runnable() {
                                @Override
                                public void run() {
                                    recordSeconds++;
                                    handler.postDelayed(this, 1000);
                                    handler.sendEmptyMessage(1);
                                }
                            };
                            handler.postDelayed(timerTask, 1000);
                        } catch (Exception e) {
                            // Clearing the pressed state and removing any timer return the button
                            // to its idle look before the failure toast.
                            v.setPressed(false);
                            if (recorder != null) {
                                recorder.cancelRecording();
                            }
                            Toast.makeText(RecordAudioActivity.this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                            if (recordAnim != null) {
                                recordAnim.stop();
                            }
                            ll_time.setVisibility(View.GONE);
                            tv_text_time.setVisibility(View.VISIBLE);
                            tv_text_time.setText("0s/60s");
                            btn_record.setBackgroundResource(R.mipmap.icon_recording_off);
                            handler.removeCallbacks(timerTask);
                            return false;
                        }
                        break;
                    //按下不足3秒，不保存
                    case MotionEvent.ACTION_UP:
                        // Holds shorter than 3000 ms are stopped and thrown away. Longer holds go
                        // to saveRecord, unless the cap has already saved the clip.
                        if (System.currentTimeMillis() - pressTime < 3000) {
                            try {
                                int duration = recorder.stopRecording();
                                boolean validFile = checkRecordFile();
                                // A -1011 result from stopRecording, or a file the player cannot
                                // open, is reported as missing permission. The early return skips
                                // the shared cleanup after the switch, so that cleanup is repeated
                                // here.
                                if (duration == -1011 || !validFile) {
                                    ll_time.setVisibility(View.GONE);
                                    tv_text_time.setVisibility(View.VISIBLE);
                                    tv_text_time.setText("0s/60s");
                                    Toast.makeText(RecordAudioActivity.this, getResources().getString(R.string.Recording_without_permission), Toast.LENGTH_SHORT).show(); //无录音权限

                                    if (recordAnim != null) {
                                        recordAnim.stop();
                                    }
                                    btn_record.setBackgroundResource(R.mipmap.icon_recording_off);
                                    handler.removeCallbacks(timerTask);
                                    return false;
                                }
                                // recordValid is false only when the permission check failed on
                                // press, so the message tells a refused permission apart from a
                                // short hold.
                                if (recordValid)
                                    Toast.makeText(RecordAudioActivity.this, "录制时间太短", Toast.LENGTH_LONG).show();
                                else
                                    Toast.makeText(RecordAudioActivity.this, getResources().getString(R.string.Recording_without_permission), Toast.LENGTH_SHORT).show(); //无录音权限

                                // When no clip has been stored yet, the description comes back in
                                // place of the voice bar; an existing clip stays visible.
                                if (StringUtils.isEmpty(recordPath)) {
                                    ll_yuyintiao.setVisibility(View.GONE);
                                    tv_description.setVisibility(View.VISIBLE);
                                }
                                ll_time.setVisibility(View.GONE);
                                tv_text_time.setVisibility(View.VISIBLE);
                                tv_text_time.setText("0s/60s");
                            } catch (Exception e) {
                                // Any exception while stopping or checking is shown as a too-short
                                // recording after a full UI reset.
                                resetRecordUi();
                                Toast.makeText(RecordAudioActivity.this, "录制时间太短", Toast.LENGTH_LONG).show();
                            }

                        } else {
                            // At 60 or more the handler has already called saveRecord, so this
                            // check keeps the clip from being saved twice.
                            if (recordSeconds < 60) {
                                saveRecord();
                            }
                        }
                        // Shared cleanup for both the short-hold and the save branch: stop the
                        // animation, restore the idle icon and stop the timer.
                        if (recordAnim != null) {
                            recordAnim.stop();
                        }
                        btn_record.setBackgroundResource(R.mipmap.icon_recording_off);
                        handler.removeCallbacks(timerTask);
                        break;
                    // A cancelled gesture only stops the animation and the timer; unlike
                    // ACTION_UP, it does not call stopRecording or saveRecord.
                    case MotionEvent.ACTION_CANCEL:
                        if (recordAnim != null && recordAnim.isRunning()) {
                            recordAnim.stop();
                        }
                        btn_record.setBackgroundResource(R.mipmap.icon_recording_off);
                        handler.removeCallbacks(timerTask);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed by the listener, so the button still
                // gets its normal touch handling.
                return false;
            }
        });

    }


    /**
     * Stops the new recording, checks it, then asks whether to replace the earlier clip. Cancel
     * deletes the new file; confirm deletes the old local file and stores and uploads the new one.
     */
    public final void showOverwriteDialog() {
        if (recorder != null) {
            try {
                int duration = recorder.stopRecording();
                boolean validFile = checkRecordFile();
                // Same no-permission handling as in the touch listener; no dialog is shown for an
                // unusable recording.
                if (duration == -1011 || !validFile) {
                    ll_time.setVisibility(View.GONE);
                    tv_text_time.setVisibility(View.VISIBLE);
                    tv_text_time.setText("0s/60s");
                    Toast.makeText(this, getResources().getString(R.string.Recording_without_permission), Toast.LENGTH_SHORT).show(); //无录音权限

                    if (recordAnim != null) {
                        recordAnim.stop();
                    }
                    btn_record.setBackgroundResource(R.mipmap.icon_recording_off);
                    handler.removeCallbacks(timerTask);
                    return;
                }

                // A new dialog replaces the one made in loadRecordState, so showDeleteDialog later
                // uses this one.
                dialog = new ConfirmDialog2(mContext);
                dialog.showInfo("提示", "确定覆盖之前的录音吗？", "确定", "取消");
                // Cancel throws away the new recording. recordPath is reassigned to the new file
                // and, once that file is deleted, set to empty.
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        recordPath = recorder.getRecordPath(); //获得录音文件路径
                        if (!StringUtils.isEmpty(recordPath)) {
                            File file = new File(recordPath);
                            if (file.exists()) {
                                file.delete();
                                recordPath = "";
                            }
                        }
                        ll_time.setVisibility(View.GONE);
                        tv_text_time.setVisibility(View.VISIBLE);
                        tv_text_time.setText("0s/60s");
                    }
                });
                // Confirm swaps in the new clip, showing it with its seconds count and a bar width
                // from updateRecordWidth.
                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        tv_description.setVisibility(View.GONE);
                        ll_yuyintiao.setVisibility(View.VISIBLE);
                        TextAppendUtil.appendAndSet(new StringBuilder(), recordSeconds, "''", tv_yuyin_time);
                        updateRecordWidth(recordSeconds);
                        ll_delete.setVisibility(View.VISIBLE);

                        // recordPath still holds the previous clip here. For a server URL no local
                        // file exists, so nothing is deleted and only the stored path changes.
                        File file = new File(recordPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        recordPath = recorder.getRecordPath(); //获得录音文件路径
                        audioPath = recordPath;
                        // Storing path and length lets loadRecordState and playRecord find this
                        // clip after the screen is reopened.
                        PreferenceHelper.getInstance().putString("audio_record_path", recordPath);
                        PreferenceHelper.getInstance().putInt("audio_record_time", recordSeconds);

                        // Each saved clip starts UpLoadService with type 6, the same extra used by
                        // both save branches of saveRecord.
                        Intent intent = new Intent(mContext, UpLoadService.class);
                        intent.putExtra("type", 6);
                        startService(intent);
                        ll_time.setVisibility(View.GONE);
                        tv_text_time.setVisibility(View.VISIBLE);
                        TextAppendUtil.appendAndSet(new StringBuilder(), recordSeconds, "s/60s", tv_text_time);
                    }
                });
            } catch (Exception e) {
                resetRecordUi();
                Toast.makeText(RecordAudioActivity.this, R.string.recoding_fail, Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Reuses the dialog field, which loadRecordState or showOverwriteDialog has already set, and
     * only rewires its two buttons.
     */
    public final void showDeleteDialog() {
        dialog.showInfo("提示", "确定删除这段录音吗？", "确定", "取消");
        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tv_description.setVisibility(View.VISIBLE);
                ll_yuyintiao.setVisibility(View.GONE);
                ll_delete.setVisibility(View.GONE);
                // Describes the deletion for bus listeners. is_delete is set only when audioPath
                // is non-empty: 1 for a server URL, 0 for a local file, which is removed from
                // disk.
                AudioInfoEntity entity = new AudioInfoEntity();
                if (!StringUtils.isEmpty(audioPath)) {
                    if (audioPath.contains("http://") || audioPath.contains("https://")) {
                        entity.setIs_delete(1);
                    } else {
                        File file = new File(audioPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        entity.setIs_delete(0);
                    }
                    // Only the stored path is cleared; the stored length stays, but
                    // loadRecordState reads it only when a path is present.
                    PreferenceHelper.getInstance().putString("audio_record_path", "");
                    audioPath = null;
                    tv_text_time.setText("0s/60s");
                }
                // The event is posted even when audioPath was empty, carrying an entity whose
                // is_delete was never set.
                BusEvent busEvent = new BusEvent(0);
                busEvent.type = 15;
                busEvent.data = entity;
                MyApplication.getBus().post(busEvent);
            }
        });
    }

    /**
     * The bar plays the clip, the delete button asks for confirmation, and the close area ends the
     * screen.
     */
    @OnClick({R.id.ll_yuyintiao, R.id.ll_delete, R.id.rl_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yuyintiao: // 播放录音
                playRecord();
                break;
            case R.id.ll_delete:  // 删除录音
                showDeleteDialog();
                break;
            case R.id.rl_finish: // 关闭录音页面
                finish();
                break;

        }
    }

    /**
     * Each tap makes a new MediaPlayer and plays the stored path, either a local file or a server
     * URL, while the play animation runs.
     */
    public final void playRecord() {
        // 播放动画
        player = new MediaPlayer();
        btn_play_anim.setBackgroundResource(R.drawable.play_audio_anim);
        playAnim = (AnimationDrawable) btn_play_anim.getBackground();
        playAnim.start();
        // 播放语音
        player.reset();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // The source is the stored preference path rather than audioPath; both are set
            // together on every save and load.
            player.setDataSource(PreferenceHelper.getInstance().getString("audio_record_path", ""));
            // prepare() is synchronous, so it blocks the calling UI thread until the source is
            // ready, including for a server URL.
            player.prepare();
            player.start();
        } catch (IOException e) {
            // On an IOException only the animation is stopped.
            playAnim.stop();
        }

        // 播放结束
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On normal completion the player is released and cleared, so onDestroy does not
                // release it a second time.
                player.release();
                player = null;
                playAnim.stop();
                btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
            }
        });

    }

    // 检查录音文件能否作为播放数据源
    public final boolean checkRecordFile() {
        // Only setDataSource is tried on the latest recorder's path, without prepare(); true means
        // the player accepted the file, and the temporary player is always released.
        MediaPlayer mp = new MediaPlayer();
        boolean ret = false;
        try {
            mp.reset();
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setDataSource(recorder.getRecordPath());
            ret = true;
        } catch (Exception e) {
        }

        mp.release();
        return ret;
    }

    /**
     * Puts the record button, timer label and counter back into the idle "0s/60s" state and stops
     * the timer.
     */
    public final void resetRecordUi() {
        ll_time.setVisibility(View.GONE);
        tv_text_time.setVisibility(View.VISIBLE);
        tv_text_time.setText("0s/60s");
        if (recordAnim != null) {
            recordAnim.stop();
        }
        btn_record.setBackgroundResource(R.mipmap.icon_recording_off);
        handler.removeCallbacks(timerTask);
    }

    /**
     * Bar width grows 2dp for each second past the first, from a 78dp base. For example, 10s gives
     * 78 + 2 × 9 = 96dp and 59s gives 194dp.
     */
    public void updateRecordWidth(int recordSeconds) {
        final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_yuyintiao.getLayoutParams();
        if (recordSeconds < 60) {
            lp.width = DensityUtils.dp2px(RecordAudioActivity.this, 78.0f) + DensityUtils.dp2px(RecordAudioActivity.this, 2.0f) * (recordSeconds - 1); //根据时长设置语音条宽度
        } else {
            // 60 or more uses a fixed multiplier of 60, so 60s gives 78 + 120 = 198dp and longer
            // values never widen the bar.
            lp.width = DensityUtils.dp2px(RecordAudioActivity.this, 78.0f) + DensityUtils.dp2px(RecordAudioActivity.this, 2.0f) * 60; //根据时长设置语音条宽度
        }
        ll_yuyintiao.setLayoutParams(lp);
    }

    /**
     * With an earlier clip (any URL, or a local file that still exists) it hands over to
     * showOverwriteDialog. A stale local path, or no earlier clip, stores the new recording
     * straight away.
     */
    public final void  saveRecord() {
        if (!StringUtils.isEmpty(audioPath)) {
            // Any path containing "http" counts as a server clip, so the overwrite prompt appears
            // without checking for a local file.
            if (audioPath.contains("http")) { //之前有录音，覆盖
                showOverwriteDialog();
            } else {
                File file = new File(audioPath);
                if (file.exists()) { //之前有录音，覆盖
                    showOverwriteDialog();
                } else {
                    // The old file is gone, so the new clip is kept at once after the same -1011
                    // and file check as elsewhere; this branch has no minimum length.
                    int duration = recorder.stopRecording();
                    boolean validFile = checkRecordFile();
                    if (duration == -1011 || !validFile) {
                        ll_time.setVisibility(View.GONE);
                        tv_text_time.setVisibility(View.VISIBLE);
                        tv_text_time.setText("0s/60s");
                        Toast.makeText(this, getResources().getString(R.string.Recording_without_permission), Toast.LENGTH_SHORT).show(); //无录音权限
                        return;
                    }

                    //之前没有录音
                    tv_description.setVisibility(View.GONE);
                    ll_yuyintiao.setVisibility(View.VISIBLE);
                    TextAppendUtil.appendAndSet(new StringBuilder(), recordSeconds, "''", tv_yuyin_time);
                    updateRecordWidth(recordSeconds);
                    ll_delete.setVisibility(View.VISIBLE);
                    recordPath = recorder.getRecordPath(); //获得录音文件路径
                    audioPath = recordPath;
                    PreferenceHelper.getInstance().putString("audio_record_path", recordPath);
                    PreferenceHelper.getInstance().putInt("audio_record_time", recordSeconds);
                    Intent intent = new Intent(mContext, UpLoadService.class);
                    intent.putExtra("type", 6);
                    startService(intent);
                    ll_time.setVisibility(View.GONE);
                    tv_text_time.setVisibility(View.VISIBLE);
                    TextAppendUtil.appendAndSet(new StringBuilder(), recordSeconds, "s/60s", tv_text_time);
                }
            }
        } else { //之前没有录音，保存

            // Without a recorder (no press has happened yet) nothing is saved and no message is
            // shown.
            if (recorder != null) {
                int duration = recorder.stopRecording();
                // Here only the -1011 result is checked; checkRecordFile is not called in this
                // branch.
                if (duration == -1011) {
                    ll_time.setVisibility(View.GONE);
                    tv_text_time.setVisibility(View.VISIBLE);
                    tv_text_time.setText("0s/60s");
                    Toast.makeText(this, getResources().getString(R.string.Recording_without_permission), Toast.LENGTH_SHORT).show(); //无录音权限
                    return;
                }
                // Both the recorder's returned value and the local counter must be above 3. A hold
                // just past 3000 ms already has recordSeconds at 4, so the counter check passes.
                if (duration > 3 && recordSeconds > 3) {
                    tv_description.setVisibility(View.GONE);
                    ll_yuyintiao.setVisibility(View.VISIBLE);
                    TextAppendUtil.appendAndSet(new StringBuilder(), recordSeconds, "''", tv_yuyin_time);
                    updateRecordWidth(recordSeconds);
                    ll_delete.setVisibility(View.VISIBLE);
                    recordPath = recorder.getRecordPath(); //获得录音文件路径
                    audioPath = recordPath;
                    PreferenceHelper.getInstance().putString("audio_record_path", recorder.getRecordPath());
                    PreferenceHelper.getInstance().putInt("audio_record_time", recordSeconds);
                    Intent intent = new Intent(mContext, UpLoadService.class);
                    intent.putExtra("type", 6);
                    startService(intent);
                    ll_time.setVisibility(View.GONE);
                    tv_text_time.setVisibility(View.VISIBLE);
                    TextAppendUtil.appendAndSet(new StringBuilder(), recordSeconds, "s/60s", tv_text_time);
                } else {
                    ll_time.setVisibility(View.GONE);
                    tv_text_time.setVisibility(View.VISIBLE);
                    tv_text_time.setText("0s/60s");
                    Toast.makeText(RecordAudioActivity.this, "录制时间太短", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Back closes the screen directly with finish().
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Releases a player that is still active, meaning one whose completion listener has not yet
     * run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        btn_record.setBackgroundResource(R.mipmap.icon_recording_off);
        if (player != null) {
            player.stop();
            player.release();
            player = null;

        }
    }

    /**
     * Permission results are only passed on to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
