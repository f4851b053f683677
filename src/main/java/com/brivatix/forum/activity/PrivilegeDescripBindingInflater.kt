/*
 * Supplies the lazy binding of PrivilegeDescripActivity: it calls the binding's static inflate
 * with the activity's inflater, runs initExtraViews, then sets the binding root as the content
 * view.
 */
package com.brivatix.forum.activity

import android.view.LayoutInflater

import com.brivatix.forum.databinding.ActivityPrivilegeDescripBinding
import com.cyrofen.base.base.BaseActivity

// Inflates the binding through its static inflate method and makes it the content view
class PrivilegeDescripBindingInflater(private val activity: BaseActivity) : () -> ActivityPrivilegeDescripBinding {
    override fun invoke(): ActivityPrivilegeDescripBinding {
        val inflater = activity.layoutInflater
        // invoke gets a null receiver because inflate is static.
        val binding = ActivityPrivilegeDescripBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as ActivityPrivilegeDescripBinding

        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}
