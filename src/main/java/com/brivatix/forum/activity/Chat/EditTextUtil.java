/*
 * Returns an EditText's content as a string with surrounding whitespace trimmed.
 */
package com.brivatix.forum.activity.Chat;

import android.widget.EditText;

public final class EditTextUtil {
    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
