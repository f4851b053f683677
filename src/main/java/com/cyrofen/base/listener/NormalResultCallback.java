package com.cyrofen.base.listener;

/**
 * The course of an asynchronous job: onBefore, then onSuc with its result or onFail, then onAfter.
 */
public abstract class NormalResultCallback<T> {

    public void onBefore() {
    }

    public abstract void onSuc(T result);

    public void onFail(Throwable t) {
    }

    public void onAfter() {
    }
}
