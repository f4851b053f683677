/*
 * Rows need no layout id: the binding class is found by reflection from the adapter's own generic
 * supertype and built with its static inflate method. Binding and taps both read items by position
 * through getOrNull, so a position outside the list yields a null item instead of throwing.
 */
package com.cyrofen.base.base.kt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A list adapter whose rows are view bindings of type VB (inflated by the binding class's own
 * inflate method): submitList sets the items, onBindItem / bindItem fill a row, the item click
 * listener hears taps on rows.
 */
abstract class BaseBindingAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseBindingVH<VB>>() {

    private val items = ArrayList<T>()
    private var itemClickListener: ((T, View, Int) -> Unit)? = null

    /**
     * Copies the given items into the adapter's own list (null just empties it) and redraws every
     * row, with no diffing.
     */
    fun submitList(list: List<T>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    fun getData(): List<T> = items

    fun getItem(position: Int): T? = items.getOrNull(position)

    fun setItemClickListener(listener: (T, View, Int) -> Unit) {
        itemClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingVH<VB> {
        val type = findBindingClass(javaClass)
        // Calls the static inflate(LayoutInflater, ViewGroup, boolean) with false, leaving
        // RecyclerView to attach the row itself.
        val inflate = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        val binding = inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB
        return BaseBindingVH(binding)
    }

    override fun onBindViewHolder(holder: BaseBindingVH<VB>, position: Int) {
        val item = items.getOrNull(position)
        onBindItem(holder, position, item)
        // Reads the position again at tap time because rows can move after binding; a row being
        // removed reports -1, getOrNull gives null, and the listener is skipped.
        holder.itemView.setOnClickListener { v ->
            val p = holder.bindingAdapterPosition
            val current = items.getOrNull(p)
            if (current != null) itemClickListener?.invoke(current, v, p)
        }
    }

    open fun onBindItem(holder: BaseBindingVH<VB>, position: Int, item: T?) {
        bindItem(holder, position, item)
    }

    open fun bindItem(holder: BaseBindingVH<VB>, position: Int, item: T?) {
    }

    private fun findBindingClass(start: Class<*>): Class<*> {
        var c: Class<*>? = start
        while (c != null) {
            val type = c.genericSuperclass
            if (type is ParameterizedType && type.rawType == BaseBindingAdapter::class.java) {
                // The second type argument is VB, so a subclass must name it as a concrete class;
                // a type variable here fails the cast.
                return type.actualTypeArguments[1] as Class<*>
            }
            c = c.superclass
        }
        throw IllegalStateException("no binding type on ${start.name}")
    }
}
