/*
 * Bottom sheet with two seek bars whose released positions are reported to one listener as (view
 * id, progress, max); the listener must be set before either bar is released. Progress is only
 * reported when a drag stops, so updateProgress and resetProgress change the bars without
 * notifying it. It shares BottomMenuDialog's setup: lazy inflation, a full-width window and a peek
 * height, but onStart also expands the sheet fully.
 */
package com.brivatix.forum.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.SeekBar
import com.brivatix.forum.R
import com.brivatix.forum.databinding.DialogLiveBottomMusicBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wangjing.utilslibrary.DensityUtils

/**
 * 直播音乐菜单
 */
class BottomMusicDialog(context: Context) : BottomSheetDialog(context) {
    val activity: Activity = context as Activity
    val peekHeight: Int = DensityUtils.dpToPx(context, 210f)
    @get:JvmName("getSheetBehavior") @set:JvmName("setSheetBehavior")
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Called with the released bar's view id, its progress and its max; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var proChange: ((Int, Int, Int) -> Unit)
    val binding by lazy {
        val inflate = DialogLiveBottomMusicBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as DialogLiveBottomMusicBinding
        setContentView(inflate.root)
        inflate
    }

    private fun initView() {
        // Only onStopTrackingTouch reports, so a drag produces one callback at release, not one
        // per step.
        binding.seekBarMDialogLiveBottomMusic.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                proChange.invoke(R.id.seekBarM_dialog_live_bottom_music, seekBar.progress, seekBar.max)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

        })
        // binding.seekBarMDialogLiveBottomMusic above already inflated the layout and created design_bottom_sheet, so the
        // lookup succeeds.
        val view: FrameLayout = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        view.setBackgroundColor(context.resources.getColor(R.color.transparent))
        behavior = BottomSheetBehavior.from(view)
        setCanceledOnTouchOutside(true)
        binding.seekBarPDialogLiveBottomMusic.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                proChange.invoke(R.id.seekBarP_dialog_live_bottom_music, seekBar.progress, seekBar.max)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }
        })

    }

    fun getMusicProgress(): Int {
        return binding.seekBarMDialogLiveBottomMusic.progress
    }

    fun getPlayProgress(): Int {
        return binding.seekBarPDialogLiveBottomMusic.progress
    }

    fun setProgressChangeListener(progressChange: ((Int, Int, Int) -> Unit)) {
        proChange = progressChange
    }

    fun getProChange(): (Int, Int, Int) -> Unit {
        return proChange
    }

    fun setProChange(listener: ((Int, Int, Int) -> Unit)) {
        proChange = listener
    }

    fun updateProgress(pro: Int, max: Int) {
        // max is set before progress so the new value is not clamped to the old max: with max 100,
        // updateProgress(150, 200) would otherwise leave the bar at 100.
        binding.seekBarMDialogLiveBottomMusic.max = max
        binding.seekBarMDialogLiveBottomMusic.progress = pro
    }

    /**
     * Does not notify proChange; a P bar max below 50 would clamp the 50.
     */
    fun resetProgress() {
        binding.seekBarMDialogLiveBottomMusic.progress = 0
        binding.seekBarPDialogLiveBottomMusic.progress = 50
    }

    /**
     * Must follow the property initializers above so behavior's null initializer runs before
     * initView assigns it.
     */
    init {
        initView()
    }

    // 在显示前将Sheet撑满宽度
    override fun onContentChanged() {
        super.onContentChanged()
        // Triggered by setContentView in binding's first access during init; stretches the window
        // to the display width in pixels.
        val display = activity.windowManager.defaultDisplay
        val window: Window? = window
        val attributes: WindowManager.LayoutParams? = window?.attributes
        attributes?.width = display.width
        window?.attributes = attributes
    }

    // 在对话框展示出来之后设置对话框高度
    override fun onStart() {
        super.onStart()
        behavior?.apply {
            peekHeight = this@BottomMusicDialog.peekHeight
        }
        // Each start opens the sheet fully rather than at the peek height just set.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
