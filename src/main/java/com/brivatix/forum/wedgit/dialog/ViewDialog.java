/*
 * Builds a dialog around a layout the caller chooses, with Builder filling and wiring its text
 * views before the dialog exists. Builder keeps the context, the inflated content view, the
 * outside-touch flag and an optional theme, and create passes them to one of the two constructors.
 * The dialog copies those values, and it attaches the view and applies the flag only in onCreate,
 * when it is first shown.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class ViewDialog extends Dialog {
    public Context context;
    public View contentView;
    public boolean cancelable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and the outside-touch rule come from the Builder values copied at
        // construction. A later change to the Builder's cancelable does not reach an already
        // created dialog.
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelable);
    }

    public ViewDialog(Builder builder) {
        super(builder.context);
        contentView = builder.contentView;
        cancelable = builder.cancelable;
        context = builder.context;

    }

    public ViewDialog(Builder builder, int theme) {
        super(builder.context, theme);
        contentView = builder.contentView;
        cancelable = builder.cancelable;
        context = builder.context;
    }


    public static class Builder {
        public int theme;
        public View contentView;

        public Context context;
        public boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Every text setter looks up contentView, so setContentViewLayout must be called first, or
         * these calls throw a NullPointerException. The cast also requires the id to belong to a
         * TextView.
         */
        public Builder setText(int id, String text) {
            ((TextView) contentView.findViewById(id)).setText(text);
            return this;
        }

        public ViewDialog create() {
            // A theme of 0, the default when setTheme is never called, selects the constructor
            // without a theme argument.
            if (theme != 0) {
                return new ViewDialog(this, theme);
            }
            return new ViewDialog(this);
        }

        public Builder setStyledText(int id, String text, int size, int color, boolean isbold, View.OnClickListener onClick) {
            TextView textView = contentView.findViewById(id);
            textView.setText(text);
            // setTextSize with a plain number is read in scaled pixels. A false isbold leaves the
            // existing typeface as it is instead of resetting it.
            textView.setTextSize(size);
            textView.setTextColor(color);
            if (isbold) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            textView.setOnClickListener(onClick);
            return this;
        }

        public Builder setClickableText(int id, String text, View.OnClickListener onClick) {
            TextView textView = contentView.findViewById(id);
            textView.setText(text);
            textView.setOnClickListener(onClick);
            return this;
        }

        public Builder setScrollableText(int id, String text) {
            TextView textView = contentView.findViewById(id);
            textView.setText(text);
            // ScrollingMovementMethod lets text longer than the view scroll inside the view's
            // bounds.
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            return this;
        }

        public Builder setScrollableStyledText(int id, String text, int size, int color, boolean isbold) {
            TextView textView = contentView.findViewById(id);
            textView.setText(text);
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            textView.setTextSize(size);
            textView.setTextColor(color);
            if (isbold) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            return this;
        }

        /**
         * Runs the same steps as setStyledText.
         */
        public Builder setStyledTextAlt(int id, String text, int size, int color, boolean isbold, View.OnClickListener onClick) {
            TextView textView = contentView.findViewById(id);
            textView.setText(text);
            textView.setTextSize(size);
            textView.setTextColor(color);
            if (isbold) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            textView.setOnClickListener(onClick);
            return this;
        }

        /**
         * Runs the same steps as setClickableText.
         */
        public Builder setClickableTextAlt(int id, String text, View.OnClickListener onClick) {
            TextView textView = contentView.findViewById(id);
            textView.setText(text);
            textView.setOnClickListener(onClick);
            return this;
        }

        /**
         * 是否能够点击外面消失
         */
        public Builder setCancelable(boolean cancelable) {
            // The flag is used only by setCanceledOnTouchOutside in onCreate. Dialog.setCancelable
            // is never called with it, so it has no effect on the back key.
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 设置contentView
         */

        public Builder setContentViewLayout(int layoutId) {
            // Inflating with a null parent drops any layout parameters on the layout's root.
            // Calling this again replaces the view, losing any text set on the earlier one.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }
    }

}
