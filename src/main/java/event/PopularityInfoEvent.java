package event;

/**
 * Bus event with the user's popularity header: avatar, text, vip flag, number and link.
 */
public class PopularityInfoEvent {

    public String avatar;
    public String content;
    public int isVip;
    public String num;
    public String url;

    public PopularityInfoEvent() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getNum() {
        return num;
    }

    public String getUrl() {
        return url;
    }
}
