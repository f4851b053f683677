package com.brivatix.forum.wedgit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The default code listener of PasswordGroupView: it takes the entered code (a String; any other
 * argument type throws ClassCastException) and does nothing with it.
 */
public final class PasswordGroupFunction implements Function1 {

    @Override
    public final Object invoke(Object input) {
        String code = (String) input;
        return Unit.INSTANCE;
    }

}
