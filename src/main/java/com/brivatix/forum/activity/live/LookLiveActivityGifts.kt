/*
 * Handles one incoming gift. A gift whose id is already in the barrage list is dropped. Otherwise
 * the gift display dialog is shown unless the current user sent it, and a known sender is added to
 * the rankings, after which the board scrolls. A barrage entry describing the gift is then posted
 * to the chat list.
 */
package com.brivatix.forum.activity.live

import user.UserManager
import com.brivatix.forum.entity.live.LiveGiftEntity
import live.ui.LiveDialogHelper
import live.LiveGiftFilter

/**
 * LookLiveActivity 扩展：礼物处理
 *
 * 负责礼物弹窗展示、排行榜更新、弹幕推送。
 */
internal fun LookLiveActivity.handleGift(gift: LiveGiftEntity) {
    // 过滤已存在的礼物ID
    if (LiveGiftFilter.containsId(gift.id, liveBarrageAdapter?.barrageList)) return

    // 礼物特效弹窗（排除自己送的礼物）
    val sendUser = gift.send_user
    // A null sender still gets the dialog, with null avatar and username.
    if (sendUser == null || UserManager.getInstance().userId != sendUser.uid) {
        LiveDialogHelper.showGiftDisplay(
            sendUser?.avatar, gift.send_hint, sendUser?.username,
            gift.cover, gift.num?.toInt(), supportFragmentManager
        )
    }

    // 更新排行榜
    if (sendUser != null) {
        LiveDialogHelper.addGiftUserOnUiThread(this, sendUser, rankings, leaderboardAdapter)
        scrollToLeft()
    }

    // 推送到弹幕列表
    val barrageList = LiveDialogHelper.createBarrageList(
        gift.id, gift.room_id, gift.send_user?.username,
        gift.send_user?.tags?.groups?.get(0)?.text, gift.send_hint,
        gift.num, gift.cover, gift.send_user?.uid
    )
    LiveDialogHelper.postBarrages(
        this, barrageList, liveBarrageAdapter,
        binding.rvChatLooklive, mHandler
    )
}
