/*
 * Reports whether the EditText's current text, as a String, counts as empty by
 * StringUtils.isEmpty.
 */
package com.brivatix.forum.activity.Forum;

import android.widget.EditText;

import com.wangjing.utilslibrary.StringUtils;

public final class InputTextCheck {

    public static boolean isTextEmpty(EditText editText){
        return StringUtils.isEmpty(editText.getText().toString());
    }

}
