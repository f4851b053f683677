package com.brivatix.forum.activity.photo.editpic.core;

/** The look of the mosaic brush: square tiles or a blur. */
public enum MskStyleMode {
    COMMONMSK,
    BLUR
}
