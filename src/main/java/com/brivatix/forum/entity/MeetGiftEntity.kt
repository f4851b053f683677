/*
 * Holds wallet amounts, conversion ratios, a log list and gift items, all nullable and mutable.
 */
package com.brivatix.forum.entity

/**
 * The gifts_num, cash and gold amounts are strings, not numbers, so callers must parse them before
 * doing arithmetic.
 */
data class MeetGiftEntity(
        var gold_convert: Int?,//金币兑换比例
        var cash_convert: Int?,//	元兑换比例
        var pay_enable: Int?,
        var gifts_num: String?,//得乐豆总数
        var cash: String?,//钱包元数量
        var gold: String?,//钱包金币数量
        var log: List<LogEntity>?,
        var items: List<GiftItemsEntity>?,
)
