package com.brivatix.forum.entity.chat;

import java.io.Serializable;

public class ChatAdminDirectEntity implements Serializable {
}
