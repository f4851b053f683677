/*
 * Acts as a constant function: every apply returns the TonalPalette given to the constructor,
 * whatever the argument. No cast is made, so null or an object of any type is accepted.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class TonalPaletteSupplierFunction implements Function {
    public final TonalPalette palette;

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public TonalPaletteSupplierFunction(TonalPalette tonalPalette) {
        this.palette = tonalPalette;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The same stored reference comes back on each call, so all callers share one palette
        // object.
        return this.palette;
    }
}
