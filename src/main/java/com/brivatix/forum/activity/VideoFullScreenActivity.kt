/*
 * Plays one video full screen from a path or URL passed in the intent, with an optional cover
 * image, a seek bar with a time label, tap-to-pause and a button that switches between portrait
 * and landscape. Playback is driven through static PlayMedia3Util calls that attach the render
 * view, load the URL, and resume, stop or release it. The view's render listener reports playing
 * state, position and completion, and those reports update the seek bar and overlays. The playing
 * and seeking flags link those callbacks to the seek bar listener and the tap detector. A second
 * path, loadVideo, downloads the file first and then plays the local copy.
 */
package com.brivatix.forum.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.SeekBar
import android.widget.Toast
import androidx.media3.common.PlaybackException
import com.brivatix.forum.MyApplication
import com.brivatix.forum.databinding.ActivityVideoPlayFullscreenBinding
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.wedgit.dialog.videodownload.DownloadCallback
import com.cyrofen.base.wedgit.dialog.videodownload.VideoDownloader
import com.cyrofen.base.wedgit.playvideo.ExoRenderView
import com.cyrofen.base.wedgit.playvideo.PlayMedia3Util
import com.wangjing.utilslibrary.StringUtils
import com.wangjing.utilslibrary.WindowUtils
import okhttp3.Call
import image.ImageLoader
import time.TimeFormatter

class VideoFullScreenActivity : BaseActivity() {
    /**
     * Intent extra keys. init reads every key except VIDEO_HEIGHT and VIDEO_WIDTH, and also reads
     * the literal keys "isBackInit" and "needBottomLayout".
     */
    companion object {
        const val VIDEO_PATH = "video_path"
        const val COVER_PATH = "cover_url"
        const val LOOP = "no_loop"
        const val MUTE = "need_mute"
        const val VIDEO_HEIGHT = "height"
        const val VIDEO_WIDTH = "width"
    }

    private var videoPath: String? = null
    private var coverUrl: String? = null
    private var noLoop: Boolean = false
    private var needMute: Boolean = false
    private var isBackInit: Boolean = false
    /**
     * True only while the user is dragging the seek bar. onProgressChanged seeks the player only
     * when this is set.
     */
    private var seeking: Boolean = false
    /**
     * Mirrors the last onIsPlayingChanged value. A single tap reads it to choose between stop and
     * resume.
     */
    private var playing: Boolean = false
    /**
     * The first access inflates the layout and sets it as the content view. In init that first
     * access happens inside initListener, so nothing should touch binding before the activity is
     * created.
     */
    private val binding by lazy { ActivityVideoPlayFullscreenBinding.inflate(layoutInflater).apply {
        initExtraViews()
        setContentView(this.root)
    } }
    private var needBottomLayout = true
    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        videoPath = intent.extras?.getString(VIDEO_PATH)
        coverUrl = intent.extras?.getString(COVER_PATH)
        // With extras present but the key absent, the default true applies. With no extras bundle
        // at all, the elvis gives false, so the two missing cases differ.
        noLoop = intent.extras?.getBoolean(LOOP, true) ?: false
        needMute = intent.extras?.getBoolean(MUTE, false) ?: false
        isBackInit = intent.extras?.getBoolean("isBackInit", false) ?: false
        needBottomLayout = intent.extras?.getBoolean("needBottomLayout", true) ?: true
        initListener()
        initPlayer()

        if (!StringUtils.isEmpty(coverUrl)) {
            binding.coverVideoFullscreen.visibility = View.VISIBLE
            coverUrl?.let { ImageLoader.loadImage(binding.coverVideoFullscreen, it) }
        } else {
            binding.coverVideoFullscreen.visibility = View.GONE
        }
        // The render view must be attached before playUrl, so that the loaded media has a surface
        // to draw on.
        PlayMedia3Util.attachRenderView(binding.videoviewVideoFullscreen, ExoRenderView.ScaleType.FIT, noLoop)
        PlayMedia3Util.playUrl(videoPath, true)
        PlayMedia3Util.resume()
        if (needBottomLayout) {
            binding.bottomVideoFullscreen.visibility = View.VISIBLE
        } else {
            binding.bottomVideoFullscreen.visibility = View.GONE
        }
    }

    private fun initListener() {
        binding.backVideoFullscreen.setOnClickListener {
            // In portrait the back button closes the screen. In landscape it only forces portrait,
            // so it takes two presses to leave from landscape.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                finish()
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        binding.rotateVideoFullscreen.setOnClickListener {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        //添加seekbar的监听器
        binding.seekbarVideoFullscreen.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Progress uses the same units as the player's duration, because the seek bar max
                // is set from that duration once playback starts.
                val curTime = progress.toLong()
                val curText = TimeFormatter.formatTime(curTime, "mm:ss")
                val durText = TimeFormatter.formatTime(binding.videoviewVideoFullscreen.duration, "mm:ss")
                binding.timeVideoFullscreen.text = "$curText / $durText"
                // Programmatic progress updates from onSeekChanged also fire this callback. The
                // seeking flag keeps those updates from seeking the player back onto itself.
                if (seeking){
                    binding.videoviewVideoFullscreen.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
                binding.timeVideoFullscreen.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seeking = false
                binding.timeVideoFullscreen.visibility = View.GONE
            }
        })
    }

    private fun initPlayer() {
        binding.videoviewVideoFullscreen.setRenderListener(object : ExoRenderView.DefaultRenderListener() {
            override fun onPrepared() {
                super.onPrepared()
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                playing = isPlaying
                if (isPlaying) {
                    binding.coverVideoFullscreen.visibility = View.INVISIBLE
                    // The max can only be set once the duration is known, so it is refreshed each
                    // time playback starts.
                    binding.seekbarVideoFullscreen.max = binding.videoviewVideoFullscreen.duration.toInt()
                }
            }

            override fun onSeekChanged(position: Long, duration: Long, buffered: Long) {
                super.onSeekChanged(position, duration, buffered)
                val curProgress = position.toInt()
                // Progress only moves forward here. For example, with progress at 5000 and a
                // reported position of 3000, the bar stays at 5000. Rewinds come from onReplay or
                // from the tap handler resetting the bar to 0.
                if (curProgress > binding.seekbarVideoFullscreen.progress) {
                    binding.seekbarVideoFullscreen.progress = position.toInt()
                }
            }

            override fun onCompletion() {
                super.onCompletion()
                binding.playVideoFullscreen.visibility = View.VISIBLE
            }

            override fun onReplay() {
                super.onReplay()
                binding.seekbarVideoFullscreen.progress = 0
            }

            override fun onError(error: PlaybackException) {
                super.onError(error)
                Toast.makeText(mContext, "播放出错，错误码 ${error.errorCode}", Toast.LENGTH_SHORT).show()
            }
        })
        if (needMute) {
            binding.videoviewVideoFullscreen.setMute(true)
        }

        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true for the down event lets the detector receive the rest of the gesture,
            // which it needs to confirm a single tap.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                if (playing) {
                    PlayMedia3Util.stop()
                    binding.playVideoFullscreen.visibility = View.VISIBLE
                } else {
                    if (!noLoop) {
                        // When noLoop is false and the bar sits exactly at the duration, the video
                        // is treated as finished. Both the bar and the player rewind to 0 before
                        // resuming.
                        if (binding.seekbarVideoFullscreen.progress == binding.videoviewVideoFullscreen.duration.toInt()) {
                            binding.seekbarVideoFullscreen.progress = 0
                            binding.videoviewVideoFullscreen.seekTo(0)
                        }
                    }
                    PlayMedia3Util.resume()
                    binding.playVideoFullscreen.visibility = View.GONE
                }
                return super.onSingleTapConfirmed(e)
            }
        })
        // The detector's result is returned, so the touch counts as consumed whenever the detector
        // handles it.
        binding.videoviewVideoFullscreen.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
        }

    }

    // Downloads the video first and plays the local copy once it is done
    private fun loadVideo() {
        // The cover stays visible while the download runs and until onIsPlayingChanged hides it.
        if (!StringUtils.isEmpty(coverUrl)) {
            binding.coverVideoFullscreen.visibility = View.VISIBLE
            coverUrl?.let { ImageLoader.loadImage(binding.coverVideoFullscreen, it) }
        } else {
            binding.coverVideoFullscreen.visibility = View.GONE
        }
        binding.progressVideoFullscreen.visibility = View.VISIBLE
        VideoDownloader.getInstance().download(
            videoPath,
            object : DownloadCallback {
                override fun onStartDownload(call: Call) {

                }

                override fun onDownloadProgress(
                    bytesRead: Long,
                    contentLength: Long,
                    done: Boolean
                ) {
                    // post moves the progress update onto the view's UI thread before the progress
                    // view is touched.
                    binding.progressVideoFullscreen.post { setDownloadProgress(bytesRead, contentLength) }
                }

                override fun onDownloadFailure(msg: String) {
                    // A failed download closes the screen instead of showing an error.
                    this@VideoFullScreenActivity.finish()
                }

                override fun onDownloadSuccess(path: String) {
                    // The local file path replaces the original URL, so startPlayback plays the
                    // downloaded copy.
                    this@VideoFullScreenActivity.videoPath = path
                    onDownloadFinished()
                }

                override fun onCancel() {

                }
            }
        )
    }

    private fun onDownloadFinished() {
        // Switches to the UI thread, because the render view and progress view are updated in
        // startPlayback.
        runOnUiThread { startPlayback() }
    }

    private fun setDownloadProgress(
        progress: Long,
        videoLength: Long
    ) {
        // The progress is the fraction of bytes read: 250 of 1000 bytes gives 0.25. The multiply
        // by 1f forces float division. If the length is zero, the division gives Infinity or NaN
        // rather than throwing.
        binding.progressVideoFullscreen.setProgress(progress * 1f / videoLength)
    }

    private fun startPlayback() {
        PlayMedia3Util.attachRenderView(binding.videoviewVideoFullscreen, ExoRenderView.ScaleType.FIT, noLoop)
        PlayMedia3Util.playUrl(videoPath)
        PlayMedia3Util.resume()
        binding.progressVideoFullscreen.visibility = View.GONE
    }

    private fun fadeOutCover() {
        // Fades the cover from opaque to transparent over 500 ms. Visibility is set to INVISIBLE
        // right after the animation is started.
        val alphaAnimation = AlphaAnimation(1F, 0F)
        alphaAnimation.duration = 500
        binding.coverVideoFullscreen.startAnimation(alphaAnimation)
        binding.coverVideoFullscreen.visibility = View.INVISIBLE
    }

    private fun onRenderStart() {
        fadeOutCover()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the shared player when the screen is destroyed. Pause only stops it.
        PlayMedia3Util.release()
        if (isBackInit) {
            // Sends "video_init" on the application bus only when the caller asked for it through
            // the "isBackInit" extra.
            MyApplication.getBus().post("video_init")
        }
    }

    /**
     * The system back always closes the screen, unlike the on-screen back button, which first
     * returns to portrait.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        // The window is made full screen before super.onResume runs.
        WindowUtils.applyFullScreen(window)
        super.onResume()
        // Playback resumes in both onStart and onResume. It is stopped only in onPause or by a
        // tap.
        PlayMedia3Util.resume()
    }

    override fun onPause() {
        super.onPause()
        PlayMedia3Util.stop()
    }

    override fun onStart() {
        super.onStart()
        PlayMedia3Util.resume()
    }

}
