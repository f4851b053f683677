package com.cyrofen.base.retrofit.rx;

import com.cyrofen.base.entity.BaseEntity;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Result side of an rx call (the declared element type stays, the values change): a BaseEntity answer with ret 0 becomes its data (the entity itself
 * when it has none), another ret becomes a BaseObserver.RetException; results arrive on the main
 * thread.
 */
public class ResponseTransformer<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T> {

    static Object unwrap(Object value) {
        if (value instanceof BaseEntity) {
            BaseEntity<?> entity = (BaseEntity<?>) value;
            if (entity.getRet() != 0) {
                throw new BaseObserver.RetException(entity);
            }
            return entity.getData() != null ? entity.getData() : entity;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return upstream.map(v -> (T) unwrap(v)).observeOn(AndroidSchedulers.mainThread());
    }

    @SuppressWarnings("unchecked")
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.map(v -> (T) unwrap(v)).observeOn(AndroidSchedulers.mainThread());
    }
}
