package com.brivatix.forum;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class MainTabRouteFunction implements Function {
    public MainTabRouteFunction() {}

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object value) {
        return MainTabActivity.mapTabRoute((String[]) value);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public MainTabRouteFunction(int i) {}
}
