/*
 * Runs a card-swipe screen for meeting new people: it pages suggested users from the server into a
 * card adapter and sends a like or pass for each card the user swipes or taps. It also offers a
 * VIP-only undo, a greeting dialog and an empty-state screen that switches between "complete your
 * info" and "go VIP" modes. Paging state (page, lastUserId, hasMore, isNotFull) is updated by
 * getIsMoreData and read by showEmptyLayout, which is run after every card action and calls
 * getData again while the server reports more data. Event-bus callbacks reset or extend this state
 * on login, reward and greeting events.
 */
package com.brivatix.forum.activity

import user.UserManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import app.http2.EntityCallback
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.My.EditPersonInfoActivity
import com.brivatix.forum.activity.My.PayMakeFriendsActivity
import com.brivatix.forum.activity.adapter.NewFriendMeetAdapter
import com.brivatix.forum.databinding.ActivityNewfriendmeetBinding
import com.brivatix.forum.entity.pai.PaiFriendChooseEntity
import com.brivatix.forum.entity.pai.PaiFriendMeetEntity
import com.brivatix.forum.meet.CardSwipeCallback
import com.brivatix.forum.meet.CardSwipeLayoutManager
import com.brivatix.forum.meet.SwipeItemAnimator
import com.brivatix.forum.wedgit.dialog.PaiGreetDialog
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.LocationResultEntity
import com.cyrofen.base.entity.event.LoginEvent
import com.cyrofen.base.entity.event.pai.PaiGreetEvent
import com.cyrofen.base.entity.event.pai.RewardSuccessEvent
import com.cyrofen.base.map.IMapServiceProvider
import com.cyrofen.base.map.LocationListener
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import app.forum.support.PaiHiHelper
import app.forum.support.PermissionHelper
import app.http.ApiClient
import location.LocationHelper
import retrofit2.Call
import api.FriendChooseApi

class NewFriendMeetActivity : BaseActivity() {
    // Inflates the binding reflectively, then attaches it as the content view
    val binding: ActivityNewfriendmeetBinding by lazy {
        val inflated = ActivityNewfriendmeetBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityNewfriendmeetBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }
    lateinit var adapter: NewFriendMeetAdapter
    /**
     * One-based page number; it moves forward only after a response with a non-empty list, and is
     * reset to 1 by refresh and login.
     */
    var page = 1
    /**
     * Server flag where 1 enables the undo action; RewardSuccessEvent can also set it to 1
     * locally.
     */
    var loginVip = 0
    /**
     * User id of the last card on the latest page, sent with the next page request; 0 means start
     * from the beginning.
     */
    var lastUserId = 0
    /**
     * True only when the screen was launched with ACTION_VIEW as the task root, so Back goes to
     * the main screen instead of closing the task.
     */
    var openedAsTaskRoot = false
    var vipDialog: Custom2btnDialog? = null
    private var userId = 0
    private var userAvatar: String? = null
    private var userName: String? = null
    private var isVip = false
    private var mapProvider: IMapServiceProvider? = null
    private var isRefreshing = false
    /**
     * Every liked or passed card, in order; the undo action takes entries back from its end.
     */
    val selectedList: ArrayList<PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList> =
        ArrayList()
    /**
     * Both flags start true and are replaced from each successful page response (have_more == 1,
     * is_full == 0).
     */
    private var hasMore = true
    private var isNotFull = true
    override fun setAppTheme() {

    }

    /**
     * The dialog is created once and reused, but its text and button listeners are set again on
     * each call; dismissing it by touching outside is turned off.
     */
    private fun showLoginDialog() {
        if (vipDialog == null) {
            vipDialog = Custom2btnDialog(mContext)
        }
        vipDialog?.setCanceledOnTouchOutside(false)
        vipDialog?.showInfo(
            resources.getString(R.string.tip_login),
            resources.getString(R.string.immediately_login),
            resources.getString(R.string.cruel_refusal)
        )
        vipDialog?.positiveButton?.setOnClickListener {
            vipDialog?.dismiss()
            startActivity(Intent(mContext, LoginActivity::class.java))
        }
        vipDialog?.negativeButton?.setOnClickListener { vipDialog?.dismiss() }
    }

    /**
     * The list request is sent right after the permission check is started, not from its
     * callbacks, so loading the list does not wait for the location result.
     */
    fun getData() {
        mapProvider = LocationHelper.getMapProvider()
        PermissionHelper.checkLocationPermission(
            this,
            "交友匹配提供位置信息",
            object : PermissionHelper.PermissionCallback {
                override fun hasPermission() {
                    // With permission granted, the location result is routed back into getGpsData
                    // through LocationCallback; without permission, empty coordinates are passed
                    // instead.
                    mapProvider?.getLocation(mContext, LocationCallback(this@NewFriendMeetActivity))
                }

                override fun noPermission() {
                    getGpsData("", "")
                }

            })
        getIsMoreData(isRefreshing)
    }

    /**
     * Passes location results back to the activity as strings; because of Kotlin's toString on
     * null, a null result gives the text "null" for both coordinates.
     */
    class LocationCallback(private val activity: NewFriendMeetActivity) :
        LocationListener {
        override fun locationSuccess(resultEntity: LocationResultEntity?) {
            activity.getGpsData(
                resultEntity?.longitude.toString(), resultEntity?.latitude.toString()
            )
        }

        override fun locationError(errorMessage: String?) {
            activity.getGpsData("", "")
        }
    }

    fun getGpsData(longitude: String, latitude: String) {

    }

    /**
     * Uses the card fields saved by the say-hi action; the dialog tag must match the tag checked
     * in onEvent(PaiGreetEvent), or the greeting is never sent.
     */
    fun getHiData() {
        PaiHiHelper.loadPaiHi(
            userId
        ) { entity, i ->
            if (i == 0) {
                if (entity?.data != null && (entity?.data?.size ?: 0) > 0) {
                    val greetDialog = PaiGreetDialog(
                        mContext,
                        "NewFriendMeetActivity"
                    )
                    greetDialog.showGreeting(
                        userId,
                        entity?.data,
                        userAvatar,
                        userName,
                        isVip
                    )
                } else {
                    // A result with no greeting data shows the server text; if that text is null,
                    // the toast reads "null".
                    Toast.makeText(mContext, "" + entity?.text, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * When isRefreshing is true the request takes only the page, otherwise it also sends
     * lastUserId as a cursor.
     */
    fun getIsMoreData(isMore: Boolean) {
        val call: Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>> =
            if (isMore) ApiClient.getInstance().create(FriendChooseApi::class.java).getPaiMeetListAgain(page)
            else ApiClient.getInstance().create(FriendChooseApi::class.java).getPaiMeetList(page, lastUserId)
        call.enqueue(object : EntityCallback<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>>() {
            override fun onAfter() {

            }

            override fun onOtherRet(response: BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>?, ret: Int) {
                showFail(1, ret)
            }

            override fun onFail(call: Call<BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>>, t: Throwable, httpCode: Int) {
                showFail(1, httpCode)
            }

            override fun onSuc(response: BaseEntity<PaiFriendMeetEntity.PaiFriendMeetData>?) {
                mLoadingView?.dismissLoadingView()
                try {
                    loginVip = response?.data?.login_vip ?: 0
                    // meet_allow == 0 ends handling after the loading view is dismissed, leaving
                    // the layouts, page and paging flags as they were.
                    if (response?.data?.meet_allow == 0){
                        return
                    }
                    binding.emptyLayout.visibility = View.GONE
                    binding.contentLayout.visibility = View.VISIBLE
                    val list = response?.data?.list
                    if (list != null && list.size >= 1) {
                        // Example: page 1 returns 10 cards, so the adapter is replaced, lastUserId
                        // becomes the tenth card's user_id and page becomes 2; the next response
                        // is appended.
                        lastUserId = list.last()?.user_id ?: 0
                        if (page == 1) adapter.setNewData(list) else adapter.addData(list)
                        page++
                    } else {
                        if (page == 1) {
                            // Only an empty first page shows the empty layout; an empty later page
                            // keeps the cards already shown.
                            showFail(0, 0)
                        }
                    }
                    hasMore = response?.data?.have_more == 1
                    isNotFull = response?.data?.is_full == 0
                } catch (e: Exception) {

                }
            }

        })
    }

    override fun init(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so the onEvent methods run only while the
        // activity exists.
        MyApplication.getBus().register(this)
        if (intent != null && (intent.action == Intent.ACTION_VIEW)) {
            openedAsTaskRoot = isTaskRoot
        }
        CardSwipeLayoutManager.SwipeSetup.initConfig(applicationContext)
        binding.recyclerView.layoutManager = CardSwipeLayoutManager()
        // The adapter reports actions as 0 like, 1 pass, 2 undo, 3 say hi; showEmptyLayout runs
        // after every action, including undo and say hi.
        adapter = NewFriendMeetAdapter(mContext) { action, entity ->
            when(action){
                // like
                0 -> {
                    if (!UserManager.getInstance().isLogin()) {
                        // A logged-out user's card is put back at the top, so the like is not
                        // recorded and the card stays visible.
                        adapter.addItemAtTop(entity!!)
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    }
                    selectedList.add(entity!!)
                    requestPairChoice(1, entity.user_id)
                }
                // give up
                1 -> {
                    if (!UserManager.getInstance().isLogin()) {
                        adapter.addItemAtTop(entity!!)
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    }
                    selectedList.add(entity!!)
                    requestPairChoice(0, entity.user_id)
                }
                // bring back the last chosen card
                2 -> {
                    // Undo moves the most recent entry from selectedList back to the top of the
                    // stack; its earlier like or pass request is not undone here.
                    if (loginVip == 1) {
                        if (selectedList.size > 0){
                            val index = selectedList.size - 1
                            adapter.addItemAtTop(selectedList.get(index))
                            selectedList.removeAt(index)
                        } else {
                            Toast.makeText(mContext, resources.getString(R.string.no_other), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        val dialog = Custom2btnDialog(mContext)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.showInfo(
                            resources.getString(R.string.tip_meet),
                            resources.getString(R.string.go_to_vip),
                            resources.getString(R.string.no_thanks)
                        )
                        dialog.okButton?.setOnClickListener(View.OnClickListener {
                            dialog.dismiss()
                            startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
                        })
                        dialog.cancelButton?.setOnClickListener(View.OnClickListener { dialog.dismiss() })
                    }
                }
                // say hi
                3 -> {
                    if (!UserManager.getInstance().isLogin()) {
                        showLoginDialog()
                        return@NewFriendMeetAdapter
                    }
                    userId = entity?.user_id ?: 0
                    userAvatar = entity?.user_avatar
                    userName = entity?.user_name
                    // These fields keep the chosen card's details for getHiData, since its
                    // callback runs later.
                    isVip = entity != null && entity.is_vip == 1
                    getHiData()
                }
            }
            showEmptyLayout()
        }
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setItemAnimator(SwipeItemAnimator())
        // Swipe direction 1 sends a pass (type 0) and any other direction sends a like (type 1),
        // the same codes as the adapter's buttons.
        val swipe = CardSwipeCallback(applicationContext, adapter) { direction, entity ->
            if (!UserManager.getInstance().isLogin()) {
                adapter.addItemAtTop(entity!!)
                showLoginDialog()
                return@CardSwipeCallback
            }
            // For a logged-in user, the empty-state check runs before the choice request is sent.
            showEmptyLayout()
            if (direction == 1){
                selectedList.add(entity!!)
                requestPairChoice(0, entity.user_id)
            }else{
                selectedList.add(entity!!)
                requestPairChoice(1, entity.user_id)
            }
        }
        val touchHelper = ItemTouchHelper(swipe)
        touchHelper.attachToRecyclerView(binding.recyclerView)
        binding.back.setOnClickListener {
            finish()
        }
        binding.tvGo.setOnClickListener {
            // The button's current text acts as its mode: showEmptyLayout sets go_open in the
            // VIP-limit case and now_go in the incomplete-info case.
            if (binding.tvGo.text == getString(R.string.go_open)) {
                startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
                return@setOnClickListener
            }
            if (!UserManager.getInstance().isLogin()) {
                showLoginDialog()
                return@setOnClickListener
            }
            val intent = Intent(mContext, EditPersonInfoActivity::class.java)
            intent.putExtra("type", 2)
            intent.putExtra("refresh", true)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
        binding.tvRefresh.setOnClickListener {
            // isRefreshing stays true after this, since nothing here sets it back, so later page
            // loads and choice requests use the refresh variants.
            isRefreshing = true
            lastUserId = 0
            page = 1
            getData()
        }
        binding.emptyBack.setOnClickListener {
            finish()
        }
        mLoadingView.showLoading(true)
        // Loading starts once the views and adapter are ready, because onSuc writes into adapter
        // and binding.
        getData()
        PaiHiHelper.checkMeetNameChange()
    }

    override fun onBackPressed() {
        if (openedAsTaskRoot) {
            finishAndGoToMain()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)
    }

    /**
     * After a login, the swipe history and cards are cleared and paging starts from the first
     * page, so cards loaded before login are not mixed with new ones.
     */
    fun onEvent(event: LoginEvent?) {
        mLoadingView?.showLoading(true)
        selectedList.clear()
        adapter.meetList?.clear()
        adapter.notifyDataSetChanged()
        lastUserId = 0
        page = 1
        getData()
    }

    fun requestPairChoice(type: Int, user_id: Int) {
        // The isFull argument is 2 after a refresh has been used and 1 otherwise; type is 1 for
        // like and 0 for pass.
        val isFull = if (isRefreshing) 2 else 1
        ApiClient.getInstance().create(FriendChooseApi::class.java).choosePaiFriend(user_id, type, 1, isFull).enqueue(object : EntityCallback<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>() {
            override fun onAfter() {

            }

            override fun onOtherRet(response: BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>?, ret: Int) {

            }

            override fun onFail(call: Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>,t: Throwable,httpCode: Int) {

            }

            override fun onSuc(response: BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>?) {
                val data = response?.data
                if (data != null) {
                    // The match screen opens only when the response reports like_yet == 1,
                    // is_like_both == 0 and a non-empty like_name.
                    if (data.like_yet == 1 && data.is_like_both == 0 && !TextUtils.isEmpty(data.like_name)) {
                        val intent =
                            Intent(mContext, PairSuccessActivity::class.java)
                        intent.putExtra("uid", data.uid)
                        intent.putExtra("name", data.like_name)
                        intent.putExtra("avatar", data.user_icon)
                        intent.putExtra("isJoin", data.is_join)
                        intent.putExtra("age", data.age)
                        intent.putExtra("distance", data.distance)
                        intent.putExtra("height", data.height)
                        startActivity(intent)
                    }
                }
            }

        })
    }

    /**
     * While the last response reported more data, this only loads the next page. After that, an
     * empty adapter shows the empty layout in "complete info" mode when is_full was 0, or in "go
     * VIP" mode with a refresh button otherwise.
     */
    fun showEmptyLayout() {
        if (hasMore){
            getData()
            return
        }
        val arrayList = adapter.meetList
        if (arrayList == null || arrayList.size == 0) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            if (isNotFull){
                binding.tvEmptyTitle.text = getString(R.string.complete_meet_info)
                binding.tvEmptyTip.text = getString(R.string.complete_meet_info_tip)
                binding.tvGo.text = getString(R.string.now_go)
                binding.tvRefresh.visibility = View.GONE
            }else{
                binding.tvEmptyTitle.text = getString(R.string.vip_nolimit_meet)
                binding.tvEmptyTip.text = getString(R.string.meet_to_limit)
                binding.tvGo.text = getString(R.string.go_open)
                binding.tvRefresh.visibility = View.VISIBLE
            }
        } else {
            binding.emptyLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Type 0 shows the empty layout with no error, used for an empty first page. Any other type
     * shows the loading view's failure state with the error code and retries through getData.
     */
    fun showFail(type: Int, ret: Int) {
        if (type == 0) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
        } else {
            mLoadingView.showFailed(ret)
            mLoadingView.setOnFailedClickListener { getData() }
        }
    }

    fun onEvent(event: PaiGreetEvent) {
        // Greeting events from other screens are ignored by checking the tag passed to
        // PaiGreetDialog in getHiData.
        if (event.tag.equals("NewFriendMeetActivity")) {
            PaiHiHelper.sendSayHi(event.uid, event.notifytext_id)
        }
    }

    fun onEvent(event: RewardSuccessEvent) {
        // When the empty layout is showing, the list is reloaded; otherwise undo is enabled at
        // once without asking the server again.
        if (binding.emptyLayout.visibility == View.VISIBLE){
            getData()
        }else{
            loginVip = 1
        }
    }
}
