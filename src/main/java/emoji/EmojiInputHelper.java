package emoji;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import com.cyrofen.base.entity.emoji.Emojicon;

/**
 * Puts an emoji picked in the emoji grid into an edit box at the cursor, or deletes backwards for
 * the grid's delete cell.
 */
public class EmojiInputHelper {

    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        if (emojicon.isDeleteIcon()) {
            backspace(editText);
            return;
        }
        String text = emojicon.getValue() != null ? emojicon.getValue() : emojicon.getEmojiStr();
        if (text == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    /** Deletes the character (or emoji) before the cursor, as the keyboard's delete key does. */
    public static void backspace(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
        editText.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }
}
