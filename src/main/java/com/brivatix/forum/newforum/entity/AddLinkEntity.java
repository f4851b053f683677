package com.brivatix.forum.newforum.entity;

import java.io.Serializable;

/** A link put into a post: its address and the text shown for it. */
public class AddLinkEntity implements Serializable {
    public String url;
    public String introduce;
}
