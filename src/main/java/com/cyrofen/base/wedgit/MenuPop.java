/*
 * Builds and shows a small dark popup menu next to a pressed view. Callers set options on the
 * Builder through chained calls, then show builds the views, measures them and places a
 * PopupWindow above the touch point or the anchor. Each item is a TextView with an optional icon
 * over its text; tapping one closes the menu and reports the anchor, its position and the item
 * index. The Builder keeps the last window it showed so dismiss can close it, and the dismiss
 * listener runs however the window closes.
 */
package com.cyrofen.base.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The dark long-press menu over comments (copy / delete / report / manage ...): a row (orientation
 * 0) or column (1) of items, each an optional icon above its text, shown at the touch point above
 * the pressed view. Built through {@link #create(Context)}{@code .builder}; both the short builder
 * names (anchor, location, items ...) and the set-names are accepted.
 */
public class MenuPop {

    /** Told which item of the menu over {@code anchorView} (list position {@code anchorViewPosition}) was tapped. */
    public interface OnPopuListItemClickListener {
        void onPopuListItemClick(View anchorView, int anchorViewPosition, int index);
    }

    /** Told when the menu closed. */
    public interface PopDimiss {
        void popOnDimiss();
    }

    /**
     * Created with the MenuPop and used for all its settings; create returns a fresh pair each
     * time.
     */
    public final Builder builder;

    private MenuPop(Context context) {
        builder = new Builder(context);
    }

    public static MenuPop create(Context context) {
        return new MenuPop(context);
    }

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int anchorPosition;
        /**
         * -1 means no touch point was given, and show falls back to the anchor view's own
         * position.
         */
        private int rawX = -1;
        private int rawY = -1;
        /**
         * Zero by default, which hides the arrow and leaves no gap between the menu and the touch
         * point.
         */
        private int indicatorWidth;
        private int indicatorHeight;
        private String[] items = new String[0];
        private Integer[] icons;
        private int iconSize;
        private boolean showArrow;
        private boolean showDivider;
        private int orientation = LinearLayout.HORIZONTAL;
        private int textSizeSp = 12;
        private int padL, padT, padR, padB;
        private OnPopuListItemClickListener itemClickListener;
        private PopDimiss dismissListener;
        /**
         * The window from the most recent show call; null before the first one.
         */
        private PopupWindow window;

        Builder(Context context) {
            this.context = context;
            // Default item padding is 12dp left and right and 6dp top and bottom, with 18dp icons,
            // all stored in px.
            int p = dp(12);
            padL = padR = p;
            padT = padB = dp(6);
            iconSize = dp(18);
        }

        public Builder anchor(View view, int position) {
            this.anchorView = view;
            // The position plays no part in layout; it is only passed back to the click listener.
            this.anchorPosition = position;
            return this;
        }

        public Builder setAnchorView(View view, int position) {
            return anchor(view, position);
        }

        /** The touch point on screen; the menu centres on its x and sits above its y. */
        public Builder location(int rawX, int rawY) {
            this.rawX = rawX;
            this.rawY = rawY;
            return this;
        }

        public Builder setRawXY(int rawX, int rawY) {
            return location(rawX, rawY);
        }

        /** Size in px of the arrow under the menu, also its distance from the touch point. */
        public Builder offset(int width, int height) {
            this.indicatorWidth = width;
            this.indicatorHeight = height;
            return this;
        }

        public Builder setIndicatorSize(int width, int height) {
            return offset(width, height);
        }

        public Builder items(String[] items) {
            // A null array becomes empty so show can read its length; with no items, show draws
            // nothing.
            this.items = items == null ? new String[0] : items;
            return this;
        }

        public Builder setItems(String[] items) {
            return items(items);
        }

        /** Drawable resources per item (0 or missing: no icon). */
        public Builder icons(Integer[] icons) {
            // Matched to items by index: a shorter array, a null entry or 0 leaves that item as
            // text only.
            this.icons = icons;
            return this;
        }

        public Builder setIcons(Integer[] icons) {
            return icons(icons);
        }

        public Builder iconSize(int px) {
            this.iconSize = px;
            return this;
        }

        public Builder setIconSize(int px) {
            return iconSize(px);
        }

        public Builder showArrow(boolean show) {
            this.showArrow = show;
            return this;
        }

        public Builder setShowDivider(boolean show) {
            this.showDivider = show;
            return this;
        }

        /** LinearLayout.HORIZONTAL a row of items, LinearLayout.VERTICAL a column. */
        public Builder style(int orientation) {
            // Any value other than VERTICAL, including invalid ones, falls back to a row.
            this.orientation = orientation == LinearLayout.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return style(orientation);
        }

        public Builder textSize(int sp) {
            this.textSizeSp = sp;
            return this;
        }

        public Builder setTextSize(int sp) {
            return textSize(sp);
        }

        /** Padding in px of each item. */
        public Builder padding(int left, int top, int right, int bottom) {
            padL = left;
            padT = top;
            padR = right;
            padB = bottom;
            return this;
        }

        public Builder setTextPadding(int left, int top, int right, int bottom) {
            return padding(left, top, right, bottom);
        }

        public Builder setOnItemClickListener(OnPopuListItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(PopDimiss listener) {
            this.dismissListener = listener;
            return this;
        }

        public void dismiss() {
            // Does nothing before the first show or once the window has closed.
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
        }

        /** Builds and shows the menu; without an anchor view nothing shows. */
        public void show() {
            // Needs items as well as an anchor. Each call builds new views and a new window.
            if (anchorView == null || items.length == 0) {
                return;
            }
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);

            LinearLayout menu = new LinearLayout(context);
            menu.setOrientation(orientation);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#E6222222"));
            bg.setCornerRadius(dp(6));
            menu.setBackground(bg);
            for (int i = 0; i < items.length; i++) {
                // Dividers go only between items, 1px thick, spanning the row's height or the
                // column's width.
                if (i > 0 && showDivider) {
                    View divider = new View(context);
                    divider.setBackgroundColor(Color.parseColor("#55FFFFFF"));
                    if (orientation == LinearLayout.HORIZONTAL) {
                        menu.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        menu.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    }
                }
                menu.addView(itemView(i));
            }
            root.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The arrow needs showArrow and both sizes above zero. It sits below the menu inside
            // the same root, so the measured height includes it.
            if (showArrow && indicatorWidth > 0 && indicatorHeight > 0) {
                root.addView(new TriangleView(context), new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight));
            }

            // The focusable window takes key input, so Back closes it. The background drawable
            // together with setOutsideTouchable lets a tap outside close it.
            window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(true);
            // Runs on every close, whether by an item tap, an outside tap or dismiss().
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (dismissListener != null) {
                        dismissListener.popOnDimiss();
                    }
                }
            });
            // Measured without limits before showing, because the window's own size is needed to
            // place it.
            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = root.getMeasuredWidth();
            int h = root.getMeasuredHeight();
            int[] loc = new int[2];
            anchorView.getLocationOnScreen(loc);
            // Horizontal centre: the touch x, else the middle of the anchor.
            int cx = rawX >= 0 ? rawX : loc[0] + anchorView.getWidth() / 2;
            // The menu's bottom sits at the touch y or the anchor's top. Without the arrow,
            // indicatorHeight is left as an empty gap instead. E.g. rawY 800, h 120,
            // indicatorHeight 20, no arrow: y = 660.
            int y = (rawY >= 0 ? rawY : loc[1]) - h - (showArrow ? 0 : indicatorHeight);
            // When there is too little room above, the menu goes below the touch point or the
            // anchor's bottom, indicatorHeight further down.
            if (y < 0) {
                y = (rawY >= 0 ? rawY : loc[1] + anchorView.getHeight()) + indicatorHeight;
            }
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Clamped to the screen: with width 1080 and w 300, cx 1000 gives 850, capped to 780;
            // cx 100 gives -50, raised to 0.
            int x = Math.max(0, Math.min(cx - w / 2, dm.widthPixels - w));
            window.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        }

        private View itemView(final int index) {
            TextView tv = new TextView(context);
            tv.setText(items[index]);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padL, padT, padR, padB);
            // Boxed entries are checked for null before being compared with 0, which would
            // otherwise unbox a null.
            if (icons != null && index < icons.length && icons[index] != null && icons[index] != 0) {
                Drawable d = ContextCompat.getDrawable(context, icons[index]);
                if (d != null) {
                    // setCompoundDrawables draws the drawable at the bounds it already has, so the
                    // size is set here; the top slot puts the icon above the text.
                    d.setBounds(0, 0, iconSize, iconSize);
                    tv.setCompoundDrawables(null, d, null, null);
                    tv.setCompoundDrawablePadding(dp(4));
                }
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is closed before the tap is reported.
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onPopuListItemClick(anchorView, anchorPosition, index);
                    }
                }
            });
            return tv;
        }

        private int dp(float v) {
            // Rounds to the nearest px: 6dp at density 2.625 is 15.75, plus 0.5 gives 16.
            return (int) (v * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }

    /** The small downward arrow under the menu. */
    private static class TriangleView extends View {
        private final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        private final android.graphics.Path path = new android.graphics.Path();

        TriangleView(Context context) {
            super(context);
            // Same colour as the menu background, so the arrow joins the menu visually.
            paint.setColor(Color.parseColor("#E6222222"));
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            // A downward triangle filling the view: the top edge spans the full width and the
            // point sits at the bottom centre.
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth() / 2f, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
