/*
 * Deletes all search history through the activity's view model, then reloads it so the shown list
 * matches storage.
 */
package com.brivatix.forum.powerfusearch.activity

import kotlinx.coroutines.CoroutineScope

internal class DeleteSearchHistoryConfirm(private val activity: PowerfulSearchActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(activity.viewModel) {
            deleteAllSearchHistory()
            loadSearchHistory()
        }
    }
}
