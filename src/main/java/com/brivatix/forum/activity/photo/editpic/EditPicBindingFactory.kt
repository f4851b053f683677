/*
 * Supplies the edit screen's view binding for lazy creation. It calls ActivityEditPicBinding's
 * static inflate(LayoutInflater) through reflection, runs initExtraViews and sets the binding root
 * as the content view. Because of this, the first access to binding also shows the layout.
 */
package com.brivatix.forum.activity.photo.editpic

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.brivatix.forum.databinding.ActivityEditPicBinding
import com.cyrofen.base.base.BaseActivity

class EditPicBindingFactory(private val activity: BaseActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = activity.layoutInflater
        val bindingClass = ActivityEditPicBinding::class.java
        val binding = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ActivityEditPicBinding
        activity.initExtraViews()
        activity.setContentView(binding.root)
        return binding
    }
}
