package com.brivatix.forum.wedgit.video

import com.cyrofen.base.wedgit.MenuPop

/**
 * Closing the menu triggers no action.
 */
public class PopDismissListener : MenuPop.PopDimiss {
    override fun popOnDimiss() {
    }
}
