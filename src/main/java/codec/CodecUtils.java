package codec;

import android.util.Base64;

/**
 * Base64 encoding of request header values and decoding of answers (one line, standard alphabet).
 */
public class CodecUtils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
