package com.quadalio.qfim.qiniu.uploadtoken;

/**
 * Where an uploaded file is used; the server files it under this name.
 */
public enum Position {
    FORUM("forum"),
    SIDE("side"),
    USER("user"),
    LIVE("live"),
    MEET("meet"),
    CHAT("chat"),
    JS("js"),
    BIGFACE("bigface");

    private final String value;

    Position(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
