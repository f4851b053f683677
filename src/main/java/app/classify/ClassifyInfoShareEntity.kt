/*
 * Mutable holder of nullable share fields; equality and copying come from the data class.
 */
package app.classify

data class ClassifyInfoShareEntity(
    //分享标题
    var title: String?,
    //分享描述
    var desc: String?,
    //分享图片
    var image: String?,
    //分享链接
    var link: String?,
    //分享跳转页面
    var jump_link: String?,
    var content: String?,
    var url: String?,
    var direct: String?
)
