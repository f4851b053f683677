/*
 * Holds three strings, order_id, package_id and funcationName, each null until its setter runs.
 */
package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class JsAddRedPacketEvent implements Serializable {
    private String order_id;
    private String package_id;
    /**
     * The field and its accessors use the spelling funcationName, so callers must call
     * getFuncationName and setFuncationName exactly.
     */
    private String funcationName;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getFuncationName() {
        return funcationName;
    }

    public void setFuncationName(String funcationName) {
        this.funcationName = funcationName;
    }
}
