/*
 * Creates one greenDAO DAO for each of three entity types from shared configs and exposes them
 * through getters. The constructor clones each config so this session gets its own identity scope,
 * then registers each DAO under its entity class so the base session can route generic calls by
 * class. clear empties those scopes.
 */
package com.sytatec.recording.greendao;

import com.sytatec.recording.bean.FreeNumberBean;
import com.sytatec.recording.bean.FreeNumberBean2;
import com.sytatec.recording.viewmodel.WordDataBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig freeNumberBeanDaoConfig;
    private final DaoConfig freeNumberBean2DaoConfig;
    private final DaoConfig wordDataBeanDaoConfig;

    private final FreeNumberBeanDao freeNumberBeanDao;
    private final FreeNumberBean2Dao freeNumberBean2Dao;
    private final WordDataBeanDao wordDataBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own config, so the identity scope set next belongs to it
        // alone; a DAO class missing from the map makes this line throw a NullPointerException.
        freeNumberBeanDaoConfig = daoConfigMap.get(FreeNumberBeanDao.class).clone();
        freeNumberBeanDaoConfig.initIdentityScope(type);

        freeNumberBean2DaoConfig = daoConfigMap.get(FreeNumberBean2Dao.class).clone();
        freeNumberBean2DaoConfig.initIdentityScope(type);

        wordDataBeanDaoConfig = daoConfigMap.get(WordDataBeanDao.class).clone();
        wordDataBeanDaoConfig.initIdentityScope(type);

        freeNumberBeanDao = new FreeNumberBeanDao(freeNumberBeanDaoConfig, this);
        freeNumberBean2Dao = new FreeNumberBean2Dao(freeNumberBean2DaoConfig, this);
        wordDataBeanDao = new WordDataBeanDao(wordDataBeanDaoConfig, this);

        // Registration lets generic AbstractDaoSession calls such as insert(entity) find the
        // matching DAO from the entity's class.
        registerDao(FreeNumberBean.class, freeNumberBeanDao);
        registerDao(FreeNumberBean2.class, freeNumberBean2Dao);
        registerDao(WordDataBean.class, wordDataBeanDao);
    }

    /**
     * Drops cached entities from all three identity scopes, so later loads build fresh objects
     * from the database; stored rows are untouched.
     */
    public void clear() {
        freeNumberBeanDaoConfig.clearIdentityScope();
        freeNumberBean2DaoConfig.clearIdentityScope();
        wordDataBeanDaoConfig.clearIdentityScope();
    }

    public FreeNumberBeanDao getFreeNumberBeanDao() {
        return freeNumberBeanDao;
    }

    public FreeNumberBean2Dao getFreeNumberBean2Dao() {
        return freeNumberBean2Dao;
    }

    public WordDataBeanDao getWordDataBeanDao() {
        return wordDataBeanDao;
    }

}
