package com.brivatix.forum.newforum.entity;

import com.cyrofen.base.entity.photo.FileEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.io.Serializable;
import java.util.List;

/**
 * How the new post editor was opened (its intent extra "pageParmer"): forumPublishEnterFrom 1 a web
 * call, 2 a draft, 3 an edit by thread id, 4 the default, 7 an edit by publish id; with the section,
 * the draft, the files picked in the album, and the web page's tag and callback.
 */
public class ForumPublishPageParmer implements Serializable {
    public int forumPublishEnterFrom;
    public int fid;
    public int sid;
    public String ext;
    /** The thread being edited. */
    public int forumId;
    public int publishId;
    public NewDraftEntity myDraftEntity;
    public List<FileEntity> list;
    public String tag;
    public String functionName;
}
