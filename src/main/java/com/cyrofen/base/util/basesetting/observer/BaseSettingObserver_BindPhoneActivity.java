package com.cyrofen.base.util.basesetting.observer;

import com.cyrofen.base.util.basesetting.BaseSettingUtils;

/**
 * BindPhoneActivity waits for the base settings through this (BaseSettingUtils.requestBaseSetting(this)).
 */
public interface BaseSettingObserver_BindPhoneActivity extends BaseSettingUtils.OnBaseSettingReceivedListener {
}
