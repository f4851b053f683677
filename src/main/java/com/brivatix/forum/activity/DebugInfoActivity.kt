/*
 * Serves as a debug menu screen: `viewClick` maps each row id to an action, either closing the
 * screen, opening `DebugDetailInfoActivity` with a numeric "type" extra, or opening
 * `X5SettingActivity`. `viewClick` is public and takes a nullable view, and nothing in this class
 * registers it as a listener. The layout binding is created on its first access, which here
 * happens in `init`.
 */
package com.brivatix.forum.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.brivatix.forum.R
import com.brivatix.forum.activity.Setting.help.X5SettingActivity
import com.brivatix.forum.databinding.ActivityDebuginfoBinding
import com.cyrofen.base.base.BaseActivity

class DebugInfoActivity : BaseActivity() {
    // Inflated reflectively on first access, which also sets it as the content view
    val binding: ActivityDebuginfoBinding by lazy {
        val inflated = ActivityDebuginfoBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDebuginfoBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        // This is the first read of `binding`, so this line triggers inflation and
        // `setContentView` before the toolbar insets are set to zero.
        binding.toolbar.setContentInsetsAbsolute(0, 0)
    }

    /**
     * The override is empty, so this screen does no theme work of its own.
     */
    override fun setAppTheme() {
    }

    fun viewClick(v: View?) {
        // A null view, or an id not listed below, matches no branch and does nothing.
        when (v?.id) {
            R.id.rl_finish_debuginfo -> {
                finish()
            }
            // The four detail rows all open `DebugDetailInfoActivity` and differ only in the
            // "type" extra: base 1, device 2, push 3, baidu lbs 4.
            R.id.rl_base_debuginfo -> {
                startActivity(
                    Intent(
                        this,
                        DebugDetailInfoActivity::class.java
                    ).putExtra("type", 1)
                )
            }
            R.id.rl_device_debuginfo -> {
                startActivity(
                    Intent(
                        this,
                        DebugDetailInfoActivity::class.java
                    ).putExtra("type", 2)
                )
            }
            R.id.rl_push_debuginfo -> {
                startActivity(
                    Intent(
                        this,
                        DebugDetailInfoActivity::class.java
                    ).putExtra("type", 3)
                )
            }
            R.id.rl_baidu_lbs_debuginfo -> {
                startActivity(
                    Intent(
                        this,
                        DebugDetailInfoActivity::class.java
                    ).putExtra("type", 4)
                )
            }
            R.id.rl_x5_setting -> {
                startActivity(Intent(this, X5SettingActivity::class.java))
            }
        }
    }
}
