package com.brivatix.forum;

import com.cyrofen.base.retrofit.rx.RequestTransformer;

import io.reactivex.Flowable;

/** The request of an rx call runs on the io scheduler (as RxTransformerOne). */
public final class RxTransformer {
    public static <T> Flowable<T> apply(Flowable<T> flowable) {
        return flowable.compose(new RequestTransformer<T>());
    }
}
