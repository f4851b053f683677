/*
 * Records a voice message and reports the microphone level while it runs. startRecord sets up a
 * new MediaRecorder for one-channel AMR-NB at 8 kHz, then starts a thread that polls the amplitude
 * until isRecording turns false. stopRecord and cancelRecord both end through stopRecorder, which
 * stops, releases and clears the recorder; cancelRecord then deletes the file, while stopRecord
 * measures the time since start.
 */
package helper;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

import config.AppConfig;

/**
 * Records a voice message (AMR) into the app's voice folder. While recording, the handler gets
 * the microphone level (0..13) as message.what every 100 ms. stopRecord returns the length in
 * seconds.
 */
public class MessageNotifierRecorder {

    private final Handler micImageHandler;
    private MediaRecorder recorder;
    private boolean isRecording;
    private long startTime;
    private String voiceFilePath;
    private String voiceFileName;

    public MessageNotifierRecorder(Handler micImageHandler) {
        this.micImageHandler = micImageHandler;
    }

    /** Starts recording to <voice folder>/<fileName>.amr; the path or null when it could not start. */
    public String startRecord(String appKey, String fileName) {
        File dir = new File(AppConfig.BASE_PATH, "voice");
        // Null when the voice folder is missing and cannot be made.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        voiceFileName = fileName + ".amr";
        voiceFilePath = new File(dir, voiceFileName).getAbsolutePath();
        try {
            // A recorder left from an earlier start is released before a new one replaces it.
            if (recorder != null) {
                recorder.release();
            }
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1);
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64);
            recorder.setOutputFile(voiceFilePath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // Any failure while setting up or starting releases the recorder and clears the flag,
            // so null means nothing is recording.
            release();
            return null;
        }
        isRecording = true;
        startTime = SystemClock.elapsedRealtime();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRecording) {
                    try {
                        MediaRecorder current = recorder;
                        if (current != null && micImageHandler != null) {
                            Message msg = new Message();
                            // getMaxAmplitude peaks at 0x7FFF, so the level runs 0 to 13; for
                            // example 16384 gives 16384 * 13 / 32767 = 6.
                            msg.what = current.getMaxAmplitude() * 13 / 0x7FFF;
                            micImageHandler.sendMessage(msg);
                        }
                        // The thread ends when isRecording turns false or any call in the loop
                        // throws.
                        SystemClock.sleep(100);
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        }).start();
        return voiceFilePath;
    }

    /** Stops and deletes what was recorded. */
    public void cancelRecord() {
        stopRecorder();
        if (voiceFilePath != null) {
            new File(voiceFilePath).delete();
        }
    }

    /** Stops; the length in seconds (0 when nothing usable was recorded). */
    public int stopRecord() {
        stopRecorder();
        File file = voiceFilePath == null ? null : new File(voiceFilePath);
        if (file == null || !file.exists() || file.length() == 0) {
            return 0;
        }
        // Whole seconds since start, rounded down: 2,900 ms gives 2.
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    private void stopRecorder() {
        if (recorder != null) {
            try {
                // stop throws when nothing was captured; the recorder is still released after it.
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
        }
        // Set false even when there is no recorder, which also ends the level thread.
        isRecording = false;
    }

    public void release() {
        isRecording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public String getVoiceFileName() {
        return voiceFileName;
    }
}
