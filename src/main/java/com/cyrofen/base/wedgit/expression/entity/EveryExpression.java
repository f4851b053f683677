package com.cyrofen.base.wedgit.expression.entity;

import java.io.Serializable;

/**
 * One small emoji: its name as typed in text (e.g. "[微笑]") and its picture on disk.
 */
public class EveryExpression implements Serializable {

    private String name;
    private String localSmilePath;

    public EveryExpression() {
    }

    public EveryExpression(String name, String localSmilePath) {
        this.name = name;
        this.localSmilePath = localSmilePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalSmilePath() {
        return localSmilePath;
    }

    public void setLocalSmilePath(String localSmilePath) {
        this.localSmilePath = localSmilePath;
    }
}
