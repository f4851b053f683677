/*
 * Inflates ActivityDatinghomeBinding through its static inflate(LayoutInflater) found by
 * reflection, runs the activity's initExtraViews, then sets the binding root as content view.
 * DatingHomeActivity uses it to initialize its lazy binding.
 */
package com.brivatix.forum.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.brivatix.forum.databinding.ActivityDatinghomeBinding
import com.cyrofen.base.base.BaseActivity

class BindingInflater(private val activity: BaseActivity) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflate = ActivityDatinghomeBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, activity.layoutInflater) as ActivityDatinghomeBinding
        activity.initExtraViews()
        activity.setContentView(inflate.getRoot())
        return inflate
    }
}
