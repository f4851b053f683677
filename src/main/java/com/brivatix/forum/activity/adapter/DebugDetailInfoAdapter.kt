/*
 * Shows a list of DebugBean entries as rows, each with a label and a value. A row with isHasCopy
 * set shows its value inside a card with a copy button, and any other row shows it as plain text.
 * setData swaps the list and redraws every row, and a null list counts as empty. A row with a
 * non-empty codeImg also gets a QR code that showQrCode draws from that string.
 */
package com.brivatix.forum.activity.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.brivatix.forum.R
import com.brivatix.forum.entity.DebugBean
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.wangjing.utilslibrary.DensityUtils

import java.util.Hashtable

class DebugDetailInfoAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context: Context
    private var data: List<DebugBean>? = null
    /**
     * Encodes url as a QR code 200dp square and sets the resulting bitmap on iv. A null or empty
     * url returns before any work, and a WriterException is swallowed, so in both cases iv keeps
     * whatever image it already had.
     */
    fun showQrCode(url: String?, iv: ImageView) {
        try {
            // Sizes are pixels after dp conversion; at a density of 3, 200dp becomes 600, so the
            // matrix and pixel array cover 600 × 600 = 360000 cells.
            val width: Int = DensityUtils.dp2px(context,200f)
            val height: Int = DensityUtils.dp2px(context,200f)

            //判断URL合法性
            if (url == null || "" == url || url.length < 1) {
                return
            }
            // The UTF-8 hint lets non-ASCII text in url be encoded.
            val hints: Hashtable<EncodeHintType, String> = Hashtable<EncodeHintType, String>()
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8")
            //生成二维矩阵,编码时要指定大小
            val matrix: com.google.zxing.common.BitMatrix = com.google.zxing.qrcode.QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints)

            //二维矩阵转为一维像素数组,也就是一直横着排了
            val pixels = IntArray(width * height)
            // Cell (x, y) lands at y * width + x, which matches the row stride of width passed to
            // setPixels. Set cells become opaque black (0xFF000000) and unset cells opaque white.
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = -0x1000000
                    } else {
                        pixels[y * width + x] = 0xffffffff.toInt()
                    }
                }
            }

            val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            //通过像素数组生成bitmap
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            iv.setImageBitmap(bitmap)
        } catch (e: WriterException) {
        }
    }

    /**
     * Keeps the passed list itself, not a copy.
     */
    fun setData(data: List<DebugBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        var i = 0
        if (data != null) {
            i = data!!.size
        }
        return i
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myDetailHolder = holder as ItemHold
        val bean: DebugBean? = data?.get(position)
        myDetailHolder.desView.setText(bean?.typeName)
        // A null bean or a false isHasCopy takes the plain-text branch. Each branch sets the
        // visibility of all three views, so a recycled holder never shows both layouts.
        if (bean?.isHasCopy ?: false) {
            myDetailHolder.nameView.setText(bean?.typeValue)
            myDetailHolder.cardView.visibility = View.VISIBLE
            myDetailHolder.valueView.visibility = View.GONE
            myDetailHolder.copyView.visibility = View.VISIBLE
            // The listener captures this row's bean. A null typeValue copies an empty string, and
            // the clip has no label.
            myDetailHolder.copyView.setOnClickListener(View.OnClickListener {
                val cmb: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText(null, bean?.typeValue ?: ""))
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
            })
        } else {
            myDetailHolder.valueView.setText(bean?.typeValue)
            myDetailHolder.valueView.visibility = View.VISIBLE
            myDetailHolder.cardView.visibility = View.GONE
            myDetailHolder.copyView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(bean?.codeImg)) {
            showQrCode(bean?.codeImg, myDetailHolder.codeImageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHold(LayoutInflater.from(context).inflate(R.layout.item_debug_info_detail, parent, false))
    }

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var desView: TextView
        var valueView: TextView
        var nameView: TextView
        var copyView: TextView
        var cardView: CardView
        var codeImageView:ImageView

        init {
            desView = itemView.findViewById(R.id.des_debug_info_item)
            valueView = itemView.findViewById(R.id.value_debug_info_item)
            cardView = itemView.findViewById<CardView>(R.id.card_debug_info_item)
            nameView = itemView.findViewById(R.id.name_debug_info_item)
            copyView = itemView.findViewById(R.id.copy_debug_info_item)
            codeImageView=itemView.findViewById(R.id.codeIv_debug_info_item)
        }
    }

    init {
        this.context = context
    }
}
