/*
 * Builds the fragment's view binding by calling FragmentCommonChannelChildBinding.bind through
 * reflection on the fragment's viewRoot, so that view must already exist.
 */
package com.brivatix.forum.fragment.home

import android.view.View
import androidx.viewbinding.ViewBinding
import com.brivatix.forum.databinding.FragmentCommonChannelChildBinding
import com.cyrofen.base.BaseFragment

class ViewBindingFactory(private val fragment: BaseFragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val root: View = fragment.viewRoot
        val method = FragmentCommonChannelChildBinding::class.java.getMethod("bind", View::class.java)
        return method.invoke(null, root) as FragmentCommonChannelChildBinding
    }
}
