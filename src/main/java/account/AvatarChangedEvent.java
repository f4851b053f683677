package account;

/**
 * Bus event after the user's avatar changed.
 */
public class AvatarChangedEvent {

    public String avatar;
    public int userId;

    public AvatarChangedEvent() {
    }

    public AvatarChangedEvent(String avatar, int userId) {
        this.avatar = avatar;
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserId() {
        return userId;
    }
}
