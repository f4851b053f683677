package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class SettingEMChatEntity implements Serializable {
    public static class SettingEMChatData implements Serializable {
    }
}
