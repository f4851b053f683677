/*
 * Builds and handles the swipe menu on favorite rows of an info-flow list whose rows are
 * sub-adapters held in InfoFlowDelegateAdapter.adapters. Swiping a row and tapping its first menu
 * item opens a folder picker. The picker writes the chosen folder into the row's entity, and into
 * the header adapter just before the row if one exists. Tapping any other item cancels the
 * favorite on the server. On success the row is removed, along with a CollectTopAdapter directly
 * before it. Both paths find the header only by looking at index adapterPosition - 1.
 */
package com.brivatix.forum.wedgit.follow

import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.brivatix.forum.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter
import com.cyrofen.base.apiservice.FavoriteService
import com.cyrofen.base.base.kt.ApiResult
import com.cyrofen.base.base.kt.NetKits
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity
import com.cyrofen.base.wedgit.adapter.CollectTopAdapter
import com.cyrofen.base.wedgit.dialog.collect.ChooseCollectFolderDialog
import com.wangjing.utilslibrary.ActivityUtils
import app.share.DialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.http.ApiClient
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.OnItemMenuClickListener

class CollectMenuClickListener(var context: Context, var delegateAdapter: InfoFlowDelegateAdapter) :
    OnItemMenuClickListener {
    /**
     * Created on the first cancel and reused by every later cancel from this listener, so each
     * call only resets the message and shows the same dialog again.
     */
    var progressDialog: ProgressDialog? = null

    override fun onItemClick(menuBridge: SwipeMenuBridge, adapterPosition: Int) {
        val infoFlow = delegateAdapter.adapters[adapterPosition].getData() as InfoFlowListEntity
        // Menu index 0 is the first item that CollectSwipeMenuCreator adds to the right menu (the
        // folder move). Every other index falls through to cancelling the favorite.
        if (menuBridge.getPosition() == 0) {
            showChooseFolderDialog(menuBridge, infoFlow, adapterPosition)
        } else {
            cancelCollect(menuBridge, infoFlow, adapterPosition)
        }
    }

    fun cancelCollect(menuBridge: SwipeMenuBridge, infoFlow: InfoFlowListEntity, adapterPosition: Int) {
        // The dialog is shown on the main thread, the network call runs in the coroutine's own
        // context, and each UI change switches back to Main.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                if (progressDialog == null) {
                    progressDialog = DialogFactory.createProgressDialog(context)
                }
                progressDialog?.setMessage("取消收藏中...")
                progressDialog?.show()
            }
            // The request type is chosen only by whether infoFlow.direct contains "side": 1 if it
            // does, otherwise 2.
            val type = if (infoFlow.direct.contains("side")) {
                1
            } else {
                2
            }
            when (val response = NetKits.request {
                ApiClient.getInstance().create(FavoriteService::class.java)
                    .cancelFavorite(type, infoFlow.id)
            }) {
                is ApiResult.Error -> {
                }
                is ApiResult.Success -> {
                    withContext(Dispatchers.Main) {
                        // The row is removed before the header is looked up, so index
                        // adapterPosition - 1 still points at the same adapter. For example, with
                        // the row at 3 and a header at 2, index 3 is removed, the header is still
                        // found at 2, and then index 2 is removed.
                        delegateAdapter.removeQfAdapter(adapterPosition)
                        val collectTopAdapter = findCollectTopAdapter(adapterPosition)
                        if (collectTopAdapter != null) {
                            delegateAdapter.removeQfAdapter(adapterPosition - 1)
                        }
                        Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show()
                        menuBridge.closeMenu()
                    }
                }
                is ApiResult.Done -> {
                    withContext(Dispatchers.Main) {
                        // Done is handled exactly like Success: the row and any preceding header
                        // are removed, a toast is shown, and the menu closes.
                        delegateAdapter.removeQfAdapter(adapterPosition)
                        val collectTopAdapter = findCollectTopAdapter(adapterPosition)
                        if (collectTopAdapter != null) {
                            delegateAdapter.removeQfAdapter(adapterPosition - 1)
                        }
                        Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show()
                        menuBridge.closeMenu()
                    }
                }
                is ApiResult.Unknown -> {
                }
            }
            // This runs after every result branch, including the empty Error and Unknown ones, so
            // the progress dialog is dismissed whatever the outcome.
            withContext(Dispatchers.Main) {
                progressDialog?.dismiss()
            }
        }
    }

    fun findCollectTopAdapter(adapterPosition: Int): CollectTopAdapter? {
        // It checks the slot just before the row. For adapterPosition 0 the index would be -1, so
        // it returns null instead of indexing out of range.
        if ((adapterPosition - 1) < 0 || (adapterPosition - 1) >= delegateAdapter.adapters.size) {
            return null
        }
        if (delegateAdapter.adapters[adapterPosition - 1] is CollectTopAdapter) {
            val collectTopAdapter = delegateAdapter.adapters[adapterPosition - 1] as CollectTopAdapter
            return collectTopAdapter
        }
        return null
    }

    fun showChooseFolderDialog(menuBridge: SwipeMenuBridge, infoFlow: InfoFlowListEntity, adapterPosition: Int) {
        // The dialog is attached to whatever activity is on top, and the cast assumes that
        // activity is an AppCompatActivity.
        val currentActivity = ActivityUtils.getTopActivity() as AppCompatActivity
        ChooseCollectFolderDialog().apply {
            showDialog(infoFlow, currentActivity.supportFragmentManager)
            // This runs later, when the user picks a folder. The entity gets a new FavoriteEntity
            // first if it has none, so the setters below never act on a missing favorite.
            onFolderSelected = { collectFolderEntity ->
                if (infoFlow.getFavorite() == null) {
                    infoFlow.setFavorite(InfoFlowListEntity.FavoriteEntity())
                }
                infoFlow.getFavorite().setFavorite_id(collectFolderEntity.getId())
                infoFlow.getFavorite().setFavorite_name(collectFolderEntity.getName())
                delegateAdapter.notifyItemChanged(adapterPosition)
                val collectTopAdapter = findCollectTopAdapter(adapterPosition)
                if (collectTopAdapter != null) {
                    collectTopAdapter.entity.getFavorite().setFavorite_id(collectFolderEntity.getId())
                    collectTopAdapter.entity.getFavorite().setFavorite_name(collectFolderEntity.getName())
                    delegateAdapter.notifyItemChanged(adapterPosition - 1)
                } else {
                    // With no header just before the row, a new CollectTopAdapter is inserted at
                    // adapterPosition, which pushes the row itself to adapterPosition + 1.
                    delegateAdapter.adapters.add(
                        adapterPosition,
                        CollectTopAdapter(this@CollectMenuClickListener.context, infoFlow)
                    )
                }
            }
        }
        // The menu closes as soon as the dialog is shown, without waiting for the folder choice.
        menuBridge.closeMenu()
    }
}
