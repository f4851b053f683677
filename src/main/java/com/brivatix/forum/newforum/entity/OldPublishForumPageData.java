package com.brivatix.forum.newforum.entity;

import com.brivatix.forum.entity.forum.ClassifyInfoEntity;
import com.cyrofen.base.entity.forum.ForumInitEntity;
import com.cyrofen.base.entity.forum.SortTypeEntity;
import com.cyrofen.base.entity.forum.ThemeTypeEntity;
import com.cyrofen.base.entity.pai.MarkSetItem;
import com.wangjing.dbhelper.model.TypesBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Everything the classic post editor holds (kept as JSON in a draft, handed to the publish task):
 * section, title, text and picture blocks, category and its filled-in fields, theme, anonymity,
 * location, AI-declaration marks, and the web page that asked for it.
 */
public class OldPublishForumPageData implements Serializable {
    public String fid = "";
    public String fname = "";
    public String publishTitle = "";
    /** Text and picture blocks, in order. */
    public List<NewAddImgTextEntity> mAddList = new ArrayList<>();
    /** The block whose text box has the focus (-1: none). */
    public int mCurrentPosition = -1;
    /** The section's publish settings (categories and themes). */
    public ForumInitEntity.DataEntity mDataEntity;
    /** The chosen category (sortId, its position) and the fields filled in for it. */
    public SortTypeEntity classifyEntity;
    public int sortId;
    public int typePosition;
    public List<ClassifyInfoEntity> classifyInfoList = new ArrayList<>();
    /** Themes of the section, the chosen one (0: none) and whether one must be chosen. */
    public ThemeTypeEntity mThemeType;
    public List<TypesBean> mList = new ArrayList<>();
    public int typeId;
    public int mThemeRequired;
    public int anonymous;
    public double mLatitude;
    public double mLongitude;
    public List<MarkSetItem> mark_set = new ArrayList<>();
    public boolean isWebviewPublishForum;
    public String tag;
    public String functionName;
}
