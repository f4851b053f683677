package com.cyrofen.base.base.kt

import com.cyrofen.base.entity.BaseEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Runs a retrofit call from a coroutine (on the io dispatcher) and turns its BaseEntity answer
 * into an ApiResult: ret 0 with data is Success, ret 0 without data Done, another ret Error.
 */
object NetKits {

    suspend fun <T> request(call: () -> Call<BaseEntity<T>>): ApiResult<T> = withContext(Dispatchers.IO) {
        try {
            val response = call().execute()
            val body = response.body()
            when {
                !response.isSuccessful -> ApiResult.Error(response.code(), response.message())
                body == null -> ApiResult.Unknown
                body.ret != 0 -> ApiResult.Error(body.ret, body.text)
                body.data == null -> ApiResult.Done
                else -> ApiResult.Success(body.data)
            }
        } catch (e: Exception) {
            ApiResult.Error(-1, e.message)
        }
    }
}
