/*
 * Provides one inline hook for each render event of ExoRenderView.RenderListener, each taking the
 * listener plus that event's data. Every body is empty, so calls through these hooks never reach
 * the listener, and inlining leaves no work at the call site.
 */
package app.video

import com.cyrofen.base.wedgit.playvideo.ExoRenderView
import androidx.media3.common.PlaybackException

// Default handlers for ExoRenderView.RenderListener callbacks; they do nothing.

internal inline fun dispatchRenderStarted(listener: ExoRenderView.RenderListener?) {
}

internal inline fun dispatchRenderError(listener: ExoRenderView.RenderListener?, error: PlaybackException) {
}

internal inline fun dispatchPlayingChanged(listener: ExoRenderView.RenderListener?, isPlaying: Boolean) {
}

internal inline fun dispatchRenderStopped(listener: ExoRenderView.RenderListener?) {
}

internal inline fun dispatchRenderEnded(listener: ExoRenderView.RenderListener?) {
}

internal inline fun dispatchProgressUpdated(
    listener: ExoRenderView.RenderListener?,
    position: Long,
    duration: Long,
    bufferedPosition: Long,
) {
}

internal inline fun dispatchVideoSizeChanged(listener: ExoRenderView.RenderListener?, width: Int, height: Int) {
}
