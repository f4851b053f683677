package support

import android.widget.TextView
import app.forum.support.PrivacyTextHelper

/** The consent line under a login form (see PrivacyTextHelper): the two links open their pages. */
class PrivacyTextStyler {
    companion object {
        fun applyPrivacyStyle(descView: TextView?, serviceView: TextView?, privacyView: TextView?) =
            PrivacyTextHelper.setPrivacyText(descView, privacyView, serviceView)

        fun applyLinks(descView: TextView?, privacyView: TextView?, serviceView: TextView?) =
            PrivacyTextHelper.setPrivacyText(descView, privacyView, serviceView)
    }
}
