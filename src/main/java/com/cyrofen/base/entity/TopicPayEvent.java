package com.cyrofen.base.entity;

import java.io.Serializable;

public class TopicPayEvent implements Serializable {
}
