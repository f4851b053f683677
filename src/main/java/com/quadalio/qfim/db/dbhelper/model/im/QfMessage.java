package com.quadalio.qfim.db.dbhelper.model.im;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.quadalio.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

/**
 * One IM message. chat_type 1 is a single chat, 2 a group chat. type: 0 command, 1 text,
 * 2 image, 3 voice, 4 video, 5 location (other values are app templates carried in ext).
 * send_status: 0 sending, 1 sent to the server, 2 sent (acknowledged), 3 failed. status: 1
 * unread, 2 read. direct: 1 sent by this account, 0 received. content is the text of a text
 * message and the JSON of the media of the others; ext is a JSON object of app fields.
 */
public class QfMessage {

    public static final int TYPE_CMD = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_VOICE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_LOCATION = 5;

    /** Told how sending this message goes. */
    public interface MessageSendStatusListener {
        void onSuccess();

        void onError(int code, String message);

        void onProgress(int progress);
    }

    private String id;
    private int chat_type;
    private String from;
    private String to;
    private int type;
    private int send_status;
    private int status;
    private long send_time;
    private String content;
    private String ext;
    private int direct;
    private String imConversationId;
    private int isRecommend;

    private transient int imagePosition = -1;
    private transient JSONObject extObject;
    private transient MessageSendStatusListener messageSendStatusListener;

    public QfMessage() {
    }

    public QfMessage(String id, int chat_type, String from, String to, int type, int send_status, int status,
                     long send_time, String content, String ext, int direct) {
        this.id = id;
        this.chat_type = chat_type;
        this.from = from;
        this.to = to;
        this.type = type;
        this.send_status = send_status;
        this.status = status;
        this.send_time = send_time;
        this.content = content;
        this.ext = ext;
        this.direct = direct;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExt() {
        if (extObject != null) {
            ext = extObject.toJSONString();
        }
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
        this.extObject = null;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    /**
     * The conversation this message belongs to: the peer's IM account in a single chat (to when
     * this account sent it, else from), the group id in a group chat.
     */
    public String getImConversationId() {
        if (!TextUtils.isEmpty(imConversationId)) {
            return imConversationId;
        }
        if (chat_type == 2) {
            return to;
        }
        return direct == 1 ? to : from;
    }

    public void setImConversationId(String imConversationId) {
        this.imConversationId = imConversationId;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    @JSONField(serialize = false)
    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    @JSONField(serialize = false)
    public MessageSendStatusListener getMessageSendStatusListener() {
        return messageSendStatusListener;
    }

    public void setMessageSendStatusListener(MessageSendStatusListener listener) {
        this.messageSendStatusListener = listener;
    }

    /** The media of content, parsed by type; null for a command, and for text with no content. */
    @JSONField(serialize = false)
    public Object getContentObject() {
        if (content == null) {
            return null;
        }
        try {
            switch (type) {
                case TYPE_TEXT:
                    return new QfTextMessageContent(content);
                case TYPE_IMAGE:
                    return JSON.parseObject(content, QfImageMessageContent.class);
                case TYPE_VOICE:
                    return JSON.parseObject(content, QfVoiceMessageContent.class);
                case TYPE_VIDEO:
                    return JSON.parseObject(content, QfVideoMessageContent.class);
                case TYPE_LOCATION:
                    return JSON.parseObject(content, QfLocationMessageContent.class);
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores the media object back into content as JSON. */
    public void setContentObject(Object contentObject) {
        if (contentObject instanceof QfTextMessageContent) {
            content = ((QfTextMessageContent) contentObject).getMessageText();
        } else if (contentObject != null) {
            content = JSON.toJSONString(contentObject);
        }
    }

    private JSONObject ext() {
        if (extObject == null) {
            JSONObject parsed = null;
            if (!TextUtils.isEmpty(ext)) {
                try {
                    parsed = JSON.parseObject(ext);
                } catch (Exception ignored) {
                }
            }
            extObject = parsed != null ? parsed : new JSONObject();
        }
        return extObject;
    }

    public boolean containsKey(String key) {
        return ext().containsKey(key);
    }

    /** Sets an ext value; an org.json object or array is stored as the same JSON. */
    public void putExt(String key, Object value) {
        if (value instanceof org.json.JSONObject || value instanceof org.json.JSONArray) {
            value = JSON.parse(value.toString());
        }
        ext().put(key, value);
        ext = extObject.toJSONString();
    }

    public String getStringExt(String key) {
        Object v = ext().get(key);
        return v == null ? "" : String.valueOf(v);
    }

    public int getIntExt(String key) {
        try {
            Integer v = ext().getInteger(key);
            return v == null ? 0 : v;
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean getBoolExt(String key) {
        try {
            Boolean v = ext().getBoolean(key);
            return v != null && v;
        } catch (Exception e) {
            return false;
        }
    }

    /** The ext value as a fastjson object (a JSON text value is parsed); null when absent. */
    public JSONObject getFastJsonObjectExt(String key) {
        Object v = ext().get(key);
        if (v == null) {
            return null;
        }
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        try {
            return JSON.parseObject(v instanceof String ? (String) v : JSON.toJSONString(v));
        } catch (Exception e) {
            return null;
        }
    }

    /** The ext value as an org.json object; null when absent or not an object. */
    public org.json.JSONObject getJsonObjectExt(String key) {
        Object v = ext().get(key);
        if (v == null) {
            return null;
        }
        try {
            return new org.json.JSONObject(v instanceof String ? (String) v : JSON.toJSONString(v));
        } catch (Exception e) {
            return null;
        }
    }

    /** The ext value as an org.json array; null when absent or not an array. */
    public org.json.JSONArray getJsonArrayExt(String key) {
        Object v = ext().get(key);
        if (v == null) {
            return null;
        }
        try {
            return new org.json.JSONArray(v instanceof String ? (String) v : JSON.toJSONString(v));
        } catch (Exception e) {
            return null;
        }
    }

    /** Two messages are the same message when their ids are equal. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QfMessage)) {
            return false;
        }
        String otherId = ((QfMessage) o).id;
        return id != null && id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "QfMessage{id='" + id + "', chat_type=" + chat_type + ", from='" + from + "', to='" + to
                + "', type=" + type + ", send_status=" + send_status + ", status=" + status
                + ", send_time=" + send_time + ", content='" + content + "', ext='" + getExt()
                + "', direct=" + direct + '}';
    }
}
