package com.brivatix.forum;

import com.cyrofen.base.retrofit.rx.ResultTransformer;

import io.reactivex.Flowable;

/** The answer of an rx call (see SchedulerTransformer) is delivered on the main thread. */
public final class ObservableWrapper {
    public static <T> Flowable<T> wrap(Flowable<T> flowable) {
        return flowable.compose(new ResultTransformer<T>());
    }
}
