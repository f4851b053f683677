package user;

import android.os.Build;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

import config.AppConfig;
import db.DaoManager;
import preference.PreferenceHelper;

/**
 * Holds the signed-in user. The user is the row of the user table (DaoManager's
 * UserDataEntity DAO; the login flow clears it and saves the new row), read once and kept in
 * memory until clear(). Not signed in = no row.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    private static final String KEY_TOKEN = "user_token";

    private UserDataEntity userDataEntity;
    /** The database the user was read from (a new process opens its own). */
    private com.greendao.DaoSession readFrom;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's id as text (for the chat sync, which keys users by text ids). */
    public static CurrentUser currentUser() {
        return new CurrentUser(String.valueOf(INSTANCE.getUid()));
    }

    public static final class CurrentUser {
        private final String uid;

        CurrentUser(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }
    }

    /** The signed-in user, or null. */
    public synchronized UserDataEntity getUserDataEntity() {
        if (readFrom != DaoManager.getDaoSession()) {
            readFrom = DaoManager.getDaoSession();
            userDataEntity = null;
        }
        if (userDataEntity == null) {
            List<UserDataEntity> users = DaoManager.getDaoSession().getUserDataEntityDao().loadAll();
            if (users != null && !users.isEmpty()) {
                userDataEntity = users.get(users.size() - 1);
            }
        }
        return userDataEntity;
    }

    public UserDataEntity getUserData() {
        return getUserDataEntity();
    }

    public UserDataEntity getUser() {
        return getUserDataEntity();
    }

    public UserDataEntity getUserInfo() {
        return getUserDataEntity();
    }

    public UserDataEntity getCurrentUser() {
        return getUserDataEntity();
    }

    /** The signed-in user as a saved account (id, name, avatar, phone), or null. */
    public UserLoginEntity getLoginEntity() {
        UserDataEntity user = getUserDataEntity();
        if (user == null) {
            return null;
        }
        UserLoginEntity account = new UserLoginEntity();
        account.setUid(user.getUser_id());
        account.setUserName(user.getUsername());
        account.setAvatar(user.getAvatar());
        account.setPhone(user.getPhone());
        return account;
    }

    public boolean isLogin() {
        return getUserDataEntity() != null;
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** The user's id, 0 when nobody is signed in. */
    public int getUid() {
        UserDataEntity user = getUserDataEntity();
        return user == null ? 0 : user.getUser_id();
    }

    public int getUserId() {
        return getUid();
    }

    public int getId() {
        return getUid();
    }

    /** The uid as text (UrlUtils.buildUrl). */
    public String getUrlPrefix() {
        return String.valueOf(getUid());
    }

    public String getUserName() {
        UserDataEntity user = getUserDataEntity();
        return user == null ? "" : user.getUsername();
    }

    public String getUsername() {
        return getUserName();
    }

    public String getName() {
        return getUserName();
    }

    public String getNickName() {
        return getUserName();
    }

    public String getAvatar() {
        UserDataEntity user = getUserDataEntity();
        return user == null ? "" : user.getAvatar();
    }

    public String getFaceUrl() {
        return getAvatar();
    }

    public String getFaceurl() {
        return getAvatar();
    }

    public String getFace() {
        return getAvatar();
    }

    public String getPhone() {
        UserDataEntity user = getUserDataEntity();
        return user == null ? "" : user.getPhone();
    }

    /** The session token the server gave at sign-in ("" when signed out). */
    public String getToken() {
        return isLogin() ? PreferenceHelper.getInstance().getString(KEY_TOKEN, "") : "";
    }

    /** Keeps the session token of the signed-in user (cleared on sign-out). */
    public void setToken(String token) {
        PreferenceHelper.getInstance().putString(KEY_TOKEN, token == null ? "" : token);
    }

    /** The chat (IM) account of the user: the user id ("" when signed out). */
    public String getEaseAccount() {
        return isLogin() ? String.valueOf(getUid()) : "";
    }

    public String getAccount() {
        return getEaseAccount();
    }

    /** The chat (IM) password: the session token. */
    public String getPassword() {
        return getToken();
    }

    public String getAccountKey() {
        return getUrlPrefix();
    }

    /** The user data carries no cookie pair of its own: none is set for the user. */
    public String getCookieKey() {
        return "";
    }

    public String getCookieValue() {
        return "";
    }

    /** Device board name, sent with the device info of CloudAdUtils.uploadDeviceInfo. */
    public String getBoardId() {
        return Build.BOARD;
    }

    /** Device colour name, sent with the device info of CloudAdUtils.uploadDeviceInfo. */
    public String getColorName() {
        return Build.DEVICE;
    }

    /** Whether chat is on for this app (the im setting). */
    public boolean isImEnabled() {
        return AppConfig.hasIm == 1;
    }

    public boolean needsImLogin() {
        return isImEnabled();
    }

    public boolean isImLoginRequired() {
        return isImEnabled();
    }

    public void setPhone(String phone) {
        UserDataEntity user = getUserDataEntity();
        if (user != null) {
            user.setPhone(phone);
            DaoManager.getInstance().updateUserData(user);
        }
    }

    public void updatePhone(String phone) {
        setPhone(phone);
    }

    public void setGender(int gender) {
        UserDataEntity user = getUserDataEntity();
        if (user != null) {
            user.setGender(gender);
            DaoManager.getInstance().updateUserData(user);
        }
    }

    public void setBirthday(String birthday) {
        UserDataEntity user = getUserDataEntity();
        if (user != null) {
            user.setBirthday(birthday);
            DaoManager.getInstance().updateUserData(user);
        }
    }

    /** Takes the profile the server sent for the signed-in user and stores it. */
    public synchronized void saveUserData(UserDataEntity entity) {
        if (entity == null) {
            return;
        }
        userDataEntity = entity;
        DaoManager.getInstance().updateUserData(entity);
    }

    /** Applies the profile fields of a "userinfo" command (username, avatar, phone, sign, gender, birthday, email). */
    public synchronized void updateUserInfo(UserDataEntity info) {
        UserDataEntity user = getUserDataEntity();
        if (user == null || info == null) {
            return;
        }
        user.setUsername(info.getUsername());
        user.setAvatar(info.getAvatar());
        user.setPhone(info.getPhone());
        user.setSign(info.getSign());
        user.setGender(info.getGender());
        user.setBirthday(info.getBirthday());
        user.setEmail(info.getEmail());
        DaoManager.getInstance().updateUserData(user);
    }

    /** Drops the in-memory user so the next read comes from the database again. */
    public synchronized void refreshUserInfo() {
        userDataEntity = null;
    }

    /** Follow counts are part of the user's profile: it is read again. */
    public void refreshFollowInfo() {
        refreshUserInfo();
    }

    /** Dynamic (post) counts are part of the user's profile: it is read again. */
    public void refreshDynamicList() {
        refreshUserInfo();
    }

    /** Signs the user out: the stored user row and the in-memory copy are removed. */
    public synchronized void clear() {
        DaoManager.getDaoSession().getUserDataEntityDao().deleteAll();
        PreferenceHelper.getInstance().putString(KEY_TOKEN, "");
        userDataEntity = null;
    }

    public void clearUser() {
        clear();
    }
}
