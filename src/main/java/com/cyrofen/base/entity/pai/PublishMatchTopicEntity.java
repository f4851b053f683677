package com.cyrofen.base.entity.pai;

import java.io.Serializable;

public class PublishMatchTopicEntity implements Serializable {
}
