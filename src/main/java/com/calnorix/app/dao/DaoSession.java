/*
 * Builds the session's SearchHistoryDao from a clone of the master's config, with an identity
 * cache of the requested scope. It then registers the DAO so that session-level entity calls for
 * SearchHistory go to it.
 */
package com.calnorix.app.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

	private final DaoConfig searchHistoryDaoConfig;

	private final SearchHistoryDao searchHistoryDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Cloning keeps the identity scope set up on the next line from being shared with other
		// sessions of the same DaoMaster.
		searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
		searchHistoryDaoConfig.initIdentityScope(type);

		searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

		registerDao(SearchHistory.class, searchHistoryDao);
	}

	public SearchHistoryDao getSearchHistoryDao() {
		return searchHistoryDao;
	}

}
