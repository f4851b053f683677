package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class PaiTopicUnFollowEvent implements Serializable {
}
