package com.cyrofen.base;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Constants of the base library: log tag, the scene names the picture selector and the location
 * picker are opened with (they tell permission prompts and statistics where the user is), the
 * placeholders of pictures still loading.
 */
public final class QfConstant {

    private QfConstant() {
    }

    /** The MIUI major version of the device (0 on other systems). */
    public static final int MIUI_VERSION = miuiVersion();

    /** Seven soft colours, one picked at random for a picture that is still loading. */
    public static final Drawable[] PLACEHOLDER_DRAWABLES = {
            new ColorDrawable(0xFFE8EEF7), new ColorDrawable(0xFFF5E9E2), new ColorDrawable(0xFFE6F2E8),
            new ColorDrawable(0xFFF2EAF5), new ColorDrawable(0xFFF7F1DE), new ColorDrawable(0xFFE3F1F4),
            new ColorDrawable(0xFFEDEDED)
    };

    private static int miuiVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String value = (String) properties.getMethod("get", String.class, String.class).invoke(null, "ro.miui.ui.version.code", "0");
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static final class LogConfig {
        public static final String TAG = "QfLog";
    }

    /** Picture selector options. */
    public static final class Picture {
        public static final class Source {
            public static final int DEFAULT = 0;
        }

        public static final class VideoQuality {
            public static final int DEFAULT = 0;
        }

        public static final class VideoDuration {
            public static final int DEFAULT = 0;
        }

        public static final class PermissionScene {
            public static final String PAI_TAG = "pai_tag";
        }

        public static final class SceneName {
            public static final String PAI_TAG = "pai_tag";
        }

        public static final class SourceTag {
            public static final String PAI_TAG = "pai_tag";
        }
    }

    /** The picture selector opened from the feed (pai) publish entry. */
    public static final class PictureSelect {
        public static final class PermissionScene {
            public static final String PAI = "pai";
        }

        public static final class SceneName {
            public static final String PAI = "pai";
        }

        public static final class SourceTag {
            public static final String PAI = "pai";
        }
    }

    /** The feed (pai) publish screen. */
    public static final class Publish {
        public static final class Location {
            public static final String PAI = "pai_publish";
        }

        public static final class Permission {
            public static final String PAI = "pai_publish";
        }

        public static final class Scene {
            public static final String PAI = "pai_publish";
        }

        public static final class Source {
            public static final String PAI = "pai_publish";
        }
    }

    /** The location picker. */
    public static final class Location {
        public static final class Source {
            public static final String FORUM = "forum_publish";
        }
    }
}
