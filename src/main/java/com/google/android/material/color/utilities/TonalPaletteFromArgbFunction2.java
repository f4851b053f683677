/*
 * Ignores its input. Each apply returns TonalPalette.fromInt of the argb int stored at
 * construction, so the argument may be of any type or null.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class TonalPaletteFromArgbFunction2 implements Function {
    public final int argb;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public TonalPaletteFromArgbFunction2(int i) {
        this.argb = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // fromInt is called anew on every apply; this class caches nothing between calls.
        return TonalPalette.fromInt(this.argb);
    }
}
