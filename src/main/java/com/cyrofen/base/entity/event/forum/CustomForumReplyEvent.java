package com.cyrofen.base.entity.event.forum;

import java.io.Serializable;

public class CustomForumReplyEvent implements Serializable {
}
