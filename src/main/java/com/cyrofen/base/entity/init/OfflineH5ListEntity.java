package com.cyrofen.base.entity.init;

import java.io.Serializable;

public class OfflineH5ListEntity implements Serializable {
    private String list;
    private String domains;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getDomains() {
        return domains;
    }

    public void setDomains(String domains) {
        this.domains = domains;
    }
}
