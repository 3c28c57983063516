/*
 * Opens one SQLite database on demand and keeps a single SearchHistory DAO from a DaoMaster
 * session. Through that DAO it saves search history without duplicates, loads all of it and
 * deletes all of it. init must run before any history method, since searchHistoryDao stays null
 * until then.
 */
package com.calnorix.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DaoManager {
    private static DaoManager instance = null;
    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private DevOpenHelper dbHelper;
    private SearchHistoryDao searchHistoryDao;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    /**
     * 初始化数据库
     */
    public void init(Context context) {
        // The dbHelper check makes repeated calls reuse the open database; getWritableDatabase
        // creates the table through onCreate when the file is first made.
        if (dbHelper == null) {
            dbHelper = new DevOpenHelper(context, "liqu_db", null);
            database = dbHelper.getWritableDatabase();
            daoMaster = new DaoMaster(database);
            daoSession = daoMaster.newSession();
            searchHistoryDao = daoSession.getSearchHistoryDao();
        }
    }

    public void close() {
        if (database != null) {
            try {
                database.close();
            } catch (Exception e) {

            }
        }
        // Clearing dbHelper lets the next init build a new helper and session.
        dbHelper = null;
    }

    /**
     * 保存搜索历史
     */
    public boolean saveSearchHistory(String content) {
        boolean ret = false;
        // Content that is already stored returns false with no insert; insertOrReplace returns the
        // new row id, and -1 counts as failure.
        if (!existsSearchHistory(content)) {
            SearchHistory h = new SearchHistory();
            h.setContent(content);
            ret = searchHistoryDao.insertOrReplace(h) != -1;
        }
        return ret;
    }

    public List<SearchHistory> getSearchHistories() {
        return searchHistoryDao.loadAll();
    }

    public void clearSearchHistories() {
        searchHistoryDao.deleteAll();
    }

    /**
     * 查询搜索历史是否已存在
     */
    private boolean existsSearchHistory(String content) {
        // Matches the exact content string and is true when a row comes back.
        return null != searchHistoryDao.queryBuilder().where(SearchHistoryDao.Properties.Content.eq(content)).unique();
    }
}
