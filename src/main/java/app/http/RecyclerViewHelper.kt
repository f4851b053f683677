package app.http

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature

/**
 * Lays out a JSON text with line breaks and indents for the request log; text that is not JSON
 * is returned as it is.
 */
object RecyclerViewHelper {

    @JvmStatic
    fun formatJson(json: String?): String {
        if (json.isNullOrBlank()) {
            return json ?: ""
        }
        return try {
            JSON.toJSONString(JSON.parse(json), SerializerFeature.PrettyFormat)
        } catch (e: Exception) {
            json
        }
    }
}
