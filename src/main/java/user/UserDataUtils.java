package user;

/**
 * The signed-in user (UserManager) under the name some screens use.
 */
public class UserDataUtils {

    public static UserManager getInstance() {
        return UserManager.getInstance();
    }
}
