package com.brivatix.forum.newforum.utils;

import com.brivatix.forum.newforum.entity.OldPublishForumPageData;
import com.cyrofen.base.entity.forum.newforum.PublishForumPageData;

/**
 * The post being published, kept while it uploads so the section page can show it at once (a
 * placeholder row) before the server has it: the editor's data (new editor: fakeData, classic:
 * oldPublishForumPageData, publishEnter tells which), the send status (0 sending, 1 sent, 2 failed)
 * and, once sent, the new thread's id.
 */
public class FakeDataManager {

    private static final FakeDataManager INSTANCE = new FakeDataManager();

    public PublishForumPageData fakeData;
    public OldPublishForumPageData oldPublishForumPageData;
    /** 1: from the new editor; 0: from the classic one. */
    public int publishEnter;
    /** 0 sending, 1 sent, 2 failed. */
    public int mSendStatus;
    public int tid;

    private FakeDataManager() {
    }

    public static FakeDataManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the post (a new one is being written). */
    public void resetData() {
        fakeData = null;
        oldPublishForumPageData = null;
        publishEnter = 0;
        mSendStatus = 0;
        tid = 0;
    }
}
