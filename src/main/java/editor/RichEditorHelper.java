package editor;

import android.view.KeyEvent;

import com.brivatix.forum.newforum.widget.RichEditor;

/**
 * Editing actions on the rich text editor that act like the keyboard.
 */
public class RichEditorHelper {

    /** Deletes the character or element before the cursor, as the keyboard's delete key does. */
    public static void deleteBackward(RichEditor editor) {
        if (editor == null) {
            return;
        }
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
