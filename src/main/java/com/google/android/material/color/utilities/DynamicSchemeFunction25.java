/*
 * Implements java.util.function.Function over a DynamicScheme. Apply calls
 * MaterialDynamicColors.C1 and then ignores its result, so every scheme yields the same fixed
 * 90.0, and the class has no fields.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeFunction25 implements Function {
    public DynamicSchemeFunction25() {}

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The cast still throws ClassCastException for a non-DynamicScheme argument, and C1 runs
        // before the constant is returned.
        MaterialDynamicColors.C1((DynamicScheme) obj);
        return Double.valueOf(90.0d);
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public DynamicSchemeFunction25(int i) {}
}
