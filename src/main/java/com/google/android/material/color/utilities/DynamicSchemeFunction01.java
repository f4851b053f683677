/*
 * Adapts MaterialDynamicColors.l to java.util.function.Function: apply casts its argument to
 * DynamicScheme and returns what l returns, and the class has no fields.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeFunction01 implements Function {
    public DynamicSchemeFunction01() {}

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // A non-DynamicScheme argument throws ClassCastException here, before l runs.
        return MaterialDynamicColors.l((DynamicScheme) obj);
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public DynamicSchemeFunction01(int i) {}
}
