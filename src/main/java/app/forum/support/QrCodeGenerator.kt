/*
 * Encodes a string as a QR code with ZXing and copies the resulting bit matrix into an ARGB bitmap
 * sized to the matrix, with set modules drawn black.
 */
package app.forum.support

import com.google.zxing.qrcode.QRCodeWriter
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException

object QrCodeGenerator {
    // 将 URL 转换为二维码 Bitmap
    @Throws(WriterException::class)
    fun createQrCode(url: String, width: Int, height: Int): Bitmap {
        val bitMatrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, null)
        val matrixWidth = bitMatrix.width
        val matrixHeight = bitMatrix.height
        // Unset cells stay 0, which is fully transparent in ARGB, so the code is drawn on a
        // transparent background rather than white.
        val pixels = IntArray(matrixWidth * matrixHeight)
        for (y in 0 until matrixHeight) {
            for (x in 0 until matrixWidth) {
                if (
                    bitMatrix.get(
                        x,
                        y
                    )
                ) {
                    // Row-major index: row y times the matrix width, plus x.
                    pixels[y * matrixWidth + x] = Color.BLACK
                }
            }
        }

        val bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
        return bitmap
    }
}
