/*
 * Implements java.util.function.Function over a DynamicScheme. Apply calls
 * MaterialDynamicColors.g0 and then ignores its result, so every scheme yields the same fixed 0.0,
 * and the class has no fields.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeFunction22 implements Function {
    public DynamicSchemeFunction22() {}

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The cast still throws ClassCastException for a non-DynamicScheme argument, and g0 runs
        // before the constant is returned.
        MaterialDynamicColors.g0((DynamicScheme) obj);
        return Double.valueOf(0.0d);
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public DynamicSchemeFunction22(int i) {}
}
