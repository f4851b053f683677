/*
 * Loads favorite folder entries through FavoriteService.favoriteIndex and exposes them as
 * read-only LiveData; the view calls requestData and observes folders.
 */
package com.brivatix.forum.activity.My.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cyrofen.base.apiservice.FavoriteService
import com.cyrofen.base.base.kt.ApiResult
import com.cyrofen.base.base.kt.BaseViewModel
import com.cyrofen.base.entity.my.CollectFolderEntity
import kotlinx.coroutines.launch

class MyCollectFolderViewModel : BaseViewModel() {

    private val mutableFolders = MutableLiveData<List<CollectFolderEntity>?>()
    val folders: LiveData<List<CollectFolderEntity>?> = mutableFolders

    fun requestData() {
        viewModelScope.launch {
            val result =
                request(FavoriteService::class.java) {
                    it.favoriteIndex()
                }

            // Only a Success result is posted; any other result leaves folders at its last value,
            // which is null before the first success.
            if (result is ApiResult.Success) {
                mutableFolders.postValue(result.value)
            }
        }
    }
}
