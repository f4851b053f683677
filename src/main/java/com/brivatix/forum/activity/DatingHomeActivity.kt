/*
 * Shows a dating profile page for the user whose id arrives in the "user_id" extra. init builds
 * the binding through BindingInflater, wires a VirtualLayoutManager-backed DatingHomeAdapter and
 * calls getData, whose response fills the adapter and stores extItem. extItem's chat info then
 * drives targetUid, the gift target, chat intents and the unlock rules in unlockOption. Scrolling
 * fades the toolbar and title in over the first 450 px. The activity registers on the application
 * bus in init and unregisters in onDestroy, and the onEvent overloads reload data, prompt for
 * image unlocks or send greetings.
 */
package com.brivatix.forum.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import user.UserManager
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.Chat.ChatActivity
import com.brivatix.forum.activity.My.PayMakeFriendsActivity
import com.brivatix.forum.activity.adapter.DatingHomeAdapter
import com.brivatix.forum.databinding.ActivityDatinghomeBinding
import com.brivatix.forum.entity.home.DataEntity
import com.brivatix.forum.entity.home.DatingHomeHeaderEntity
import com.brivatix.forum.entity.home.ExtItemEntity
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.wedgit.dialog.MakeFriendDialog
import com.brivatix.forum.wedgit.dialog.PaiGreetDialog
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.event.gift.GiftResultEvent
import com.cyrofen.base.entity.event.pai.PaiGreetEvent
import com.cyrofen.base.entity.event.pai.RewardSuccessEvent
import com.cyrofen.base.entity.gift.GiftSourceEntity
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.cyrofen.base.wedgit.dialog.gift.GiftDialog
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter
import com.wangjing.utilslibrary.GreyModeUtils
import app.forum.support.PaiHiHelper
import app.http2.EntityCallback
import helper.RecyclerViewHelper
import app.http.ApiClient
import api.DatingApi
import retrofit2.Call

class DatingHomeActivity : BaseActivity() {
    lateinit var layoutManager: VirtualLayoutManager
    lateinit var adapter: DatingHomeAdapter
    /**
     * The first read of binding, in init at the status bar sizing, runs BindingInflater once, and
     * that run also calls setContentView; later reads return the same instance.
     */
    private val bindingLazy: Lazy<ViewBinding> = lazy(BindingInflater(this))
    val binding: ActivityDatinghomeBinding
        get() = bindingLazy.value as ActivityDatinghomeBinding
    var userId = ""
    var giftDialog: GiftDialog? = null
    /**
     * Replaced by every successful getData and null before the first response, so until then gift
     * ids fall back to 0 and unlockOption returns early.
     */
    var extItem: ExtItemEntity? = null
    /**
     * Copied from the adapter header by the greet button just before getHiData, so the greeting
     * dialog gets the current header values.
     */
    var avatar: String? = null
    var username: String? = null
    var isVip = false
    override fun init(savedInstanceState: Bundle?) {
        MyApplication.getBus().register(this)
        userId = intent.getStringExtra("user_id") ?: ""
        // Gives the placeholder view the status bar height so the layout reserves that space.
        val layoutParams = binding.statusBarView.layoutParams as LinearLayout.LayoutParams
        layoutParams.height =
            RecyclerViewHelper.getStatusBarHeight(this)
        binding.statusBarView.layoutParams = layoutParams
        layoutManager = VirtualLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        //设置组件的复用
        val viewPool = binding.recyclerView.recycledViewPool
        //初始化我们的适配器
        adapter = DatingHomeAdapter(this, viewPool, layoutManager, 0)
        //设置适配器
        binding.recyclerView.adapter = adapter
        addListener()
        // Loading stays visible until getData's onSuc dismisses it, or until showFail replaces it
        // with the retry view.
        mLoadingView.showLoading(false)
        getData()
        // This runs before getData's enqueued response arrives, so extItem is still null and both
        // gift target ids are 0 at that point.
        if (intent.getBooleanExtra("isShowGift", false)) {
            sendGift()
        }
    }

    override fun setAppTheme() {

    }

    fun addListener() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Three bands of scroll distance: at or below 0 the toolbar is transparent and the
                // title hidden, up to 450 both fade in, and beyond that the toolbar is solid
                // white.
                if (getScollYDistance() <= 0) {
                    binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                    binding.titleText.visibility = View.GONE
                } else if (getScollYDistance() > 0 && getScollYDistance() <= 450) {
                    // Linear alpha: a distance of 225 gives 0.5, applied to both the white toolbar
                    // and the title colour.
                    val scale = getScollYDistance().toFloat() / 450
                    binding.toolbar.setBackgroundColor(
                        GreyModeUtils.applyAlpha(
                            ContextCompat.getColor(
                                mContext,
                                R.color.white
                            ), scale
                        )
                    )
                    binding.titleText.setTextColor(
                        GreyModeUtils.applyAlpha(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_222222
                            ),
                            scale
                        )
                    )
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.toolbar.setBackgroundColor(Color.WHITE)
                    binding.titleText.visibility = View.VISIBLE
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        binding.chatButton.setOnClickListener {
            // needGoChat true with type 1, so a locked chat without cards shows MakeFriendDialog
            // as its VIP prompt.
            unlockOption(true, 1)
        }
        binding.giftButton.setOnClickListener {
            sendGift()
        }
        binding.greetButton.setOnClickListener {
            if (!UserManager.getInstance().isLogin()) {
                IntentHelper.jumpToLogin()
                return@setOnClickListener
            }
            avatar = adapter.getHeaderEntity()?.avatar
            username = adapter.getHeaderEntity()?.username
            // Only an is_vip of exactly 1 counts; a null header or a null is_vip gives false.
            isVip = adapter.getHeaderEntity()?.let {
                it.is_vip != null && it.is_vip == 1
            } ?: false
            getHiData()
        }
    }

    fun sendGift() {
        if (UserManager.getInstance().isLogin()) {
            if (giftDialog == null)
                giftDialog = GiftDialog()
            val giftEntity = GiftSourceEntity()
            giftEntity.type = 7
            // Both ids come from the chat info user id string; when any part of that chain is null
            // they are 0.
            giftEntity.toUid = (extItem?.getChat_info()?.getUser_id()?.toInt() ?: 0)
            giftEntity.targetId = (extItem?.getChat_info()?.getUser_id()?.toInt() ?: 0)
            giftDialog?.showDialog(supportFragmentManager, giftEntity)
            // Clearing the field after showing means each call builds a new GiftDialog.
            giftDialog = null
        } else {
            IntentHelper.jumpToLogin()
        }
    }

    /**
     * Estimates vertical scroll as first visible position times that item's height minus its top.
     * For example, position 2, height 300 and top -50 give 650, past the 450 fade range. Returns 0
     * when no view exists for that position.
     */
    fun getScollYDistance(): Int {
        val position: Int = layoutManager.findFirstVisibleItemPosition()
        val firstVisiableChildView: View = layoutManager.findViewByPosition(position) ?: return 0
        val itemHeight: Int = firstVisiableChildView.height
        return position * itemHeight - firstVisiableChildView.top
    }

    fun getData() {
        ApiClient.getInstance().create(DatingApi::class.java).getDatingHome("$userId")?.enqueue(object : EntityCallback<BaseEntity<DataEntity>>() {

            override fun onSuc(entity: BaseEntity<DataEntity>?) {
                mLoadingView.dismissLoadingView()
                // Replaced on every successful load, including the reloads after unlock, rewards
                // and gifts.
                extItem = entity?.getData()?.getExt()
                adapter.setData(entity?.getData())
                try {
                    // Title comes from the first top item's data converted to
                    // DatingHomeHeaderEntity. An empty top list, null data or a failed conversion
                    // throws, and the exception is swallowed, leaving the title unchanged.
                    var headerEntity: DatingHomeHeaderEntity = BaseQfDelegateAdapter.getInfoFlowEntity(entity?.getData()?.getTop()?.get(0)?.getData()!!, DatingHomeHeaderEntity::class.java) as DatingHomeHeaderEntity
                    binding.titleText.text = headerEntity?.username
                } catch (e: Exception) {

                }
                // A missing chat user id gives 0. When it equals the logged-in uid, the bottom
                // action bar is hidden, otherwise it is shown.
                targetUid = extItem?.getChat_info()?.getUser_id()?.toInt() ?: 0
                if (UserManager.getInstance().getUid() == targetUid) {
                    binding.bottomLayout.visibility = View.GONE
                    return
                } else {
                    binding.bottomLayout.visibility = View.VISIBLE
                }
            }

            override fun onFail(call: Call<BaseEntity<DataEntity>>?, t: Throwable?, httpCode: Int) {
                // Network failure shows the failed view with the HTTP code, while onOtherRet also
                // passes the server's text.
                showFail(httpCode)
            }

            override fun onOtherRet(entity: BaseEntity<DataEntity>?, ret: Int) {
                showFail(ret, entity?.getText())
            }

            override fun onAfter() {
            }
        })
    }

    /**
     * Set only in getData's onSuc, so greetings before the first load target uid 0.
     */
    var targetUid = 0
    fun getHiData() {
        PaiHiHelper.loadPaiHi(
            targetUid,
        ) { pphrEntity, code ->
            if (code == 0) {
                // Code 0 with a non-empty list opens the greeting dialog. Code 0 with a null or
                // empty list shows the response text as a toast, and any other code does nothing.
                if (pphrEntity?.getData() != null && (pphrEntity.data as List<*>).size > 0) {
                    // This tag is what onEvent(PaiGreetEvent) matches before sending the greeting.
                    val greetDialog = PaiGreetDialog(mContext, "DatingHomeActivity")
                    greetDialog.showGreeting(
                        targetUid,
                        pphrEntity.data,
                        avatar,
                        username
                        ,
                        isVip
                    )
                    return@loadPaiHi
                }
                Toast.makeText(
                    mContext,
                    "${pphrEntity?.getText()}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun showFail(code: Int, txt: String? = null) {
        if (!TextUtils.isEmpty(txt)) {
            mLoadingView.showFailedWithText(true, code, txt)
        } else {
            mLoadingView.showFailed(true, code)
        }
        // The retry listener re-runs getData and is set again on each failure.
        mLoadingView.setOnFailedClickListener {
            getData()
        }
    }

    fun goChat() {
        val it = Intent(mContext, ChatActivity::class.java)
        it.putExtra("isShowMeetTips", true)
        it.putExtra("uid", "${extItem?.getChat_info()?.getUser_id()}")
        it.putExtra("nickname", extItem?.getChat_info()?.getUsername())
        it.putExtra(
            "headimagename",
            extItem?.getChat_info()?.getAvatar()
        )
        mContext.startActivity(it)
    }

    fun unlock() {
        // On success it shows a toast and reloads through getData so extItem reflects the new
        // unlock state. The failure callbacks are empty, so nothing is shown then.
        ApiClient.getInstance().create(DatingApi::class.java).openUnlock(userId.toInt())?.enqueue(object : EntityCallback<BaseEntity<Any?>>() {
            override fun onSuc(entity: BaseEntity<Any?>?) {
                Toast.makeText(mContext, "解锁成功", Toast.LENGTH_SHORT).show()
                getData()
            }

            override fun onFail(call: Call<BaseEntity<Any?>>?, t: Throwable?, httpCode: Int) {
            }

            override fun onAfter() {
            }

            override fun onOtherRet(entity: BaseEntity<Any?>?, ret: Int) {
            }
        })
    }

    fun unlockOption(needGoChat: Boolean, type: Int) {
        // Without chat info, for example before the first load, nothing happens.
        extItem?.getChat_info() ?: return
        if (!UserManager.getInstance().isLogin()) {
            IntentHelper.jumpToLogin()
            return
        }
        //没开通vip的普通用户，获得聊天权限=0的用户，才能去解锁聊天
        if (extItem?.getLogin_vip() == 0) {
            if (extItem?.getChat_unlock() ==1) {
                if (needGoChat) {
                    goChat()
                }
                return
            } else if (extItem?.getChat_unlock() ==0 && (extItem?.getChat_unlock_card()?.toIntOrNull()
                    ?: 0) > 0
            ) {
                // Reached when chat is locked and the card count parses above 0, such as "3". A
                // non-numeric or null count becomes 0 and goes to the VIP prompt instead.
                val dialog = Custom2btnDialog(mContext)
                dialog.showInfo(
                    resources.getString(R.string.unlock_desc) +
                            extItem?.getChat_unlock_card()+ resources.getString(R.string.unlock_des)
                    ,
                    resources.getString(R.string.unlock),
                    resources.getString(R.string.cancel)
                )
                dialog.positiveButton.setOnClickListener {
                    // unlock sends the request and reloads on success; the chat itself is not
                    // opened from here.
                    unlock()
                    dialog.dismiss()
                }
                dialog.negativeButton.setOnClickListener {
                    dialog.dismiss()
                }
                return
            } else {
                //提示充值vip去获得聊天
                if (type == 1) {
                    // Type 1, from the chat button, gets MakeFriendDialog, whose callback opens
                    // PayMakeFriendsActivity; other types get the two-button dialog below.
                    var dialog = MakeFriendDialog(mContext, 1) {
                        mContext.startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
                    }
                    dialog.show()
                    return
                } else {
                    // This branch has no return, so control reaches the needGoChat check. The only
                    // caller in this class with a type other than 1 passes needGoChat false.
                    var dialog = Custom2btnDialog(mContext)
                    dialog.showInfo(
                        resources.getString(R.string.view_info_tips),
                        resources.getString(R.string.go_open),
                        resources.getString(R.string.cancel)
                    )
                    dialog.positiveButton.setOnClickListener { //跳转开通
                        mContext.startActivity(Intent(mContext, PayMakeFriendsActivity::class.java))
                        dialog.dismiss()
                    }
                    dialog.negativeButton.setOnClickListener {
                        dialog.dismiss()
                    }
                }
            }
        }
        if (needGoChat) {
            goChat()
        }
    }

    //打赏成功后刷新
    fun onEvent(o: RewardSuccessEvent?) {
        getData()
    }

    //解锁图片
    fun onEvent(o: String?) {
        // Only the exact string unlock_img triggers this, with needGoChat false so no chat opens.
        if ("unlock_img" == o) {
            unlockOption(false, 2)
        }
    }

    //送礼成功后刷新
    fun onEvent(o: GiftResultEvent?) {
        // Only an isSuccess of 1 reloads; failed or null events are ignored.
        if (o?.getIsSuccess() == 1) {
            getData()
        }
    }

    override fun onBackPressed() {
        // Finishes the activity directly; the toolbar back button goes through here too.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in init so the destroyed activity stops receiving bus
        // events.
        MyApplication.getBus().unregister(this)
    }

    fun onEvent(event: PaiGreetEvent) {
        // Matches the tag given to PaiGreetDialog in getHiData, so greeting events carrying other
        // tags are ignored.
        if (event.getTag() == "DatingHomeActivity") {
            PaiHiHelper.sendSayHi(
                event.getUid(),
                event.getNotifytext_id()
            )
        }
    }
}
