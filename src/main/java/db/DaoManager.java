package db;

import android.content.Context;

import com.greendao.DaoMaster;
import com.greendao.DaoSession;
import com.greendao.UserLoginEntityDao;
import com.greendao.ViewHistoryItemEntityDao;
import com.wangjing.dbhelper.model.CityInfoEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The app's greenDAO database (users, saved accounts, cities, history, publish tasks ...).
 * {@link #init} opens it at start; the legacy database of an older version is opened too, so its
 * account table can be moved over (MyApplication.migrateDatabase).
 */
public class DaoManager {

    public static final String DB_NAME = "forum.db";
    /** The database file older versions kept the saved accounts in. */
    public static final String LEGACY_DB_NAME = "account.db";

    private static final DaoManager INSTANCE = new DaoManager();
    private static DaoSession daoSession;
    private static DaoSession legacySession;
    private static Context openedFor;

    /** Opens the databases of the process (a new Application is a new process: its own files). */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (daoSession == null || openedFor != app) {
            openedFor = app;
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(app, DB_NAME).getWritableDb()).newSession();
            legacySession = new DaoMaster(new DaoMaster.OpenHelper(app, LEGACY_DB_NAME) { }.getWritableDb()).newSession();
        }
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /** The saved accounts (account switching). */
    public static UserLoginEntityDao getAccountDao() {
        return daoSession.getUserLoginEntityDao();
    }

    /** The saved accounts of the legacy database. */
    public static UserLoginEntityDao getLegacyAccountDao() {
        return legacySession.getUserLoginEntityDao();
    }

    public QueryBuilder<UserLoginEntity> getQueryBuilder() {
        return daoSession.getUserLoginEntityDao().queryBuilder();
    }

    public QueryBuilder<UserLoginEntity> getUserLoginQueryBuilder() {
        return daoSession.getUserLoginEntityDao().queryBuilder();
    }

    public QueryBuilder<UserLoginEntity> queryBuilder() {
        return daoSession.getUserLoginEntityDao().queryBuilder();
    }

    public QueryBuilder<CityInfoEntity> getCityInfoQueryBuilder() {
        return daoSession.getCityInfoEntityDao().queryBuilder();
    }

    public QueryBuilder<ViewHistoryItemEntity> getViewHistoryQueryBuilder() {
        return daoSession.getViewHistoryItemEntityDao().queryBuilder();
    }

    public QueryBuilder<Pai_PublishEntity> getPublishQueryBuilder() {
        return daoSession.getPai_PublishEntityDao().queryBuilder();
    }

    /** Records an item the user viewed, first in the history: its earlier entry goes. */
    public void addViewHistory(ViewHistoryItemEntity item) {
        getViewHistoryQueryBuilder().where(ViewHistoryItemEntityDao.Properties.Uid.eq(item.getUid()),
                ViewHistoryItemEntityDao.Properties.Side_id.eq(item.getSide_id()), ViewHistoryItemEntityDao.Properties.Type.eq(item.getType()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        daoSession.getViewHistoryItemEntityDao().insert(item);
    }

    public void clearViewHistory() {
        daoSession.getViewHistoryItemEntityDao().deleteAll();
    }

    public void deleteAccount(UserLoginEntity account) {
        daoSession.getUserLoginEntityDao().delete(account);
    }

    /** Saves the row of any of the database's entities. */
    public <T> void update(T entity) {
        daoSession.insertOrReplace(entity);
    }

    /** Saves the signed-in user's row (insert or replace). */
    public void updateUserData(UserDataEntity user) {
        if (user != null) {
            daoSession.getUserDataEntityDao().insertOrReplace(user);
        }
    }

    public void updateUser(UserDataEntity user) {
        updateUserData(user);
    }

    public void saveUserData(UserDataEntity user) {
        updateUserData(user);
    }

    public void saveUser(UserDataEntity user) {
        updateUserData(user);
    }

    public void save(UserDataEntity user) {
        updateUserData(user);
    }
}
