package com.cyrofen.base.qq;

/**
 * Starts the QQ SDK (the app provides it).
 */
public interface IQQProvider {
    void initQQ();
}
