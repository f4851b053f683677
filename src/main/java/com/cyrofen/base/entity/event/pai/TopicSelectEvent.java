package com.cyrofen.base.entity.event.pai;

import java.io.Serializable;

public class TopicSelectEvent implements Serializable {
}
