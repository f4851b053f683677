/*
 * Shows account details for the user passed in the "data" extra. init sets up the list, the header
 * and the report button, works out ipLocation, and then calls getData. getData fetches
 * organisation group info for userId. A user_type of 1 shows the group list with an IP row
 * appended. Any other value shows the personal panel, which setPerCon fills from intent extras.
 * showFail sets up a retry that runs getData again.
 */
package com.brivatix.forum.activity.My

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivatix.forum.activity.adapter.OrganGroupAdapter
import com.brivatix.forum.databinding.ActivityAccountinfoBinding
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.my.GrouEntity
import com.cyrofen.base.entity.my.OrganGrouEntity
import com.cyrofen.base.entity.my.PersonHeadItemEntity
import com.cyrofen.base.util.ReportUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.StringUtils
import com.wangjing.utilslibrary.ViewShapeUtil
import app.http2.EntityCallback
import app.http.ApiClient
import user.UserManager
import retrofit2.Call

/**
 * 账号信息页
 */
class AccountInfoActivity : BaseActivity() {

    private lateinit var groupAdapter: OrganGroupAdapter
    private var personEntity: PersonHeadItemEntity? = null
    /**
     * Stays 0 when the passed entity has no user.
     */
    private var userId = 0
    /**
     * Filled in init before getData runs, because both the group list and the personal panel
     * display it.
     */
    private var ipLocation = ""

    // 通过反射调用 inflate 创建视图绑定，并设置为页面内容
    val binding: ActivityAccountinfoBinding by lazy {
        val inflate = ActivityAccountinfoBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
        val viewBinding = inflate.invoke(null, layoutInflater) as ActivityAccountinfoBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    
    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        ViewShapeUtil.setRoundBackground(binding.rvAccountinfo, Color.WHITE, DensityUtils.dp2px(mContext, 15f))
        binding.rvAccountinfo.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        groupAdapter = OrganGroupAdapter(mContext)
        binding.rvAccountinfo.adapter = groupAdapter
        personEntity = intent.getSerializableExtra("data") as PersonHeadItemEntity
        userId = personEntity?.user?.user_id ?: 0
        // The report button is hidden when the shown account is the logged-in user's own.
        if (userId == UserManager.getInstance().uid){
            binding.tvReportAccountinfo.visibility = View.GONE
        } else {
            binding.tvReportAccountinfo.visibility = View.VISIBLE
        }
        // Removes the "IP归属地：" label so only the location remains; for example, "IP归属地：X" becomes
        // "X". A missing or empty result falls back to "未知".
        ipLocation = personEntity?.ip_city?.replace("IP归属地：", "") ?: ""
        if (StringUtils.isEmpty(ipLocation)){
            ipLocation = "未知"
        }
        // Avatar, badges and name are set inside a try, so an exception there does not stop the
        // listener setup and getData below.
        try {
            // 用户头像及勋章
            binding.avatarAccountinfo.setAvatar(personEntity?.user?.avatar, personEntity?.user?.badges)
            binding.tvNameAccountinfo.text = personEntity?.user?.username
        } catch (e: Exception){

        }

        binding.ivBackAccountinfo.setOnClickListener {
            finish()
        }
        binding.tvReportAccountinfo.setOnClickListener {
            ReportUtils.report(mContext, userId)
        }
        getData()
    }

    fun getData() {
        // The loading view is dismissed only in onSuc. The other callbacks leave it unchanged.
        mLoadingView.showLoading(true)
        ApiClient.getInstance().create(UserService::class.java).organGroup(userId)?.enqueue(object : EntityCallback<BaseEntity<OrganGrouEntity>>(){
            override fun onSuc(response: BaseEntity<OrganGrouEntity>?) {
                mLoadingView.dismissLoadingView()
                if (StringUtils.isEmpty(response?.data?.auth_url)){
                    binding.llAuthAccountinfo.visibility = View.GONE
                } else {
                    binding.llAuthAccountinfo.visibility = View.VISIBLE
                    // The listener keeps a reference to this response and opens its auth_url when
                    // the button is clicked.
                    binding.btnAuthAccountinfo.setOnClickListener {
                        UrlRouter.openUrl(mContext, response?.data?.auth_url, false)
                    }
                }
                if (response?.data?.user_type == 1){
                    binding.llPersonAccountinfo.visibility = View.GONE
                    binding.rvAccountinfo.visibility = View.VISIBLE
                    val list = response?.data?.group
                    // The IP row is appended only to a non-empty group list, as the last row. For
                    // example, 3 groups become 4 rows. An empty or null list leaves the adapter
                    // unchanged.
                    if (list != null && list.size > 0){
                        list.add(GrouEntity("IP归属地", ipLocation))
                        groupAdapter.setData(list)
                    }
                } else {
                    binding.llPersonAccountinfo.visibility = View.VISIBLE
                    binding.rvAccountinfo.visibility = View.GONE
                    setPerCon()
                }
            }

            override fun onFail(call: Call<BaseEntity<OrganGrouEntity>>?, t: Throwable?, httpCode: Int) {

            }

            override fun onAfter() {

            }

            override fun onOtherRet(response: BaseEntity<OrganGrouEntity>?, ret: Int) {

            }

        })
    }

    @SuppressLint("SetTextI18n")
    fun setPerCon() {
        // isService and phone come from the launching intent, not from the network response.
        val isService = intent.getBooleanExtra("isService", false)
        val phone = intent.getStringExtra("phone")
        if (TextUtils.isEmpty(phone)) {
            binding.llPhoneAccountinfo.visibility = View.GONE
            binding.dividerPhoneAccountinfo.visibility = View.GONE
        } else {
            binding.llPhoneAccountinfo.visibility = View.VISIBLE
            binding.dividerPhoneAccountinfo.visibility = View.VISIBLE
            binding.tvPhoneAccountinfo.text = phone
        }

        binding.tvIpAccountinfo.text = ipLocation
        // The type label is set only when the passed entity has a user.
        personEntity?.user?.let {
            binding.tvTypeAccountinfo.text = if (isService) "服务号" else "个人"
        }
    }

    /**
     * Shows the failure state. Tapping it calls getData again, which shows the loading view once
     * more.
     */
    fun showFail(code: Int) {
        mLoadingView.showFailed(true, code)
        mLoadingView.setOnFailedClickListener {
            getData()
        }
    }

    
}
