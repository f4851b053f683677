package com.brivatix.forum.entity.pai;

import java.io.Serializable;

public class PaiDetailsEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
