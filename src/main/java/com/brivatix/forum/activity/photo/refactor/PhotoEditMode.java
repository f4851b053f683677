/*
 * Int edit-mode constants; SOURCE retention drops the annotation at compile time.
 */
package com.brivatix.forum.activity.photo.refactor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PhotoEditMode {
    int NONE = -1;
    int NORMAL = 0;
    int CROP = 1;
}
