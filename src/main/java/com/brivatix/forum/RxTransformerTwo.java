/*
 * Applies a ResultTransformer to a Flowable through compose, in a raw-typed and a generic form;
 * each call builds a new transformer.
 */
package com.brivatix.forum;

import com.cyrofen.base.retrofit.rx.ResultTransformer;

import io.reactivex.Flowable;

public final class RxTransformerTwo {
    public static Flowable applyRxTransformerTwo(Flowable observable) {
        return observable.compose(new ResultTransformer());
    }

    public static <T> Flowable<T> apply(Flowable<T> observable) {
        return observable.compose(new ResultTransformer<T>());
    }
}
