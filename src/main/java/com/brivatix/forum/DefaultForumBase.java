/*
 * Subclass of ForumBase whose no-argument constructor passes 0 to the base constructor.
 */
package com.brivatix.forum;

import base.ForumBase;

public class DefaultForumBase extends ForumBase {
    public DefaultForumBase() {
        super(0);
    }
}
