/*
 * Installs a window-insets listener on a view that reads the bottom inset of the navigation bar
 * and display cutout and passes it to an optional listener. The view's children then get insets
 * with that bottom part removed. The listener is where callers apply padding, because this code
 * sets none itself.
 */
package com.cyrofen.base.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Helpers for consuming and reporting the bottom navigation bar / display cutout inset.
 */
public final class EdgeToEdgeUtils {

    public static void applyBottomInsets(@NonNull View container,
            @Nullable OnBottomInsetListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(container, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view,
                    WindowInsetsCompat insets) {
                Insets mask = Insets.of(0, 0, 0, 0);
                int insetTypes =
                        WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout();
                Insets bottom = insets.getInsets(insetTypes);
                // Taking the max with a zero Insets keeps the value from going below zero; with a
                // 48px navigation bar and no cutout, bottomInset is 48.
                mask = Insets.max(mask, bottom);
                int bottomInset = mask.bottom;
                if (listener != null) {
                    listener.onBottomInset(bottomInset);
                }
                // Returns insets shrunk by that bottom amount so descendants don't pad for it
                // again.
                return insets.inset(0, 0, 0, bottomInset);
            }
        });
    }

    public interface OnBottomInsetListener {
        void onBottomInset(int bottomInset);
    }
}
