/*
 * Holds one Hct and, on apply, hands it with the argument cast to DynamicScheme to DynamicColor.e,
 * returning that result. The Hct is fixed at construction and reused for every scheme passed in.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class HctDynamicColorFunction implements Function {
    public final Hct hct;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public HctDynamicColorFunction(Hct hct) {
        this.hct = hct;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // A non-DynamicScheme argument throws ClassCastException before e is reached.
        return DynamicColor.e(this.hct, (DynamicScheme) obj);
    }
}
