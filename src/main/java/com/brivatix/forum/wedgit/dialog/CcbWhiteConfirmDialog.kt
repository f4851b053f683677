/*
 * Shows a bottom sheet with the current user's avatar, name and masked phone, a privacy checkbox
 * and an agreement link. It exposes its cancel and ok buttons for the caller to wire up. The lazy
 * binding inflates the layout and sets it as the content view the first time it is read, which
 * happens in setupViews during construction. setContent only stores the title and description, and
 * onStart copies them into the views, so it has to be called before show to affect that showing.
 * agreed mirrors the checkbox for the caller to read.
 */
package com.brivatix.forum.wedgit.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.brivatix.forum.R
import com.brivatix.forum.databinding.DialogCcbWhiteConfirmBinding
import com.brivatix.forum.webviewlibrary.SystemWebviewActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyrofen.base.util.ImageLoader
import com.cyrofen.base.wedgit.button.VariableStateButton
import user.UserManager
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ResUtils
import com.wangjing.utilslibrary.StringUtils

class CcbWhiteConfirmDialog constructor(context: Context) : BottomSheetDialog(context) {
    private val peekHeight: Int
    /**
     * The JvmName annotations give these accessors JVM names that differ from BottomSheetDialog's
     * own getBehavior.
     */
    @get:JvmName("getSheetBehavior") @set:JvmName("setSheetBehavior")
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    private val activity: Activity

    // The binding is created through its static inflate(LayoutInflater) and becomes the dialog's content view
    val binding: DialogCcbWhiteConfirmBinding by lazy {
        // inflate is static, so it is invoked with a null receiver and the result is cast to the
        // binding type.
        val inflated = DialogCcbWhiteConfirmBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogCcbWhiteConfirmBinding
        setContentView(inflated.root)
        inflated
    }

    var agreed = false

    val btnCancel: VariableStateButton get() = binding.btnCancel

    val btnOk: VariableStateButton get() = binding.btnOk

    init {
        // The context must be an Activity or this cast throws. The activity is used later to read
        // the display width.
        activity = context as Activity
        // This peek height of 375dp is applied to the behavior in onStart.
        peekHeight = DensityUtils.dp2px(context, 375.0f)
        // setupViews touches binding first, which installs the content view, so the bottom sheet
        // container exists for the lookup that follows.
        setupViews()
    }

    private fun setupViews() {
        ImageLoader.loadAvatar(binding.imvAvatar, UserManager.getInstance().faceurl)
        binding.tvUserName.text = UserManager.getInstance().username
        binding.tvPhone.text = StringUtils.maskPhone(UserManager.getInstance().phone)

        binding.tvUserInfo.text = ResUtils.getString(R.string.app_name) + "用户信息"

        // The non-null cast throws if the sheet container is not found.
        val bottomSheet = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        behavior = BottomSheetBehavior.from(bottomSheet)
        setCanceledOnTouchOutside(false)
        binding.imvPrivacy.setOnClickListener {
            // The icon is chosen from the old state before the flip, so an unchecked box shows the
            // selected image and agreed becomes true.
            if (agreed) {
                binding.imvPrivacy.setImageResource(R.mipmap.ic_privacy_noselected)
            } else {
                binding.imvPrivacy.setImageResource(R.mipmap.ic_privacy_selected)
            }
            agreed = !agreed
        }
        binding.tvAgreement.setOnClickListener {
            SystemWebviewActivity.jump(context, "file:///android_asset/ccbagreement.html", "", false, false, true, 0, false, "")
        }
    }

    private var h5Name = ""
    private var description = ""
    fun setContent(h5Name: String, des: String) {
        this.h5Name = h5Name
        description = des
    }

    /**
     * The window is stretched to the full display width each time the content changes.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        val defaultDisplay = activity.windowManager.defaultDisplay
        val attributes = window?.attributes
        attributes?.width = defaultDisplay.width
        window?.attributes = attributes

    }

    override fun onStart() {
        super.onStart()
        // The peek height and the stored texts are reapplied on every start.
        behavior?.peekHeight = peekHeight
        binding.tvH5Name.text = h5Name
        binding.tvDes.text = description
    }
}
