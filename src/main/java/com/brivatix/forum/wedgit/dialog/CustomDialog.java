/*
 * The Builder only records requests in two SparseArrays keyed by view id; no view is touched until
 * create() inflates layoutRes. create() applies texts first, then listeners, then the cancelable
 * flag. It returns a new CustomDialog each time, so one Builder can make several dialogs from the
 * same settings. Every dialog uses the DialogTheme style.
 */
package com.brivatix.forum.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivatix.forum.R;

/**
 * A dialog made from any layout: the Builder fills texts of its views by id and hangs click
 * listeners on them, then create() makes the dialog (show() shows it).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        /**
         * Public and set by no builder method; false keeps the dialog open on both back press and
         * touches outside.
         */
        public boolean cancelable = true;
        /**
         * One entry per view id: a later setText, or a setClick with text, for the same id
         * replaces the earlier text.
         */
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * A null or empty text hides that view in create() instead of clearing it.
         */
        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setTitleText(int viewId, CharSequence text) {
            return setText(viewId, text);
        }

        /** A click on the view; a non-empty text also replaces its label. */
        public Builder setClick(int viewId, CharSequence text, View.OnClickListener listener) {
            // An empty text leaves any earlier setText for this id in place, so the label and the
            // listener can be set separately.
            if (!TextUtils.isEmpty(text)) {
                texts.put(viewId, text);
            }
            // A null listener is stored too and replaces any earlier listener for this id.
            clicks.put(viewId, listener);
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            // Inflated with no parent; setLayout must come before create(), as the default 0 is no
            // layout resource and inflating it throws.
            View view = LayoutInflater.from(context).inflate(layoutRes, null, false);
            for (int i = 0; i < texts.size(); i++) {
                View target = view.findViewById(texts.keyAt(i));
                // Ids missing from the layout, or naming views that are not TextViews, are skipped
                // without error.
                if (target instanceof TextView) {
                    CharSequence text = texts.valueAt(i);
                    if (TextUtils.isEmpty(text)) {
                        target.setVisibility(View.GONE);
                    } else {
                        ((TextView) target).setText(text);
                    }
                }
            }
            for (int i = 0; i < clicks.size(); i++) {
                View target = view.findViewById(clicks.keyAt(i));
                // A listener can go on any view type, so only an id missing from the layout is
                // skipped.
                if (target != null) {
                    target.setOnClickListener(clicks.valueAt(i));
                }
            }
            dialog.setContentView(view);
            // Both come from one flag: with cancelable true, back press and outside taps both
            // close it.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }
    }
}
