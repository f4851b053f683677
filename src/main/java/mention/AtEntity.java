package mention;

/**
 * A user mentioned ("@nickname") in a comment being written.
 */
public class AtEntity {
    public String prefix = "@";
    public String nickname;
    public int userId;
}
