package com.brivatix.forum.wedgit;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin function adapter that casts its argument to String. Any other argument type throws
 * ClassCastException.
 */
public final class PasswordGroupFunction implements Function1 {

    @Override
    public final Object invoke(Object input) {
        return PasswordGroupView.consume((String)input);
    }

}
