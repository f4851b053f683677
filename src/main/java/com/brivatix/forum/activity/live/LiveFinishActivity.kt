/*
 * Shows a host the summary of a live broadcast that just ended: the avatar, duration, heat, viewer
 * count, gift count and broadcast number. All of these are read as strings from the intent extras.
 * The lazy binding sets the content view on first access, so init touches it before anything else.
 * Both back controls only finish the activity.
 */
package com.brivatix.forum.activity.live

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brivatix.forum.R
import com.brivatix.forum.databinding.ActivityLivefinishBinding
import com.brivatix.forum.databinding.LayoutTopsapceStartliveProcessingBinding
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.util.ImageLoader
import com.cyrofen.base.util.StatusBarUtil

class LiveFinishActivity : BaseActivity(), View.OnClickListener {
    override fun init(savedInstanceState: Bundle?) {
        // First access runs the lazy block, which inflates the layout and sets it as the content
        // view.
        val view = binding.topSpace
        val topView = LayoutTopsapceStartliveProcessingBinding.bind(view)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The spacer takes the status bar's height so the content below starts under it.
        params.height = StatusBarUtil.getStatusBarHeight(this)
        topView.statusBarView.setLayoutParams(params)
        // Any exception here skips the remaining steps, including registering the click listeners.
        try {
            val bundle = intent.extras
            ImageLoader.loadImage(binding.ivAvatarLivefinish, Uri.parse(bundle?.getString("avatar")),
                    R.mipmap.icon_default_avatar_female)

            binding.tvDuration.text = bundle?.getString("duration")//直播时长
            binding.tvHot.text = bundle?.getString("hot")//直播热度
            binding.tvLook.text = bundle?.getString("look")//累计观看人数
            binding.tvGift.text = bundle?.getString("gift")//礼物

            val content = "这是您的第" + bundle?.getString("num") + "次直播"
            val builder = SpannableStringBuilder(content)
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#F93952"))
            // The prefix is five characters and the suffix three, so only the number is colored.
            // With num "12" the content has length 10 and the span covers indices 5 to 7.
            builder.setSpan(foregroundColorSpan, 5, content.length-3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvLiveCount.text = builder
            binding.ivBackLivefinish.setOnClickListener(this)
            binding.btnBackLivefinish.setOnClickListener(this)


        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back_livefinish -> {
                finish()
            }
            R.id.btn_back_livefinish -> {
                finish()
            }
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    // Inflates the binding by reflection and makes its root the content view
    private val binding by lazy {
        // Calls the binding's static inflate(LayoutInflater) with a null receiver.
        val viewBinding = ActivityLivefinishBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as ActivityLivefinishBinding
        // Runs once, before the inflated root becomes the content view.
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }
}
