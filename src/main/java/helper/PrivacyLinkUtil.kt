package helper

import android.widget.TextView
import app.forum.support.PrivacyTextHelper

/** The consent line under a login form (see PrivacyTextHelper): the two links open their pages. */
object PrivacyLinkUtil {

    fun setPrivacyLinks(descView: TextView?, privacyView: TextView?, serviceView: TextView?) =
        PrivacyTextHelper.setPrivacyText(descView, privacyView, serviceView)
}
