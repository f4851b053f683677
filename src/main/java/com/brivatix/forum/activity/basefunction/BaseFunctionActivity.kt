/*
 * Shows a home screen in one of two forms, picked once in onCreate from BaseSettingUtils'
 * base-function mode. Mode 0 shows a paged info-flow list fed by HomeService.getHomeDemo and
 * styles the status bar, title and background from the first skin-config layout module. Any other
 * mode hands the screen to a HomeSpecialTopicFragment. The settings button opens the young-mode
 * screen or the regular settings screen, based on an MMKV flag read at creation. A new intent
 * carrying "restart_app" relaunches the start screen and closes this one.
 */
package com.brivatix.forum.activity.basefunction

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import app.http2.EntityCallback

import com.cyrofen.base.util.StatusBarUtils

import com.brivatix.forum.R
import com.brivatix.forum.activity.Setting.young.YoungModeActivity
import com.brivatix.forum.activity.StartActivity
import com.brivatix.forum.databinding.ActivityBaseFunctionBinding
import com.brivatix.forum.fragment.home.HomeSpecialTopicFragment
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter
import com.cyrofen.base.apiservice.HomeService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleDataEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import com.cyrofen.base.module.base.QfModuleAdapter
import com.cyrofen.base.util.DrawableUtils
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.skinlibrary.ConfigProvider
import com.cyrofen.skinlibrary.helper.ConfigHelper
import com.tencent.mmkv.MMKV

import app.http.ApiClient

import retrofit2.Call

class BaseFunctionActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBaseFunctionBinding

    /**
     * The page listener, refresh layout and adapter are attached before the first load so the data
     * from loadPage has a list to fill; the adapter adds no extra items per entity.
     */
    protected fun initInfoFlow() {
        binding.infoFlowLayout.visibility = View.VISIBLE
        binding.subjectLayout.visibility = View.GONE
        binding.recyclerView.apply {
            setOnPageChangeListener(this@BaseFunctionActivity::loadPage)
            bindRefreshLayout(binding.refreshLayout)
            setInfoFlowAdapter(object : BaseQfDelegateAdapter(this@BaseFunctionActivity, recycleView.recycledViewPool, mLayoutManager) {
                override fun addExtraSingleData(adapters: List<QfModuleAdapter<*, *>>?, entity: ModuleItemEntity) {

                }

            })
        }
        binding.refreshLayout.startRefresh()
        binding.recyclerView.apply {
            loadPage(mPage)
        }
    }

    /**
     * Each page request hands the whole response to the recycler view on success. Network failures
     * show an error with the HTTP code, and non-success replies show one with the server's ret
     * value; onAfter does nothing.
     */
    private fun loadPage(page: Int) {
        ApiClient.instance().create(HomeService::class.java).getHomeDemo(page).enqueue(object : EntityCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            override fun onAfter() {
            }

            override fun onSuc(data: BaseEntity<ModuleDataEntity.DataEntity>?) {
                binding.refreshLayout.finishRefresh()
                binding.recyclerView.setData(data)
            }

            override fun onFail(call: Call<BaseEntity<ModuleDataEntity.DataEntity>>?, t: Throwable?, httpCode: Int) {
                binding.recyclerView.showError(httpCode)
            }

            override fun onOtherRet(response: BaseEntity<ModuleDataEntity.DataEntity>?, ret: Int) {
                binding.recyclerView.showError(ret)
            }
        })
    }

    /**
     * Uses only the first layout module and does nothing when the module list is empty or its
     * first entry is null.
     */
    private fun applySkinConfig() {
        val config = ConfigProvider.getInstance(this).config
        if (config.layout_setting.modules.size > 0) {
            val module = config.layout_setting.modules[0]
            if (module != null) {
                // Only the exact value "black" gives dark icons; any other value, null included,
                // gives light icons.
                if ("black" == module.statusbar_icon_color) {
                    StatusBarUtils.setDarkStatusBarIcons(this)
                } else {
                    StatusBarUtils.setLightStatusBarIcons(this)
                }
                binding.titleText.setTextColor(Color.parseColor(module.center.title_color))

                val drawable = DrawableUtils.tintDrawable(binding.settingButton.drawable, Color.parseColor(module.center.title_color))
                binding.settingButton.setImageDrawable(drawable)

                // Empty entries are dropped before parsing: ["#FF0000", "", "#0000FF"] yields two
                // colors and a left-to-right gradient, one color gives a solid fill, and none
                // falls back to the skin's main color.
                val bar_color = module.bar_color
                val index = ArrayList<String>()
                if (bar_color != null && bar_color.size != 0) {
                    val count = bar_color.size
                    for (i in 0 until count) {
                        if (!TextUtils.isEmpty(bar_color[i])) {
                            index.add(bar_color[i])
                        }
                    }
                }
                val colors = IntArray(index.size)
                for (i in index.indices) {
                    colors[i] = Color.parseColor(index[i])
                }

                val size = colors.size
                if (size > 1) {
                    // 创建一个渐变的 GradientDrawable 对象
                    val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                    binding.root.background = gradientDrawable
                } else if (size == 1) {
                    val drawable = ColorDrawable(colors[0])
                    binding.root.background = drawable
                } else {
                    val drawableDefault = ColorDrawable(ConfigHelper.getColorMainInt(this))
                    binding.root.background = drawableDefault
                }
            }
        }
    }

    /**
     * Replaces the fl_subject container with a topic fragment for the last channel id stored in
     * BaseSettingUtils.
     */
    private fun showSpecialTopic() {
        binding.infoFlowLayout.visibility = View.GONE
        binding.subjectLayout.visibility = View.VISIBLE
        val fragment = HomeSpecialTopicFragment.newInstance(0, 0, BaseSettingUtils.getInstance().getLastChannelId(), false, null)
        fragment.forbidRecyclerViewCount = false
        val manager: FragmentManager = supportFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(R.id.fl_subject, fragment)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once, so the settings button keeps its target until the activity is recreated, even
        // if young mode is toggled meanwhile.
        val youngModeOpen = MMKV.defaultMMKV().getBoolean("is_open_young_mode", false)
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setDarkStatusBarIcons(this)
        binding = ActivityBaseFunctionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.settingButton.setOnClickListener {
            if (youngModeOpen) {
                startActivity(Intent(this, YoungModeActivity::class.java))
            } else {
                startActivity(Intent(this, BaseFunctionSettingActivity::class.java))
            }
        }
        // Skin colors are applied only in info-flow mode; in topic mode the dark status bar icons
        // set above stay.
        if (BaseSettingUtils.getInstance().getBaseFunctionMode() == 0) {
            initInfoFlow()
            applySkinConfig()
        } else {
            showSpecialTopic()
        }

        // Triggers a settings refresh with an empty callback, so its result does not affect the
        // mode already chosen here.
        BaseSettingUtils.getInstance().updateSetting { }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("restart_app", false)) {
            startActivity(Intent(this, StartActivity::class.java))
            finish()
        }
    }

}
