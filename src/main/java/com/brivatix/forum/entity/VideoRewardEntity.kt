/*
 * Bundles a nullable CommonUserEntity with a nullable RewardEntity; neither has a default.
 */
package com.brivatix.forum.entity

import com.cyrofen.base.entity.common.CommonUserEntity

data class VideoRewardEntity(
    val user: CommonUserEntity?,
    val reward: RewardEntity?
)
