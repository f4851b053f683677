package com.cyrofen.base.wedgit.dialog.collect

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.http.ApiClient
import app.http2.EntityCallback
import com.cyrofen.base.apiservice.FavoriteService
import com.cyrofen.base.entity.BaseEntity
import com.cyrofen.base.entity.event.my.EditCollectFolderEvent
import com.cyrofen.base.entity.my.CollectFolderEntity
import com.cyrofen.base.util.DefaultBus
import retrofit2.Call

/**
 * The menu of one collection folder: delete it (favorite/deleteFavoriteFolder; the default folder
 * cannot be deleted). After a deletion [onDelete] runs. The folder rides in the arguments, so the
 * menu comes back when the screen is made again; a restored menu has no [onDelete] and posts an
 * EditCollectFolderEvent instead, so the folder list loads again.
 */
class CollectFolderMenuDialog() : DialogFragment() {

    constructor(folder: CollectFolderEntity) : this() {
        arguments = Bundle().apply { putSerializable("folder", folder) }
    }

    private val folder get() = requireArguments().getSerializable("folder") as CollectFolderEntity

    var onDelete: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext()).setTitle(folder.name)
        if (folder.isDefault == 1) {
            builder.setMessage("默认收藏夹不能删除")
        } else {
            builder.setItems(arrayOf("删除收藏夹")) { _, _ -> delete() }
        }
        return builder.setNegativeButton("取消", null).create()
    }

    private fun delete() {
        val appContext = requireContext().applicationContext
        ApiClient.getInstance().create(FavoriteService::class.java).deleteFavoriteFolder(folder.id)
            .enqueue(object : EntityCallback<BaseEntity<Any>>() {
                override fun onSuc(response: BaseEntity<Any>?) {
                    Toast.makeText(appContext, "删除成功", Toast.LENGTH_SHORT).show()
                    onDelete?.invoke() ?: DefaultBus.post(EditCollectFolderEvent())
                }

                override fun onOtherRet(response: BaseEntity<Any>?, ret: Int) {
                    Toast.makeText(appContext, response?.text ?: "删除失败", Toast.LENGTH_SHORT).show()
                }

                override fun onFail(call: Call<BaseEntity<Any>>?, t: Throwable?, httpCode: Int) {
                    Toast.makeText(appContext, "删除失败", Toast.LENGTH_SHORT).show()
                }

                override fun onAfter() {
                }
            })
    }
}
