/*
 * Lays a row of boxes over an EditText with transparent text that takes the real input. Each
 * change to that text calls refreshText, which fills the first N boxes with a dot for N digits
 * and, at full length, passes the digits to the listener. initStyle sets the length filter and
 * rebuilds the boxes; the constructor calls it for six digits, and calling it again replaces both.
 */
package com.brivatix.forum.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The boxes of a pay password: a hidden edit text holds the digits, each box shows a dot for a
 * digit entered. When all boxes are filled the listener gets the password.
 */
public class PayPwdEditText extends RelativeLayout {

    public interface OnTextFinishListener {
        void onFinish(String content);
    }

    private final EditText editText;
    private final LinearLayout boxes;
    /**
     * Starts empty so that refreshText run before initStyle loops over no boxes.
     */
    private TextView[] boxViews = new TextView[0];
    private int pwdLength = 6;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // Numeric password input brings up the number keypad and accepts digits only.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setCursorVisible(false);
        editText.setBackground(null);
        // The transparent text and hidden cursor leave the dots as the only thing visible; the
        // EditText is added first, so the boxes are drawn over it.
        editText.setTextColor(Color.TRANSPARENT);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshText();
            }
        });
        // The defaults are no background, six digits, 0.33dp divider lines, the built-in colours
        // and 30sp dots.
        initStyle(0, pwdLength, 0.33f, 0, 0, 30);
    }

    /**
     * bgRes: the boxes' background; length: number of digits; splitWidth: width of the lines between
     * boxes (dp); splitColorRes / dotColorRes: colours; dotSize: size of a dot (sp).
     */
    public void initStyle(int bgRes, int length, float splitWidth, int splitColorRes, int dotColorRes, int dotSize) {
        this.pwdLength = length;
        // The length filter keeps the text no longer than the box count, so refreshText never sees
        // more digits than boxes; setFilters replaces any filters set before.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        if (bgRes != 0) {
            boxes.setBackgroundResource(bgRes);
        }
        boxes.removeAllViews();
        boxViews = new TextView[length];
        // A resource id of 0 means the built-in grey divider and dark dot colours are used.
        int splitColor = splitColorRes != 0 ? ContextCompat.getColor(getContext(), splitColorRes) : 0xFF999999;
        int dotColor = dotColorRes != 0 ? ContextCompat.getColor(getContext(), dotColorRes) : 0xFF222222;
        // Converts the dp width to pixels and keeps at least 1px, e.g. 0.33dp at density 2 gives
        // 0.66, which truncates to 0 and becomes 1.
        int split = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitWidth, getResources().getDisplayMetrics()));
        for (int i = 0; i < length; i++) {
            // Dividers go only between boxes, so six boxes get five lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(splitColor);
                boxes.addView(line, new LinearLayout.LayoutParams(split, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(dotColor);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, dotSize);
            // Equal weights give every box the same width, whatever the length.
            boxes.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            boxViews[i] = box;
        }
        // Redraws the dots for any text already entered under the new box count; if that text is
        // already full length, the listener fires.
        refreshText();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.onTextFinishListener = listener;
    }

    /** Shows a dot for each digit entered; all filled tells the listener. */
    public void refreshText() {
        String text = editText.getText().toString();
        for (int i = 0; i < boxViews.length; i++) {
            boxViews[i].setText(i < text.length() ? "●" : "");
        }
        // Fires on each change that leaves the text at full length. The pwdLength > 0 check stops
        // empty text from matching a length of 0.
        if (text.length() == pwdLength && pwdLength > 0 && onTextFinishListener != null) {
            onTextFinishListener.onFinish(text);
        }
    }

    public void clearText() {
        // Empty text clears every dot and, being shorter than pwdLength, does not reach the
        // listener.
        editText.setText("");
        refreshText();
    }
}
