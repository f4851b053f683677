package com.brivatix.forum.fragment.coupon

import android.view.View
import com.brivatix.forum.databinding.FragmentCouponBinding
import com.cyrofen.base.BaseFragment

class FragmentBindingFactory(private val fragment: BaseFragment) : () -> FragmentCouponBinding {
    override fun invoke(): FragmentCouponBinding {
        val view = fragment.viewRoot
        // The static binder is found by the name "bind" and called with a null receiver. Renaming it
        // fails only at runtime.
        val method = FragmentCouponBinding::class.java.getMethod("bind", View::class.java)
        return method.invoke(null, view) as FragmentCouponBinding
    }
}
