package event;

/**
 * Bus event with a reward's result; type 1 is success.
 */
public class RewardResultEvent {

    public int type;

    public RewardResultEvent() {
    }

    public RewardResultEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
