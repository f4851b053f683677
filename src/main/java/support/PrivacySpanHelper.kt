package support

import android.widget.TextView
import app.forum.support.PrivacyTextHelper

/** The consent line under a login form (see PrivacyTextHelper): the two links open their pages. */
class PrivacySpanHelper private constructor() {

    fun setupLinks(descView: TextView?, privacyView: TextView?, serviceView: TextView?) =
        PrivacyTextHelper.setPrivacyText(descView, privacyView, serviceView)

    companion object {
        @JvmField
        val instance = PrivacySpanHelper()
    }
}
