package com.brivatix.forum.entity.my;

import java.io.Serializable;

public class ChatRecentlysEntity implements Serializable {
}
