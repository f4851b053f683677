package com.quadalio.push.bean;

/**
 * One push message: its id, and the title and body the notification shows.
 */
public class QFPushMsg {

    private String message_id;
    private String title;
    private String body;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
