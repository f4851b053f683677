package com.brivatix.forum.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.brivatix.forum.MyApplication;
import com.brivatix.forum.wedgit.dialog.CustomOneButtonDialog;
import com.cyrofen.base.entity.event.LoginEvent;
import com.cyrofen.base.entity.event.LoginOutEvent;
import com.greendao.UserLoginEntityDao;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.BindInfoApi;
import app.http.ApiClient;
import db.DaoManager;
import preference.PreferenceHelper;
import user.UserManager;

/**
 * The signed-in user and the saved accounts (the UserLoginEntity table: uid, name, password,
 * avatar, phone) that the login page offers and the account manager switches between. The way each
 * account last signed in ("password", "SMS", "Mobile", a third-party type) is kept in preferences:
 * only an account that signed in with its password has a usable saved password.
 */
public class AccountUtils {

    /** How many accounts the account manager keeps. */
    public static final int MAX_ACCOUNTS = 5;

    private static final String LOGIN_TYPE_PASSWORD = "password";
    private static final String KEY_LOGIN_TYPE = "account_login_type_";
    private static final String KEY_THIRD_OPEN_ID = "account_third_open_id_";
    private static final String KEY_THIRD_UNION_ID = "account_third_union_id_";

    /** Outcome of ending (or renewing) the current session before another account signs in. */
    public interface ImLoginCallback {
        void onStart();

        void onSuccess();

        void onFailure(String error);
    }

    /** Outcome of signing in with a saved account. */
    public interface LoginCallback {
        void onSuccess();

        void onFailure(String message);

        void onDismiss();
    }

    // ---- session ----

    /**
     * Ends the current session: the signed-in user is removed (the saved account list stays) and
     * LoginOutEvent is posted when notify.
     */
    public static void logout(boolean notify, ImLoginCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        try {
            UserManager.getInstance().clear();
            PreferenceHelper.getInstance().putBoolean("is_logined", false);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure("" + e.getMessage());
            }
            return;
        }
        if (notify) {
            MyApplication.getBus().post(new LoginOutEvent());
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The session of the account signed in now ends before another one signs in. */
    public static void logoutCurrentAccount(boolean notify, ImLoginCallback callback) {
        endSession(callback);
    }

    /** Before a new login while a user is signed in: the old session ends, then callback goes on. */
    public static void loginIm(boolean relogin, ImLoginCallback callback) {
        endSession(callback);
    }

    public static void imLogin(boolean relogin, ImLoginCallback callback) {
        endSession(callback);
    }

    public static void checkImLogin(boolean relogin, ImLoginCallback callback) {
        endSession(callback);
    }

    /** After the password or account state changed: the session ends and must be started again. */
    public static void refreshAccount(boolean notify, ImLoginCallback callback) {
        logout(notify, callback);
    }

    private static void endSession(ImLoginCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        try {
            UserManager.getInstance().clear();
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure("" + e.getMessage());
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    // ---- the signed-in user ----

    public static void saveUserData(UserDataEntity entity) {
        UserManager.getInstance().saveUserData(entity);
        // A sign-in answer carries the session token; a profile update does not and keeps the one held.
        if (entity != null && !TextUtils.isEmpty(entity.getToken())) {
            UserManager.getInstance().setToken(entity.getToken());
        }
        PreferenceHelper.getInstance().putBoolean("is_logined", true);
    }

    public static void saveUser(UserDataEntity entity) {
        saveUserData(entity);
        saveAccount(entity, null);
    }

    public static void updateUserInfo(UserDataEntity entity) {
        saveUserData(entity);
    }

    public static void updateLocalUser(UserDataEntity entity) {
        saveUserData(entity);
    }

    public static void saveUserInfo(UserDataEntity entity) {
        saveUserData(entity);
    }

    /** A user signed in by a third party: the account and its third-party ids are kept. */
    public static void saveUserInfo(UserDataEntity entity, String thirdType, String openId, String unionId) {
        saveThirdPartyAccount(entity, thirdType, openId, unionId);
    }

    public static void onLoginSuccess(UserDataEntity entity) {
        saveUserData(entity);
        notifyLogin(null, entity.getUser_id());
    }

    /** The in-memory user is dropped and read again from the database. */
    public static void refreshUserInfo() {
        UserManager.getInstance().refreshUserInfo();
    }

    /** Avatar changed (is_avatar_verify: the new avatar waits for review). */
    public static void saveAvatarVerify(int isAvatarVerify, String avatar) {
        UserDataEntity user = UserManager.getInstance().getUserDataEntity();
        if (user == null) {
            return;
        }
        if (isAvatarVerify == 0 && !TextUtils.isEmpty(avatar)) {
            user.setAvatar(avatar);
            UserManager.getInstance().saveUserData(user);
            UserLoginEntity account = findAccount(user.getUser_id());
            if (account != null) {
                account.setAvatar(avatar);
                getDao().update(account);
            }
        }
    }

    public static void updateUserAvatar(int isAvatarVerify, String avatar) {
        saveAvatarVerify(isAvatarVerify, avatar);
    }

    public static void updateAvatar(int isAvatarVerify, String avatar) {
        saveAvatarVerify(isAvatarVerify, avatar);
    }

    /** A third-party account was bound to the user: the profile is read again. */
    public static void onThirdAccountBound() {
        refreshUserInfo();
    }

    // ---- login type ----

    /** How uid signed in; null = with its password. */
    public static void saveLoginType(String type, int uid) {
        PreferenceHelper.getInstance().putString(KEY_LOGIN_TYPE + uid, TextUtils.isEmpty(type) ? LOGIN_TYPE_PASSWORD : type);
    }

    public static void saveThirdPartyType(String type, int uid) {
        saveLoginType(type, uid);
    }

    public static void recordThirdLogin(String type, int uid) {
        saveLoginType(type, uid);
    }

    /** A sign-in finished: its type is kept and LoginEvent posted. */
    public static void notifyLogin(String type, int uid) {
        saveLoginType(type, uid);
        LoginEvent event = new LoginEvent();
        event.setUid(uid);
        MyApplication.getBus().post(event);
    }

    /** True when the saved password of uid can't be used (the account last signed in another way). */
    public static boolean isPasswordInvalid(int uid) {
        String type = PreferenceHelper.getInstance().getString(KEY_LOGIN_TYPE + uid, LOGIN_TYPE_PASSWORD);
        if (!LOGIN_TYPE_PASSWORD.equals(type)) {
            return true;
        }
        UserLoginEntity account = findAccount(uid);
        return account == null || TextUtils.isEmpty(account.getUserPassword());
    }

    // ---- saved accounts ----

    private static UserLoginEntityDao getDao() {
        return DaoManager.getDaoSession().getUserLoginEntityDao();
    }

    public static List<UserLoginEntity> getAllAccounts() {
        List<UserLoginEntity> list = getDao().loadAll();
        List<UserLoginEntity> result = new ArrayList<>();
        if (list != null) {
            // latest first
            for (int i = list.size() - 1; i >= 0; i--) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    public static List<UserLoginEntity> getLoginList() {
        return getAllAccounts();
    }

    public static UserLoginEntity findAccount(int uid) {
        List<UserLoginEntity> list = getDao().queryBuilder().where(UserLoginEntityDao.Properties.Uid.eq(uid)).list();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** Saves (or replaces) an account; the newest comes last in the table. */
    public static void saveAccount(UserLoginEntity account) {
        if (account == null) {
            return;
        }
        UserLoginEntity old = findAccount(account.getUid());
        if (old != null) {
            getDao().delete(old);
        }
        account.setId(null);
        getDao().insert(account);
        List<UserLoginEntity> all = getDao().loadAll();
        while (all.size() > MAX_ACCOUNTS) {
            getDao().delete(all.remove(0));
        }
    }

    /** Keeps the user as a saved account; a null password keeps the one saved before. */
    private static void saveAccount(UserDataEntity user, String password) {
        if (user == null) {
            return;
        }
        UserLoginEntity old = findAccount(user.getUser_id());
        UserLoginEntity account = new UserLoginEntity();
        account.setUid(user.getUser_id());
        account.setUserName(user.getUsername());
        account.setAvatar(user.getAvatar());
        account.setPhone(user.getPhone());
        if (password != null) {
            account.setUserPassword(password);
        } else if (old != null) {
            account.setUserPassword(old.getUserPassword());
        }
        saveAccount(account);
    }

    /** Signed in with name and password: both are kept. */
    public static void saveLoginAccount(UserDataEntity user, String password) {
        saveUserData(user);
        saveAccount(user, password);
    }

    /** Registered (or signed in) with a password. */
    public static void saveLoginInfo(UserDataEntity user, String password) {
        saveLoginAccount(user, password);
    }

    public static void saveLoginInfo(UserDataEntity user) {
        saveUserData(user);
        saveAccount(user, null);
    }

    /** Signed in with phone and SMS code: the account is kept, without a password. */
    public static void saveAccountInfo(UserDataEntity user, String phone) {
        saveUserData(user);
        saveAccount(user, null);
        UserLoginEntity account = findAccount(user.getUser_id());
        if (account != null && TextUtils.isEmpty(account.getPhone()) && !TextUtils.isEmpty(phone)) {
            account.setPhone(phone);
            getDao().update(account);
        }
    }

    /** Signed in by a third party: the account is kept with its open and union ids. */
    public static void saveThirdPartyAccount(UserDataEntity user, String thirdType, String openId, String unionId) {
        saveUserData(user);
        saveAccount(user, null);
        PreferenceHelper.getInstance().putString(KEY_THIRD_OPEN_ID + user.getUser_id(), openId);
        PreferenceHelper.getInstance().putString(KEY_THIRD_UNION_ID + user.getUser_id(), unionId);
        saveLoginType(thirdType, user.getUser_id());
    }

    public static void saveThirdLoginInfo(UserDataEntity user, String thirdType, String openId, String unionId) {
        saveThirdPartyAccount(user, thirdType, openId, unionId);
    }

    public static void removeAccount(UserDataEntity user) {
        if (user != null) {
            deleteLoginUser(user.getUser_id());
        }
    }

    public static void deleteLoginUser(int uid) {
        UserLoginEntity account = findAccount(uid);
        if (account != null) {
            getDao().delete(account);
        }
    }

    /**
     * Signs in with a saved account's name and password (the same request as the login page); the
     * current session ends first.
     */
    public static void switchAccount(Context context, UserLoginEntity account, LoginCallback callback) {
        if (isPasswordInvalid(account.getUid())) {
            if (callback != null) {
                callback.onFailure("账号信息已失效，请重新登录");
            }
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", account.getUserName());
        params.put("password", Base64.encodeToString(account.getDecodeUserPassword().getBytes(), Base64.DEFAULT));
        params.put("black_box", "");
        params.put("encode", 1);
        ApiClient.getInstance()
                .create(BindInfoApi.class)
                .login(params)
                .enqueue(new LoginRequestCallback(null, null, null, callback, context, account));
    }

    // ---- checks before signing in ----

    /** True (with a toast) when the account manager holds as many accounts as it keeps. */
    public static boolean isBlocked(Context context) {
        if (getDao().loadAll().size() >= MAX_ACCOUNTS) {
            Toast.makeText(context, "最多只能添加" + MAX_ACCOUNTS + "个账号", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /** True (with a toast) when userName is the account signed in now. */
    public static boolean interceptLogin(Context context, String userName) {
        UserDataEntity user = UserManager.getInstance().getUserDataEntity();
        if (user != null && !TextUtils.isEmpty(userName)
                && (userName.equals(user.getUsername()) || userName.equals(user.getPhone()))) {
            Toast.makeText(context, "该账号已登录", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public static boolean shouldInterceptLogin(Context context, String phone) {
        return interceptLogin(context, phone);
    }

    /** A new account can't be registered while the account manager is full. */
    public static boolean interceptRegister(Context context) {
        return UserManager.getInstance().isLogin() && isBlocked(context);
    }

    /** True (with a toast) when this third-party account is the one signed in now. */
    public static boolean handleThirdLogin(Context context, String openId, String unionId, String thirdType) {
        UserDataEntity user = UserManager.getInstance().getUserDataEntity();
        if (user == null || TextUtils.isEmpty(openId)) {
            return false;
        }
        String savedOpenId = PreferenceHelper.getInstance().getString(KEY_THIRD_OPEN_ID + user.getUser_id(), null);
        String savedType = PreferenceHelper.getInstance().getString(KEY_LOGIN_TYPE + user.getUser_id(), null);
        if (openId.equals(savedOpenId) && TextUtils.equals(thirdType, savedType)) {
            Toast.makeText(context, "该账号已登录", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /** The server's account notice (ret 10002) in a one-button dialog. */
    public static void showAccountTip(final Activity activity, final String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CustomOneButtonDialog dialog = CustomOneButtonDialog.create(activity);
                dialog.titleText.setText("提示");
                dialog.contentText.setText(message);
                dialog.okButton.setText("确定");
                dialog.setOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
