package event;

/**
 * Bus event of a user's active state in the 24h active list.
 */
public class ActiveUserEvent {

    public int userId;
    public int state;
    public boolean valid;

    public ActiveUserEvent() {
    }

    public ActiveUserEvent(int userId, int state, boolean valid) {
        this.userId = userId;
        this.state = state;
        this.valid = valid;
    }

    public int getUserId() {
        return userId;
    }

    public int getState() {
        return state;
    }

    public boolean isValid() {
        return valid;
    }
}
