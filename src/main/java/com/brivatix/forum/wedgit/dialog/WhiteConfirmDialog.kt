/*
 * Shows the current user's avatar, name and masked phone in a bottom sheet, plus an h5Name and a
 * description set by the caller. The binding is inflated and installed on first access, which init
 * triggers before it looks up the sheet container. Values from setContent are written into the
 * views in onStart, so they must be set before show.
 */
package com.brivatix.forum.wedgit.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.brivatix.forum.R
import com.brivatix.forum.databinding.DialogWhiteConfirmBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrofen.base.util.ImageLoader
import com.cyrofen.base.wedgit.button.VariableStateButton
import user.UserManager
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ResUtils
import com.wangjing.utilslibrary.StringUtils

class WhiteConfirmDialog(context: Context) : BottomSheetDialog(context) {

    private var bottomSheetBehavior : BottomSheetBehavior<FrameLayout>? = null
    private val peekHeight = DensityUtils.dp2px(context, 375f)
    /**
     * The cast throws ClassCastException unless the dialog is built from an Activity context.
     */
    private val activity = context as Activity
    /**
     * First access inflates the layout and calls setContentView, which creates the
     * design_bottom_sheet container that init looks up afterwards.
     */
    val binding by lazy {
        DialogWhiteConfirmBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    fun getBtnCancel(): VariableStateButton = binding.btnCancel
    fun getBtnOk(): VariableStateButton = binding.btnOk

    private var h5Name = ""
    private var description = ""

    init {
        ImageLoader.loadImage(binding.imvAvatar, UserManager.getInstance().getFaceurl())
        binding.tvUserName.text = UserManager.getInstance().getUsername()
        binding.tvPhone.text = StringUtils.maskPhone(UserManager.getInstance().getPhone())
        binding.tvTitle.text = ResUtils.getString(R.string.app_name).plus("用户信息")
        val bottomSheet = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(this.context.resources.getColor(R.color.transparent))
        // Kept so onStart can apply the peek height; it stays null only if init never reaches this
        // line.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        setCanceledOnTouchOutside(false)
    }


    fun setContent(h5Name : String, des : String){
        this.h5Name = h5Name
        this.description = des
    }

    override fun onContentChanged() {
        super.onContentChanged()
        // Stretches the window to the full display width each time the content changes.
        val dm = activity.windowManager.defaultDisplay
        val attributes = window?.attributes?.apply {
            width = dm.width
        }
        window?.attributes = attributes
    }

    override fun onStart() {
        super.onStart()
        bottomSheetBehavior?.run {
            // The 375 dp peek height is applied again on every start, e.g. 750 px at density 2.0.
            peekHeight = this@WhiteConfirmDialog.peekHeight
        }
        // Values given to setContent while the dialog is already showing appear only at the next
        // onStart.
        binding.tvH5Name.text = h5Name
        binding.tvDes.text = description
    }
}
