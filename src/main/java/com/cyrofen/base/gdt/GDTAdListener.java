package com.cyrofen.base.gdt;

/**
 * Listener of a banner or interstitial ad of the ad network (IGDTViewProvider.addBanner,
 * showInterstitialAD); the provider of those ads defines what it reports.
 */
public interface GDTAdListener {
}
