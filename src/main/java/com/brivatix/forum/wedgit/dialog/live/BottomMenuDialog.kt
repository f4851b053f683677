/*
 * Bottom sheet of live-stream controls: the layout is inflated on first use of binding, every row
 * tap goes through onClick, and onClick passes the row's view id to one listener the caller must
 * install. Before forwarding, onClick may refuse with a toast or repaint a row from
 * LivePushManager state, red #F93952 for one state and #222222 for the other. onContentChanged
 * widens the window and onStart applies the peek height.
 */
package com.brivatix.forum.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import com.brivatix.forum.R
import com.brivatix.forum.databinding.DialogLiveBottomMenuBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wangjing.utilslibrary.DensityUtils
import livecore.LivePushManager
import preference.PreferenceHelper

/**
 * 直播底部菜单
 */
class BottomMenuDialog(context: Context) : BottomSheetDialog(context), View.OnClickListener {
    /**
     * Construction throws ClassCastException unless context is an Activity.
     */
    val activity: Activity = context as Activity
    /**
     * 210 dp converted to pixels, applied to the sheet only in onStart.
     */
    val peekHeight: Int = DensityUtils.dpToPx(context, 210f)
    /**
     * Renames the JVM accessors to getSheetBehavior/setSheetBehavior; stays null until initView
     * finds the sheet container.
     */
    @get:JvmName("getSheetBehavior") @set:JvmName("setSheetBehavior")
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Must be set before a forwarded tap; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onMenuListener: ((Int) -> Unit)

    /**
     * First access inflates via the binding's static inflate(LayoutInflater), found by reflection,
     * and calls setContentView, which triggers onContentChanged.
     */
    val binding by lazy {
        val inflate = DialogLiveBottomMenuBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as DialogLiveBottomMenuBinding
        setContentView(inflate.root)
        inflate
    }

    /**
     * true paints the screen-live row dark with ic_screen_live, false paints it red with
     * ic_screen_live_on; onClick passes LivePushManager.isMirror() here.
     */
    fun setLiveScreenState(isOpen: Boolean) {
        if (isOpen) {
            binding.tvScreenLiveBottomMenu.setTextColor(Color.parseColor("#222222"))
            binding.ivScreenLiveBottomMenu.setImageResource(R.mipmap.ic_screen_live)
        } else {
            binding.tvScreenLiveBottomMenu.setTextColor(Color.parseColor("#F93952"))
            binding.ivScreenLiveBottomMenu.setImageResource(R.mipmap.ic_screen_live_on)
        }
    }

    /**
     * Reads the capture state itself and repaints the mirror row, red with ic_screen_live_on while
     * capturing.
     */
    fun refreshLiveScreenState() {
        if (LivePushManager.isScreenCapturing()) {
            binding.tvMirrorLiveBottomMenu.setTextColor(Color.parseColor("#F93952"))
            binding.ivMirrorLiveBottomMenu.setImageResource(R.mipmap.ic_screen_live_on)
        } else {
            binding.tvMirrorLiveBottomMenu.setTextColor(Color.parseColor("#222222"))
            binding.ivMirrorLiveBottomMenu.setImageResource(R.mipmap.ic_screen_live)
        }
    }

    fun setScreenOrientationText(screen: Int) {
        // Only 1 shows 横屏; any other value, such as 0, shows 竖屏.
        if (screen == 1) {
            binding.tvScreenBottomMenu.text = "横屏"
        } else {
            binding.tvScreenBottomMenu.text = "竖屏"
        }
    }

    private fun initView() {
        // Touching binding runs setContentView, so this must precede the design_bottom_sheet
        // lookup.
        binding.llSwitchCameraBottomMenu.setOnClickListener(this)
        val view: FrameLayout = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        view.setBackgroundColor(context.resources.getColor(R.color.transparent))
        behavior = BottomSheetBehavior.from(view)
        setCanceledOnTouchOutside(true)
        binding.llScreenBottomMenu.setOnClickListener(this)
        binding.llSplashBottomMenu.setOnClickListener(this)
        binding.llFengmianBottomMenu.setOnClickListener(this)
        binding.llVoiceCameraBottomMenu.setOnClickListener(this)
        binding.llFilterCameraBottomMenu.setOnClickListener(this)
        binding.llMirrorLiveCameraBottomMenu.setOnClickListener(this)
        binding.llScreenLiveCameraBottomMenu.setOnClickListener(this)

        // Red means beauty enabled here; the filter click branch paints the reverse of the state
        // it reads.
        if (LivePushManager.isBeautyEnabled()) {
            binding.tvFilterBottomMenu.setTextColor(Color.parseColor("#F93952"))
            binding.ivFilterBottomMenu.setImageResource(R.mipmap.ic_filter_on)
        } else {
            binding.tvFilterBottomMenu.setTextColor(Color.parseColor("#222222"))
            binding.ivFilterBottomMenu.setImageResource(R.mipmap.ic_filter_off)
        }
    }

    fun setMenuClickListener(onMenuClickListener: (Int) -> Unit) {
        this.onMenuListener = onMenuClickListener
    }

    fun getOnMenuListener(): (Int) -> Unit {
        return onMenuListener
    }

    fun setOnMenuListener(listener: ((Int) -> Unit)) {
        onMenuListener = listener
    }

    /**
     * Runs after the property initializers above, so activity is set for onContentChanged and
     * behavior's null initializer cannot overwrite what initView assigns.
     */
    init {
        initView()
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.ll_switch_camera_bottom_menu -> {
                // While capturing, the camera switch, like the orientation branch below, is
                // refused with a toast and the listener is skipped.
                if (LivePushManager.isScreenCapturing()) {
                    Toast.makeText(activity, "屏幕直播中暂不支持切换", Toast.LENGTH_SHORT).show()
                } else {
                    onMenuListener.invoke(R.id.ll_switch_camera_bottom_menu)
                }
            }

            R.id.ll_screen_bottom_menu -> {
                if (LivePushManager.isScreenCapturing()) {
                    Toast.makeText(activity, "屏幕直播中暂不支持切换", Toast.LENGTH_SHORT).show()
                } else {
                    onMenuListener.invoke(R.id.ll_screen_bottom_menu)
                }

            }
            R.id.ll_splash_bottom_menu -> {
                // The view is drawn for the opposite of the current splash setting. The push state
                // is read before the listener runs, so this must stay ahead of the invoke.
                if (LivePushManager.isFlashOn()) {
                    binding.tvSplashBottomMenu.setTextColor(Color.parseColor("#222222"))
                    binding.ivSplashBottomMenu.setImageResource(R.mipmap.ic_splash_off)
                } else {
                    binding.tvSplashBottomMenu.setTextColor(Color.parseColor("#F93952"))
                    binding.ivSplashBottomMenu.setImageResource(R.mipmap.ic_splash_on)
                }
                onMenuListener.invoke(R.id.ll_splash_bottom_menu)

            }
            R.id.ll_fengmian_bottom_menu -> {
                onMenuListener.invoke(R.id.ll_fengmian_bottom_menu)
            }
            // As with the splash row, the mute state is read before the listener runs: muted
            // paints dark with ic_no_speed.
            R.id.ll_voice_camera_bottom_menu -> {
                if (LivePushManager.isMuted()) {
                    binding.tvVoiceBottomMenu.setTextColor(Color.parseColor("#222222"))
                    binding.ivVoiceBottomMenu.setImageResource(R.mipmap.ic_no_speed)
                } else {
                    binding.tvVoiceBottomMenu.setTextColor(Color.parseColor("#F93952"))
                    binding.ivVoiceBottomMenu.setImageResource(R.mipmap.ic_has_speed)
                }
                onMenuListener.invoke(R.id.ll_voice_camera_bottom_menu)
            }
            R.id.ll_filter_camera_bottom_menu -> {
                // Example: with beauty enabled the row is red from initView; a tap paints it dark
                // with ic_filter_off, then forwards the id.
                if (LivePushManager.isBeautyEnabled()) {
                    binding.tvFilterBottomMenu.setTextColor(Color.parseColor("#222222"))
                    binding.ivFilterBottomMenu.setImageResource(R.mipmap.ic_filter_off)
                } else {
                    binding.tvFilterBottomMenu.setTextColor(Color.parseColor("#F93952"))
                    binding.ivFilterBottomMenu.setImageResource(R.mipmap.ic_filter_on)
                }
                onMenuListener.invoke(R.id.ll_filter_camera_bottom_menu)
            }
            R.id.ll_mirror_live_camera_bottom_menu -> {
                // Forwarded only when the stored liveCamera value is 1 (missing reads as 0);
                // otherwise just a toast.
                if (PreferenceHelper.getInstance().getInt("liveCamera", 0) == 1) {
                    setLiveScreenState(LivePushManager.isMirror())
                    onMenuListener.invoke(R.id.ll_mirror_live_camera_bottom_menu)
                } else
                    Toast.makeText(activity, "后置摄像头暂未开放镜像功能", Toast.LENGTH_SHORT).show()
            }
            R.id.ll_screen_live_camera_bottom_menu -> {
                onMenuListener.invoke(R.id.ll_screen_live_camera_bottom_menu)
            }

        }
    }

    // 在显示前将Sheet撑满宽度
    override fun onContentChanged() {
        super.onContentChanged()
        // The window width becomes the display width in pixels; a null window leaves it unchanged.
        val display = activity.windowManager.defaultDisplay
        val window: Window? = window
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.width = display.width
        window?.attributes = attributes
    }

    // 在对话框展示出来之后设置对话框高度
    override fun onStart() {
        super.onStart()
        // Inside apply, bare peekHeight names the behavior's property, so the dialog's value needs
        // this@BottomMenuDialog.
        behavior?.apply {
            peekHeight = this@BottomMenuDialog.peekHeight
        }
    }
}
