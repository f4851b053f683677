/*
 * A Kotlin Function1 that casts its argument to InitIndexEntity.H5Auth and returns what
 * WebViewPermissionHelper.Companion.formatScene produces for it. Any other argument type throws
 * ClassCastException.
 */
package com.brivatix.forum.webviewlibrary;

import com.cyrofen.base.entity.InitIndexEntity;

import kotlin.jvm.functions.Function1;

public final class H5AuthMapper implements Function1 {
    public H5AuthMapper() {
    }

    @Override
    public final Object invoke(Object p1) {
        return WebViewPermissionHelper.Companion.formatScene((InitIndexEntity.H5Auth) p1);
    }

    /**
     * The int argument is ignored, so this builds the same mapper as the no-argument constructor.
     */
    public H5AuthMapper(int i) {
    }
}
