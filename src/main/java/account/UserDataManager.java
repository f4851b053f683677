package account;

import com.wangjing.dbhelper.model.UserDataEntity;

import user.UserManager;

/**
 * The signed-in user's data for the screens that show it (see UserManager).
 */
public class UserDataManager {

    private static final UserDataManager INSTANCE = new UserDataManager();

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    public UserDataEntity getUserInfo() {
        return UserManager.getInstance().getUserInfo();
    }
}
