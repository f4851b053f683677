package com.cyrofen.base.retrofit.rx;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.retrofit.RetrofitTemp;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Receives the answer of an rx request, as a Flowable subscriber or an Observable observer. The
 * answer may still be a BaseEntity (ret 0 goes to onSuccess with its data, any other ret to
 * onOtherRet and to the app's ret handler) or already unwrapped by ResultTransformer (it goes to
 * onSuccess; a ret other than 0 then arrives as a RetException). Other errors go to onFail with
 * the http status (0 when there was none). onAfter ends every request, once.
 */
public abstract class BaseObserver<T> implements Observer<Object>, Subscriber<Object> {

    /** A server answer whose ret is not 0, raised by ResultTransformer. */
    public static class RetException extends RuntimeException {
        public final BaseEntity<?> entity;

        public RetException(BaseEntity<?> entity) {
            super("ret " + entity.getRet() + ": " + entity.getText());
            this.entity = entity;
        }
    }

    private boolean done;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object value) {
        try {
            if (value instanceof BaseEntity) {
                BaseEntity<T> entity = (BaseEntity<T>) value;
                if (entity.getRet() == 0) {
                    onSuccess(entity.getData());
                } else {
                    otherRet(entity);
                }
            } else {
                onSuccess((T) value);
            }
        } catch (Exception e) {
            onFail(e, 200);
        }
    }

    @SuppressWarnings("unchecked")
    private void otherRet(BaseEntity<?> entity) {
        RetrofitTemp.handleRet(entity.getRet(), entity.getText(), "rx");
        onOtherRet((BaseEntity<T>) entity, entity.getRet());
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (e instanceof RetException) {
                otherRet(((RetException) e).entity);
            } else {
                onFail(e, e instanceof HttpException ? ((HttpException) e).code() : 0);
            }
        } finally {
            after();
        }
    }

    @Override
    public void onComplete() {
        after();
    }

    private void after() {
        if (!done) {
            done = true;
            onAfter();
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(Throwable t, int httpCode);

    public abstract void onOtherRet(BaseEntity<T> entity, int ret);

    public abstract void onAfter();
}
