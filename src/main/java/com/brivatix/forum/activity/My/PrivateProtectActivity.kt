/*
 * Builds a privacy settings screen: a link to a personal-information guide, withdrawal of
 * privacy-policy consent with app exit, switches for search history, read history and personalized
 * ads, and a list of five runtime permissions with their current grant state. init wires each
 * section in turn, and every section reads the lazily inflated binding. The two history switches
 * persist to the default MMKV store under their own keys. The ad switch reads and writes the state
 * held by the ad provider. Permission rows check their grant state when they are bound and send
 * the user to the system app settings when tapped.
 */
package com.brivatix.forum.activity.My

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.forum.R
import com.brivatix.forum.databinding.ActivityPrivateProtectBinding
import com.brivatix.forum.entity.my.PrivatePermissionEntity
import com.cyrofen.base.BaseView
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.cyrofen.qfui.recycleview.divider.SimpleDivider
import com.tencent.mmkv.MMKV
import com.wangjing.utilslibrary.ActivityUtils
import ad.AdManager
import permission.PermissionRequest2
import preference.PreferenceHelper

class PrivateProtectActivity : BaseActivity() {

    /**
     * The first access inflates the layout, runs initExtraViews and then attaches the root as the
     * content view. In init, binding.back is the first access, so the layout is in place before
     * any section handler is set.
     */
    val binding by lazy {
        ActivityPrivateProtectBinding.inflate(layoutInflater).also {
            initExtraViews()
            setContentView(it.root)
        }
    }

    /**
     * An empty override, so this hook applies no theme for this screen.
     */
    override fun setAppTheme() = Unit

    /**
     * Each init step below only sets views and listeners, so their order does not change the
     * result.
     */
    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.back.setOnClickListener { finish() }
        initPersonInfoGuide()
        initRevokeAgreement()
        initPrivacyToggles()
        initPersonalizedAd()
        initPermissions()
    }

    fun initPersonInfoGuide() {
        binding.personInfoGuide.setOnClickListener {
            startActivity(Intent(this, PersonInfoGuideActivity::class.java))
        }
    }

    fun initRevokeAgreement() {
        binding.revokeAgreement.setOnClickListener {
            val customDeleteDialog = Custom2btnDialog(this)
            customDeleteDialog.showInfo("撤回个人信息保护政策同意，您将安全退出App，我们将停止在当前设备收集您的个人信息。",
                "撤回并退出", "取消")
            customDeleteDialog.cancelButton.setOnClickListener {
                customDeleteDialog.dismiss()
            }
            customDeleteDialog.confirmButton.setTextColor(Color.RED)
            // Confirming withdraws consent. The cancel button only dismisses the dialog and keeps
            // the stored consent as it is.
            customDeleteDialog.confirmButton.setOnClickListener {
                customDeleteDialog.dismiss()
                // Both the persisted preference and the in-memory BaseSettingUtils flag are set to
                // false before exiting, so the two agree.
                PreferenceHelper.getInstance().putBoolean("checkIsAgreePrivacyPolicy", false)
                BaseSettingUtils.isAgreePrivacy = false
                ActivityUtils.exitApp()
            }
        }
    }

    fun initPrivacyToggles() {
        // A stored true means search history is not saved, so switch on means do not save. A
        // missing key reads as false, which shows the switch off.
        val isNotSaveSearch = MMKV.defaultMMKV()!!.getBoolean("not_save_search_history", false)
        binding.searchHistoryToggle.setToggle(isNotSaveSearch)
        // The new switch state is written back unchanged under the same key: on stores true, off
        // stores false.
        binding.searchHistoryToggle.setOnToggleChanged { on ->
            if (on) {
                MMKV.defaultMMKV()?.putBoolean("not_save_search_history", true)
            } else {
                MMKV.defaultMMKV()?.putBoolean("not_save_search_history", false)
            }
        }
        // The same rule as search history, under its own key: true means read history is not
        // saved.
        val isNotSaveRead = MMKV.defaultMMKV()!!.getBoolean("not_save_read_history", false)
        binding.readHistoryToggle.setToggle(isNotSaveRead)
        binding.readHistoryToggle.setOnToggleChanged { on ->
            if (on) {
                MMKV.defaultMMKV()?.putBoolean("not_save_read_history", true)
            } else {
                MMKV.defaultMMKV()?.putBoolean("not_save_read_history", false)
            }
        }
    }

    fun initPersonalizedAd() {
        val adProvider = AdManager.getProvider()
        val mmkv = MMKV.defaultMMKV()!!
        // On the first visit the provider is set to 1 and a marker is stored. If the call throws,
        // the marker is not written and the step runs again next time. If there is no provider,
        // the ?. call is skipped but the marker is still stored.
        if (!mmkv.getBoolean("personalized_ad_initialized", false)) {
            try {
                adProvider?.setPersonalizedState(1)
                mmkv.putBoolean("personalized_ad_initialized", true)
            } catch (_: Throwable) {
            }
        }
        // Falls back to 1 when the provider is null, returns null or throws. For example, with no
        // provider the state is 1, so the switch shows off.
        val currentState = try {
            adProvider?.personalizedState
        } catch (_: Throwable) {
            1
        } ?: 1
        // The toggle is on when the provider's personalized state is 0
        binding.personalizedAdToggle.setToggle(currentState == 0)
        // On maps to 0 and off maps to 1. Failures are swallowed, so the switch can show a state
        // the provider did not take.
        binding.personalizedAdToggle.setOnToggleChanged { on ->
            try {
                adProvider?.setPersonalizedState(
                    if (on) 0
                    else 1
                )
            } catch (_: Throwable) {
            }
        }
    }

    fun initPermissions() {
        // The title wraps the app name in quotes after the prefix text.
        binding.permissionTitle.text = "允许\"" + getString(R.string.app_name) + "\""
        // Each entry pairs a label, a description and the manifest permission the adapter checks.
        val entities = arrayListOf<PrivatePermissionEntity>()
        entities.add(
            PrivatePermissionEntity(
                "存储空间信息",
                "帮助你把图片、视频保存到相册，关闭后，将不能保存图片、视频到相册",
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
        entities.add(
            PrivatePermissionEntity(
                "音频信息（音乐文件）",
                "帮助你选择本地音乐作为帖子、直播的配乐，关闭后，将不能读取本地音乐文件",
                Manifest.permission.READ_MEDIA_AUDIO
            )
        )
        entities.add(
            PrivatePermissionEntity(
                "音视频信息（摄像头）",
                "帮助你管理、授权通过录制、拍摄等方式收集音视频信息，关闭后，将不能采集音视频信息",
                Manifest.permission.CAMERA
            )
        )
        entities.add(
            PrivatePermissionEntity(
                "音视频信息（麦克风）",
                "帮助你管理、授权麦克风用于发布音视频等功能，关闭后将不能采集语音信息",
                Manifest.permission.RECORD_AUDIO
            )
        )
        entities.add(
            PrivatePermissionEntity(
                "精确位置信息",
                "关闭后，将不再手机你的GPS等精确位置信息，仅通过IP等定位大致的位置以保障基本的业务功能和用于安全风控",
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )
        binding.permissionList.layoutManager = LinearLayoutManager(mContext)
        binding.permissionList.adapter = PermissionAdapter(this, entities)
        binding.permissionList.addItemDecoration(SimpleDivider(Color.parseColor("#e6e6e6"), 1, 0, 0))
    }

    /**
     * Shows one row per entity. It keeps the activity both for checking permissions and for
     * opening settings.
     */
    class PermissionAdapter(
        val activity: Activity,
        val entities: List<PrivatePermissionEntity>
    ) : RecyclerView.Adapter<BaseView>() {
        override fun getItemCount(): Int {
            return entities.size
        }

        override fun onBindViewHolder(holder: BaseView, position: Int) {
            val privatePermissionEntity = entities[position]
            holder.setText(R.id.tv_name, privatePermissionEntity.name)
            holder.setText(R.id.tv_des, privatePermissionEntity.des)
            // Grant state is read each time a row binds. A granted permission shows one status
            // label and anything else shows the other.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    privatePermissionEntity.permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                holder.setText(R.id.tv_right, "已开启")
            } else {
                holder.setText(R.id.tv_right, "去设置")
            }
            // Every row opens the same app settings page, whatever its permission or status.
            holder.itemView.setOnClickListener {
                PermissionRequest2.openAppSettings(activity)
            }
        }

        /**
         * The row is inflated against the parent with attachToRoot false, so it takes the parent's
         * layout params and RecyclerView attaches it itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseView {
            return BaseView(
                LayoutInflater.from(activity)
                    .inflate(R.layout.item_private_permission, parent, false)
            )
        }
    }

}
