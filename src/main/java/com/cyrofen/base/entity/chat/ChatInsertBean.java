/*
 * Pairs a message string with an optional ext block holding an int service message id and a
 * showData string; ext stays null until set.
 */
package com.cyrofen.base.entity.chat;

import java.io.Serializable;

public class ChatInsertBean implements Serializable {
    private String message;
    private ExtEntity ext;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ExtEntity getExt() {
        return ext;
    }

    public void setExt(ExtEntity ext) {
        this.ext = ext;
    }

    public static class ExtEntity implements Serializable {
        /**
         * An int here, whereas ServicePushMixedEntity keeps service_message_id as a String, so
         * matching the two needs a conversion.
         */
        private int service_message_id;
        private String showData;

        public int getService_message_id() {
            return service_message_id;
        }

        public void setService_message_id(int service_message_id) {
            this.service_message_id = service_message_id;
        }

        public String getShowData() {
            return showData;
        }

        public void setShowData(String showData) {
            this.showData = showData;
        }
    }
}
