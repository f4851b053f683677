package com.cyrofen.base.base.kt

/**
 * State of an action of a page: Loading and Finished around it, then Success (with its data),
 * Empty or Failed (with the error code).
 */
sealed class ViewState<out T> {
    object Loading : ViewState<Nothing>()
    object Finished : ViewState<Nothing>()
    data class Success<out T>(val data: T) : ViewState<T>()
    object Empty : ViewState<Nothing>()
    data class Failed(val code: Int, val message: String? = null) : ViewState<Nothing>()
}
