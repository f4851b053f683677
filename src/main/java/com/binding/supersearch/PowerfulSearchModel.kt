package com.binding.supersearch

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cyrofen.base.business.powerfulsearch.PowerfulSearchUtils
import com.cyrofen.base.entity.InfoFlowTopSearchEntity
import com.cyrofen.base.entity.WxParams
import com.wangjing.dbhelper.model.SearchHistoryItemEntity

/**
 * State of the search page: what is typed and searched, the search history (kept by
 * PowerfulSearchUtils) and whether it can be expanded, the top-search banner, and what sharing
 * the result page shares.
 */
class PowerfulSearchModel : ViewModel() {

    /** Identifies this page's web view among others (set when the page opens). */
    val tag = MutableLiveData<String>()
    val keyword = MutableLiveData<String>()
    val hint = MutableLiveData<String>()
    val searchType = MutableLiveData<String>()
    val categoryId = MutableLiveData<String>()
    val isSearching = MutableLiveData(false)
    val userAgent = MutableLiveData<String>()
    val topSearch = MutableLiveData<InfoFlowTopSearchEntity>()
    /** Set when the top-search list could not be had (the tip view then tells why). */
    val topSearchFailed = MutableLiveData(false)
    val headerHeight = MutableLiveData<Int>()

    // ---- history
    val historyList = MutableLiveData<List<SearchHistoryItemEntity>>()
    val historyEmpty = MutableLiveData(true)
    val hideHistory = MutableLiveData(false)
    val historyLineCount = MutableLiveData(0)
    val historyOverMaxLine = MutableLiveData(false)
    val canExpandHistory = MutableLiveData(false)
    val showExpandArrow = MutableLiveData(false)

    // ---- share
    val shareTitle = MutableLiveData<String>()
    val shareContent = MutableLiveData<String>()
    val shareLink = MutableLiveData<String>()
    val shareAppLink = MutableLiveData<String>()
    val shareImageUrl = MutableLiveData<String>()
    val shareType = MutableLiveData(1)
    val shareBitmap = MutableLiveData<Bitmap?>()
    val wxParams = MutableLiveData<WxParams?>()

    /** Reads the stored history (oldest first) into historyList. */
    fun loadSearchHistory() {
        val list = PowerfulSearchUtils.getHistory().map { SearchHistoryItemEntity(null, 0, it) }
        historyList.value = list
        historyEmpty.value = list.isEmpty()
    }

    fun addSearchHistory(keyword: String?) {
        if (keyword.isNullOrBlank()) return
        PowerfulSearchUtils.recordKeyword(keyword)
        loadSearchHistory()
    }

    /** Deletes the stored history; the caller reloads it. */
    fun deleteAllSearchHistory() {
        PowerfulSearchUtils.clearHistory()
    }

    fun clearSearchHistory() {
        PowerfulSearchUtils.clearHistory()
        loadSearchHistory()
    }

    /** The expand arrow shows when the history needs more rows than are shown. */
    fun refreshExpandState() {
        showExpandArrow.value = historyOverMaxLine.value == true || (historyLineCount.value ?: 0) > 2
    }
}
