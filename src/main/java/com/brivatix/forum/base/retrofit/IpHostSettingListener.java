/*
 * Passes each base-setting update from BaseSettingUtils to IpHostManager.onBaseSettingLoaded,
 * handing over the received entity as it is.
 */
package com.brivatix.forum.base.retrofit;

import com.cyrofen.base.entity.BaseSettingDataEntity;
import com.cyrofen.base.util.basesetting.BaseSettingUtils;

/**
 * BaseSetting 更新后的回调，交给 IpHostManager 处理
 */
public final class IpHostSettingListener implements BaseSettingUtils.OnBaseSettingUpdateListener {
    @Override
    public final void OnUpdate(BaseSettingDataEntity baseSettingDataEntity) {
        IpHostManager.onBaseSettingLoaded(baseSettingDataEntity);
    }
}
