package live.ui

import com.brivatix.forum.base.retrofit.HostManager

/**
 * The full urls of the live service calls (api.LiveService takes its url first):
 * HostManager.HOST + "live/live/<call>".
 */
object LiveRequestParams {

    private fun url(call: String): String = (HostManager.HOST ?: "") + "live/live/" + call

    @JvmStatic
    fun build(): String = url("start")

    @JvmStatic
    fun createParams(): String = url("create")

    @JvmStatic
    fun statusParams(): String = url("status")

    @JvmStatic
    fun pushUrlParams(): String = url("refresh-push-url")

    @JvmStatic
    fun coverParams(): String = url("update-cover")

    @JvmStatic
    fun goodsParams(): String = url("add-goods")

    @JvmStatic
    fun goodsListParams(): String = url("goods-list")

    @JvmStatic
    fun deleteGoodsParams(): String = url("delete-goods")

    /** The page of the site's rules for anchors. */
    @JvmStatic
    fun rulesParams(): String = url("rules")
}
