package wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.brivatix.forum.util.UrlRouter

/**
 * The Intent that opens the wallet page (its url from the base settings); null when there is none.
 */
object WalletLauncher {

    @JvmStatic
    fun createIntent(context: Context, walletUrl: String?, params: Bundle?): Intent? {
        if (walletUrl.isNullOrEmpty()) {
            return null
        }
        return UrlRouter.resolve(context, walletUrl, params)
    }
}
