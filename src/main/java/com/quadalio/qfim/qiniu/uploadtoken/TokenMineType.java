package com.quadalio.qfim.qiniu.uploadtoken;

/**
 * The kind of file an upload token is for.
 */
public enum TokenMineType {
    IMG("img"),
    VIDEO("video"),
    ZIP("zip");

    private final String value;

    TokenMineType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
