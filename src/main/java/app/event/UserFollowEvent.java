package app.event;

/**
 * Bus event of a follow state change of userId.
 */
public class UserFollowEvent {

    public int userId;
    public int followState;

    public UserFollowEvent(int userId, int followState) {
        this.userId = userId;
        this.followState = followState;
    }

    public int getUserId() {
        return userId;
    }

    public int getFollowState() {
        return followState;
    }
}
