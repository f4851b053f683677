package mention;

/**
 * A user mentioned ("@nickname") in a text being written.
 */
public class AtObject {
    public String prefix = "@";
    public String nickname;
    public int userId;

    public AtObject() {
    }

    public AtObject(String nickname) {
        this.nickname = nickname;
    }

    public int getUserId() {
        return userId;
    }
}
