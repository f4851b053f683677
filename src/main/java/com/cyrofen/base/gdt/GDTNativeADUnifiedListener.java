package com.cyrofen.base.gdt;

/**
 * Events of a native (in-list) video ad of the ad network.
 */
public abstract class GDTNativeADUnifiedListener {
    public abstract void loadFail();

    public abstract void loadSucess();

    public abstract void onClick();

    public abstract void onClose();
}
