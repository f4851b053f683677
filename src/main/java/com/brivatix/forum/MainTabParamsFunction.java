/*
 * Adapts MainTabActivity.mapTabParams to java.util.function.Function by casting each input to
 * String[]; andThen and compose defer to the interface defaults.
 */
package com.brivatix.forum;

import java.util.function.Function;

public final class MainTabParamsFunction implements Function {
    public MainTabParamsFunction() {}

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object value) {
        // Any input that is not a String[] throws ClassCastException here.
        return MainTabActivity.mapTabParams((String[]) value);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    public MainTabParamsFunction(int i) {}
}
