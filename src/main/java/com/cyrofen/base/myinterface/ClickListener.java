package com.cyrofen.base.myinterface;

/**
 * A tap on a list item: its position and data.
 */
public interface ClickListener<T> {
    void onClick(Integer position, T data);
}
