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
import com.cyrofen.base.entity.event.my.RemoveCollectEvent
import com.cyrofen.base.entity.infoflowmodule.InfoFlowListEntity
import com.cyrofen.base.util.DefaultBus
import retrofit2.Call

/**
 * The long-press menu of a collected item in a folder: move it to another folder (when the user
 * has more than one) or cancel the collection (favorite/cancelFavorite; then a RemoveCollectEvent
 * with the item's position takes its row out of the list). Its values ride in the arguments, so the
 * menu comes back when the screen is made again.
 */
class CollectMenuDialog() : DialogFragment() {

    constructor(folderCount: Int, item: InfoFlowListEntity, position: Int) : this() {
        arguments = Bundle().apply {
            putInt("folderCount", folderCount)
            putSerializable("item", item)
            putInt("position", position)
        }
    }

    private val folderCount get() = requireArguments().getInt("folderCount")
    private val item get() = requireArguments().getSerializable("item") as InfoFlowListEntity
    private val position get() = requireArguments().getInt("position")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = ArrayList<String>()
        if (folderCount > 1) {
            items.add("转移分组")
        }
        items.add("取消收藏")
        return AlertDialog.Builder(requireContext())
            .setItems(items.toTypedArray()) { _, which ->
                if (items[which] == "转移分组") {
                    ChooseCollectFolderDialog().showDialog(item, parentFragmentManager)
                } else {
                    cancelCollect()
                }
            }
            .setNegativeButton("取消", null)
            .create()
    }

    private fun cancelCollect() {
        val appContext = requireContext().applicationContext
        // Feed posts (a direct link to a "side") are type 1, threads type 2.
        val type = if (item.direct?.contains("side") == true) 1 else 2
        ApiClient.getInstance().create(FavoriteService::class.java).cancelFavorite(type, item.id)
            .enqueue(object : EntityCallback<BaseEntity<Any>>() {
                override fun onSuc(response: BaseEntity<Any>?) {
                    Toast.makeText(appContext, "取消收藏成功", Toast.LENGTH_SHORT).show()
                    val event = RemoveCollectEvent()
                    event.position = position
                    DefaultBus.post(event)
                }

                override fun onOtherRet(response: BaseEntity<Any>?, ret: Int) {
                    Toast.makeText(appContext, response?.text ?: "取消收藏失败", Toast.LENGTH_SHORT).show()
                }

                override fun onFail(call: Call<BaseEntity<Any>>?, t: Throwable?, httpCode: Int) {
                    Toast.makeText(appContext, "取消收藏失败", Toast.LENGTH_SHORT).show()
                }

                override fun onAfter() {
                }
            })
    }
}
