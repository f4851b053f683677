/*
 * Adapts MaterialDynamicColors.Q0 to java.util.function.Function: apply casts its argument to
 * DynamicScheme and returns what Q0 returns, and the class has no fields.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeFunction02 implements Function {
    public DynamicSchemeFunction02() {}

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // A non-DynamicScheme argument throws ClassCastException here, before Q0 runs.
        return MaterialDynamicColors.Q0((DynamicScheme) obj);
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public DynamicSchemeFunction02(int i) {}
}
