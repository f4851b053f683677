package com.cyrofen.base.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate for a page's view binding: the factory makes it on first read (once the
 * page's view exists) and the same binding is returned afterwards while that view stays the same.
 */
class FragmentBindingDelegate<T : ViewBinding>(private val factory: () -> ViewBinding) : ReadOnlyProperty<Any, T> {

    private var binding: T? = null
    private var boundView: View? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val view = (thisRef as? Fragment)?.view
        binding?.let { if (boundView === view) return it }
        val made = factory() as T
        binding = made
        boundView = view
        return made
    }
}
