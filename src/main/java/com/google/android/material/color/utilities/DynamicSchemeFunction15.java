/*
 * Implements java.util.function.Function over a DynamicScheme. Apply calls
 * MaterialDynamicColors.m0 and then ignores its result, so every scheme yields the same fixed
 * 10.0, and the class has no fields.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeFunction15 implements Function {
    public DynamicSchemeFunction15() {}

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The cast still throws ClassCastException for a non-DynamicScheme argument, and m0 runs
        // before the constant is returned.
        MaterialDynamicColors.m0((DynamicScheme) obj);
        return Double.valueOf(10.0d);
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public DynamicSchemeFunction15(int i) {}
}
