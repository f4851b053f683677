package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** System options of the skin config (pay_order: the order of pay methods; backup_login_mode: the login screen offered when one-click login is not available). */
public class System implements Serializable {
    private String[] pay_order;
    private int backup_login_mode;

    public String[] getPay_order() {
        return pay_order;
    }

    public System setPay_order(String[] pay_order) {
        this.pay_order = pay_order;
        return this;
    }

    public int getBackup_login_mode() {
        return backup_login_mode;
    }

    public System setBackup_login_mode(int backup_login_mode) {
        this.backup_login_mode = backup_login_mode;
        return this;
    }
}
