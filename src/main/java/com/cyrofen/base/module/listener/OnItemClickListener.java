package com.cyrofen.base.module.listener;

/**
 * A tap on an item of a module: the item, its link, and two positions the module passes
 * (e.g. the row and the picture index).
 */
public interface OnItemClickListener<T> {
    void itemClick(T item, String link, int position, int index);
}
