/*
 * Creates the live-viewing page's view binding when invoked. It looks up the generated static
 * inflate(LayoutInflater) method by reflection and calls it with the activity's inflater. It then
 * runs initExtraViews, sets the binding root as the content view and returns the binding.
 */
package com.brivatix.forum.activity.live

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.brivatix.forum.databinding.ActivityLookliveBinding
import com.cyrofen.base.base.BaseActivity

/**
 * 视图绑定 — 通过反射调用 inflate 创建实例，并设置为页面内容视图
 */
class LiveBindingInflater(private val activity: BaseActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val binding = ActivityLookliveBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as ActivityLookliveBinding
        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}
