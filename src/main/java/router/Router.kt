/*
 * Forwards all routing to a single OnJumpListener held in a private field. That listener must be
 * set through registerListener or setOnJumpListener before use. With no listener, jump and intent
 * calls do nothing or return null or 0, while getTargetClass throws instead.
 */
package router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyrofen.base.router.OnJumpListener
import com.cyrofen.base.router.QfRouterClass

object Router {
    private var listener: OnJumpListener? = null

    @JvmStatic
    fun createBuilder(host: String): RouteBuilder {
        return RouteBuilder(host)
    }

    @JvmStatic
    fun getTargetClass(className: QfRouterClass): Class<*> {
        listener?.let{
            it.onGetClass(className)?.let{
                return it
            }
        }
        // Reached when no listener is set or the listener returns null for this target.
        throw RuntimeException("未找到对应的类，需要在MyApplication中进行映射")
    }

    @JvmStatic
    fun getIntent(context: Context, path: String?): Intent? {
        return listener?.onGetIntent(context, path, null)
    }

    @JvmStatic
    fun getIntentWithBundle(context: Context, path: String?, bundle: Bundle?): Intent? {
        return listener?.onGetIntent(context, path, bundle)
    }

    val onJumpListener: OnJumpListener?
        get() = listener

    /**
     * Unlike registerListener, this accepts null and so can clear the listener.
     */
    open fun setOnJumpListener(listener: OnJumpListener?) {
        Router.listener = listener
    }

    @JvmStatic
    open fun registerListener(onJumpListener: OnJumpListener) {
        listener = onJumpListener
    }

    @JvmStatic
    fun isOfTarget(self: Any, target: QfRouterClass): Boolean {
        // Needs an exact class match, so a subclass instance gives false, and it throws like
        // getTargetClass when the target is unmapped.
        return self.javaClass == getTargetClass(target)
    }

    @JvmStatic
    fun jump(context: Context, path: String?, ifLogin: Int? = 0): Int {
        listener?.let {
            // A null ifLogin counts as 0, and only the value 1 asks for login.
            return it.onJump(context, path, (ifLogin ?: 0) == 1)
        }
        return 0
    }

    @JvmStatic
    fun jumpWithLogin(context: Context, path: String?, ifLogin: Boolean? = false) {
        listener?.let {
            it.onJump(context, path, ifLogin)
        }
    }

    @JvmStatic
    fun jumpWithAd(context: Context, path: String?, ifLogin: Int, tid: Int, adId: Int){
        // A positive adId uses the boolean overload and drops tid. Otherwise the raw ifLogin and
        // tid go to the four-argument overload.
        if (adId > 0) {
            listener?.let {
                it.onJump(context, path, ifLogin == 1)
            }
        } else {
            listener?.let {
                it.onJump(context, path, ifLogin, tid)
            }
        }
    }

    @JvmStatic
    fun jumpToType(context: Context, toType: Int, toId: String, title: String, url: String?, skip: Int, directUrl: String) {
        listener?.let {
            it.toTypeIntent(context, toType, toId, title, url, skip, directUrl)
        }
    }

}
