package com.cyrofen.base.util;

import com.cyrofen.base.util.basesetting.BaseSettingUtils;

/**
 * Start of the base library at app start (after MMKV): the base settings of the last run are
 * read back so that screens have values before the first load ends.
 */
public final class BaseUtilsInitializer {

    private BaseUtilsInitializer() {
    }

    public static void init() {
        BaseSettingUtils.getInstance().restoreCache();
    }
}
