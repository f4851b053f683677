/*
 * Forms a menu tree: each node has a name, a direct value and a child list of further nodes. The
 * child list is null until set, so walking the tree needs recursion and a null check at each
 * level.
 */
package com.cyrofen.base.entity.chat.service;

import java.io.Serializable;
import java.util.List;

public class ServiceMenuEntity implements Serializable {
    private List<ServiceMenuEntity> child;
    private String direct;
    private String name;

    public List<ServiceMenuEntity> getChild() {
        return child;
    }

    public void setChild(List<ServiceMenuEntity> child) {
        this.child = child;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
