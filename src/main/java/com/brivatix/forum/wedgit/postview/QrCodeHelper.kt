/*
 * Renders a URL as a square QR code and shows it in an ImageView. ZXing encodes the text into a
 * bit matrix, each cell is copied as black or white into a row-major pixel array, and that array
 * fills an ARGB_8888 bitmap set on the view. A null or empty URL, or an encoding failure, leaves
 * the view untouched.
 */
package com.brivatix.forum.wedgit.postview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.wangjing.utilslibrary.DensityUtils

import java.util.Hashtable

import com.google.zxing.qrcode.QRCodeWriter

class QrCodeHelper{
    companion object QrCodeGenerator {
        fun createQrCode(mContext:Context,url:String?,iv: ImageView){
            val widthPx = DensityUtils.dp2px(mContext, 200f)
            val heightPx = DensityUtils.dp2px(mContext, 200f)
            try {
                if (url != null && "" != url && url.length >= 1) {

                    val hst = Hashtable<EncodeHintType, String>()
                    // The UTF-8 hint makes ZXing encode any non-ASCII characters of the URL as
                    // UTF-8 bytes.
                    hst[EncodeHintType.CHARACTER_SET] = "utf-8"
                    //生成二维码
                    val matrix =
                        QRCodeWriter().encode(
                            url,
                            BarcodeFormat.QR_CODE, widthPx, heightPx, hst
                        )
                    // 二维矩阵转为一维像素数组,也就是一直横着排了
                    val pixels = IntArray(widthPx * heightPx)
                    var y = 0
                    // Rows are the outer loop and columns the inner one, so the array fills in the
                    // order that setPixels reads it.
                    while (y < heightPx) {
                        for (x in 0 until widthPx) {
                            if (matrix.get(x, y)) {
                                // Row-major layout: (x, y) lands at y * widthPx + x, e.g. x=5, y=2
                                // at width 600 gives 1205.
                                pixels[y * widthPx + x] = Color.BLACK
                            } else {
                                pixels[y * widthPx + x] = Color.WHITE
                            }
                        }
                        y++
                    }
                    val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
                    // Offset 0 and stride widthPx tell setPixels that each row starts widthPx
                    // entries after the previous one, which matches the index used above.
                    bitmap.setPixels(pixels, 0, widthPx, 0, 0, widthPx, heightPx)
                    iv?.setImageBitmap(bitmap)
                }
            } catch (e: WriterException) {
                // 生成失败时不设置图片
            }
        }
    }

}
