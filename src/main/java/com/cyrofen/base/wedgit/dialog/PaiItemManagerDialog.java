package com.cyrofen.base.wedgit.dialog;

/**
 * The management menu of a feed post (block its author, delete it); a list that shows posts hears
 * of those changes through OnUpdateListListener.
 */
public class PaiItemManagerDialog {

    /** Told when a user was blocked (their posts leave the list) or a post deleted. */
    public interface OnUpdateListListener {
        void onAddBlackList(int uid);

        void onDelete(int id);
    }
}
