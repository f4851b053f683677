/*
 * Shows recommended users to follow, fetched five per page from RecommendService and displayed
 * through FollowRecommendAdapter. init builds the views, shows the loading view and starts the
 * first load. Each successful load replaces both the adapter data and the followers list, so only
 * one page is held at a time. Following one row, or all rows not yet followed, goes through
 * UserService.followUsers. A success sets hasFollowed, posts a FollowEvent of type 1 on the
 * application bus, shows a setting alert and restyles the start button, which only leaves the
 * screen once hasFollowed is true.
 */
package com.brivatix.forum.followinfoflow

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.RecommendService
import app.http2.EntityCallback
import com.brivatix.forum.MainTabActivity
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.Chat.adapter.ChatAdapterUtils
import com.quadalio.module.adapter.a_9002.FollowRecommendAdapter
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.PersonEntity
import com.cyrofen.base.entity.follow.FollowRecommendEntity
import com.cyrofen.base.util.SettingAlertUtils
import com.wangjing.utilslibrary.ActivityUtils
import com.wangjing.utilslibrary.DensityUtils
import event.FollowEvent
import app.forum.support.ColumnHelper
import listener.NoDoubleClickListener
import app.http.ApiClient
import retrofit2.Call
import java.util.ArrayList

class FollowRecommendActivity : BaseActivity() {
    lateinit var rl_skip: RelativeLayout
    lateinit var tv_title: TextView
    lateinit var tv_desc: TextView
    lateinit var tv_change_page: TextView
    lateinit var rlv_recommend_users: RecyclerView
    lateinit var tv_follow_all: TextView
    lateinit var tv_start_use: TextView
    /**
     * One-based page index sent to getRecommendUsers; changePage raises it before each further
     * load.
     */
    private var page: Int = 1
    /**
     * Set from the size of the last loaded page and checked by changePage before asking for the
     * next one.
     */
    var hasMoreRecommend: Boolean = true
    private var adapter: FollowRecommendAdapter? = null
    /**
     * The users on the current page, replaced on every successful load; followAll picks its ids
     * from here.
     */
    var followers: ArrayList<PersonEntity> = ArrayList()
    /**
     * Becomes true after the first successful follow and stays true; it gates startUse and picks
     * the start button's colours.
     */
    var hasFollowed: Boolean = false

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_follow_recommend)
        initViews()
        mLoadingView.showLoading(false)
        loadRecommendUsers()
    }

    private fun initViews() {
        rl_skip = findViewById(R.id.rl_skip)
        tv_title = findViewById(R.id.tv_title)
        tv_desc = findViewById(R.id.tv_desc)
        tv_change_page = findViewById(R.id.tv_change_page)
        rlv_recommend_users = findViewById(R.id.rlv_recommend_users)
        tv_follow_all = findViewById(R.id.tv_follow_all)
        tv_start_use = findViewById(R.id.tv_start_use)

        rl_skip.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                skipFollow()
            }
        })
        tv_change_page.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                changePage()
            }
        })
        tv_follow_all.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                followAll()
            }
        })
        tv_start_use.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startUse()
            }
        })

        adapter = FollowRecommendAdapter(mContext, ArrayList())
        rlv_recommend_users.adapter = adapter
        rlv_recommend_users.layoutManager = LinearLayoutManager(mContext)
        adapter?.followListener = object : FollowRecommendAdapter.FollowListener {
            override fun onItemClick(position: Int, data: PersonEntity?) {

            }

            override fun onSelectClick(position: Int, data: PersonEntity?) {
                // A row already marked as followed sends no request.
                if (data != null && data.is_followed == 1) return
                // A single follow passes the user id as the first argument and an empty string as
                // the second, the reverse of followAll.
                ApiClient.getInstance().createService(UserService::class.java).followUsers(data?.user_id, "", 1)?.enqueue(object : EntityCallback<BaseEntity<String>>() {
                    override fun onSuc(response: BaseEntity<String>?) {
                        // Marks the row as followed and redraws just that position so the change
                        // shows without reloading the list.
                        data?.hasFollowed = 1
                        adapter?.notifyItemChanged(position)
                        hasFollowed = true
                        showToast("关注成功")
                        val followEvent = FollowEvent()
                        followEvent.type = 1
                        MyApplication.getBus().post(followEvent)
                        SettingAlertUtils.showSettingAlert(mContext, 2)
                        changeFollowState()
                    }

                    override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {
                    }

                    override fun onFail(call: Call<BaseEntity<String>>?, t: Throwable?, httpCode: Int) {
                    }

                    override fun onAfter() {
                    }
                })
            }
        }
    }

    fun skipFollow() {
        finishActivity()
    }

    /**
     * MainTabActivity is started first only when ActivityUtils.needStartMainTab returns true;
     * either way this screen closes.
     */
    private fun finishActivity() {
        if (ActivityUtils.needStartMainTab()) {
            startActivity(Intent(this, MainTabActivity::class.java))
        }
        finish()
    }

    /**
     * With hasMoreRecommend false the page stays put and only a toast is shown.
     */
    fun changePage() {
        if (hasMoreRecommend) {
            page++
            loadRecommendUsers()
        } else {
            showToast("暂时没有更多热门用户啦")
        }
    }

    /**
     * The toast is shown before the request is sent.
     */
    fun followAll() {
        showToast("关注成功，点击换一换查看更多热门用户")
        val followers = ArrayList<String>()
        // With no loaded users nothing is sent.
        if (this.followers.isNullOrEmpty()) return
        for (person in this.followers) {
            // Only users whose hasFollowed is 0 are collected, so rows already followed are left
            // out of the bulk request.
            if (person.hasFollowed == 0) {
                followers.add(person.user_id)
            }
        }
        // An empty or null result from joinList stops here before any request is made.
        val followIds = ColumnHelper.joinList(followers, ',')
        if (followIds.isNullOrEmpty()) return
        ApiClient.getInstance().createService(UserService::class.java).followUsers("", followIds, 1)?.enqueue(object : EntityCallback<BaseEntity<String>>() {
            override fun onSuc(response: BaseEntity<String>?) {
                hasFollowed = true
                adapter?.setAllFollowed()
                val followEvent = FollowEvent()
                followEvent.type = 1
                MyApplication.getBus().post(followEvent)
                SettingAlertUtils.showSettingAlert(mContext, 2)
                changeFollowState()
            }

            override fun onOtherRet(response: BaseEntity<String>?, ret: Int) {
            }

            override fun onFail(call: Call<BaseEntity<String>>?, t: Throwable?, httpCode: Int) {
            }

            override fun onAfter() {
            }
        })
    }

    fun changeFollowState() {
        val mContext = tv_start_use.context
        // The start button's background must be a GradientDrawable, or this cast throws; the
        // stroke is changed on that drawable in place.
        val frame: GradientDrawable = tv_start_use.background as GradientDrawable
        // Followed state gives a blue 0.5 dp border and blue text; otherwise the border and text
        // use the grey colours.
        if (hasFollowed) {
            frame.setStroke(DensityUtils.dp2px(mContext, 0.5f), mContext.resources.getColor(R.color.color_4B8DFF))
            ChatAdapterUtils.setTextColor(mContext, R.color.color_4B8DFF, tv_start_use)
        } else {
            frame.setStroke(DensityUtils.dp2px(mContext, 0.5f), mContext.resources.getColor(R.color.color_e4e4e4))
            ChatAdapterUtils.setTextColor(mContext, R.color.color_e6e6e6, tv_start_use)
        }
    }

    fun startUse() {
        // Before any follow has succeeded, a tap does nothing.
        if (hasFollowed) {
            finishActivity()
        }
    }

    /**
     * Asks for five users on the current page; the same count is the threshold in onSuc.
     */
    fun loadRecommendUsers() {
        ApiClient.getInstance().createService(RecommendService::class.java).getRecommendUsers(page, 5, 0).enqueue(object : EntityCallback<BaseEntity<FollowRecommendEntity>>() {
            override fun onOtherRet(response: BaseEntity<FollowRecommendEntity>?, ret: Int) {
                // On an error result the loading view shows its failed state, and tapping it
                // reloads the same page.
                mLoadingView.showFailed(9998)
                mLoadingView.setOnFailedClickListener { loadRecommendUsers() }
            }

            override fun onFail(call: Call<BaseEntity<FollowRecommendEntity>>?, t: Throwable?, httpCode: Int) {
                mLoadingView.showFailed(9998)
                mLoadingView.setOnFailedClickListener { loadRecommendUsers() }
            }

            override fun onSuc(response: BaseEntity<FollowRecommendEntity>?) {
                val recommendUsers = response?.data?.list
                // For example, 5 users leave hasMoreRecommend true, while 3 users or an empty list
                // set it false, so changePage stops asking for more.
                hasMoreRecommend = !recommendUsers.isNullOrEmpty() && recommendUsers.size >= 5
                if (!recommendUsers.isNullOrEmpty()) {
                    // The new page replaces the old list outright rather than being appended.
                    followers = FollowRecommendAdapter.Companion.convertToPersonList(recommendUsers, false, 1)
                    adapter?.setData(followers)
                } else {
                    showToast("暂时没有更多热门用户啦")
                }
                // The loading view is dismissed only here, so after a failure it stays in its
                // failed state until a retry succeeds.
                mLoadingView.dismissLoadingView()
            }

            override fun onAfter() {
            }

        })
    }
}
