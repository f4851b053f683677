// Stand-in for the streaming SDK's camera and push calls (camera preview on a GL view, RTMP push), which need a
// camera, a GL renderer and the SDK's native code: the state is kept by the push engine stand-in
// (livecore.LivePushManager), and each listener hears state 1 (ready) once its part is set up.
package stream;

import android.content.Context;

import com.brivatix.forum.wedgit.CameraGLSurfaceView;
import com.cyrofen.base.live.listener.StreamSessionListener;
import com.cyrofen.base.live.listener.StreamStateChangedListener;

import livecore.LivePushManager;

public final class StreamManager {
    /** The state a listener hears when the camera or the pusher is ready. */
    public static final int STATE_READY = 1;

    private StreamManager() {
    }

    public static void initCamera(Context context, CameraGLSurfaceView view, String license,
                                  StreamStateChangedListener stateListener, StreamSessionListener sessionListener, String debug) {
        if (stateListener != null) {
            stateListener.streamingStateChange(STATE_READY);
        }
    }

    public static void startCameraPreview() {
        LivePushManager.resumePreview();
    }

    public static void initPushStream(Context context, String url, int width, int height,
                                      StreamStateChangedListener stateListener, StreamSessionListener sessionListener, boolean portrait) {
        LivePushManager.setPushUrl(url);
        if (stateListener != null) {
            stateListener.streamingStateChange(STATE_READY);
        }
    }

    public static void startPushStreaming() {
        LivePushManager.startPush();
    }

    public static void stopStreaming() {
        LivePushManager.stopPush();
    }

    public static void pause() {
        LivePushManager.pausePreview();
    }

    public static void resume() {
        LivePushManager.resumePreview();
    }

    public static void destroyCamera() {
        LivePushManager.pausePreview();
    }

    public static void release() {
        LivePushManager.release();
    }
}
