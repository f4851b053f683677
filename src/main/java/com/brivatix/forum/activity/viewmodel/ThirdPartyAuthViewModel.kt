package com.brivatix.forum.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.base.kt.ApiResult
import com.cyrofen.base.base.kt.BaseViewModel
import com.cyrofen.base.base.kt.ViewState
import kotlinx.coroutines.launch

/**
 * The third-party authorisation screen: the app asking (name, icon) and its auth code; authorize
 * tells the server the signed-in user grants it, cancel refuses. loadingState brackets the
 * request (Loading, Finished); authResult is true once the server accepted, false otherwise.
 */
class ThirdPartyAuthViewModel : BaseViewModel() {

    val loadingState = MutableLiveData<ViewState<*>>()
    val authResult = MutableLiveData<Boolean>()

    private var appName: String? = null
    private var appIcon: String? = null
    private var authCode: String? = null

    fun setAppName(name: String, icon: String?) {
        appName = name
        appIcon = icon
    }

    fun setAuthCode(code: String?) {
        authCode = code
    }

    fun authorize() {
        loadingState.value = ViewState.Loading
        viewModelScope.launch {
            val result = request(UserService::class.java) { it.thirdPartyAuthorize(authCode ?: "", appName ?: "") }
            loadingState.value = ViewState.Finished
            authResult.value = result is ApiResult.Success || result is ApiResult.Done
        }
    }

    fun cancel() {
        authResult.value = false
    }
}
