package com.brivatix.forum.activity.photo.editpic.core;

/** Listeners of the picture editor. */
public class EditListeners {

    /** Whether the last drawing or mosaic stroke can be taken back. */
    public interface DoodleMaskListener {
        void onMaskUndoChanged(boolean canCancel);

        void onDoodleUndoChanged(boolean canCancel);
    }
}
