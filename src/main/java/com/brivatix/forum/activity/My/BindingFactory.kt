/*
 * Supplies an activity's view binding lazily: the first read of the delegate finds the binding
 * class's static inflate method by reflection, builds the views and installs the root as the
 * content view.
 */
package com.brivatix.forum.activity.My

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.cyrofen.base.base.BaseActivity

inline fun <reified VB : ViewBinding> BaseActivity.activityBinding(): Lazy<VB> =
        lazy(BindingFactory(this, VB::class.java))

/**
 * Inflates the binding through its static inflate(LayoutInflater) method and sets it as the content view.
 */
class BindingFactory<VB : ViewBinding> constructor(val activity: BaseActivity, private val bindingClass: Class<VB>) : (() -> VB) {
    override fun invoke(): VB {
        val layoutInflater = activity.layoutInflater

        val vb = bindingClass.cast(bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater)
                ?: throw NullPointerException("null cannot be cast to non-null type ${bindingClass.name}"))
        // Runs after inflation but before setContentView, so the hook sees the binding's views
        // before they are attached.
        activity.initExtraViews()

        activity.setContentView(vb.root)
        return vb
    }
}
