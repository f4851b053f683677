/*
 * Loads the AI declaration list from ToolService and exposes it as LiveData for observers to
 * render.
 */
package com.brivatix.forum.weboffonline

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyrofen.base.apiservice.ToolService
import com.cyrofen.base.base.kt.ApiResult
import com.cyrofen.base.base.kt.BaseViewModel
import com.cyrofen.base.entity.AiDeclarationItem
import kotlinx.coroutines.launch

class AiDeclarationViewModel : BaseViewModel() {

    private val mutableItems = MutableLiveData<List<AiDeclarationItem>>()

    val items: MutableLiveData<List<AiDeclarationItem>>
        get() = mutableItems

    //获取ai列表
    fun requestData() {
        // Runs in viewModelScope, so the request is cancelled with the ViewModel, and a result
        // that is not a success leaves the previous list unchanged.
        viewModelScope.launch {
            val result = request(ToolService::class.java) { it.getAiDeclarationList() }
            if (result is ApiResult.Success) {
                mutableItems.value = result.data.list
            }
        }
    }
}
