package com.cyrofen.skinlibrary.bean.config;

import java.io.Serializable;
import java.util.List;

/** Chat options of the skin config (say_hi: 1 shows the say-hi entry). */
public class Chat implements Serializable {
    private int say_hi;

    public int getSay_hi() {
        return say_hi;
    }

    public Chat setSay_hi(int say_hi) {
        this.say_hi = say_hi;
        return this;
    }
}
