package com.cyrofen.base.wedgit.freecopy;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Free copy of a text (a chat bubble): a long press selects the whole text (drawn in the
 * selection colour), tells the listener the selected text and asks it to show its menu
 * (onShowPopupWindow); a tap while selected clears the selection (onReset, onDismiss), a tap
 * otherwise is passed on (onClick, or onClickUrl on a link).
 */
public class SelectTextHelper {

    /** The options: the selection colour and what a long press does (the handles are not drawn). */
    public static class Builder {
        public final TextView textView;
        public int handleColor;
        public float handleSize;
        public int selectionColor = 0x663D8EC1;
        public boolean selectAllOnStart = true;
        public boolean showMagnifier;
        public boolean showWhileScrolling;
        public boolean skipPopOnSelectAll;
        public int popupColumns;

        public Builder(TextView textView) {
            this.textView = textView;
        }
    }

    public interface OnSelectListener {
        void onTextSelected(@Nullable String content);

        void onReset();

        void onScrolling();

        void onClick(@Nullable View view, @Nullable String clickContent);

        void onClickUrl(@Nullable String clickContent);

        void onLongClick(@Nullable View view, SelectTextHelper helper);

        void onSelectAllShowCustomPop();

        void onDismissCustomPop();

        void onShowPopupWindow();

        void onDismiss();
    }

    /** Told of the selection's course; read at each event, so it may be set after construction. */
    public OnSelectListener selectListener;

    private final Builder builder;
    private CharSequence original;
    private boolean selected;

    public SelectTextHelper(Builder builder) {
        this.builder = builder;
        TextView textView = builder.textView;
        textView.setOnLongClickListener(v -> {
            selectAll();
            return true;
        });
        textView.setOnClickListener(v -> {
            if (selected) {
                reset();
                return;
            }
            if (selectListener == null) {
                return;
            }
            CharSequence text = textView.getText();
            URLSpan[] links = text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), URLSpan.class) : new URLSpan[0];
            if (links.length > 0) {
                selectListener.onClickUrl(links[0].getURL());
            } else {
                selectListener.onClick(v, text.toString());
            }
        });
    }

    private void selectAll() {
        TextView textView = builder.textView;
        if (selectListener != null) {
            selectListener.onLongClick(textView, this);
        }
        if (builder.selectAllOnStart && !selected) {
            original = textView.getText();
            SpannableString span = new SpannableString(original);
            span.setSpan(new BackgroundColorSpan(builder.selectionColor), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(span);
            selected = true;
        }
        if (selectListener != null) {
            selectListener.onTextSelected(textView.getText().toString());
            if (builder.selectAllOnStart && !builder.skipPopOnSelectAll) {
                selectListener.onSelectAllShowCustomPop();
            }
            selectListener.onShowPopupWindow();
        }
    }

    /** Clears the selection (the text is shown as before). */
    public void reset() {
        if (selected) {
            builder.textView.setText(original);
            selected = false;
            if (selectListener != null) {
                selectListener.onReset();
                selectListener.onDismiss();
            }
        }
    }
}
