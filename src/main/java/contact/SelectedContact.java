package contact;

/**
 * A contact picked for an @ mention: the prefix ("@"), the name and the user id.
 */
public class SelectedContact {

    public String prefix;
    public String name;
    public int userId;
}
