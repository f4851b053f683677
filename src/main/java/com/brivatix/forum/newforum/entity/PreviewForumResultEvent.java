/*
 * Groups a success flag, an error message, a PublishForumPageData and a PreviewForumResultData as
 * public fields, with no behavior.
 */
package com.brivatix.forum.newforum.entity;

import com.cyrofen.base.entity.forum.newforum.PreviewForumResultData;
import com.cyrofen.base.entity.forum.newforum.PublishForumPageData;

public class PreviewForumResultEvent {
    public String errorMessage;
    public boolean isSuccess;
    public PublishForumPageData publishForumPageData;
    public PreviewForumResultData resultData;

}
