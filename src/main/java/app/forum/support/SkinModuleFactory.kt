/*
 * Builds Module objects that configure the top bar of the community, personal and generic tab
 * screens. Every builder sets a three-entry white bar colour and left option 100, and the
 * community builders add a centre titled from the tab name plus a publish entrance on the right.
 * The context-taking community and tab builders start from a clone of the module ConfigProvider
 * returns for a type, falling back to a new Module when none exists; the others start from a new
 * Module.
 */
package app.forum.support

import android.content.Context
import android.text.TextUtils
import com.brivatix.forum.R
import com.cyrofen.skinlibrary.ConfigProvider
import com.cyrofen.skinlibrary.bean.config.Center
import com.cyrofen.skinlibrary.bean.config.Entrance
import com.cyrofen.skinlibrary.bean.config.Left
import com.cyrofen.skinlibrary.bean.config.Module
import com.cyrofen.skinlibrary.bean.config.Right
import com.wangjing.utilslibrary.ResUtils

object SkinModuleFactory {

    fun createDefaultCommunityModule(): Module {
        val module = Module()

        module.setBar_color(
            arrayListOf(
                "#ffffff",
                "#ffffff",
                "#ffffff"
            ).toTypedArray()
        )
        val left = Left()
        left.setLeft_option(100)
        module.setLeft(left)
        val center = Center()
        center.setCenter_option(2)
        // Prefers the module's own tab name as the title, falling back to the fixed community
        // title when it is null or empty.
        if (!TextUtils.isEmpty(module.getTab_name())) {
            center.setTitle(module.getTab_name())
        } else {
            center.setTitle("社区")
        }
        center.setTitle_color("#333333")
        module.setCenter(center)
        val right = Right()
        var entrances = arrayListOf<Entrance>()

        val entrance = Entrance()
        entrance.setDirect("appscheme://forumpublish?need_login=true")
        entrance.setIcon("icon_forum_publish")
        entrance.setTintColor("#000000")
        entrances.add(entrance)
        right.setFlat_entrances(entrances)

        module.setRight(right)
        return module
    }

    fun createCommunityModule(context: Context): Module {
        // When getModuleByType yields null, the safe call leaves module null and a blank Module is
        // used, so the title falls back to the fixed text.
        var module = ConfigProvider.getInstance(context).getModuleByType("community")?.clone()
        if (module == null) {
            module = Module()
        }

        module.setBar_color(
            arrayListOf(
                "#ffffff",
                "#ffffff",
                "#ffffff"
            ).toTypedArray()
        )
        val left = Left()
        left.setLeft_option(100)
        module.setLeft(left)
        val center = Center()
        center.setCenter_option(2)
        if (!TextUtils.isEmpty(module.getTab_name())) {
            center.setTitle(module.getTab_name())
        } else {
            center.setTitle("社区")
        }
        center.setTitle_color("#333333")
        module.setCenter(center)
        val right = Right()
        var entrances = arrayListOf<Entrance>()

        val entrance = Entrance()
        entrance.setDirect("appscheme://forumpublish?need_login=true")
        entrance.setIcon("icon_forum_publish")
        entrance.setTintColor("#000000")
        entrances.add(entrance)
        right.setFlat_entrances(entrances)

        module.setRight(right)
        return module
    }

    /**
     * titleColor is called once before returning, with true when the status bar icon colour is
     * black; otherwise it gets false and the left back colour is set to white.
     */
    fun createMyModule(context: Context, titleColor: (isBlack: Boolean) -> Unit): Module {
        val module = Module()

        module.setBar_color(arrayListOf("#ffffff", "#ffffff", "#ffffff").toTypedArray())

        module.setCenter(Center().setCenter_option(2).setTitle("我").setTitle_color("#333333"))

        var entrances = mutableListOf<Entrance>()
        val moreEntrance = Entrance().setIcon("icon_my_set")
            .setDirect("${ResUtils.getString(R.string.app_name_pinyin)}://setting")

        entrances.add(moreEntrance)

        module.setRight(Right().setFlat_entrances(entrances))
        module.setStatusbar_icon_color("black")
        // Must precede the colour check, because the branch for non-black icons recolours
        // module.getLeft().
        module.setLeft(Left().setLeft_option(100))
        if ("black" == module.getStatusbar_icon_color()) {
            titleColor.invoke(true)
        } else {
            titleColor.invoke(false)
            module.getLeft().setBack_color("#ffffff")
        }
        return module
    }

    fun createTabModule(context: Context, tabType: String, tabName: String): Module {
        // Clones the configured module for tabType, or starts blank when none is found.
        var module = ConfigProvider.getInstance(context).getModuleByType(tabType)?.clone()
        if (module == null) {
            module = Module()
        }

        module.setBar_color(
            arrayListOf(
                "#ffffff",
                "#ffffff",
                "#ffffff"
            ).toTypedArray()
        )
        val left = Left()
        left.setLeft_option(100)
        module.setLeft(left)
        val center = Center()
        center.setCenter_option(2)
        center.setTitle_color("#333333")

        // The configured tab name wins over the tabName argument, which is used only when that
        // name is null or empty.
        if (!TextUtils.isEmpty(module.getTab_name())) {
            center.setTitle(module.getTab_name())
        } else {
            center.setTitle(tabName)
        }
        // A new empty Right replaces any right-side content the configured module carried.
        module.setRight(Right())
        return module
    }
}
