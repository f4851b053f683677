package com.cyrofen.base.base

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate for a page's view binding: the factory makes it on first read (once the
 * page's view exists) and the same binding is returned afterwards.
 */
class FragmentBindingDelegate<T : ViewBinding>(private val factory: () -> ViewBinding) : ReadOnlyProperty<Any, T> {

    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        binding?.let { return it }
        val made = factory() as T
        binding = made
        return made
    }
}
