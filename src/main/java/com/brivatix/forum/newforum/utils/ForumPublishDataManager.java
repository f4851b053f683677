package com.brivatix.forum.newforum.utils;

import com.cyrofen.base.entity.forum.newforum.PublishInitConfig;

/**
 * Holds the publish settings of the section being posted to (PublishInitConfig: upload prefix,
 * editor url, tips, pay and reward rules), loaded once by the editor and read by its pages and the
 * publish task.
 */
public class ForumPublishDataManager {

    private static final ForumPublishDataManager INSTANCE = new ForumPublishDataManager();

    public PublishInitConfig publishInitConfig;

    private ForumPublishDataManager() {
    }

    public static ForumPublishDataManager getInstance() {
        return INSTANCE;
    }
}
