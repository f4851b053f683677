package com.brivatix.forum;

import com.cyrofen.base.retrofit.rx.ResultTransformer;

import io.reactivex.Flowable;

/** The answer of an rx call is delivered on the main thread. */
public final class RxResults {
    public static <T> Flowable<T> apply(Flowable<T> flowable) {
        return flowable.compose(new ResultTransformer<T>());
    }
}
