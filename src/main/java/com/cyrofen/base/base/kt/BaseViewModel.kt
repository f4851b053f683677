package com.cyrofen.base.base.kt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.http.ApiClient
import com.cyrofen.base.entity.BaseEntity
import retrofit2.Call

/**
 * View model of a page that loads data: loadState and viewState tell the page what to show;
 * request calls a service of the app's ApiClient and gives an ApiResult.
 */
open class BaseViewModel : ViewModel() {

    val loadState = MutableLiveData<LoadState>()
    val viewState = MutableLiveData<ViewState<String?>>()

    suspend fun <S, T> request(service: Class<S>, call: (S) -> Call<BaseEntity<T>>): ApiResult<T> {
        val api = ApiClient.create(service)
        return NetKits.request { call(api) }
    }
}
