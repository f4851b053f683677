/*
 * Shows one group of debug rows, picked by the "type" intent extra, in a vertical RecyclerView
 * titled for that group. Types 1 to 3 fill the shared list at once from version, host, device and
 * push-state values. Type 4 leaves the list empty at first and asks for location permission. Then
 * the location callback or the no-permission path appends rows and passes the list to the adapter
 * again. The list only grows, and each update re-sends the whole list.
 */
package com.brivatix.forum.activity

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.HostConfig
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.adapter.DebugDetailInfoAdapter
import com.brivatix.forum.databinding.ActivityDebuginfoDetailBinding
import com.brivatix.forum.entity.DebugBean
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.LocationResultEntity
import com.cyrofen.base.map.LocationListener
import com.cyrofen.base.util.AndroidIdUtils
import com.cyrofen.base.util.UmengUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.NotificationsUtils
import com.wangjing.utilslibrary.ResUtils
import config.AppConfig2
import kotlin.properties.Delegates
import location.LocationHelper
import app.forum.support.PermissionHelper

class DebugDetailInfoActivity : BaseActivity() {

    // Inflates the binding reflectively and sets it as the content view on first access
    val binding: ActivityDebuginfoDetailBinding by lazy {
        val viewBinding = ActivityDebuginfoDetailBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityDebuginfoDetailBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }
    var infoAdapter: DebugDetailInfoAdapter? = null
    /**
     * Shared by init and the location callbacks; rows are only appended, never removed.
     */
    var list = mutableListOf<DebugBean>()
    /**
     * Reading type before init assigns it throws IllegalStateException.
     */
    var type by Delegates.notNull<Int>()

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        infoAdapter = DebugDetailInfoAdapter(this)
        binding.recyclerView.adapter = infoAdapter
        // A missing extra gives 1; any value outside 1 to 4 matches no branch and leaves the list
        // empty.
        type = intent.getIntExtra("type", 1)
        when (type) {
            1 -> {
                binding.tvTitle.text = "基础信息"
                list.add(DebugBean("内部版本号:", ResUtils.getString(R.string.inner_version)))
                list.add(DebugBean("外部版本号:", ResUtils.getString(R.string.versionName)))
                list.add(DebugBean("渠道号:", UrlRouter.getChannel()))
                list.add(DebugBean("当前host地址:", HostConfig.getHost()))
                list.add(DebugBean("当前聊天服务:", "千信"))
            }
            2 -> {
                binding.tvTitle.text = "设备信息"
                list.add(DebugBean("安卓版本:", Build.VERSION.SDK_INT.toString()))
                list.add(DebugBean("操作系统:", Build.VERSION.RELEASE))
                list.add(DebugBean("手机厂商名称:", AndroidIdUtils.getManufacturer()))
                list.add(DebugBean("是否支持64位：", (DensityUtils.is64Bit()).toString()))
                list.add(DebugBean("设备号：", AppConfig2.getDeviceId()))
                list.add(DebugBean("UMID：", UmengUtils.getUmid()))
            }
            3 -> {
                binding.tvTitle.text = "友盟信息"
                // Each push token gives two rows: a labelled row with the flag set to true, then
                // an unlabelled row that carries the token as its fourth argument.
                list.add(DebugBean("友盟的DeviceToken:", UmengUtils.deviceToken, true))
                list.add(DebugBean("", "", false, UmengUtils.deviceToken))
                // Status is 1 only when the app-level push flag is set and system notifications
                // are enabled; either one off gives 0.
                val status =
                    if (MyApplication.pushStatus && NotificationsUtils.isNotificationEnabled(mContext)) {
                        1
                    } else {
                        0
                    }
                val errStr = MyApplication.pushErrStr
                // With notifications disabled the error text gets a system-permission note in
                // front. For example, pushStatus true but notifications off gives status 0 and the
                // row reads "关闭 ==>" followed by that note and pushErrStr.
                val statusErrStr = if (!NotificationsUtils.isNotificationEnabled(mContext)) {
                    "手机系统通知权限未开启  $errStr"
                } else {
                    errStr
                }
                list.add(DebugBean("设备推送开启状态:", if (status == 1) "开启" else "关闭 ==>$statusErrStr"))
                // A non-empty vendor push token adds a supported row plus the token rows;
                // otherwise the stored token error is shown as text.
                if (!TextUtils.isEmpty(MyApplication.thirdPushToken)) {
                    list.add(DebugBean("设备对厂商推送的支持情况:", "支持"))
                    list.add(DebugBean("厂商推送平台的token:", MyApplication.thirdPushToken, true))
                    list.add(DebugBean("", "", false, MyApplication.thirdPushToken))
                } else {
                    list.add(DebugBean("设备对厂商推送的支持情况:", MyApplication.thirdPushTokenErr.toString()))
                }
            }
            4 -> {
                checkLocationPermission()
            }
        }
        // For type 4 this sets an empty list; the location rows come later from startLocation or
        // showNoLocationPermission.
        infoAdapter?.setData(list)
    }



    override fun setAppTheme() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 检查定位权限 
     */
    fun checkLocationPermission() {
        // Control goes to startLocation when permission is granted and to showNoLocationPermission
        // when it is not.
        PermissionHelper.checkLocationPermission(this, "", object : PermissionHelper.PermissionCallback {
            override fun hasPermission() {
                startLocation()
            }

            override fun noPermission() {
                showNoLocationPermission()
            }
        })
    }

    /**
     * 有定位权限，开始定位
     */
    fun startLocation() {
        binding.tvTitle.text = "百度定位"
        LocationHelper.getInstance().getLocation(
            mContext,
            object : LocationListener {
                override fun locationSuccess(resultEntity: LocationResultEntity?) {
                    list?.also {
                        // A null result still adds rows: the string template and toString turn
                        // missing values into the text "null".
                        val longitude = resultEntity?.longitude
                        val latitude = resultEntity?.latitude
                        val longitude_latitude =
                            "经度Longitude=>$longitude\n纬度Latitude=>$latitude"
                        it.add(
                            DebugBean(
                                "经纬度:", longitude_latitude, true
                            )
                        )
                        val address =
                            resultEntity?.address.toString()
                        it.add(
                            DebugBean(
                                "地址Address", address, true
                            )
                        )
                    }
                    if (infoAdapter != null) {
                        infoAdapter?.setData(list)
                    }
                }

                // A failed location adds no row, so the screen keeps only its title.
                override fun locationError(errorMessage: String?) {
                }
            },
            true
        )
    }

    /**
     * 没有定位权限
     */
    fun showNoLocationPermission() {
        // Uses the same title as the granted path, so both outcomes of type 4 show the same
        // heading.
        binding.tvTitle.text = "百度定位"
        list.add(DebugBean("没有定位权限，请先打开定位权限~~", ""))
        infoAdapter?.setData(list)
    }

    /**
     * Clicks are matched by view id; only the close control is handled, and it finishes the
     * activity.
     */
    fun viewClick(view: View?) {
        when (view?.id) {
            R.id.rl_finish_debuginfo_detail -> {
                finish()
            }
        }
    }


}
