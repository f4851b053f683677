package com.cyrofen.base.viewmodel.my

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyrofen.base.apiservice.UserService
import com.cyrofen.base.base.kt.ApiResult
import com.cyrofen.base.base.kt.BaseViewModel
import com.cyrofen.base.base.kt.LoadState
import kotlinx.coroutines.launch

/**
 * The "my fans" list, page by page: loadData asks for the next page (page counts from 1) and
 * fansList holds all pages loaded so far; loadState says how the last request went (Empty when
 * a page came back with nothing).
 */
class MyFansViewModel : BaseViewModel() {

    companion object {
        const val PAGE_SIZE = 10
    }

    var page = 1
    val fansList = MutableLiveData<List<Any>>()
    private val all = ArrayList<Any>()

    fun reset() {
        all.clear()
        fansList.value = emptyList()
    }

    fun loadData() {
        loadState.value = LoadState.Loading
        val requested = page
        viewModelScope.launch {
            when (val result = request(UserService::class.java) { it.fansList(requested, PAGE_SIZE) }) {
                is ApiResult.Success -> {
                    val list = result.data ?: emptyList()
                    if (list.isEmpty()) {
                        loadState.value = LoadState.Empty
                    } else {
                        if (requested == 1) all.clear()
                        all.addAll(list)
                        fansList.value = ArrayList(all)
                        page = requested + 1
                        loadState.value = LoadState.Success
                    }
                }
                is ApiResult.Done -> loadState.value = LoadState.Empty
                is ApiResult.Error -> loadState.value = LoadState.Failed(result.code, result.message)
                is ApiResult.Unknown -> loadState.value = LoadState.Failed(-1, null)
            }
        }
    }
}
