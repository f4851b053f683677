/*
 * Builds a plain Dialog whose image and texts depend on type. Each of 0 to 3 picks an image and
 * string resources, and des is used only as the description for type 3. The main button hands type
 * back to btClickListener and then dismisses, while the cancel button only dismisses.
 */
package com.brivatix.forum.wedgit.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.brivatix.forum.R
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.ViewShapeUtil

/**
 * A type outside 0 to 3 matches no branch, so the views keep whatever the layout defines; des
 * defaults to empty and only matters for type 3.
 */
class MakeFriendDialog(context: Context, private var type: Int,private var des:String ="",private var btClickListener: (Int) -> Unit) :
    Dialog(context, R.style.DialogTheme) {


    init {
        setContentView(R.layout.dialog_makefriend)

        val ll_dialog_makefriend = findViewById<LinearLayout>(R.id.ll_dialog_makefriend)
        // The 10 dp corner radius is converted to pixels, e.g. 20 px at density 2.0.
        ViewShapeUtil.setRoundedBackground(
            ll_dialog_makefriend!!, Color.WHITE, DensityUtils.dp2px(context,10f)
        )
        val iv_dialog_makefriend = findViewById<ImageView>(R.id.iv_dialog_makefriend)
        val tip_dialog_makefriend = findViewById<TextView>(R.id.tip_dialog_makefriend)
        val des_dialog_makefriend = findViewById<TextView>(R.id.des_dialog_makefriend)
        val bt_dialog_makefriend = findViewById<TextView>(R.id.bt_dialog_makefriend)
        val cancle_dialog_makefriend = findViewById<TextView>(R.id.cancle_dialog_makefriend)
        when (type) {
            0 -> {  // vip图片升级
                iv_dialog_makefriend.setImageResource(R.mipmap.img1)
                tip_dialog_makefriend.text = context.getString(R.string.vip_upload_img)
                des_dialog_makefriend.text = context.getString(R.string.go_open_vip)
                bt_dialog_makefriend.text = context.getString(R.string.go_open)
            }
            1 -> {  // 聊天vip升级
                iv_dialog_makefriend.setImageResource(R.mipmap.img2)
                tip_dialog_makefriend.text = context.getString(R.string.vip_chat)
                des_dialog_makefriend.text = context.getString(R.string.go_open_vip)
                bt_dialog_makefriend.text = context.getString(R.string.go_open)
            }
            2 -> {  // 封面同步
                iv_dialog_makefriend.setImageResource(R.mipmap.img3)
                tip_dialog_makefriend.text = context.getString(R.string.dating_cover_sync)
                des_dialog_makefriend.text = context.getString(R.string.synchronous_desc)
                bt_dialog_makefriend.text = context.getString(R.string.synchronous)
            }

            3 -> {  // vip SayHi
                iv_dialog_makefriend.setImageResource(R.mipmap.img5)
                tip_dialog_makefriend.text = context.getString(R.string.vip_sayhi)
                des_dialog_makefriend.text = des
                bt_dialog_makefriend.text = context.getString(R.string.go_open)
            }
        }
        bt_dialog_makefriend.setOnClickListener {
            // The callback runs before dismiss and receives the same type the dialog was built
            // with.
            btClickListener(type)
            dismiss()
        }
        cancle_dialog_makefriend.setOnClickListener { dismiss() }

        // Taps outside are ignored, while back still cancels because a Dialog is cancelable by
        // default.
        setCanceledOnTouchOutside(false)
    }


}
