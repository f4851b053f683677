/*
 * Supplies a MenuPop dismiss callback whose handler does nothing when the pop-up closes.
 */
package com.brivatix.forum.wedgit.video

import com.cyrofen.base.wedgit.MenuPop

internal class PopDismissListener : MenuPop.PopDimiss {
    override fun popOnDimiss() {

    }
}
