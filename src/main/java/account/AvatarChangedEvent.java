package account;

/**
 * Bus event after the user's avatar changed.
 */
public class AvatarChangedEvent {

    public String avatar;
    public int userId;
    /** What changed: 1 the user's own avatar (the pages that show it load again). */
    public int type;

    public AvatarChangedEvent() {
    }

    public AvatarChangedEvent(String avatar, int userId) {
        this.avatar = avatar;
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserId() {
        return userId;
    }
}
