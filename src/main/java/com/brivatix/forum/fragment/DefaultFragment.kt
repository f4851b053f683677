/*
 * A column fragment that keeps two string arguments from newInstance and supplies its layout.
 * Every other BaseColumnFragment hook it implements is empty or returns null, an empty string or
 * the default column type.
 */
package com.brivatix.forum.fragment

import android.os.Bundle
import android.view.View
import com.brivatix.forum.R
import com.cyrofen.base.base.fragment.BaseColumnFragment
import com.cyrofen.skinlibrary.bean.config.FloatEntrance
import com.cyrofen.skinlibrary.bean.config.Module
import config.AppConfig

/**
 * 默认Fragment
 */

class DefaultFragment : BaseColumnFragment() {
    private var param1: String? = null
    private var param2: String? = null

    fun getColumnType(): Int {
        return AppConfig.COLUMN_DEFAULT
    }

    override fun bindModule(module: Module?) {}
    override fun getLayoutId(): Int {
        return R.layout.fragment_default
    }

    override fun init() {
        // If the fragment was created without newInstance, arguments is null and both params stay
        // null.
        arguments?.let {
            param1 = it.getString(FragmentArgs.KEY_PARAM1)
            param2 = it.getString(FragmentArgs.KEY_PARAM2)
        }
    }

    override fun onVisible() {
    }

    fun scrollToTop() {
    }

    override fun lazyLoad() {
    }

    /**
     * Returns null because the fragment has no scrollable view.
     */
    override fun getScrollableView(): View? {
        return null
    }

    companion object {

        /**
         * JvmStatic lets Java callers use DefaultFragment.newInstance without going through the
         * companion.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): DefaultFragment {
            val fragment = DefaultFragment()
            val args = Bundle()
            args.putString(FragmentArgs.KEY_PARAM1, param1)
            args.putString(FragmentArgs.KEY_PARAM2, param2)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getFloatEntrance(): FloatEntrance? {
        return null
    }

    fun getPageTitle(): String {
        return ""
    }

    fun onInvisible() {
    }
}
