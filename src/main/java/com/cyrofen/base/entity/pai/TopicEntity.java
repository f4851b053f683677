package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class TopicEntity implements Serializable {
    public static class DataEntity implements Serializable {
    }
}
