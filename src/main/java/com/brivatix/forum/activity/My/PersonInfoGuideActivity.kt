/*
 * Shows a guide screen whose close button finishes it. For one specific site id the body text is
 * replaced with a site-specific string, and every other site keeps the layout's default text.
 */
package com.brivatix.forum.activity.My

import android.os.Bundle

import com.brivatix.forum.R
import com.brivatix.forum.databinding.ActivityPersonInfoGuideBinding
import com.cyrofen.base.base.BaseActivity

import config.AppConfig

class PersonInfoGuideActivity : BaseActivity() {
    // Inflates the layout and sets it as the content view on first access
    private val binding: ActivityPersonInfoGuideBinding by lazy {
        val binding = ActivityPersonInfoGuideBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(binding.root)
        binding
    }

    override fun setAppTheme() {}

    override fun init(savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener{
            finish()
        }
        if(AppConfig.siteId == 1566) {//宿迁
            binding.tvContent.setText(R.string.person_info_guide_suqian)
        }
    }
}
