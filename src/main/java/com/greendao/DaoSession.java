/*
 * Builds one session over the app's tables from the DaoConfig map that DaoMaster filled. For each
 * of the twelve entities, it clones the config, sets the identity scope on the clone, creates the
 * DAO and registers it under its entity class. The clones give each session its own entity cache,
 * separate from the master's map and from other sessions. Registering by entity class is how the
 * generic methods inherited from AbstractDaoSession find the right DAO for an object. clear
 * empties every cache at once, and the getters hand out the same DAO objects for the life of the
 * session.
 */
package com.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.dbhelper.model.UserLoginEntity;
import com.wangjing.dbhelper.model.CityInfoEntity;
import com.wangjing.dbhelper.model.SearchHistoryItemEntity;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.PreviewEntity;
import com.wangjing.dbhelper.model.UMengInfoEntity;
import com.wangjing.dbhelper.model.DiscoverViewStateEntity;
import com.wangjing.dbhelper.model.SongEntity;
import com.wangjing.dbhelper.model.MyDraftEntity;

/**
 * The session over the app's tables: one DAO per entity (see DaoMaster).
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are session-local copies of the master's configs, and each copy holds this session's
     * identity cache for one entity.
     */
    private final DaoConfig userDataEntityDaoConfig;
    private final DaoConfig userLoginEntityDaoConfig;
    private final DaoConfig cityInfoEntityDaoConfig;
    private final DaoConfig searchHistoryItemEntityDaoConfig;
    private final DaoConfig viewHistoryItemEntityDaoConfig;
    private final DaoConfig pai_PublishEntityDaoConfig;
    private final DaoConfig newDraftEntityDaoConfig;
    private final DaoConfig previewEntityDaoConfig;
    private final DaoConfig uMengInfoEntityDaoConfig;
    private final DaoConfig discoverViewStateEntityDaoConfig;
    private final DaoConfig songEntityDaoConfig;
    private final DaoConfig myDraftEntityDaoConfig;

    /**
     * There is one DAO per entity, created once in the constructor and shared by all callers of
     * this session.
     */
    private final UserDataEntityDao userDataEntityDao;
    private final UserLoginEntityDao userLoginEntityDao;
    private final CityInfoEntityDao cityInfoEntityDao;
    private final SearchHistoryItemEntityDao searchHistoryItemEntityDao;
    private final ViewHistoryItemEntityDao viewHistoryItemEntityDao;
    private final Pai_PublishEntityDao pai_PublishEntityDao;
    private final NewDraftEntityDao newDraftEntityDao;
    private final PreviewEntityDao previewEntityDao;
    private final UMengInfoEntityDao uMengInfoEntityDao;
    private final DiscoverViewStateEntityDao discoverViewStateEntityDao;
    private final SongEntityDao songEntityDao;
    private final MyDraftEntityDao myDraftEntityDao;

    /**
     * The map comes from DaoMaster's registerDaoClass calls. A DAO class missing from it would
     * make get return null, and the clone call would then throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db, which every DAO below uses through its config.
        super(db);

        // The config is cloned so that initIdentityScope changes only this copy. Two sessions from
        // one DaoMaster therefore never share cached entities.
        userDataEntityDaoConfig = daoConfigMap.get(UserDataEntityDao.class).clone();
        // With IdentityScopeType.Session, repeated loads of one key in this session return one
        // object. With None, no cache is kept.
        userDataEntityDaoConfig.initIdentityScope(type);

        userLoginEntityDaoConfig = daoConfigMap.get(UserLoginEntityDao.class).clone();
        userLoginEntityDaoConfig.initIdentityScope(type);

        // CityInfoEntityDao gets its cloned config and cache the same way as the entities above.
        cityInfoEntityDaoConfig = daoConfigMap.get(CityInfoEntityDao.class).clone();
        cityInfoEntityDaoConfig.initIdentityScope(type);

        searchHistoryItemEntityDaoConfig = daoConfigMap.get(SearchHistoryItemEntityDao.class).clone();
        searchHistoryItemEntityDaoConfig.initIdentityScope(type);

        viewHistoryItemEntityDaoConfig = daoConfigMap.get(ViewHistoryItemEntityDao.class).clone();
        viewHistoryItemEntityDaoConfig.initIdentityScope(type);

        pai_PublishEntityDaoConfig = daoConfigMap.get(Pai_PublishEntityDao.class).clone();
        pai_PublishEntityDaoConfig.initIdentityScope(type);

        newDraftEntityDaoConfig = daoConfigMap.get(NewDraftEntityDao.class).clone();
        newDraftEntityDaoConfig.initIdentityScope(type);

        previewEntityDaoConfig = daoConfigMap.get(PreviewEntityDao.class).clone();
        previewEntityDaoConfig.initIdentityScope(type);

        uMengInfoEntityDaoConfig = daoConfigMap.get(UMengInfoEntityDao.class).clone();
        uMengInfoEntityDaoConfig.initIdentityScope(type);

        // DiscoverViewStateEntityDao likewise gets its own cloned config and cache.
        discoverViewStateEntityDaoConfig = daoConfigMap.get(DiscoverViewStateEntityDao.class).clone();
        discoverViewStateEntityDaoConfig.initIdentityScope(type);

        songEntityDaoConfig = daoConfigMap.get(SongEntityDao.class).clone();
        songEntityDaoConfig.initIdentityScope(type);

        myDraftEntityDaoConfig = daoConfigMap.get(MyDraftEntityDao.class).clone();
        myDraftEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs are ready, because each DAO takes its config
        // and this session at construction.
        userDataEntityDao = new UserDataEntityDao(userDataEntityDaoConfig, this);
        userLoginEntityDao = new UserLoginEntityDao(userLoginEntityDaoConfig, this);
        // CityInfoEntityDao is created with its session config.
        cityInfoEntityDao = new CityInfoEntityDao(cityInfoEntityDaoConfig, this);
        searchHistoryItemEntityDao = new SearchHistoryItemEntityDao(searchHistoryItemEntityDaoConfig, this);
        viewHistoryItemEntityDao = new ViewHistoryItemEntityDao(viewHistoryItemEntityDaoConfig, this);
        pai_PublishEntityDao = new Pai_PublishEntityDao(pai_PublishEntityDaoConfig, this);
        newDraftEntityDao = new NewDraftEntityDao(newDraftEntityDaoConfig, this);
        previewEntityDao = new PreviewEntityDao(previewEntityDaoConfig, this);
        uMengInfoEntityDao = new UMengInfoEntityDao(uMengInfoEntityDaoConfig, this);
        // DiscoverViewStateEntityDao is created with its session config.
        discoverViewStateEntityDao = new DiscoverViewStateEntityDao(discoverViewStateEntityDaoConfig, this);
        songEntityDao = new SongEntityDao(songEntityDaoConfig, this);
        myDraftEntityDao = new MyDraftEntityDao(myDraftEntityDaoConfig, this);

        // Each registerDao call maps an entity class to its DAO. A call such as insert(entity) on
        // the session then looks up entity.getClass() here, and an unregistered class would not be
        // found.
        registerDao(UserDataEntity.class, userDataEntityDao);
        registerDao(UserLoginEntity.class, userLoginEntityDao);
        // CityInfoEntity objects passed to the generic session methods are handled by
        // cityInfoEntityDao.
        registerDao(CityInfoEntity.class, cityInfoEntityDao);
        registerDao(SearchHistoryItemEntity.class, searchHistoryItemEntityDao);
        registerDao(ViewHistoryItemEntity.class, viewHistoryItemEntityDao);
        registerDao(Pai_PublishEntity.class, pai_PublishEntityDao);
        registerDao(NewDraftEntity.class, newDraftEntityDao);
        registerDao(PreviewEntity.class, previewEntityDao);
        registerDao(UMengInfoEntity.class, uMengInfoEntityDao);
        // DiscoverViewStateEntity objects are routed to discoverViewStateEntityDao.
        registerDao(DiscoverViewStateEntity.class, discoverViewStateEntityDao);
        registerDao(SongEntity.class, songEntityDao);
        registerDao(MyDraftEntity.class, myDraftEntityDao);
    }

    /**
     * This empties every entity cache of this session, so later loads read from the database
     * again. Objects already handed out are left as they are and are no longer tracked.
     */
    public void clear() {
        userDataEntityDaoConfig.clearIdentityScope();
        userLoginEntityDaoConfig.clearIdentityScope();
        cityInfoEntityDaoConfig.clearIdentityScope();
        searchHistoryItemEntityDaoConfig.clearIdentityScope();
        viewHistoryItemEntityDaoConfig.clearIdentityScope();
        pai_PublishEntityDaoConfig.clearIdentityScope();
        newDraftEntityDaoConfig.clearIdentityScope();
        previewEntityDaoConfig.clearIdentityScope();
        uMengInfoEntityDaoConfig.clearIdentityScope();
        discoverViewStateEntityDaoConfig.clearIdentityScope();
        songEntityDaoConfig.clearIdentityScope();
        myDraftEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO made in the constructor, so repeated calls give the same
     * instance.
     */
    public UserDataEntityDao getUserDataEntityDao() {
        return userDataEntityDao;
    }

    public UserLoginEntityDao getUserLoginEntityDao() {
        return userLoginEntityDao;
    }

    /**
     * This returns the CityInfoEntityDao that is bound to this session's cache.
     */
    public CityInfoEntityDao getCityInfoEntityDao() {
        return cityInfoEntityDao;
    }

    public SearchHistoryItemEntityDao getSearchHistoryItemEntityDao() {
        return searchHistoryItemEntityDao;
    }

    public ViewHistoryItemEntityDao getViewHistoryItemEntityDao() {
        return viewHistoryItemEntityDao;
    }

    public Pai_PublishEntityDao getPai_PublishEntityDao() {
        return pai_PublishEntityDao;
    }

    public NewDraftEntityDao getNewDraftEntityDao() {
        return newDraftEntityDao;
    }

    public PreviewEntityDao getPreviewEntityDao() {
        return previewEntityDao;
    }

    public UMengInfoEntityDao getUMengInfoEntityDao() {
        return uMengInfoEntityDao;
    }

    /**
     * This returns the DiscoverViewStateEntityDao that is bound to this session's cache.
     */
    public DiscoverViewStateEntityDao getDiscoverViewStateEntityDao() {
        return discoverViewStateEntityDao;
    }

    public SongEntityDao getSongEntityDao() {
        return songEntityDao;
    }

    /**
     * This is the last of the twelve DAO getters. It follows the same order as the registration
     * above.
     */
    public MyDraftEntityDao getMyDraftEntityDao() {
        return myDraftEntityDao;
    }

}
