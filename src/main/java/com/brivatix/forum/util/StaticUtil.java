package com.brivatix.forum.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Shared constants: the placeholder drawables shown while a picture loads (seven soft colours,
 * picked at random) and the list kinds of the video screens.
 */
public class StaticUtil {

    private static final int[] PLACEHOLDER_COLORS = {
            0xFFE8EEF4, 0xFFF4ECE4, 0xFFE6F2EA, 0xFFF2E8F0, 0xFFEFEFE6, 0xFFE4EEF2, 0xFFF0E9E4
    };

    /** Placeholders of ad and picture cards. */
    public static final Drawable[] drawables = makeDrawables();
    /** Placeholders of avatars. */
    public static final Drawable[] avatarDrawables = makeDrawables();
    /** Placeholders of list pictures. */
    public static final Drawable[] defaultDrawables = makeDrawables();

    private static Drawable[] makeDrawables() {
        Drawable[] result = new Drawable[PLACEHOLDER_COLORS.length];
        for (int i = 0; i < PLACEHOLDER_COLORS.length; i++) {
            result[i] = new ColorDrawable(PLACEHOLDER_COLORS[i]);
        }
        return result;
    }

    public static class ShortVideoListFragment {
        /** Which videos a short-video list shows. */
        public enum LIST_TYPE {
            RECOMMEND("recommend"), FOLLOW("follow");

            private final String value;

            LIST_TYPE(String value) {
                this.value = value;
            }

            /** The list's name in the short-video list request. */
            public String getValue() {
                return value;
            }
        }
    }

    public static class ShortVideoFragment {
        /** Where the short-video screen is shown. */
        public enum TYPE {
            HOME_TAB
        }
    }

    public static class Pai_WeekorMonthHotWithChooseFragment {
        /** Where the weekly/monthly hot list is shown. */
        public enum TYPE {
            HOME_TAB
        }
    }
}
