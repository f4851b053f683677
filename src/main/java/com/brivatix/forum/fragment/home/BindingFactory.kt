package com.brivatix.forum.fragment.home

import android.view.View
import com.brivatix.forum.databinding.FragmentFollowInfoFlowBinding
import com.cyrofen.base.BaseFragment

class BindingFactory(private val fragment: BaseFragment) : () -> FragmentFollowInfoFlowBinding {
    override fun invoke(): FragmentFollowInfoFlowBinding {
        // The binding comes from calling the static method "bind" on the binding class with the
        // fragment's root view.
        val view: View = fragment.viewRoot
        return FragmentFollowInfoFlowBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, view) as FragmentFollowInfoFlowBinding
    }
}
