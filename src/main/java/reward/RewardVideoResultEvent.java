package reward;

/**
 * The result of a reward video for a page (tag): type (1 ok) and its data.
 */
public class RewardVideoResultEvent {
    public String tag;
    public int type;
    public String data;

    public RewardVideoResultEvent() {
    }

    public RewardVideoResultEvent(String tag, int type, String data) {
        this.tag = tag;
        this.type = type;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
