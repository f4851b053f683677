/*
 * Shows an account label and a code image; both values come from `BaseSettingUtils`. `init` loads
 * the image, creates a `LongClickImageDialog`, and wires the back row and a long press. A long
 * press hands the same image URL to the dialog.
 */
package com.brivatix.forum.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.brivatix.forum.R
import com.brivatix.forum.databinding.ActivityMatchmakerBinding
import com.brivatix.forum.wedgit.dialog.LongClickImageDialog
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import image.ImageLoader
import image.ImageOptions

class MatchmakerActivity : BaseActivity() {
    // Inflated reflectively on first access, which also sets it as the content view
    val binding: ActivityMatchmakerBinding by lazy {
        val inflated = ActivityMatchmakerBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityMatchmakerBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    var dialog: LongClickImageDialog? = null

    override fun init(savedInstanceState: Bundle?) {
        // The label is the `wx_account` string, then a full-width colon, then the account value
        // from settings.
        binding.tvWxAccount.text = "${resources.getString(R.string.wx_account)}：${BaseSettingUtils.getInstance().getWxAccount()}"
        val imgUrl = BaseSettingUtils.getInstance().getMatchmakerCodeUrl()
        // The `!!` makes `init` throw if the settings return a null URL, before the dialog and the
        // listeners are set up.
        ImageLoader.loadImage(
            binding.ivCodeMatchmaker,
            imgUrl!!,
            ImageOptions.newBuilder()
                .placeholder(R.color.color_e3e3e3)
                .error(R.color.color_e3e3e3)
                .build()
        )
        // `dialog` stays nullable, so `updateDialog` does nothing if it was never assigned.
        dialog = LongClickImageDialog(mContext)
        binding.rlFinish.setOnClickListener(this::onBackClick)
        binding.ivCodeMatchmaker.setOnLongClickListener { updateDialog(imgUrl, it) }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Returning true marks the long press as handled, so Android does not fire a regular click
     * afterwards.
     */
    private fun updateDialog(url: String, view: View): Boolean {
        dialog?.loadImageUrl(url)
        return true
    }

    override fun setAppTheme() {
    }

}
