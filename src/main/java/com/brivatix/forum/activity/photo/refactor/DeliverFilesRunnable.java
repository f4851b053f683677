/*
 * Wraps one deliverFiles call so it can be handed off as a Runnable and made later; run forwards
 * every captured value unchanged to the stored callback.
 */
package com.brivatix.forum.activity.photo.refactor;

import java.util.List;

public final class DeliverFilesRunnable implements Runnable {
    public final List files;
    public final PhotoPickerMediatorActivity.ResultHandler.PhotoPickerCallback callback;
    public final String path;
    public final boolean selected;
    public final int position;
    public final boolean compressed;

    /**
     * Arguments after the callback follow deliverFiles' own order, and nothing is checked here, so
     * a null callback fails only when run executes.
     */
    public DeliverFilesRunnable(PhotoPickerMediatorActivity.ResultHandler.PhotoPickerCallback callback, List files, String path, boolean selected, boolean compressed, int position) {
        this.callback = callback;
        this.files = files;
        this.path = path;
        this.selected = selected;
        this.compressed = compressed;
        this.position = position;
    }

    @Override
    public final void run() {
        this.callback.deliverFiles(files, path, selected, compressed, position);
    }
}
