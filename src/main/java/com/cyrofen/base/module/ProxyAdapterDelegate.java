package com.cyrofen.base.module;

/**
 * The page adapter a module hands its changes to (a like or reply changed a row): it redraws.
 */
public interface ProxyAdapterDelegate {
    void delegateNotifyDataSetChanged();

    /** A user was blocked: the page drops that user's rows (pages without such rows ignore it). */
    default void deleteUserWithId(int uid) {
    }
}
