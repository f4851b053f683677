package com.brivatix.forum.activity.photo.editpic.core;

/** What a finger does on the picture being edited: nothing, draw, paint a mosaic, or crop. */
public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
