/*
 * Shows a rewarded video ad behind a loading view and reports the outcome to the rest of the app
 * when the screen closes. When the launching intent says the ad was not preloaded, the activity
 * fetches ad data itself through HomeService.getRewardAd and asks AdManager to load and show it.
 * When it was preloaded, it waits for sticky bus events whose tag matches wapTag. Every path ends
 * in showResult, which stores the result code and nonce. onDestroy then posts them, together with
 * wapTag, as a RecyclerViewHelper event.
 */
package com.brivatix.forum.activity.advertisement

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View


import app.http2.EntityCallback
import app.share.CashResultDialog

import com.brivatix.forum.MyApplication
import com.brivatix.forum.databinding.ActivityRewardVideoBinding
import com.quadalio.module_delegate_adapter.BaseQfDelegateAdapter
import com.cyrofen.base.apiservice.HomeService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.event.reward.InspireVideoStateEvent
import com.cyrofen.base.entity.event.reward.PreloadSuccessEvent
import com.cyrofen.base.entity.gdt.GdtAdEntity
import com.cyrofen.base.entity.gdt.RewardVideoEntity
import com.cyrofen.base.entity.infoflowmodule.base.ModuleItemEntity
import com.cyrofen.base.gdt.GDTRewardListener

import debug.DebugFunction

import ad.AdManager

import event.RecyclerViewHelper

import app.http.ApiClient

import retrofit2.Call

class RewardVideoActivity : BaseActivity() {

    /**
     * Read from the "sign_type" extra and sent as-is to getRewardAd; stays 0 when the extra is
     * absent.
     */
    private var signType = 0
    /**
     * Matched against the tag of incoming bus events so that only the ad this screen asked for is
     * handled, and echoed back in the result posted on destroy.
     */
    private var wapTag: String? = null
    /**
     * Holds the last value passed to showResult (1 reward, 0 closed, 2 failure) and starts at 0,
     * so a screen that ends before any callback reports 0.
     */
    private var resultCode = 0
    private var nonce: String? = null
    private val noVideoMessage = "未找到合适视频资源，请稍后再试"
    private var loadingDialog: CashResultDialog? = null
    /**
     * When true, this activity never requests an ad itself and only reacts to the preload events;
     * when false those events are ignored.
     */
    private var hasPreload = false

    /**
     * The first access inflates the layout, runs initExtraViews and sets the content view, so
     * nothing may touch binding before init wants the view attached.
     */
    private val binding: ActivityRewardVideoBinding by lazy {
        val viewBinding = ActivityRewardVideoBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }


    override fun setAppTheme() {
        //此activity不需要主题设置
    }


    /**
     * Registers as sticky so a PreloadSuccessEvent posted before this activity started is still
     * delivered; the check avoids registering twice.
     */
    override fun init(savedInstanceState: Bundle?) {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().registerSticky(this)
        }
        val intent = intent
        if (intent != null) {
            signType = intent.getIntExtra("sign_type", 0)
            wapTag = intent.getStringExtra("wap_tag")
            hasPreload = intent.getBooleanExtra("has_preload", false)
        }
        binding.loadingView.visibility = View.VISIBLE
        addDebugFunction(object : DebugFunction("关闭") {
            override fun call(): String? {
                finish()
                return null
            }
        })
        if (!hasPreload) {
            loadRewardAd()
        }
    }


    /**
     * The result is posted before unregistering, and any visible failure dialog is dismissed so it
     * is not left attached to a finished activity.
     */
    override fun onDestroy() {
        MyApplication.getBus().post(RecyclerViewHelper(resultCode, nonce, wapTag))
        MyApplication.getBus().unregister(this)
        loadingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        super.onDestroy()
    }

    /**
     * Handled 500 ms after delivery and only for the matching tag in preload mode;
     * event.loaclError is passed as the title argument.
     */
    fun onEvent(event: InspireVideoStateEvent) {
        Handler().postDelayed({
            if (wapTag == event.mTag && hasPreload) {
                showResult(event.result, event.nonce, event.loaclError, event.errorReseaon)
            }
        }, 500)
    }

    /**
     * After the same 500 ms delay and tag check, the loading view is hidden and the preloaded
     * video is shown on this activity.
     */
    fun onEventMainThread(event: PreloadSuccessEvent) {
        Handler().postDelayed({
            if (wapTag == event.tag && hasPreload) {
                binding.loadingView.visibility = View.GONE
                AdManager.getInstance().showRewardVideoAD(event.inspreVideo, this)
            }
        }, 500)
    }

    /**
     * Swallows the back key so the user cannot leave mid-ad; leaving goes through finish from
     * showResult or the failure dialog's button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Any result other than 0, 1 or 2 only hides the loading view and records the values, leaving
     * the screen open.
     */
    fun showResult(result: Int, nonce: String?, title: String?, gdtErrorReason: String?) {
        resultCode = result;
        this.nonce = nonce;
        //不管成功失败都先隐藏进度条
        binding.loadingView.visibility = View.GONE;
        when (result) {
            1 -> {
                //成功 直接 finish 结束即可
                finish();
            }
            0 -> {
                //直接关闭页面
                finish();
            }
            2 -> {
                //失败弹出dialog
                binding.toolbar.visibility = View.VISIBLE
                setBaseBackToolbar(binding.toolbar, "激励视频")
                // The dialog is built once and reused, so repeated failures keep the first
                // subtitle; an onFail with HTTP 404 shows the subtitle "(404)".
                if (loadingDialog == null && null != mContext && !isDestroyed) {
                    loadingDialog = CashResultDialog(mContext)
                    loadingDialog?.setCanceledOnTouchOutside(false)
                    loadingDialog?.setData("", noVideoMessage, "知道了")
                    loadingDialog?.setSubTitle("($gdtErrorReason)")
                    loadingDialog?.confirmButton?.setOnClickListener { finish() }
                }
                loadingDialog?.show()
            }
            else -> {

            }

        }

    }

    /**
     * 加载激励视频广告
     */
    private fun loadRewardAd() {
        val homeService = ApiClient.instance().create(HomeService::class.java)
        val call = homeService.getRewardAd(signType)
        call.enqueue(object : EntityCallback<BaseEntity<RewardVideoEntity<ModuleItemEntity>>>() {
            override fun onSuc(response: BaseEntity<RewardVideoEntity<ModuleItemEntity>>?) {
                // A response without data or without an ad ends as failure 2 with no nonce.
                if (response!!.data == null || response.data!!.ad == null) {
                    showResult(2, null, "接口请求失败", "广告数据为空")
                    return
                }
                // Captured here so every listener callback below reports the nonce from this
                // response.
                val nonce = response.data!!.nonce
                val adEntity = BaseQfDelegateAdapter.getInfoFlowEntity(response.data!!.ad.data, GdtAdEntity::class.java)

                if (adEntity == null) {
                    showResult(2, null, "接口请求失败", "广告数据解析失败")
                    return
                }
                // Callbacks fire in ad-SDK order: onReward sets result 1 and finishes; onError
                // reports failure 2 with the SDK's message; onClose reports whatever resultCode
                // already holds.
                AdManager.getInstance().loadRewardVideoAD(mContext, this@RewardVideoActivity, adEntity?.android_ad_id, object : GDTRewardListener {
                    override fun onReward() {
                        //奖励发放
                        showResult(1, nonce, "", "")
                    }

                    override fun onClick() {
                        //点击广告
                    }

                    override fun onError(error: Error) {
                        //获取广告失败
                        showResult(2, nonce, "暂无合适的视频资源,请稍后再试", error.message)
                    }

                    override fun onADLoad(rewardVideo: Any) {
                        //广告加载成功，可在此回调后进行广告展示

                    }

                    override fun onVideoCached(rewardVideo: Any) {
                        //视频素材缓存成功，可在此回调后进行广告展示
                    }


                    override fun onVideoComplete() {
                        //视频播放完成
                    }

                    // If onReward ran first, resultCode is 1 and the screen finishes as a success;
                    // if the user closed early, it is still 0 and finishes as closed.
                    override fun onClose() {
                        //广告关闭
                        showResult(resultCode, nonce, "", "")
                    }

                }, true, false);

            }

            override fun onAfter() {
            }

            override fun onFail(call: Call<BaseEntity<RewardVideoEntity<ModuleItemEntity>>>?, t: Throwable?, httpCode: Int) {
                showResult(2, null, "接口请求失败", httpCode.toString())
            }

            override fun onOtherRet(response: BaseEntity<RewardVideoEntity<ModuleItemEntity>>?, ret: Int) {
                // The reason joins the return code and the response text, so ret 5 with text "x"
                // becomes "5x".
                showResult(2, null, "接口请求失败", "$ret${response?.text}")
            }
        })

    }

}
