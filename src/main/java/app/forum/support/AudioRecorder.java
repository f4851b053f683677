package app.forum.support;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

import base.BaseContextHelper;

/**
 * Records a voice message (AMR) into the app's cache folder. While recording, the handler gets
 * message 0 with the sound level (0..13) as arg1 every 100 ms.
 */
public class AudioRecorder {

    /** Returned by stopRecording when nothing usable was recorded (e.g. no microphone permission). */
    public static final int FAILED = -1011;

    private final Handler handler;
    private MediaRecorder recorder;
    private String recordPath;
    private long startTime;
    private boolean recording;

    public AudioRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * Starts recording into a file named after name (prefix is put before it when given).
     *
     * @return the file's path, or null when recording could not start
     */
    public String startRecording(String prefix, String name) {
        cancelRecording();
        Context context = BaseContextHelper.getContext();
        File dir = new File(context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "voice");
        dir.mkdirs();
        File file = new File(dir, (prefix == null ? "" : prefix) + name + ".amr");
        recordPath = file.getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
            recording = true;
            startTime = System.currentTimeMillis();
            postLevel();
            return recordPath;
        } catch (Exception e) {
            release();
            return null;
        }
    }

    private void postLevel() {
        if (!recording || handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!recording || recorder == null) {
                    return;
                }
                try {
                    int level = recorder.getMaxAmplitude() * 13 / 0x7FFF;
                    handler.sendMessage(handler.obtainMessage(0, Math.min(level, 13), 0));
                } catch (Exception ignored) {
                }
                postLevel();
            }
        }, 100);
    }

    /**
     * Stops the recording.
     *
     * @return its length in seconds, or {@link #FAILED}
     */
    public int stopRecording() {
        if (recorder == null) {
            return FAILED;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            ok = false;
        }
        release();
        File file = recordPath == null ? null : new File(recordPath);
        if (!ok || file == null || !file.exists() || file.length() == 0) {
            return FAILED;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    /** Stops and deletes the recording. */
    public void cancelRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (Exception ignored) {
        }
        release();
        if (recordPath != null) {
            new File(recordPath).delete();
        }
    }

    private void release() {
        recording = false;
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception ignored) {
            }
            recorder = null;
        }
    }

    public String getRecordPath() {
        return recordPath;
    }
}
