/*
 * Runs a purchase page with two tabs: tab 0 sells period plans (year, quarter, month) and tab 1
 * sells count-based cards (ten, five, one). init checks login, registers on the event bus, fetches
 * prices through getData and wires click handlers. The handlers only change the shared fields
 * selectedTab, selectedYearPlan, selectedTimePlan and privacyAgreed, then restyle through
 * changeStyle and changePriceStyle. The open button reads those fields and priceData, and buyVip
 * turns them into an order request. A later PayResultEvent with code 9000 posts RewardSuccessEvent
 * and closes the page.
 */
package com.brivatix.forum.activity.My

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.brivatix.forum.MyApplication
import com.brivatix.forum.R
import com.brivatix.forum.activity.My.adapter.PrivilegesDetailAdapter
import com.brivatix.forum.activity.My.wallet.PayActivity
import com.brivatix.forum.activity.PrivilegeDescripActivity
import com.brivatix.forum.databinding.ActivityPayDatingBinding
import com.brivatix.forum.util.IntentHelper
import com.brivatix.forum.util.UrlRouter
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.base.BaseActivity
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.event.my.PayResultEvent
import com.cyrofen.base.entity.event.pai.RewardSuccessEvent
import com.cyrofen.base.entity.wallet.PrivilegesPayPriceEntity
import com.cyrofen.base.util.basesetting.BaseSettingUtils
import com.cyrofen.base.wedgit.dialog.Custom2btnDialog
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.StringUtils
import com.wangjing.utilslibrary.ViewShapeUtil

import app.http.ApiClient

import app.http2.EntityCallback

import image.ImageLoader
import image.ImageOptions

import retrofit2.Call

import time.TimeFormatter

import api.AccountApiService

import user.UserManager

/**
 * 聊天卡页面
 */
class PayMakeFriendsActivity : BaseActivity() {
    /**
     * Lazy delegate: the first access, in init after the login check, inflates the layout and
     * calls setContentView, so no view is shown before that line runs.
     */
    val binding by activityBinding<ActivityPayDatingBinding>()

    //type = 0年月季年类型;type = 1解锁卡回显
    var selectedTab: Int = 0
    /**
     * 0 means no period tile was clicked yet, 1 month, 2 quarter, 3 year; buyVip sends 3 when it
     * is still 0.
     */
    var selectedYearPlan: Int = 0
    /**
     * 0 means no card tile was clicked yet, otherwise the card count 10, 5 or 1; buyVip sends 10
     * when it is still 0.
     */
    var selectedTimePlan = 0
    /**
     * Stays null until getData succeeds; while null the open button takes the dialog branch
     * instead of buying.
     */
    var priceData: PrivilegesPayPriceEntity.PriceData? = null
    /**
     * Must be true before the open button does anything; changeStyle clears it on every tab
     * switch.
     */
    var privacyAgreed = false

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // A logged-out user is sent to login, and the page closes before the bus registration and
        // view setup below.
        if (!UserManager.getInstance().isLogin) {
            IntentHelper.goToLogin(this.mContext)
            finish()
            return
        }

        // Needed for onEvent to receive PayResultEvent; onDestroy unregisters.
        MyApplication.getBus().register(this)

        //列表处理
        binding.rvDetail.layoutManager = GridLayoutManager(this.mContext, 4)
        binding.rvDetail.setHasFixedSize(true)

        val adapter = PrivilegesDetailAdapter(this)
        binding.rvDetail.adapter = adapter
        binding.rvDetail.isNestedScrollingEnabled = false
        // The request is asynchronous, so the listeners below are attached before any price data
        // arrives.
        getData()

        adapter.onDescriptionClickListener = {
            startActivity(Intent(mContext, PrivilegeDescripActivity::class.java))
        }
        // Toggles the flag and its check icon together, so the icon always matches privacyAgreed
        // until changeStyle resets both.
        binding.ivAgreementPayDating.setOnClickListener {
            if (privacyAgreed) {
                privacyAgreed = false
                binding.ivAgreementPayDating.setImageResource(R.mipmap.ic_privacy_nocheck)
            } else {
                privacyAgreed = true
                binding.ivAgreementPayDating.setImageResource(R.mipmap.ic_privacy_checked)
            }
        }
        binding.ivBackPayDating.setOnClickListener {
            finish()
        }
        // Switching tabs keeps selectedYearPlan and selectedTimePlan, so an earlier choice on the
        // other tab is still used if the user switches back.
        binding.llVipTabPayDating.setOnClickListener {
            selectedTab = 0
            changeStyle(selectedTab)
        }
        binding.llChatCardTabPayDating.setOnClickListener {
            selectedTab = 1
            changeStyle(selectedTab)
        }

        // Each tile passes its group type and sets exactly one of the three flags, so the other
        // two tiles of that group are drawn unselected; the month and quarter clicks also pass
        // yearOrTime10Select as false.
        binding.llMonthPayDating.setOnClickListener {
            selectedYearPlan = 1
            changePriceStyle(0, false, monthOrTimeSelect = true)
        }
        binding.llQuarterPayDating.setOnClickListener {
            selectedYearPlan = 2
            changePriceStyle(0, false, quarterOrTime5Select = true)
        }
        binding.llYearPayDating.setOnClickListener {
            selectedYearPlan = 3
            changePriceStyle(0, yearOrTime10Select = true)
        }
        // The card tiles reuse the period flags: ten maps to yearOrTime10Select, five to
        // quarterOrTime5Select, one to monthOrTimeSelect.
        binding.llTenTimesPayDating.setOnClickListener {
            selectedTimePlan = 10
            changePriceStyle(1, yearOrTime10Select = true)
        }
        binding.llFiveTimesPayDating.setOnClickListener {
            selectedTimePlan = 5
            changePriceStyle(1, quarterOrTime5Select = true)
        }
        binding.llOneTimePayDating.setOnClickListener {
            selectedTimePlan = 1
            changePriceStyle(1, monthOrTimeSelect = true)
        }

        // ClickUtils.isFastClick suppresses repeated taps. Then the agreement must be ticked, and
        // only join_status_me == 1 leads to buyVip. Any other value, or no price data, shows a
        // two-button dialog instead.
        binding.ivOpenPayDating.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                if (!privacyAgreed) {
                    Toast.makeText(mContext, "请先勾选会员协议", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (priceData != null && priceData!!.join_status_me == 1) {
                    buyVip()
                } else {
                    val dialog = Custom2btnDialog(mContext)
                    dialog.showInfo(
                            resources.getString(R.string.no_enter),
                            resources.getString(R.string.go_perfect), resources.getString(R.string.cancel)
                    )
                    dialog.cancelButton.setOnClickListener { dialog.dismiss() }
                    dialog.confirmButton.setOnClickListener {
                        dialog.dismiss()
                        // When the enterprise setting is 1 the profile editor is not opened and a
                        // long toast explains why.
                        if (BaseSettingUtils.getInstance().getIsEnterprise() == 1) {
                            Toast.makeText(mContext, mContext.resources.getString(R.string.is_enterprise_message), Toast.LENGTH_LONG).show()
                        } else {
                            val intentEdit =
                                    Intent(`mContext`, EditPersonInfoActivity::class.java)
                            mContext.startActivity(intentEdit)
                        }
                    }
                }
            }
        }
        // Opens the agreement link from the price response through UrlRouter, only when it is not
        // empty.
        binding.tvAgreementPayDating.setOnClickListener {
            if (!StringUtils.isEmpty(priceData?.vip_protocol)) {
                UrlRouter.openUrl(this.mContext, priceData?.vip_protocol, false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getBus().unregister(this)

    }

    /**
     * Only result code 9000 is handled; any other code leaves the page open and posts nothing.
     */
    fun onEvent(event: PayResultEvent) {
        if (event.resultCode == 9000) {
            val rewardSuccessEvent = RewardSuccessEvent()
            // isChangliaoka follows the tab shown when the result arrives, not the tab active when
            // the order was created.
            if (selectedTab == 1) {
                rewardSuccessEvent.isChangliaoka = true
            } else {
                rewardSuccessEvent.isChangliaoka = false
            }
            MyApplication.getBus().post(rewardSuccessEvent)
            finish()
        }
    }

    /**
     * Builds the two request parameters from the current selection. Tab 1 always sends yearType 4
     * with the card count, so choosing five cards sends (4, 5) and an untouched card tab sends (4,
     * 10). Tab 0 sends timeNumType 1 with the period plan, so quarter sends (2, 1) and an
     * untouched period tab sends (3, 1).
     */
    fun buyVip() {
        // This starting value is replaced in both branches below; only timeNumType's default of 1
        // survives, on tab 0.
        var yearType = selectedYearPlan
        var timeNumType = 1
        if (selectedTab == 1) {
            yearType = 4
            timeNumType = if (selectedTimePlan == 0) {
                10
            } else {
                selectedTimePlan
            }
        } else {
            yearType = if (selectedYearPlan == 0) {
                3
            } else {
                selectedYearPlan
            }
        }

        // Failure, other return codes and completion are ignored, so a failed order gives no
        // feedback and the page stays as it is.
        ApiClient.getInstance().create(AccountApiService::class.java).createVipOrder(yearType, timeNumType).enqueue(object : EntityCallback<BaseEntity<Int>>() {
            override fun onAfter() {
            }

            override fun onFail(call: Call<BaseEntity<Int>>, t: Throwable, httpCode: Int) {
            }

            override fun onOtherRet(response: BaseEntity<Int>, ret: Int) {
            }

            override fun onSuc(response: BaseEntity<Int>) {
                val data: Int? = response.data
                val intent = Intent(mContext, PayActivity::class.java)
                // The returned Int goes to PayActivity as the "pay_info" extra; a response without
                // data throws here.
                intent.putExtra("pay_info", data!!)
                mContext.startActivity(intent)
            }


        })
    }

    //type = 0年月季年类型;type = 1解锁卡回显
    fun changePriceStyle(type: Int, yearOrTime10Select: Boolean = false, quarterOrTime5Select: Boolean = false, monthOrTimeSelect: Boolean = false) {
        // Restyles only the group picked by type: 0 the year, quarter and month tiles, 1 the ten,
        // five and one card tiles. Any other type changes nothing. Within the group, a tile whose
        // flag is true gets the selected look: 110dp wide, the check background, a gradient behind
        // its average label, white title and price, and brown average text. A tile whose flag is
        // false gets the unselected look: 94.5dp wide, the uncheck background, no average
        // background and #222222 text.
        when (type) {
            0 -> {//年月季
                //year
                if (yearOrTime10Select) {
                    // dp2px converts to pixels for the current screen density before the width is
                    // written into the existing layout params.
                    binding.llYearPayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 110.0f)
                    binding.llYearPayDating.background = getDrawable(R.mipmap.bg_yearpay_check)
                    binding.tvYearAveragePayDating.background = getDrawable(R.drawable.bg_gradient_average)
                    binding.tvYearTitlePayDating.setTextColor(Color.WHITE)
                    binding.tvYearPricePayDating.setTextColor(Color.WHITE)
                    binding.tvYearAveragePayDating.setTextColor(Color.parseColor("#6C4620"))
                } else {
                    binding.llYearPayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 94.5f)
                    binding.llYearPayDating.background = getDrawable(R.mipmap.bg_yearpay_uncheck)
                    binding.tvYearAveragePayDating.background = null
                    binding.tvYearTitlePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvYearPricePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvYearAveragePayDating.setTextColor(Color.parseColor("#222222"))
                }
                //quarter
                if (quarterOrTime5Select) {
                    binding.llQuarterPayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 110.0f)
                    binding.llQuarterPayDating.background = getDrawable(R.mipmap.bg_yearpay_check)
                    binding.tvQuarterAveragePayDating.background = getDrawable(R.drawable.bg_gradient_average)
                    binding.tvQuarterTitlePayDating.setTextColor(Color.WHITE)
                    binding.tvQuarterPricePayDating.setTextColor(Color.WHITE)
                    binding.tvQuarterAveragePayDating.setTextColor(Color.parseColor("#6C4620"))
                } else {
                    binding.llQuarterPayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 94.5f)
                    binding.llQuarterPayDating.background = getDrawable(R.mipmap.bg_yearpay_uncheck)
                    binding.tvQuarterAveragePayDating.background = null
                    binding.tvQuarterTitlePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvQuarterPricePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvQuarterAveragePayDating.setTextColor(Color.parseColor("#222222"))
                }
                //month
                if (monthOrTimeSelect) {
                    binding.llMonthPayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 110.0f)
                    binding.llMonthPayDating.background = getDrawable(R.mipmap.bg_yearpay_check)
                    binding.tvMonthAveragePayDating.background = getDrawable(R.drawable.bg_gradient_average)
                    binding.tvMonthTitlePayDating.setTextColor(Color.WHITE)
                    binding.tvMonthPricePayDating.setTextColor(Color.WHITE)
                    binding.tvMonthAveragePayDating.setTextColor(Color.parseColor("#6C4620"))
                } else {
                    binding.llMonthPayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 94.5f)
                    binding.llMonthPayDating.background = getDrawable(R.mipmap.bg_yearpay_uncheck)
                    binding.tvMonthAveragePayDating.background = null
                    binding.tvMonthTitlePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvMonthPricePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvMonthAveragePayDating.setTextColor(Color.parseColor("#222222"))
                }
            }
            // Same pattern as the period group, but with the timepay backgrounds instead of the
            // yearpay ones.
            1 -> {//解锁卡
                //10
                if (yearOrTime10Select) {
                    binding.llTenTimesPayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 110.0f)
                    binding.llTenTimesPayDating.background = getDrawable(R.mipmap.bg_timepay_check)
                    binding.tvTenTimesAveragePayDating.background = getDrawable(R.drawable.bg_gradient_average)
                    binding.tvTenTimesTitlePayDating.setTextColor(Color.WHITE)
                    binding.tvTenTimesPricePayDating.setTextColor(Color.WHITE)
                    binding.tvTenTimesAveragePayDating.setTextColor(Color.parseColor("#6C4620"))
                } else {
                    binding.llTenTimesPayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 94.5f)
                    binding.llTenTimesPayDating.background = getDrawable(R.mipmap.bg_timepay_uncheck)
                    binding.tvTenTimesAveragePayDating.background = null
                    binding.tvTenTimesTitlePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvTenTimesPricePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvTenTimesAveragePayDating.setTextColor(Color.parseColor("#222222"))
                }
                //5
                if (quarterOrTime5Select) {
                    binding.llFiveTimesPayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 110.0f)
                    binding.llFiveTimesPayDating.background = getDrawable(R.mipmap.bg_timepay_check)
                    binding.tvFiveTimesAveragePayDating.background = getDrawable(R.drawable.bg_gradient_average)
                    binding.tvFiveTimesTitlePayDating.setTextColor(Color.WHITE)
                    binding.tvFiveTimesPricePayDating.setTextColor(Color.WHITE)
                    binding.tvFiveTimesAveragePayDating.setTextColor(Color.parseColor("#6C4620"))
                } else {
                    binding.llFiveTimesPayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 94.5f)
                    binding.llFiveTimesPayDating.background = getDrawable(R.mipmap.bg_timepay_uncheck)
                    binding.tvFiveTimesAveragePayDating.background = null
                    binding.tvFiveTimesTitlePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvFiveTimesPricePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvFiveTimesAveragePayDating.setTextColor(Color.parseColor("#222222"))
                }
                //1
                if (monthOrTimeSelect) {
                    binding.llOneTimePayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 110.0f)
                    binding.llOneTimePayDating.background = getDrawable(R.mipmap.bg_timepay_check)
                    binding.tvOneTimeAveragePayDating.background = getDrawable(R.drawable.bg_gradient_average)
                    binding.tvOneTimeTitlePayDating.setTextColor(Color.WHITE)
                    binding.tvOneTimePricePayDating.setTextColor(Color.WHITE)
                    binding.tvOneTimeAveragePayDating.setTextColor(Color.parseColor("#6C4620"))
                } else {
                    binding.llOneTimePayDating.layoutParams.width = DensityUtils.dp2px(`mContext`, 94.5f)
                    binding.llOneTimePayDating.background = getDrawable(R.mipmap.bg_timepay_uncheck)
                    binding.tvOneTimeAveragePayDating.background = null
                    binding.tvOneTimeTitlePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvOneTimePricePayDating.setTextColor(Color.parseColor("#222222"))
                    binding.tvOneTimeAveragePayDating.setTextColor(Color.parseColor("#222222"))
                }
            }
        }
    }

    /**
     * Switches between the two tabs. The chosen tab gets the dark purple bold label and its
     * colored icon, the other a white normal label. Only that tab's price row, info block and
     * status line are left visible: the validity text for tab 0, the remaining-card count for tab
     * 1. Values other than 0 and 1 skip the restyle but still reset the agreement below.
     */
    fun changeStyle(type: Int) {
        when (type) {
            0 -> {
                binding.llVipPayDating.background = getDrawable(R.mipmap.bg_buyvip_meet1)
                binding.ivVipTabPayDating.setImageResource(R.mipmap.icon_vip_meet)
                binding.tvVipTabPayDating.setTextColor(Color.parseColor("#4A043E"))
                binding.tvVipTabPayDating.setTypeface(Typeface.DEFAULT_BOLD)

                binding.ivChatCardTabPayDating.setImageResource(R.mipmap.icon_chat_meet_white)
                binding.tvChatCardTabPayDating.setTextColor(Color.WHITE)
                binding.tvChatCardTabPayDating.setTypeface(Typeface.DEFAULT)

                binding.llVipPricePayDating.visibility = View.VISIBLE
                binding.llCardPricePayDating.visibility = View.GONE

                // The open button image also changes per tab, so it matches what buyVip will
                // order.
                binding.ivOpenPayDating.setImageResource(R.mipmap.ic_open_yearvip)
                binding.llVipInfoPayDating.visibility = View.VISIBLE
                binding.llCardInfoPayDating.visibility = View.GONE

                binding.tvValidityPayDating.visibility = View.VISIBLE
                binding.tvCardResiduePayDating.visibility = View.GONE
            }
            1 -> {
                binding.llVipPayDating.background = getDrawable(R.mipmap.bg_buyvip_meet2)
                binding.ivVipTabPayDating.setImageResource(R.mipmap.icon_vip_meet_white)
                binding.tvVipTabPayDating.setTextColor(Color.WHITE)
                binding.tvVipTabPayDating.setTypeface(Typeface.DEFAULT)

                binding.ivChatCardTabPayDating.setImageResource(R.mipmap.icon_chat_meet)
                binding.tvChatCardTabPayDating.setTextColor(Color.parseColor("#4A043E"))
                binding.tvChatCardTabPayDating.setTypeface(Typeface.DEFAULT_BOLD)

                binding.llVipPricePayDating.visibility = View.GONE
                binding.llCardPricePayDating.visibility = View.VISIBLE

                binding.ivOpenPayDating.setImageResource(R.mipmap.ic_open_timevip)
                binding.llVipInfoPayDating.visibility = View.GONE
                binding.llCardInfoPayDating.visibility = View.VISIBLE

                binding.tvValidityPayDating.visibility = View.GONE
                binding.tvCardResiduePayDating.visibility = View.VISIBLE
            }
        }
        // Clearing the agreement on every switch forces the user to tick it again for the other
        // product.
        privacyAgreed = false
        binding.ivAgreementPayDating.setImageResource(R.mipmap.ic_privacy_nocheck)
    }

    /**
     * Loads prices once, from init. On success it stores priceData and fills the header, the
     * validity and card-count text and every tile's price and average labels. Failure or another
     * return code leaves the layout's own text in place.
     */
    fun getData() {
        val service = ApiClient.getInstance().create(UserService::class.java)
        // The safe call skips the request entirely if privilegesPrice returns null.
        service.privilegesPrice()?.enqueue(object : EntityCallback<BaseEntity<PrivilegesPayPriceEntity.PriceData>>() {
            override fun onAfter() {
            }

            override fun onFail(call: Call<BaseEntity<PrivilegesPayPriceEntity.PriceData>>?, t: Throwable?, httpCode: Int) {
            }

            override fun onOtherRet(response: BaseEntity<PrivilegesPayPriceEntity.PriceData>?, ret: Int) {
            }

            override fun onSuc(response: BaseEntity<PrivilegesPayPriceEntity.PriceData>?) {
                priceData = response?.data
                // Page style 1 shows the header view and the name and avatar from the price
                // response. Any other style gives the panel a white 15dp rounded background and
                // uses the logged-in user's nickname and face URL instead.
                if (BaseSettingUtils.getInstance().getVipPageStyle() == 1) {
                    binding.llVipPayDating.background = getDrawable(R.mipmap.bg_buyvip_meet1)
                    binding.viewHeaderPayDating.visibility = View.VISIBLE
                    binding.tvNamePayDating.text = priceData?.username.toString()
                    ImageLoader.loadImage(binding.ivAvatarPayDating,
                            priceData?.avatar ?: "",
                            ImageOptions.builder().apply {
                                this.placeholderResId = R.mipmap.icon_default_avatar
                                this.placeholderDrawable = null
                                this.errorResId = R.mipmap.icon_default_avatar
                                this.errorDrawable = null
                            }.build())
                } else {
                    ViewShapeUtil.setCornerBackground(binding.llVipPayDating, Color.WHITE, DensityUtils.dp2px(mContext, 15f))
                    binding.viewHeaderPayDating.visibility = View.GONE
                    binding.tvNamePayDating.text = UserManager.getInstance().nickName
                    ImageLoader.loadImage(binding.ivAvatarPayDating,
                            UserManager.getInstance().faceurl,
                            ImageOptions.builder().apply {
                                this.placeholderResId = R.mipmap.icon_default_avatar
                                this.placeholderDrawable = null
                                this.errorResId = R.mipmap.icon_default_avatar
                                this.errorDrawable = null
                            }.build())
                }

                // is_meet_vip == 0 shows the not-a-member text. Any other value, or no price data,
                // shows the validity label with a yyyy-MM-dd date.
                if (priceData != null && (priceData!!.is_meet_vip == 0)) {
                    binding.tvValidityPayDating.text = getText(R.string.vip_not_afford)
                } else {
                    binding.tvValidityPayDating.text =
                            resources.getString(R.string.current_validity) + TimeFormatter.formatDate(
                                    (priceData?.vip_validity_time?.toLongOrNull() ?: 0L) * 1000,
                                    "yyyy-MM-dd"
                            )
                }
                // The line is hidden here whatever tab is showing; only changeStyle(1) makes it
                // visible. The text is the residue label, then unlock_card.num (0 when absent),
                // then the count suffix.
                binding.tvCardResiduePayDating.visibility = View.GONE
                binding.tvCardResiduePayDating.text = resources.getString(R.string.chat_card_residue) + (priceData?.unlock_card?.num
                        ?: 0) + resources.getString(R.string.ci)
                // Any exception while building the labels is swallowed, so the labels not yet set
                // keep their previous text.
                try {
                    // 12dp in pixels, used as the absolute size of the currency sign on every
                    // price tile, not only the yearly one.
                    val yearPriceSize: Int = DensityUtils.dp2px(mContext, 12.0f)
                    //设置数据
                    val text = SpannableString("￥" + priceData?.vip_year_price)
                    // The span covers index 0 to 1, which is only the "￥" character; the price
                    // digits keep the TextView's own size.
                    text.setSpan(AbsoluteSizeSpan(yearPriceSize), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.tvYearPricePayDating.setText(text)

                    //quarter
                    val quarterPriceText = SpannableString("￥" + priceData?.vip_quarter_price)
                    quarterPriceText.setSpan(AbsoluteSizeSpan(yearPriceSize), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.tvQuarterPricePayDating.setText(quarterPriceText)

                    //month
                    val monthPriceText = SpannableString("￥" + priceData?.vip_month_price)
                    monthPriceText.setSpan(AbsoluteSizeSpan(yearPriceSize), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.tvMonthPricePayDating.setText(monthPriceText)

                    // Each average line is day_average, then the per-day price field for that
                    // plan, then the currency suffix.
                    binding.tvMonthAveragePayDating.text = resources.getString(R.string.day_average) + priceData?.vip_month_day_price + resources.getString(R.string.red_packet_yuan)
                    binding.tvQuarterAveragePayDating.text = resources.getString(R.string.day_average) + priceData?.vip_quarter_day_price + resources.getString(R.string.red_packet_yuan)
                    binding.tvYearAveragePayDating.text = resources.getString(R.string.day_average) + priceData?.vip_year_day_price + resources.getString(R.string.red_packet_yuan)


                    // Card prices use the same small currency sign span as the period prices.
                    val tenCardPriceText = SpannableString("￥" + priceData?.unlock_card?.ten_unlock_card)
                    tenCardPriceText.setSpan(AbsoluteSizeSpan(yearPriceSize), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.tvTenTimesPricePayDating.setText(tenCardPriceText)

                    val fiveCardPriceText = SpannableString("￥" + priceData?.unlock_card?.five_unlock_card)
                    fiveCardPriceText.setSpan(AbsoluteSizeSpan(yearPriceSize), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.tvFiveTimesPricePayDating.setText(fiveCardPriceText)

                    val oneCardPriceText = SpannableString("￥" + priceData?.unlock_card?.one_unlock_card)
                    oneCardPriceText.setSpan(AbsoluteSizeSpan(yearPriceSize), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.tvOneTimePricePayDating.setText(oneCardPriceText)



                    // The one-card average shows one_unlock_card, the same field as its price. The
                    // five and ten cards use their own per-use fields, five_one_price and
                    // ten_one_price.
                    binding.tvOneTimeAveragePayDating.text = resources.getString(R.string.day_average) + priceData?.unlock_card?.one_unlock_card + resources.getString(R.string.red_packet_yuan)
                    binding.tvFiveTimesAveragePayDating.text = resources.getString(R.string.day_average) + priceData?.unlock_card?.five_one_price + resources.getString(R.string.red_packet_yuan)
                    binding.tvTenTimesAveragePayDating.text = resources.getString(R.string.day_average) + priceData?.unlock_card?.ten_one_price + resources.getString(R.string.red_packet_yuan)

                } catch (e: Exception) {
                }
            }

        })
    }
}
