/*
 * Declares the navigation contract: opening a path (optionally behind login), resolving a route
 * class or Intent, opening content by type and id, and taking a coordinate and address while
 * reporting a MapAddressResultData through a GetDataListener.
 */
package com.cyrofen.base.router

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.cyrofen.base.business.newforum.GetDataListener
import com.cyrofen.base.entity.MapAddressResultData

interface OnJumpListener {

    /**
     * ifLogin defaults to false, so Kotlin callers may pass only the context and path.
     */
    fun onJump(context: Context, path: String?, ifLogin: Boolean? = false): Int

    fun onJump(context: Context, path: String?, ifLogin: Int, tid: Int)

    fun onGetClass(className: QfRouterClass): Class<*>?

    fun onGetIntent(context: Context, path: String?, bundle: Bundle?): Intent?

    fun toTypeIntent(context: Context, toType: Int, toId: String, title: String, url: String?, skip: Int, directUrl: String)

    fun startWithCallBackForNavigate(context: Context, latitude: String?, lontitude: String?, address: String?, closeChooseDialog: Boolean = false, scene: String = "", callBack: GetDataListener<MapAddressResultData>)
}
