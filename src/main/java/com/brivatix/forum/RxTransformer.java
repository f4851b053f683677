package com.brivatix.forum;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.retrofit.rx.RequestTransformer;
import com.cyrofen.base.retrofit.rx.ResultTransformer;

import io.reactivex.Flowable;

/**
 * The request of an rx call runs on the io scheduler (as RxTransformerOne), and its answer becomes the answer's data
 * (as RxTransformerTwo: a ret other than 0 fails the stream), so calls can be chained on the data.
 */
public final class RxTransformer {
    @SuppressWarnings("unchecked")
    public static <T> Flowable<T> apply(Flowable<BaseEntity<T>> flowable) {
        return (Flowable<T>) (Flowable<?>) flowable.compose(new RequestTransformer<BaseEntity<T>>()).compose(new ResultTransformer<BaseEntity<T>>());
    }
}
