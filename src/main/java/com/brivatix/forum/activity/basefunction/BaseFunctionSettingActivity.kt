/*
 * Lets the user switch a base function mode on or off and open About Us. onCreate records the mode
 * from AppConfig2 at entry. It then shows either the toggle container or the normal container
 * depending on that mode. Each toggle is written to MMKV at once. AppConfig2 is only updated in
 * finish, which compares the final mode with the entry mode and relaunches into a different entry
 * screen when it changed.
 */
package com.brivatix.forum.activity.basefunction

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import screen.ScreenUtil
import com.brivatix.forum.activity.AboutUsActivity
import com.brivatix.forum.activity.StartActivity
import com.brivatix.forum.databinding.ActivityBaseFunctionSettingBinding
import com.tencent.mmkv.MMKV
import config.AppConfig2

class BaseFunctionSettingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBaseFunctionSettingBinding
    /**
     * Snapshot taken in onCreate; finish compares against it to decide whether a relaunch is
     * needed.
     */
    private var initialBaseFunctionMode: Boolean = false
    private var baseFunctionMode: Boolean = false
    private var youngModeEnabled: Boolean

    init {
        // This runs at construction, before onCreate, so MMKV must already be initialised when the
        // activity is created.
        youngModeEnabled = MMKV.defaultMMKV().getBoolean("is_open_young_mode", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialBaseFunctionMode = AppConfig2.useBaseFunctionMode
        baseFunctionMode = initialBaseFunctionMode
        ScreenUtil.transparencyBar(this)
        ScreenUtil.initAttention(this)
        binding = ActivityBaseFunctionSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toggle.setToggle(baseFunctionMode)
        binding.mToolbar.setContentInsetsAbsolute(0, 0)
        binding.back.setOnClickListener(::onBackClick)

        binding.toggle.setOnToggleChanged(::onModeToggled)

        // With the mode on, only the normal container is shown and the toggle is hidden. With it
        // off, the toggle container is shown.
        if (baseFunctionMode) {
            binding.mToggleContainer.visibility = View.GONE
            binding.mNormalContainer.visibility = View.VISIBLE
        } else {
            binding.mToggleContainer.visibility = View.VISIBLE
            binding.mNormalContainer.visibility = View.GONE
        }


        binding.mAboutUs.setOnClickListener(::onAboutUsClick)
    }


    private fun onBackClick(v: View) {
        this.finish()
    }


    private fun onModeToggled(open: Boolean) {
        baseFunctionMode = open
        // This persists under the key "useBaseFunctionMode" immediately, while AppConfig2 keeps
        // the old value until finish runs.
        MMKV.defaultMMKV().encode("useBaseFunctionMode", baseFunctionMode)
    }

    private fun onCloseClick(v: View) {
        this.finish()
    }

    private fun onAboutUsClick(v: View) {
        startActivity(Intent(this, AboutUsActivity::class.java))
    }

    /**
     * Every exit path (back button or system back) goes through here, so the in-memory config is
     * always synced on leaving.
     */
    override fun finish() {
        super.finish()
        AppConfig2.useBaseFunctionMode = baseFunctionMode
        // Going from off to on clears back to StartActivity. Going from on to off clears back to
        // BaseFunctionActivity with restart_app set. If the mode is unchanged, nothing is started.
        if (!initialBaseFunctionMode && baseFunctionMode) {
            val startIntent = Intent(this, StartActivity::class.java)
            startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(startIntent)
        } else if (initialBaseFunctionMode && !baseFunctionMode) {
            val startIntent = Intent(this, BaseFunctionActivity::class.java)
            startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startIntent.putExtra("restart_app", true) //保证拉起时重启app
            startActivity(startIntent)
        }
    }


}
