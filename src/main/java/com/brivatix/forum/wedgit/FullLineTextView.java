package com.brivatix.forum.wedgit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A hint that fills its lines to the end: setMText breaks the text by characters, not at words, so
 * a long number or mixed text does not leave ragged gaps at line ends.
 */
public class FullLineTextView extends AppCompatTextView {

    private String mText = "";

    public FullLineTextView(Context context) {
        super(context);
    }

    public FullLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMText(String text) {
        mText = text == null ? "" : text;
        if (getWidth() > 0) {
            applyText();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    applyText();
                }
            });
        }
    }

    private void applyText() {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            setText(mText);
            return;
        }
        StringBuilder out = new StringBuilder();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < mText.length(); i++) {
            char c = mText.charAt(i);
            if (c == '\n') {
                out.append(line).append('\n');
                line.setLength(0);
                continue;
            }
            if (getPaint().measureText(line.toString() + c) > available && line.length() > 0) {
                out.append(line).append('\n');
                line.setLength(0);
            }
            line.append(c);
        }
        out.append(line);
        setText(out.toString());
    }
}
