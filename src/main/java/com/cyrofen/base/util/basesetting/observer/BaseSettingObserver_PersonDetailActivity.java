package com.cyrofen.base.util.basesetting.observer;

import com.cyrofen.base.util.basesetting.BaseSettingUtils;

/**
 * PersonDetailActivity waits for the base settings through this (BaseSettingUtils.requestBaseSetting(this)).
 */
public interface BaseSettingObserver_PersonDetailActivity extends BaseSettingUtils.OnBaseSettingReceivedListener {
}
