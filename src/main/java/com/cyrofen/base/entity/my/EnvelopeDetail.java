package com.cyrofen.base.entity.my;

import java.io.Serializable;

public class EnvelopeDetail implements Serializable {
    public static class MyImage implements Serializable {
    }
}
