/*
 * Groups a list of OfflineH5Entity records with a list of strings in domains; the getters return
 * the stored list objects, so changes made through them alter this entity.
 */
package com.cyrofen.base.entity.init;

import java.io.Serializable;
import java.util.List;

public class OfflineH5ListEntity implements Serializable {
    private List<OfflineH5Entity> list;
    private List<String> domains;

    public List<OfflineH5Entity> getList() {
        return list;
    }

    public void setList(List<OfflineH5Entity> list) {
        this.list = list;
    }

    public List<String> getDomains() {
        return domains;
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }
}
