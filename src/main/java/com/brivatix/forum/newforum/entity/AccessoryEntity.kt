/*
 * Holds a file attachment with its text, a rename value and a reward step.
 */
package com.brivatix.forum.newforum.entity

import com.cyrofen.base.entity.forum.newforum.RewardStepBean

import java.io.File

class AccessoryEntity {
    var file: File? = null
    var content = ""
    var reName = ""
    var rewardStepBean = RewardStepBean()
}
