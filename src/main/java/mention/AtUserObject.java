package mention;

/**
 * A user mentioned ("@nickname") in a post being written.
 */
public class AtUserObject {
    public String symbol = "@";
    public String nickname;
    public int uid;
}
