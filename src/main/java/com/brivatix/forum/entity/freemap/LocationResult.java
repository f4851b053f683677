package com.brivatix.forum.entity.freemap;

import java.io.Serializable;

public class LocationResult implements Serializable {
    public static class PoisDTO implements Serializable {
    }
}
