/*
 * Inflates the powerful-search layout by reflectively calling its static inflate(LayoutInflater)
 * with the activity's inflater, sets the result as the content view and returns the binding.
 */
package com.brivatix.forum.powerfusearch.activity

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.brivatix.forum.databinding.ActivityPowerfulSearchBinding
import com.cyrofen.base.base.BaseActivity

class ActivityBindingInflater(private val activity: BaseActivity) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val binding = (ActivityPowerfulSearchBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(
            null,
            activity.layoutInflater
        ) as ActivityPowerfulSearchBinding)
        // initExtraViews runs before setContentView, so its setup happens before the binding's
        // root becomes the content.
        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}
