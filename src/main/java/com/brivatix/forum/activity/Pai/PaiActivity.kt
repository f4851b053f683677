/*
 * Hosts a PaiCustomFragment as a standalone screen, configured by a Module taken from the "quanzi"
 * config or built with defaults. applyModuleConfig, called from setAppTheme, fills module, and
 * init later passes that same module to the fragment along with a tab title. The activity
 * registers on the application bus in init and unregisters in onDestroy.
 */
package com.brivatix.forum.activity.Pai

import android.os.Bundle

import app.event.EmptyEntityH

import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.fragment.PaiCustomFragment
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.skinlibrary.ConfigProvider
import com.cyrofen.skinlibrary.bean.config.Center
import com.cyrofen.skinlibrary.bean.config.Left
import com.cyrofen.skinlibrary.bean.config.Module

class PaiActivity: BaseActivity(){

    var module : Module? = null

    override fun setAppTheme() {
        setIsShowLoadingView(false)

        applyModuleConfig()
    }

    private fun applyModuleConfig() {
        if (ConfigProvider.getInstance(mContext).getModuleByType("quanzi") != null) {
            // The left and right changes below are made on this clone, not on the object
            // ConfigProvider returned.
            module = ConfigProvider.getInstance(mContext).getModuleByType("quanzi").clone()
        }
        if (module == null) {
            module = Module().apply {
                bar_color = arrayOf("#ffffff", "#ffffff", "#ffffff")
                setCenter(Center().setCenter_option(2).setTitle("本地圈").setTitle_color("#333333"));
                statusbar_icon_color = "black"
                info_list_type = 1
            }

        }

        // The left option is forced to 100 and the right side removed, whatever the config held.
        val leftView = Left().setLeft_option(100)
        module!!.setLeft(leftView)
        module!!.setRight(null)

        if ("black" == module!!.getStatusbar_icon_color()) {
            setStatusBarIconDark(true)
        } else {
            setStatusBarIconDark(false)
            // 状态栏图标不是黑色时，左侧返回颜色设为白色
            module!!.getLeft().setBack_color("#ffffff")
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_pai)

        setSlideBack()

        MyApplication.getBus().register(this)

        val bundle = Bundle().apply {
            // Falls back to the same title as the default module when tab_name is null or empty.
            putString("top_tab_name", if (module?.tab_name.isNullOrEmpty()) "本地圈" else module?.tab_name)
            putBoolean("isInMaintab", false)
        }
        val paiCustomFragment = PaiCustomFragment.newInstance(bundle)

        paiCustomFragment.apply {
            module = this@PaiActivity.module
        }

        loadRootFragment(R.id.fl_container, paiCustomFragment)
    }

    override fun onDestroy() {

        MyApplication.getBus().unregister(this)

        super.onDestroy()
    }

    fun onEvent(entity: EmptyEntityH?) {
        setNightFrame()
    }

}
