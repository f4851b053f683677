package com.cyrofen.base.util.basesetting.observer;

import com.cyrofen.base.util.basesetting.BaseSettingUtils;

/**
 * ChatActivity waits for the base settings through this (BaseSettingUtils.requestBaseSetting(this)).
 */
public interface BaseSettingObserver_ChatActivity extends BaseSettingUtils.OnBaseSettingReceivedListener {
}
