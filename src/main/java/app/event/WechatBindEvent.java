package app.event;

/**
 * Bus event after a third-party account (type) with nickname was bound.
 */
public class WechatBindEvent {

    public String nickname;
    public String type;

    public WechatBindEvent(String nickname, String type) {
        this.nickname = nickname;
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }
}
