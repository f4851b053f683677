package com.cyrofen.base.gdt;

/**
 * Events of a splash ad of the ad network.
 */
public interface GDTSplashADListener {
    void onADPresent();

    void onClick();

    void onADDismissed();

    void onNoAD();

    void onADTick(long millisUntilFinished);

    void onClose();
}
