package com.brivatix.forum.entity.pai;

import java.io.Serializable;

public class PaiFriendChooseEntity implements Serializable {
    public static class PaiFriendChooseData implements Serializable {
    }
}
