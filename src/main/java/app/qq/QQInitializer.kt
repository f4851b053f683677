/*
 * Tells the Tencent QQ SDK that permission is granted whenever initQQ runs.
 */
package app.qq

import com.cyrofen.base.qq.IQQProvider
import com.tencent.tauth.Tencent

class QQInitializer:IQQProvider {

    override fun initQQ() {
        Tencent.setIsPermissionGranted(true)
    }
}
