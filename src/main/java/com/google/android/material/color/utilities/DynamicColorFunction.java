/*
 * Holds three Function objects and, on apply, passes all three plus the argument cast to
 * DynamicScheme to DynamicColor.q, returning whatever q returns. The three references are final
 * and set only by the constructor.
 */
package com.google.android.material.color.utilities;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final Function firstFunction;
    public final Function secondFunction;
    public final Function thirdFunction;

    /**
     * andThen and compose forward to the default implementations in Function$_CC, so chaining
     * follows the usual java.util.function.Function order.
     */
    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    /**
     * Stores the references as given, with no null check here, so a null reaches DynamicColor.q
     * unchanged.
     */
    public DynamicColorFunction(Function function, Function function2, Function function3) {
        this.firstFunction = function;
        this.secondFunction = function2;
        this.thirdFunction = function3;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // A non-DynamicScheme argument throws ClassCastException here, before q runs.
        return DynamicColor.q(this.firstFunction, this.secondFunction, this.thirdFunction, (DynamicScheme) obj);
    }
}
