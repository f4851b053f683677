/*
 * Reads Intent extras with every lookup wrapped in try/catch. Any exception, including the
 * NullPointerException from a null intent, yields the caller's default or null instead of
 * propagating.
 */
package app.forum.support;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Intent Extra方法，只是try-catch处理了一下，不再属于Android Native对象
 */
public final class IntentExtras {

    public static boolean getBooleanExtra(Intent intent, String name, boolean defaultValue) {
        try {
            return intent.getBooleanExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double getDoubleExtra(Intent intent, String name, double defaultValue) {
        try {
            return intent.getDoubleExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns null both when the intent has no extras and when reading them fails, so callers
     * cannot tell these cases apart.
     */
    public static Bundle getExtras(Intent intent) {
        try {
            return intent.getExtras();
        } catch (Exception e) {
            return null;
        }
    }

    public static int getIntExtra(Intent intent, String name, int defaultValue) {
        try {
            return intent.getIntExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLongExtra(Intent intent, String name, long defaultValue) {
        try {
            return intent.getLongExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * T erases to Parcelable, so this cast only checks for Parcelable. A wrong concrete type fails
     * at the caller's assignment, outside this try block.
     */
    public static <T extends Parcelable> T getParcelableExtra(Intent intent, String name) {
        try {
            return (T) intent.getParcelableExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    public static Serializable getSerializableExtra(Intent intent, String name) {
        try {
            return intent.getSerializableExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for a missing key, a non-string value or a failed lookup.
     */
    public static String getStringExtra(Intent intent, String name) {
        try {
            return intent.getStringExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The default is used when the extra is absent, holds null, or the lookup throws. An empty but
     * non-null string is returned as it is, so "" stays "" rather than becoming the default.
     */
    public static String getStringExtraOrDefault(Intent intent, String name, String defaultValue) {
        try {
            String value = intent.getStringExtra(name);
            if (value != null) {
                return value;
            }
        } catch (Exception e) {
        }
        return defaultValue;
    }

}
