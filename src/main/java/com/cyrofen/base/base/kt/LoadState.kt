package com.cyrofen.base.base.kt

/**
 * State of a page's data load: Loading, Success, Empty (nothing to show), or Failed with the
 * error code and text.
 */
sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    object Empty : LoadState()
    data class Failed(val code: Int, val msg: String?) : LoadState()
}
