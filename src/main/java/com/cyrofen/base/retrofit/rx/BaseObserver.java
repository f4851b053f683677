package com.cyrofen.base.retrofit.rx;

import com.cyrofen.base.entity.BaseEntity;
import com.cyrofen.base.retrofit.RetrofitTemp;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Receives one BaseEntity answer of an rx request (as a Flowable subscriber or an Observable
 * observer): ret 0 goes to onSuccess with the data, any other ret to onOtherRet (and to the app's
 * ret handler), an error to onFail with the http status (0 when there was none). onAfter ends
 * every request, once.
 */
public abstract class BaseObserver<T> implements Observer<BaseEntity<T>>, Subscriber<BaseEntity<T>> {

    private boolean done;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        try {
            if (entity == null) {
                onFail(new NullPointerException("body == null"), 200);
            } else if (entity.getRet() == 0) {
                onSuccess(entity.getData());
            } else {
                RetrofitTemp.handleRet(entity.getRet(), entity.getText(), "rx");
                onOtherRet(entity, entity.getRet());
            }
        } catch (Exception e) {
            onFail(e, 200);
        }
    }

    @Override
    public void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : 0;
        try {
            onFail(e, code);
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
