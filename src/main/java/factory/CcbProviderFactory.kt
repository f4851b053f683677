package factory

import android.app.Application
import android.content.Context
import android.widget.Toast

/**
 * Gives the bank (CCB) service's provider. A build with the bank's SDK sets its provider with
 * [setProvider]; without it the provider tells the user the service is not available here.
 */
object CcbProviderFactory {

    /** The calls the app makes on the bank's SDK. */
    interface CcbProvider {
        fun initSDK(application: Application)

        fun jumpCcb(context: Context, userId: Int)
    }

    private var provider: CcbProvider = object : CcbProvider {
        override fun initSDK(application: Application) {}

        override fun jumpCcb(context: Context, userId: Int) {
            Toast.makeText(context, "当前版本暂不支持该服务", Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun getProvider(): CcbProvider = provider

    @JvmStatic
    fun setProvider(newProvider: CcbProvider) {
        provider = newProvider
    }
}
