package app.classify

/**
 * 标签，标题，统计信息
 */
data class ClassifyInfoStatisticsEntity(
    //图标
    var icon: String?,
    //颜色
    var color: String?,
    //标题
    var text: String?,
    //分隔符
    var separator: String?,
    //统计信息
    var items: List<ClassifyInfoStatisticsItemEntity>?
)
