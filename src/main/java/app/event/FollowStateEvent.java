package app.event;

/**
 * Bus event of a follow state change of the user uid; needUpdate asks receivers to reload.
 */
public class FollowStateEvent {

    public String uid;
    public int followState;
    public boolean needUpdate;

    public FollowStateEvent(String uid, int followState, boolean needUpdate) {
        this.uid = uid;
        this.followState = followState;
        this.needUpdate = needUpdate;
    }

    public String getUid() {
        return uid;
    }

    public int getFollowState() {
        return followState;
    }
}
