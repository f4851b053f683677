package mention;

/**
 * A user mentioned ("@nickname") in a thread being written.
 */
public class MentionUser {
    public String prefix = "@";
    public String nickname;
    public int uid;
}
