package com.cyrofen.base.entity.reward;

import java.io.Serializable;

public class RewardResultEntity implements Serializable {
}
