/*
 * Shown to a viewer after a live broadcast has ended. It reads the host's name, avatar, view
 * count, follow state and uid from the intent extras and displays them. Taps are routed to the
 * host's profile, a follow request, the host's replay list, or back to the live list. Following
 * requires a login and hides its button once the request succeeds. The lazy binding sets the
 * content view, so it is touched before ButterKnife binds the click handlers.
 */
package com.brivatix.forum.activity.live

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import butterknife.ButterKnife
import butterknife.OnClick
import com.brivatix.forum.R
import com.brivatix.forum.activity.LoginActivity
import com.brivatix.forum.activity.My.PersonHomeActivity
import com.brivatix.forum.databinding.ActivityLivelookfinishBinding
import com.brivatix.forum.databinding.LayoutTopsapceStartliveProcessingBinding
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.util.ImageLoader
import com.cyrofen.base.util.SettingAlertUtils
import com.cyrofen.base.util.StatusBarUtil
import user.UserManager
import app.http2.EntityCallback
import config.UrlConfig
import app.http.ApiClient
import retrofit2.Call

class LiveLookFinishActivity : BaseActivity(), View.OnClickListener {

    private var username: String? = null //主播名
    private var avatar: String? = null //主播头像
    private var looknum: String? = null //观看人数
    /**
     * 0 means the host is not yet followed; the follow button is shown only in that case.
     */
    private var isFollow: Int = 0  //是否已经关注
    private var uid: Int = -1




    override fun init(savedInstanceState: Bundle?) {

        val view = binding.topSpace
        val topView = LayoutTopsapceStartliveProcessingBinding.bind(view)
        // Must come after the binding access above has set the content view, or the listed ids
        // have no views to attach to.
        ButterKnife.bind(this)
        try {
            val bundle = intent.extras
            username = bundle?.getString("username")
            avatar = bundle?.getString("avatar")
            looknum = bundle?.getString("looknum")
            // Bundle.getInt returns 0 for a missing key, so the elvis defaults apply only when
            // there are no extras at all. No extras gives uid -1; extras without "uid" give 0.
            isFollow = bundle?.getInt("isfollow") ?: 0
            uid = bundle?.getInt("uid") ?: -1

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.height = StatusBarUtil.getStatusBarHeight(this)
            topView.statusBarView.setLayoutParams(params)

            ImageLoader.loadImage(findViewById<ImageView>(R.id.iv_avatar_livelookfinish), Uri.parse(avatar ?: ""), R.mipmap.icon_default_avatar_female)
            binding.tvUsername.text = username ?: ""
            // A missing count is shown as 1.
            binding.tvLookNum.text = (looknum ?: "1") + "人看过"
            binding.btnFollowLivelookfinish.visibility = if (isFollow == 0) View.VISIBLE else View.GONE
            binding.btnGoReservetlist.text = username + "的回放列表"

        } catch (e: Exception) {
        }
    }

    /**
     * After ButterKnife.bind, clicks on the views with these ids are routed to onClick.
     */
    @OnClick(2131363278, 2131362127, 2131362220, 2131362157, 2131362159)
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back_livelookfinish -> {
                finish()
            }
            R.id.btn_user_livelookfinish -> {
                val intent = Intent(mContext, PersonHomeActivity::class.java)
                // The profile screen receives the uid as a string.
                intent.putExtra("uid", "" + uid)
                startActivity(intent)
            }
            R.id.btn_follow_livelookfinish -> {
                followCurrentUser()
            }
            R.id.btn_go_reservetlist -> {
                // Opens the host's replay list, keyed by uid and name, then closes this screen.
                UrlRouter.openUrl(mContext, UrlConfig.getBaseUrl() + "store-view/live/list?user_id=" + uid + "&userName=" + username, false)
                finish()
            }
            R.id.btn_back_livelookfinish -> {
                // When this screen was opened from the live list, finishing returns there;
                // otherwise the list page is opened first.
                if (null != intent && intent.hasExtra("isFromLiveList") && intent.getBooleanExtra("isFromLiveList", false)) {
                    finish()
                } else {
                    UrlRouter.openUrl(mContext, UrlConfig.getBaseUrl() + "store-view/live/list", false)
                    finish()
                }
            }
        }
    }

    override fun setAppTheme() {
        setStatusBarIconDark(false)
    }

    /**
     * @desc :关注当前主播
     */
    private fun followCurrentUser() {
        // Without a login the user is sent to the login screen and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            mContext.startActivity(Intent(mContext, LoginActivity::class.java))
        } else {
            val call = ApiClient.getInstance().create(UserService::class.java).followUser("" + uid, 1)
            call?.enqueue(object : EntityCallback<BaseEntity<String>>() {
                override fun onSuc(result: BaseEntity<String>) {
                    Toast.makeText(mContext, "关注成功", Toast.LENGTH_SHORT).show()
                    // On success the follow button is hidden and a settings alert is shown.
                    binding.btnFollowLivelookfinish.visibility=View.GONE
                    SettingAlertUtils.showSettingAlert(mContext, 2)
                }

                override fun onAfter() {

                }


                override fun onFail(call: Call<BaseEntity<String>>?, e: Throwable?, currentLoadCount: Int) {

                }

                override fun onOtherRet(t: BaseEntity<String>?, ret: Int) {

                }
            })
        }
    }

    // Inflates the binding by reflection and makes its root the content view
    private val binding by lazy {
        val viewBinding = ActivityLivelookfinishBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as ActivityLivelookfinishBinding
        // The block runs once, on the first access in init, which is why ButterKnife.bind comes
        // after that access.
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }
}
