/*
 * Adapts MaterialDynamicColors.C to java.util.function.Function: apply casts its argument to
 * DynamicScheme and returns what C returns, and the class has no fields.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeFunction30 implements Function {
    public DynamicSchemeFunction30() {}

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // A non-DynamicScheme argument throws ClassCastException here, before C runs.
        return MaterialDynamicColors.C((DynamicScheme) obj);
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public DynamicSchemeFunction30(int i) {}
}
