/*
 * Wraps a reply in two layers: the outer object carries an id and a ReplyEntity, whose data field
 * holds the PaiReplyEntity itself.
 */
package com.cyrofen.base.entity.pai.newpai;

import java.io.Serializable;

public class PaiReplyCallBackEntity implements Serializable {
    private ReplyEntity reply;
    private int id;

    public ReplyEntity getReply() {
        return reply;
    }

    public void setReply(ReplyEntity reply) {
        this.reply = reply;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only a holder for data, so reaching the reply takes getReply().getData(), and either step
     * returns null while unset.
     */
    public static class ReplyEntity implements Serializable {
        private PaiReplyEntity data;

        public PaiReplyEntity getData() {
            return data;
        }

        public void setData(PaiReplyEntity data) {
            this.data = data;
        }
    }
}
