package com.brivatix.forum;

import com.cyrofen.base.retrofit.rx.ResultTransformer;

import rx.Observable;

public final class RxTransformerTwo {
    public static Observable applyRxTransformerTwo(Observable observable) {
        return observable.compose(new ResultTransformer());
    }
}
