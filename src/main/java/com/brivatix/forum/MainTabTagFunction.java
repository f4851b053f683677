/*
 * Holds a fixed tag and, on each apply, passes it together with the input cast to String to
 * MainTabActivity.matchTabTag; composition uses the Function defaults.
 */
package com.brivatix.forum;

import java.util.function.Function;

public final class MainTabTagFunction implements Function {
    /**
     * Set once in the constructor and reused for every apply call.
     */
    public final String tag;
    public MainTabTagFunction(String tag) {
        this.tag = tag;
    }

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object value) {
        return MainTabActivity.matchTabTag(this.tag, (String) value);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
