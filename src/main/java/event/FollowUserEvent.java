package event;

import com.cyrofen.base.entity.event.BaseJsEvent;

/**
 * Bus event of a follow state change: of the user uid (needUpdate asks to reload), or asked by a
 * web page (tag, callbackName) to follow (followState 1) or unfollow its author.
 */
public class FollowUserEvent extends BaseJsEvent {

    public String uid;
    public int followState;
    public boolean needUpdate;
    public String callbackName;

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

    public String getJsCallbackName() {
        return callbackName;
    }
}
