package emoji;

import android.widget.EditText;

import com.cyrofen.base.entity.emoji.Emojicon;

/**
 * Emoji input for the thread editor (same behaviour as {@link EmojiInputHelper}).
 */
public class EmojiInputUtils {

    public static void input(EditText editText, Emojicon emojicon) {
        EmojiInputHelper.input(editText, emojicon);
    }

    public static void backspace(EditText editText) {
        EmojiInputHelper.backspace(editText);
    }
}
