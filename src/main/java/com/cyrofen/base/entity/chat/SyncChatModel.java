/*
 * Wraps a list of T items with an int show_type and an em_apns_ext string. T is erased at runtime,
 * and Java serialization throws NotSerializableException if any list element is not Serializable.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;
import java.util.List;

public class SyncChatModel<T> implements Serializable {
    private List<T> show_data;
    private int show_type;
    private String em_apns_ext;

    public List<T> getShow_data() {
        return show_data;
    }

    public void setShow_data(List<T> show_data) {
        this.show_data = show_data;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getEm_apns_ext() {
        return em_apns_ext;
    }

    public void setEm_apns_ext(String em_apns_ext) {
        this.em_apns_ext = em_apns_ext;
    }
}
