package com.cyrofen.base.util.basesetting;

/**
 * Hears that the base settings have been loaded (success) or that loading failed.
 */
public abstract class BaseSettingObserver implements BaseSettingUtils.OnBaseSettingReceivedListener {

    @Override
    public abstract void onBaseSettingReceived(boolean success);
}
