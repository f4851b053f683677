package com.cyrofen.base.base

import androidx.viewbinding.ViewBinding

/**
 * A page whose view binding outlives single views: it hears when the binding is dropped and when
 * its data should be loaded again.
 */
interface BindingLifecycleOwner {
    fun onDestroyViewBinding(destroyingBinding: ViewBinding) {}

    fun refreshData() {}

    fun onRefreshRequested() {}
}
