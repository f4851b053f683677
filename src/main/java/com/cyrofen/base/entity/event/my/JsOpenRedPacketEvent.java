/*
 * Carries three public fields, object, open and err, plus a private functionName, each with a
 * getter and setter.
 */
package com.cyrofen.base.entity.event.my;

import java.io.Serializable;

public class JsOpenRedPacketEvent implements Serializable {
    /**
     * These three are public, so they can be assigned directly without the setters; open is an int
     * that defaults to 0.
     */
    public String object;
    public int open;
    public String err;
    private String functionName;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
