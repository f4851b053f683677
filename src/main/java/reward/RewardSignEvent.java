package reward;

/**
 * The result of a reward video for a page (tag): state (1 ok) and the signed result.
 */
public class RewardSignEvent {
    public String tag;
    public int state;
    public String sign;

    public RewardSignEvent() {
    }

    public RewardSignEvent(String tag, int state, String sign) {
        this.tag = tag;
        this.state = state;
        this.sign = sign;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
