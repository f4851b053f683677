package com.cyrofen.base.business.newforum;

/**
 * Hands one piece of data back to whoever asked for it (a picked link, address, emoji, ...).
 */
public interface GetDataListener<T> {
    void getData(T data);
}
