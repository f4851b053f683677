package com.cyrofen.base.util.basesetting.observer;

import com.cyrofen.base.util.basesetting.BaseSettingUtils;

/**
 * SelectTypeActivity waits for the base settings through this (BaseSettingUtils.requestBaseSetting(this)).
 */
public interface BaseSettingObserver_SelectTypeActivity extends BaseSettingUtils.OnBaseSettingReceivedListener {
}
