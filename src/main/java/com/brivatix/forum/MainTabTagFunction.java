package com.brivatix.forum;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class MainTabTagFunction implements Function {
    public final String tag;
    public MainTabTagFunction(String tag) {
        this.tag = tag;
    }

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object value) {
        return MainTabActivity.matchTabTag(this.tag, (String) value);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
