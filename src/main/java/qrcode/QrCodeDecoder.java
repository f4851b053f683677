package qrcode;

import android.graphics.Bitmap;

import com.google.zxing.Result;

import scan.BitmapDecoder;

/**
 * Reads a QR code from a picture (see scan.BitmapDecoder); null when it holds none.
 */
public class QrCodeDecoder {

    public static Result decode(Bitmap bitmap) {
        return BitmapDecoder.decode(bitmap);
    }
}
