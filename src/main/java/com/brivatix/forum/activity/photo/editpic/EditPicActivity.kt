/*
 * Image editor screen. It loads the image named by the "path" extra through
 * BitmapDecoder.decodeSampled with 1024 limits. The user can switch between doodle, mosaic and
 * clip modes, undo strokes, and rotate or reset clips. Saving writes a JPEG into the image cache
 * and hands the saved path to the launcher's callback. All mode buttons go through onModeClick,
 * which toggles a mode off when it is tapped again and then refreshes the toolbar through
 * updateModeViews.
 */
package com.brivatix.forum.activity.photo.editpic

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.brivatix.forum.R
import com.brivatix.forum.activity.photo.editpic.core.EditListeners
import com.brivatix.forum.activity.photo.editpic.core.IMGMode
import com.brivatix.forum.activity.photo.editpic.core.MskStyleMode
import com.brivatix.forum.databinding.ActivityEditPicBinding
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.util.SaveImageUtils
import com.wangjing.utilslibrary.LogUtils
import config.AppConfig
import imaging.BitmapDecoder
import photo.BitmapCropper
import router.ActivityLauncher
import java.io.File

class EditPicActivity : BaseActivity(), View.OnClickListener {
    var originPath: String? = null
    /**
     * Uses the default synchronized lazy, so the factory runs once, on the first read of binding,
     * and that read also sets the content view.
     */
    private val bindingLazy = lazy(EditPicBindingFactory(this))

    override fun init(savedInstanceState: Bundle?) {
        // Null when the launching intent carries no "path" extra; the value is passed on to the
        // decoder as it is.
        originPath = intent.getStringExtra("path")
        binding.tuya.setOnClickListener(this)
        binding.tvClub.setOnClickListener(this)
        binding.tvMask.setOnClickListener(this)
        binding.btnUndo.setOnClickListener(this)
        // Marks the first mosaic style as selected; setMosaicStyle is not called here, so the view
        // keeps its own default until a style button is tapped.
        binding.tvMskStyleOne.isSelected = true
        // The image view reports whether doodle and mosaic undo are possible, and each callback
        // swaps its own button between the enabled and disabled icon.
        binding.imgView.setDoodleMaskListener(object : EditListeners.DoodleMaskListener {
            override fun onMaskUndoChanged(canCancel: Boolean) {
                if (!canCancel) {
                    binding.tvMskBack.setImageResource(R.mipmap.msk_back)
                } else {
                    binding.tvMskBack.setImageResource(R.mipmap.msk_back_enable)
                }
            }

            override fun onDoodleUndoChanged(canCancel: Boolean) {
                if (!canCancel) {
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel)
                } else {
                    binding.btnUndo.setImageResource(R.mipmap.edip_pic_cancel_enable)
                }
            }
        })
        val bitmap = BitmapDecoder.decodeSampled(originPath, MAX_WIDTH, MAX_HEIGHT)
        binding.imgView.setImageBitmap(bitmap)
        binding.imgView.setPenColor(Color.WHITE)
        // On every colour change, the pen takes the group's current checkColor.
        binding.colorGroup.setOnCheckedChangeListener { group, checkedId ->
            binding.imgView.setPenColor(binding.colorGroup.checkColor)
            LogUtils.logMessage(binding.colorGroup.checkColor.toString() + "颜色")
        }
    }

    /**
     * Each id is tested with a separate if; resource ids are distinct, so at most one branch runs
     * per click.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tuya) {
            onModeClick(IMGMode.DOODLE)
        }
        if (id == R.id.tv_club) {
            // Setting NONE first means the CLIP call never finds CLIP already current. The clip
            // button therefore always enters clip mode rather than toggling it off. From DOODLE,
            // for example, the mode becomes NONE, then CLIP, and the clip panel is shown.
            onModeClick(IMGMode.NONE)
            onModeClick(IMGMode.CLIP)
        }
        if (id == R.id.tv_mask) {
            onModeClick(IMGMode.MOSAIC)
        }
        if (id == R.id.btn_undo) {
            // Undo acts only in DOODLE or MOSAIC mode; in NONE or CLIP this button does nothing.
            val mode = binding.imgView.getMode()
            if (mode == IMGMode.DOODLE) {
                binding.imgView.undoDoodle()
            } else if (mode == IMGMode.MOSAIC) {
                binding.imgView.undoMosaic()
            }
        }
        // Cancel and finish leave clip mode the same way and differ only in cancelClip versus
        // doClip; onModeClick(NONE) also resets the tool buttons and panels.
        if (id == R.id.iv_club_cancel) {
            binding.imgView.cancelClip()
            binding.layoutClip.visibility = View.GONE
            binding.layoutTools.visibility = View.VISIBLE
            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.iv_club_finish) {
            binding.imgView.doClip()
            binding.layoutClip.visibility = View.GONE
            binding.layoutTools.visibility = View.VISIBLE
            onModeClick(IMGMode.NONE)
        }
        if (id == R.id.tv_original) {
            binding.imgView.resetClip()
        }
        if (id == R.id.iv_rotate) {
            binding.imgView.rotate()
        }
        // This back button undoes mosaic whatever the current mode is, unlike btn_undo, which
        // checks the mode first.
        if (id == R.id.tv_msk_back) {
            binding.imgView.undoMosaic()
        }
        if (id == R.id.tv_msk_style_one) {
            binding.tvMskStyleOne.isSelected = true
            binding.tvMskStyleTwo.isSelected = false
            // Both style buttons pass MOSAIC with their style and keep the two selection flags
            // mutually exclusive.
            binding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.COMMONMSK)
        }
        if (id == R.id.tv_msk_style_two) {
            binding.tvMskStyleOne.isSelected = false
            binding.tvMskStyleTwo.isSelected = true
            binding.imgView.setMosaicStyle(IMGMode.MOSAIC, MskStyleMode.BLUR)
        }
        if (id == R.id.iv_finish_activty) {
            onBackPressed()
        }
        if (id == R.id.tv_last_finish) {
            val bitmap = binding.imgView.saveBitmap()
            // The name is the current time in milliseconds, such as 1234567890123.jpg. It is
            // appended to IMAGE_CACHE_PATH with no separator added.
            val file = File(AppConfig.IMAGE_CACHE_PATH + System.currentTimeMillis() + ".jpg")
            // Saves at quality 100; if saveToFile returns null, bitmapFile is null and that null
            // is what gets passed to saveImageWithPermission.
            val bitmapFile = BitmapCropper.saveToFile(bitmap, file, 100, true)?.absolutePath
            SaveImageUtils.saveImageWithPermission(bitmapFile, object : SaveImageUtils.SaveImageListenerCallBack {
                override fun onError(errorMessage: String) {
                    Toast.makeText(this@EditPicActivity.mContext, "保存编辑图片失败", Toast.LENGTH_SHORT).show()
                }

                override fun onSuccess(path: String) {
                    // The screen is asked to close before the path is delivered; the !! throws if
                    // no EditPicLauncher callback was set.
                    this@EditPicActivity.onBackPressed()
                    ActivityLauncher.EditPicLauncher.callback!!.getData(path)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static launcher callback when the screen is destroyed, so every later edit
        // session has to register it again.
        ActivityLauncher.EditPicLauncher.callback = null
    }

    /**
     * Tapping the active mode turns it off: with DOODLE current, onModeClick(DOODLE) sets NONE.
     * The clip panel is shown only when CLIP is entered here. Hiding it is left to the clip cancel
     * and finish branches.
     */
    fun onModeClick(mode: IMGMode) {
        var mode = mode
        if (binding.imgView.getMode() == mode) {
            mode = IMGMode.NONE
        }
        binding.imgView.setMode(mode)
        updateModeViews()
        if (mode == IMGMode.CLIP) {
            binding.layoutClip.visibility = View.VISIBLE
            binding.layoutTools.visibility = View.GONE
        }
    }

    /**
     * Casts the lazy value, which EditPicBindingFactory always creates as ActivityEditPicBinding.
     */
    val binding: ActivityEditPicBinding
        get() = bindingLazy.value as ActivityEditPicBinding

    /**
     * Clears both tool buttons and hides both panels, then marks only the one that matches the
     * view's mode; CLIP and NONE leave everything unselected and hidden.
     */
    fun updateModeViews() {
        binding.tvMask.isSelected = false
        binding.tuya.isSelected = false
        binding.layoutDoodle.visibility = View.GONE
        binding.layoutMosaic.visibility = View.GONE
        val mode = binding.imgView.getMode()
        when (mode) {
            IMGMode.DOODLE -> {
                binding.tuya.isSelected = true
                binding.layoutDoodle.visibility = View.VISIBLE
            }
            IMGMode.MOSAIC -> {
                binding.tvMask.isSelected = true
                binding.layoutMosaic.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    companion object {
        /**
         * Width and height limits passed to BitmapDecoder.decodeSampled when the image is loaded.
         */
        const val MAX_WIDTH = 1024
        const val MAX_HEIGHT = 1024
    }
}
