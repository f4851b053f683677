package com.cyrofen.base.base.kt

/**
 * Outcome of one request made with NetKits / BaseViewModel.request: Success with the answer's
 * data, Done for a success without data, Error with the server's ret (or the http status, or -1
 * for no answer) and its text, Unknown when the outcome can't be told.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>() {
        val value: T get() = data
    }

    data class Error(val code: Int, val message: String?) : ApiResult<Nothing>()

    object Done : ApiResult<Nothing>()

    object Unknown : ApiResult<Nothing>()
}
