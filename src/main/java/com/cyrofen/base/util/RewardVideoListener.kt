/*
 * Relays reward-video events to the bus under the request's tag. A cached video posts a sticky
 * PreloadSuccessEvent carrying the video object. An error posts state 2 and a close posts state 1,
 * both with the nonce for signing. The load, reward, complete and click callbacks post nothing.
 */
package com.cyrofen.base.util

import com.cyrofen.base.entity.event.reward.PreloadSuccessEvent
import com.cyrofen.base.gdt.GDTRewardListener

class RewardVideoListener(
    private val tag: String?,
    private val nonce: String?
) : GDTRewardListener {
    override fun onADLoad(rewardVideo: Any) {

    }

    override fun onVideoCached(rewardVideo: Any) {
        DefaultBus.forwarder.postSticky(PreloadSuccessEvent(tag, rewardVideo))
    }

    override fun onError(error: Error) {
        CloudAdUtils.postRewardState(
            tag,
            2,
            nonce,
            "暂无合适的视频资源,请稍后再试",
            error.message
        )
    }

    override fun onClose() {
        CloudAdUtils.postRewardState(tag, 1, nonce, "", "")
    }

    override fun onReward() {

    }

    override fun onVideoComplete() {

    }

    override fun onClick() {

    }
}
