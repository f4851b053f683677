package com.cyrofen.base.wedgit.custom;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrofen.base.entity.forum.CheckAnonymous;
import com.cyrofen.base.entity.js.JsUploadOptions;

import java.io.Serializable;

/**
 * How a reply box of a web page is set up (the page asks for it through the JS bridge): which
 * parts it offers (content, emoticons, @, attachments of attach_type with attach_options, user
 * hiding, a title, the position), its texts, whether it opens full screen, and the JS function
 * (callBackName) that gets the reply.
 */
public class ReplyConfig implements Serializable {

    public int content = 1;
    public int emoticon;
    public int at;
    public int attach;
    public int attach_type;
    public String attach_options;
    public int filter_type;
    public int hideUser;
    public int login;
    public int style;
    public int position;
    public int full;
    public String title;
    public String pageTitle;
    public String page_title_pre;
    public String page_title_after;
    public String titlePlaceholder;
    public String contentPlaceholder;
    public String warning;
    public String warningUrl;
    public String callBackName;
    public String webViewTag;
    private CheckAnonymous checkAnonymous;

    public boolean isFull() {
        return full == 1;
    }

    public boolean isNeedEmoticon() {
        return emoticon == 1;
    }

    public boolean isNeedAt() {
        return at == 1;
    }

    public boolean isNeedAttach() {
        return attach != 0;
    }

    public boolean isNeedFilter_type() {
        return filter_type == 1;
    }

    public boolean isNeedHideUser() {
        return hideUser != 0;
    }

    public boolean isNeedPosition() {
        return position == 1;
    }

    public boolean isNeedTitle() {
        return !TextUtils.isEmpty(titlePlaceholder) || !TextUtils.isEmpty(title);
    }

    /** The upload options of attachments (from attach_options), or null. */
    public JsUploadOptions getOptions() {
        if (TextUtils.isEmpty(attach_options)) {
            return null;
        }
        try {
            return JSON.parseObject(attach_options, JsUploadOptions.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether the user may reply anonymously here (the site's answer). */
    public void setCheckAnonymous(CheckAnonymous checkAnonymous) {
        this.checkAnonymous = checkAnonymous;
    }

    public CheckAnonymous getCheckAnonymous() {
        return checkAnonymous;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
