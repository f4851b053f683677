package com.cyrofen.base.entity.follow;

import java.io.Serializable;

public class FollowRecommendEntity implements Serializable {
}
