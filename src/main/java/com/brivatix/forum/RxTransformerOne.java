/*
 * Applies a RequestTransformer to a Flowable through compose, in a raw-typed and a generic form;
 * each call builds a new transformer.
 */
package com.brivatix.forum;

import com.cyrofen.base.retrofit.rx.RequestTransformer;

import io.reactivex.Flowable;

public final class RxTransformerOne {
    public static Flowable applyRxTransformerOne(Flowable observable) {
        return observable.compose(new RequestTransformer());
    }

    public static <T> Flowable<T> apply(Flowable<T> observable) {
        return observable.compose(new RequestTransformer<T>());
    }
}
