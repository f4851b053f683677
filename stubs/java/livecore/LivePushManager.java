// Stand-in for the live push engine (camera capture, beauty filter, screen capture, background-music mix and the RTMP
// pusher of the streaming SDK), which needs a camera, a GL renderer and the SDK's native code: it keeps the engine's
// state (preview, pushing, urls, camera, flash, mirror, mute, beauty, screen capture, mixed music), answers from it
// and calls back the listeners it is given. Nothing is captured or sent.
package livecore;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;

import com.cyrofen.base.live.listener.AudioMixListener;
import com.cyrofen.base.live.listener.AuthenticationResultCallback;

import preference.PreferenceHelper;

public final class LivePushManager {
    /** The code checkAuth reports when the SDK holds no licence (1 would mean licensed). */
    public static final int AUTH_NO_LICENCE = 0;

    private static String pushUrl;
    private static String screenPushUrl;
    private static boolean previewing;
    private static boolean pushing;
    private static boolean screenCapturing;
    private static boolean beauty;
    private static boolean mirror;
    private static boolean flash;
    private static boolean muted;
    private static boolean portrait = true;

    private static String mixPath;
    private static boolean mixLoop;
    private static boolean mixPlaying;
    private static int mixVolume = 100;
    private static long mixPosition;
    private static long mixDuration;
    private static AudioMixListener mixListener;

    private LivePushManager() {
    }

    /** The streaming SDK's licence check: no licence is held here, so it answers AUTH_NO_LICENCE. */
    public static void checkAuth(AuthenticationResultCallback callback) {
        if (callback != null) {
            callback.authenticationResult(AUTH_NO_LICENCE);
        }
    }

    public static void setPushUrl(String url) {
        pushUrl = url;
    }

    public static void setScreenPushUrl(String url) {
        screenPushUrl = url;
    }

    /** Pushes the camera to the push url (when one is set). */
    public static void startPush() {
        pushing = pushUrl != null && !pushUrl.isEmpty();
    }

    /** Pushes the captured screen to the screen push url (only while capturing). */
    public static void startScreenPush() {
        pushing = screenCapturing && screenPushUrl != null && !screenPushUrl.isEmpty();
    }

    public static void stopPush() {
        pushing = false;
    }

    public static void startScreenCapture() {
        screenCapturing = true;
    }

    public static void stopScreenCapture() {
        screenCapturing = false;
    }

    public static boolean isScreenCapturing() {
        return screenCapturing;
    }

    public static void pausePreview() {
        previewing = false;
    }

    public static void resumePreview() {
        previewing = true;
    }

    /** Front and rear camera in turn; the camera in use is kept in the preference "liveCamera" (1: front). */
    public static void switchCamera() {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        prefs.putInt("liveCamera", prefs.getInt("liveCamera", 0) == 1 ? 0 : 1);
    }

    /** Portrait and landscape in turn, for the page and the pushed picture. */
    public static void switchScreenOrientation(Activity activity) {
        portrait = !portrait;
        activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Whether the picture is pushed in portrait. */
    public static boolean isPortrait() {
        return portrait;
    }

    public static void setBeautyEnabled(boolean on) {
        beauty = on;
    }

    public static boolean isBeautyEnabled() {
        return beauty;
    }

    public static void setMirror(boolean on) {
        mirror = on;
    }

    public static boolean isMirror() {
        return mirror;
    }

    public static void setFlashOn(boolean on) {
        flash = on;
    }

    public static boolean isFlashOn() {
        return flash;
    }

    public static void setMuted(boolean on) {
        muted = on;
    }

    public static boolean isMuted() {
        return muted;
    }

    /** Shows the focus rings where the preview was touched; they go again after a second. */
    public static void focusOnTouch(MotionEvent event, final View outer, final View inner) {
        if (event == null) {
            return;
        }
        for (View ring : new View[]{outer, inner}) {
            ring.setX(event.getX() - ring.getWidth() / 2f);
            ring.setY(event.getY() - ring.getHeight() / 2f);
            ring.setVisibility(View.VISIBLE);
        }
        outer.postDelayed(new Runnable() {
            @Override
            public void run() {
                outer.setVisibility(View.GONE);
                inner.setVisibility(View.GONE);
            }
        }, 1000L);
    }

    /** The music mixed into the stream (not started yet). */
    public static void setAudioMix(String path, boolean loop, AudioMixListener listener) {
        mixPath = path;
        mixLoop = loop;
        mixListener = listener;
        mixPlaying = false;
        mixPosition = 0;
    }

    public static boolean hasAudioMix() {
        return mixPath != null && !mixPath.isEmpty();
    }

    /** Starts or pauses the mixed music. */
    public static void toggleAudioMix() {
        if (!hasAudioMix()) {
            return;
        }
        mixPlaying = !mixPlaying;
        if (mixListener != null) {
            mixListener.onStatusChanged();
        }
    }

    public static boolean isAudioMixPlaying() {
        return mixPlaying;
    }

    /** Moves the mixed music to progress (ms) of max (ms). */
    public static void seekAudioMix(int progress, int max) {
        if (!hasAudioMix()) {
            return;
        }
        mixDuration = max;
        mixPosition = Math.max(0, Math.min(progress, max));
        if (mixListener != null) {
            mixListener.onProgress(mixPosition, mixDuration);
        }
    }

    /** Volume of the mixed music, 0 to 100. */
    public static void setAudioMixVolume(int volume) {
        mixVolume = Math.max(0, Math.min(volume, 100));
    }

    public static void stopAudioMix() {
        boolean was = mixPlaying;
        mixPlaying = false;
        mixPosition = 0;
        if (was && mixListener != null) {
            mixListener.onStatusChanged();
        }
    }

    public static void release() {
        stopAudioMix();
        pushing = false;
        previewing = false;
        screenCapturing = false;
        mixPath = null;
        mixListener = null;
    }
}
