package com.brivatix.forum.entity.pai;

import java.io.Serializable;

public class PaiFriendRecommendEntity implements Serializable {
    public static class PaiFriendRecommendData implements Serializable {
    }
}
