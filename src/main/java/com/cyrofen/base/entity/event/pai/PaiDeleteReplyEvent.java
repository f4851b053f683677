/*
 * Holds an int sideId, a reply entity, a deleteAdapter string and an int type, with the reply
 * entity defined as a nested class that holds an int id and a String reply_num.
 */
package com.cyrofen.base.entity.event.pai;

import com.cyrofen.base.entity.pai.newpai.PaiReplyEntity;
import java.io.Serializable;

public class PaiDeleteReplyEvent implements Serializable {
    private int sideId;
    /**
     * Inside this class the simple name PaiReplyEntity resolves to the nested class below, which
     * shadows the imported type, so this field and the getpaiReplyEntity and setpaiReplyEntity
     * accessors all use the nested holder.
     */
    private PaiReplyEntity paiReplyEntity;
    private String deleteAdapter;
    private int type;

    public int getSideId() {
        return sideId;
    }

    public void setSideId(int sideId) {
        this.sideId = sideId;
    }

    public PaiReplyEntity getpaiReplyEntity() {
        return paiReplyEntity;
    }

    public void setpaiReplyEntity(PaiReplyEntity paiReplyEntity) {
        this.paiReplyEntity = paiReplyEntity;
    }

    public String getDeleteAdapter() {
        return deleteAdapter;
    }

    public void setDeleteAdapter(String deleteAdapter) {
        this.deleteAdapter = deleteAdapter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class PaiReplyEntity implements Serializable {
        private int id;
        private String reply_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReply_num() {
            return reply_num;
        }

        public void setReply_num(String reply_num) {
            this.reply_num = reply_num;
        }
    }
}
