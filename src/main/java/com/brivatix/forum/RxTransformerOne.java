package com.brivatix.forum;

import com.cyrofen.base.retrofit.rx.RequestTransformer;

import rx.Observable;

public final class RxTransformerOne {
    public static Observable applyRxTransformerOne(Observable observable) {
        return observable.compose(new RequestTransformer());
    }
}
