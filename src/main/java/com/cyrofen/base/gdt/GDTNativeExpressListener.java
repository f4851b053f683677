package com.cyrofen.base.gdt;

/**
 * Listener of a native template ad of the ad network (IGDTViewProvider.getNativeExpressADView).
 */
public interface GDTNativeExpressListener {
}
