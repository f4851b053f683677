/*
 * Declares only an empty nested TagsBean, and neither class holds state.
 */
package com.brivatix.forum.entity.my;

import java.io.Serializable;

public class CompanyHeadItemEntity implements Serializable {
    public static class TagsBean implements Serializable {
    }
}
