/*
 * Builds and holds one DAO for each of six entity types, all bound to one database. For each DAO
 * it clones the shared config taken from the map, gives the clone an identity scope of the
 * requested type, constructs the DAO with that clone and this session, and then registers the DAO
 * under its entity class. Registration lets generic session calls find the right DAO from an
 * entity's class. The clones keep this session's entity caches apart from any other session built
 * from the same map, and clear() empties those caches.
 */
package com.valreto.lib.database.greendao;

import com.valreto.easynote.http.data.AddData;
import com.valreto.easynote.http.response.LoginResBean;
import com.valreto.lib.database.User;
import com.valreto.lib.database.tables.Note;
import com.valreto.lib.wechat.TokenBean;
import com.valreto.lib.wechat.UserInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs from the map; each one carries the identity scope that
     * clear() empties.
     */
    private final DaoConfig addDataDaoConfig;
    private final DaoConfig loginResBeanDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig tokenBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;

    private final AddDataDao addDataDao;
    private final LoginResBeanDao loginResBeanDao;
    private final NoteDao noteDao;
    private final UserDao userDao;
    private final TokenBeanDao tokenBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope on this copy only. If the map lacks a
        // DAO class, get returns null and the clone call throws a NullPointerException.
        addDataDaoConfig = daoConfigMap.get(AddDataDao.class).clone();
        addDataDaoConfig.initIdentityScope(type);

        loginResBeanDaoConfig = daoConfigMap.get(LoginResBeanDao.class).clone();
        loginResBeanDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        tokenBeanDaoConfig = daoConfigMap.get(TokenBeanDao.class).clone();
        tokenBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has its identity scope, so the DAO takes up the
        // scope of this session.
        addDataDao = new AddDataDao(addDataDaoConfig, this);
        loginResBeanDao = new LoginResBeanDao(loginResBeanDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        tokenBeanDao = new TokenBeanDao(tokenBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);

        // Registration keys each DAO by its entity class, so a call such as insert(note) on the
        // session is routed to noteDao.
        registerDao(AddData.class, addDataDao);
        registerDao(LoginResBean.class, loginResBeanDao);
        registerDao(Note.class, noteDao);
        registerDao(User.class, userDao);
        registerDao(TokenBean.class, tokenBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
    }

    /**
     * Empties the cached entities of all six identity scopes. Rows in the database are not
     * touched, so later loads read them again.
     */
    public void clear() {
        addDataDaoConfig.getIdentityScope().clear();
        loginResBeanDaoConfig.getIdentityScope().clear();
        noteDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        tokenBeanDaoConfig.getIdentityScope().clear();
        userInfoBeanDaoConfig.getIdentityScope().clear();
    }

    public AddDataDao getAddDataDao() {
        return addDataDao;
    }

    public LoginResBeanDao getLoginResBeanDao() {
        return loginResBeanDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public TokenBeanDao getTokenBeanDao() {
        return tokenBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }
}
