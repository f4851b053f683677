package event;

/**
 * Bus event of a follow state change: of the user uid (needUpdate asks to reload), or
 * asked by a web page (tag, callbackName).
 */
public class FollowUserEvent {

    public String uid;
    public int followState;
    public boolean needUpdate;
    public String callbackName;
    public String tag;

    public FollowUserEvent(String uid, int followState, boolean needUpdate) {
        this.uid = uid;
        this.followState = followState;
        this.needUpdate = needUpdate;
    }

    public FollowUserEvent(int followState, String callbackName) {
        this.followState = followState;
        this.callbackName = callbackName;
    }

    public String getUid() {
        return uid;
    }

    public int getFollowState() {
        return followState;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
