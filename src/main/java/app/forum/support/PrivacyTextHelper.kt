package app.forum.support

import android.widget.TextView
import com.brivatix.forum.util.IntentHelper

/**
 * The consent line under the login form: "《隐私政策》" and "《用户协议》" open their pages.
 */
object PrivacyTextHelper {

    fun setPrivacyText(descView: TextView?, privacyView: TextView?, serviceView: TextView?) {
        if (descView != null && descView.text.isNullOrEmpty()) {
            descView.text = "登录即代表同意"
        }
        privacyView?.text = "《隐私政策》"
        privacyView?.setOnClickListener { IntentHelper.openPrivacyPolicy(it.context) }
        serviceView?.text = "《用户协议》"
        serviceView?.setOnClickListener { IntentHelper.openServiceProvision(it.context) }
    }
}
