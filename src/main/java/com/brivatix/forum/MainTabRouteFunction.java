/*
 * Adapts MainTabActivity.mapTabRoute to java.util.function.Function by casting each input to
 * String[]; andThen and compose defer to the interface defaults.
 */
package com.brivatix.forum;

import java.util.function.Function;

public final class MainTabRouteFunction implements Function {
    public MainTabRouteFunction() {}

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object value) {
        // Any input that is not a String[] throws ClassCastException here.
        return MainTabActivity.mapTabRoute((String[]) value);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    public MainTabRouteFunction(int i) {}
}
