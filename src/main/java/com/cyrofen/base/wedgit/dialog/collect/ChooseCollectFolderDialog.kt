/*
 * Lets the user pick a different favorites folder for one collected item and moves the item there.
 * showDialog stores the item, fetches the folder list, drops the folder the item currently sits
 * in, and only then shows this fragment. onCreateDialog turns the filtered list into menu entries,
 * and move() sends the chosen folder to the server. The item and folders live only in fields, so
 * showDialog must fill them before the dialog is built.
 */
package com.cyrofen.base.wedgit.dialog.collect

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.http.ApiClient
import app.http2.EntityCallback
import com.cyrofen.base.apiservice.FavoriteService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.event.my.MoveCollectFolderEvent
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity
import com.cyrofen.base.entity.my.CollectFolderEntity
import com.cyrofen.base.util.DefaultBus
import retrofit2.Call

/**
 * Moves a collected item to another of the user's folders: [showDialog] loads the folders
 * (favorite/favoriteIndex) and lists those the item is not in; a tap moves it
 * (favorite/moveFavorite) and tells [onFolderSelected] the new folder.
 */
class ChooseCollectFolderDialog : DialogFragment() {

    /**
     * Called after a successful move with the target folder; it may stay null.
     */
    var onFolderSelected: ((CollectFolderEntity) -> Unit)? = null

    private var item: InfoFlowListEntity? = null
    /**
     * Target folders offered in the menu; empty until the index request succeeds.
     */
    private var folders: List<CollectFolderEntity> = ArrayList()

    /**
     * Call this on a new instance instead of show(); the dialog appears only after the folder
     * request succeeds, so a failed request shows nothing.
     */
    fun showDialog(item: InfoFlowListEntity, fragmentManager: FragmentManager) {
        this.item = item
        ApiClient.getInstance().create(FavoriteService::class.java).favoriteIndex()
            .enqueue(object : EntityCallback<BaseEntity<List<CollectFolderEntity>>>() {
                override fun onSuc(response: BaseEntity<List<CollectFolderEntity>>?) {
                    // Null when the item carries no favorite info, and then no folder is filtered
                    // out.
                    val current = item.favorite?.favorite_id
                    folders = response?.data?.filter { it.id != current } ?: ArrayList()
                    // Skipped when the fragment is already added or the manager has saved its
                    // state, because show() would then throw; the response is dropped in that
                    // case.
                    if (!isAdded && !fragmentManager.isStateSaved) {
                        show(fragmentManager, "ChooseCollectFolderDialog")
                    }
                }

                override fun onOtherRet(response: BaseEntity<List<CollectFolderEntity>>?, ret: Int) {
                }

                override fun onFail(call: Call<BaseEntity<List<CollectFolderEntity>>>?, t: Throwable?, httpCode: Int) {
                }

                override fun onAfter() {
                }
            })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle("转移到")
        // If the user has only the current folder, the filtered list is empty and a message
        // replaces the items.
        if (folders.isEmpty()) {
            builder.setMessage("没有其他收藏夹")
        } else {
            // Tap indices map straight into folders, which keeps its order while the dialog is up.
            builder.setItems(folders.map { it.name ?: "" }.toTypedArray()) { _, which -> move(folders[which]) }
        }
        return builder.setNegativeButton("取消", null).create()
    }

    private fun move(folder: CollectFolderEntity) {
        // Nothing is sent if showDialog never stored an item.
        val entity = item ?: return
        // The application context is kept because the callbacks arrive after the tap has dismissed
        // this dialog.
        val appContext = requireContext().applicationContext
        // Feed posts (a direct link to a "side") are type 1, threads type 2, as when cancelling.
        val type = if (entity.direct?.contains("side") == true) 1 else 2
        // For example, an item whose direct contains "side" with id 42, moved to folder 7, sends
        // (1, 42, 7).
        ApiClient.getInstance().create(FavoriteService::class.java).moveFavorite(type, entity.id, folder.id)
            .enqueue(object : EntityCallback<BaseEntity<Any>>() {
                override fun onSuc(response: BaseEntity<Any>?) {
                    Toast.makeText(appContext, "已转移到" + folder.name, Toast.LENGTH_SHORT).show()
                    onFolderSelected?.invoke(folder)
                    // The bus event lets other screens reload after the callback has run.
                    DefaultBus.post(MoveCollectFolderEvent())
                }

                override fun onOtherRet(response: BaseEntity<Any>?, ret: Int) {
                    Toast.makeText(appContext, response?.text ?: "转移失败", Toast.LENGTH_SHORT).show()
                }

                override fun onFail(call: Call<BaseEntity<Any>>?, t: Throwable?, httpCode: Int) {
                    Toast.makeText(appContext, "转移失败", Toast.LENGTH_SHORT).show()
                }

                override fun onAfter() {
                }
            })
    }
}
