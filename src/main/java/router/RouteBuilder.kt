/*
 * Collects a host and optional query parameters, turns them into a scheme URL and hands it to
 * Router.jumpWithLogin. Whichever adder runs first creates the parameter map. Every adder returns
 * the builder, so calls chain before launch.
 */
package router

import android.content.Context
import config.AppConfig

class RouteBuilder(host: String){
    var host: String? = null
    var params: HashMap<String, Any>? = null

    init {
        this.host = host
    }

    fun addParam(key: String, value: Any): RouteBuilder{
        if (params == null) {
            params = HashMap()
        }
        params?.put(key, value)
        return this
    }

    companion object RouteBuilderFactory {
        @JvmStatic
        fun create(host: String): RouteBuilder {
            return RouteBuilder(host)
        }
    }

    fun launch(context: Context) {
        var url = "${AppConfig.scheme}://${host}"
        params?.let {
            if (it.isNotEmpty()) {
                var sb = StringBuilder(url)
                sb.append("?")
                var i = 0;
                for ((key, value) in it) {//遍历集合
                    sb.append(key).append("=").append(value.toString())
                    // Skips the separator after the last entry, so no trailing & appears.
                    if (i != it.size - 1) {
                        sb.append("&")
                    }
                    i++;
                }
                url = sb.toString()
            }
        }
        // need_login and new_task travel only as query parameters, while the login flag passed
        // here is always false.
        Router.jumpWithLogin(context, url, false)
    }

    fun needLogin(needLogin: Boolean): RouteBuilder {
        if (params == null) {
            params = HashMap()
        }
        params?.put("need_login", needLogin)
        return this
    }

    fun newTask(newTask: Boolean): RouteBuilder{
        if (params == null) {
            params = HashMap()
        }
        params?.put("new_task", newTask)
        return this
    }
}
