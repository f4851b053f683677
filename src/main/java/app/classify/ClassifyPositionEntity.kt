package app.classify

/**
 * 分类，付费情况
 */
data class ClassifyPositionEntity(
    //名称
    var name: String?,
    var vals: String?,
    //价格
    var price: String?,
    //单位
    var unit: String?,
    //类型
    var paytype: String?,
    var type: Int?
)
