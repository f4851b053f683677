/*
 * Adapts MaterialDynamicColors.S to java.util.function.Function: apply casts its argument to
 * DynamicScheme and returns what S returns, and the class has no fields.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeFunction38 implements Function {
    public DynamicSchemeFunction38() {}

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // A non-DynamicScheme argument throws ClassCastException here, before S runs.
        return MaterialDynamicColors.S((DynamicScheme) obj);
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public DynamicSchemeFunction38(int i) {}
}
