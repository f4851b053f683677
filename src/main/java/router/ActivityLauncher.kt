/*
 * Starts screens either from a URL resolved through Router or from a target class looked up with
 * Router.getTargetClass. Each nested launcher object fills an Intent with its extras, stores the
 * caller's listener in its own static callback field and then starts the activity. The listener is
 * therefore in place before the screen opens. A later launch through the same object replaces the
 * stored listener, and nothing here clears it. Class lookups throw when Router has no listener or
 * no mapping for the target.
 */
package router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cyrofen.base.business.newforum.GetDataListener
import com.cyrofen.base.entity.MapAddressResultData
import com.cyrofen.base.entity.event.my.PayResultEvent
import com.cyrofen.base.router.QfRouterClass
import com.wangjing.utilslibrary.StringUtils

object ActivityLauncher {

    /**
     * Same as openUrlWithBundle with no extra bundle.
     */
    @JvmStatic
    fun openUrl(mContext: Context, url: String){
        openUrlWithBundle(mContext, url, null)
    }

    @JvmStatic
    fun openUrlWithBundle(mContext: Context, url: String, bundle: Bundle?){
        // An empty URL is ignored, and when Router returns no intent, because no listener is
        // registered or the path is not resolved, the call also ends silently.
        if (!StringUtils.isEmpty(url)) {
            val intent = Router.getIntentWithBundle(mContext, url, bundle)
            intent?.let {
                // NEW_TASK lets a non-Activity context, such as the application context, start the
                // screen.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext.startActivity(it)
            }
        }
    }

    @JvmStatic
    fun openLogin(context: Context) {
        Router.createBuilder("login").launch(context)
    }

    object PhotoViewLauncher {
        @JvmField
        var callback: GetDataListener<ArrayList<String>>? = null

        /**
         * Sends the image list under IMAGE_URL and the start index under position. The list may be
         * null.
         */
        fun launch(context: Context, urls: ArrayList<String>?,position: Int, listener: GetDataListener<ArrayList<String>>?) {
            this.callback = listener
            val intent = Intent(context, Router.getTargetClass(QfRouterClass.SeeSelectedPhotoActivity))
            intent.putStringArrayListExtra("IMAGE_URL",urls)
            intent.putExtra("position",position)
            context.startActivity(intent)
        }

    }
    /**
     * Targets the same screen as ExpressionCategoryLauncher but sends a url extra instead of
     * category_id. The two objects keep separate callbacks.
     */
    object ExpressionUrlLauncher {
        @JvmStatic
        var callback: GetDataListener<String>? = null

        @JvmStatic
        fun launch(context: Context, url: String, listener: GetDataListener<String>) {
            val intent = Intent(context, Router.getTargetClass(QfRouterClass.ExpressionSortActivity))
            intent.putExtra("url",url)
            this.callback = listener
            context.startActivity(intent)
        }

    }
    object ExpressionCategoryLauncher {
        @JvmField
        var callback: GetDataListener<String>? = null

        @JvmStatic
        fun launch(context: Context, category_id: String, listener: GetDataListener<String>) {
            val intent = Intent(context, Router.getTargetClass(QfRouterClass.ExpressionSortActivity))
            intent.putExtra("category_id",category_id)
            this.callback = listener
            context.startActivity(intent)
        }

    }

    object PayLauncher {
        @JvmField
        var callback: GetDataListener<PayResultEvent>? = null

        @JvmStatic
        fun launch(context: Context, order_id: Int, listener: GetDataListener<PayResultEvent>) {
            val intent = Intent(context, Router.getTargetClass(QfRouterClass.PayActivity))
            // The order id travels under the key pay_info as an Int.
            intent.putExtra("pay_info",order_id)
            this.callback = listener
            context.startActivity(intent)
        }

    }

    object EditPicLauncher {
        var callback: GetDataListener<String>? = null

        @JvmStatic
        fun launch(context: Context, originalPath: String?, listener: GetDataListener<String>?) {
            // The listener is stored first, so passing null clears any earlier one.
            this.callback = listener
            val intent = Intent(context, Router.getTargetClass(QfRouterClass.EditPicActivity))
            intent.putExtra("path",originalPath)
            context.startActivity(intent)
        }

    }

    /**
     * Differs from MapPickerLauncher only in the target class it opens.
     */
    object FreeMapLauncher {
        @JvmField
        var callback: GetDataListener<MapAddressResultData>? = null

        /**
         * 跳转
         * @param context Context  上下文对象
         * @param latitude String?  原始纬度
         * @param longitude String?  原始经度
         * @param address String?  原始地址
         * @param closeChooseDialog Boolean  是否选完地址就关闭页面，选完地址关闭弹框，设置原始值还是在当前页面
         * @param callBack GetDataListener<MapAddressResultData> 回调方法
         */
        @JvmStatic
        fun launch(
                context: Context, latitude: String?, longitude: String?, address: String?, closeChooseDialog: Boolean,
                scene: String = "", callBack: GetDataListener<MapAddressResultData>
        ) {
            val mapIntent = Intent(context, Router.getTargetClass(QfRouterClass.FreeMapActivityWithNavigation))
            mapIntent.putExtra("scene", scene)
            // A null or empty latitude sends 0. Otherwise the text is parsed, so "31.23" becomes
            // 31.23, and non-numeric text throws NumberFormatException before the screen starts.
            if (StringUtils.isEmpty(latitude)) {
                mapIntent.putExtra("latitude", 0)
            } else {
                mapIntent.putExtra("latitude", latitude!!.toDouble())
            }
            // Longitude follows the same rule as latitude.
            if (StringUtils.isEmpty(longitude)) {
                mapIntent.putExtra("longitude", 0)
            } else {
                mapIntent.putExtra("longitude", longitude!!.toDouble())
            }
            mapIntent.putExtra("address", address)
            // Tells the map screen whether to close once an address is chosen.
            mapIntent.putExtra("close_choose_address", closeChooseDialog)
            // The callback is stored only after both coordinates parse, so a bad coordinate leaves
            // the earlier listener in place.
            this.callback = callBack
            context.startActivity(mapIntent)
        }

    }

    object MapPickerLauncher {
        @JvmField
        var callback: GetDataListener<MapAddressResultData>? = null

        /**
         * 跳转
         * @param context Context  上下文对象
         * @param latitude String?  原始纬度
         * @param longitude String?  原始经度
         * @param address String?  原始地址
         * @param closeChooseDialog Boolean  是否选完地址就关闭页面，选完地址关闭弹框，设置原始值还是在当前页面
         * @param callBack GetDataListener<MapAddressResultData> 回调方法
         */
        @JvmStatic
        fun launch(
                context: Context, latitude: String?, longitude: String?, address: String?, closeChooseDialog: Boolean,
                scene: String = "", callBack: GetDataListener<MapAddressResultData>
        ) {
            // Same extras and parsing rules as FreeMapLauncher, sent to the BaiduMapActivity
            // target.
            val mapIntent = Intent(context, Router.getTargetClass(QfRouterClass.BaiduMapActivity))
            mapIntent.putExtra("scene", scene)
            if (StringUtils.isEmpty(latitude)) {
                mapIntent.putExtra("latitude", 0)
            } else {
                mapIntent.putExtra("latitude", latitude!!.toDouble())
            }
            if (StringUtils.isEmpty(longitude)) {
                mapIntent.putExtra("longitude", 0)
            } else {
                mapIntent.putExtra("longitude", longitude!!.toDouble())
            }
            mapIntent.putExtra("address", address)
            mapIntent.putExtra("close_choose_address", closeChooseDialog)
            this.callback = callBack
            context.startActivity(mapIntent)
        }
    }
}
