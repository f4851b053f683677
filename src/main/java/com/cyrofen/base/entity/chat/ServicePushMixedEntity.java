/*
 * Holds one item of a mixed push: title, icon, a service message id, an id and a direct value, all
 * Strings and null until set.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class ServicePushMixedEntity implements Serializable {
    private String title;
    private String icon;
    /**
     * A String here but an int in ChatInsertBean.ExtEntity, so matching "42" against 42 needs
     * Integer.parseInt or String.valueOf first.
     */
    private String service_message_id;
    private String id;
    private String direct;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getService_message_id() {
        return service_message_id;
    }

    public void setService_message_id(String service_message_id) {
        this.service_message_id = service_message_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }
}
