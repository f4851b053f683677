/*
 * Pairs a tag with a ReplyConfig; the config object is stored by reference, so changes made to it
 * after setReplyConfig are visible through getReplyConfig.
 */
package com.cyrofen.base.entity.event.webview;

import com.cyrofen.base.wedgit.custom.ReplyConfig;
import java.io.Serializable;

public class QFH5_Reply_ComponentEvent implements Serializable {
    private String tag;
    private ReplyConfig replyConfig;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ReplyConfig getReplyConfig() {
        return replyConfig;
    }

    public void setReplyConfig(ReplyConfig replyConfig) {
        this.replyConfig = replyConfig;
    }
}
