package com.cyrofen.base.wedgit;

import config.AppConfig2;

/**
 * Debug switches of the base library: the detailed log is on in debuggable builds only.
 */
public final class DebugSwitch {

    private DebugSwitch() {
    }

    public static boolean isLogEnabled() {
        return AppConfig2.isDebugMode();
    }
}
