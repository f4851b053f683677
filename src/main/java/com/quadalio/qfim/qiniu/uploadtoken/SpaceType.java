package com.quadalio.qfim.qiniu.uploadtoken;

/**
 * The storage space a file is uploaded to: public (anyone with the url reads it) or private
 * (read through signed urls).
 */
public enum SpaceType {
    PUBLIC(1),
    PRIVATE(2);

    private final int value;

    SpaceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
