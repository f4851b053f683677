package com.cyrofen.base.base.kt

/**
 * State of a page's data load: Loading, Success, Empty (nothing to show), or failed with the
 * error code and text (Failure and Failed are the same state under the names pages use).
 */
sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    object Empty : LoadState()
    data class Failure(val code: Int, val message: String?) : LoadState()
    data class Failed(val code: Int, val msg: String?) : LoadState()
}
