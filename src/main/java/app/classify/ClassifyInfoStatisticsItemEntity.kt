package app.classify

/**
 * 分类，标题，统计条目
 */
data class ClassifyInfoStatisticsItemEntity(
    //标题
    var label: String?,
    //内容
    var value: String?,
    //单位
    var unit: String?
)
