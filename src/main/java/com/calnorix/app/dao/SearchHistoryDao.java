/*
 * Maps SearchHistory entities to the SEARCH_HISTORY SQLite table for greenDAO. Column 0 is the
 * autoincrement _id key and column 1 is CONTENT. createTable and dropTable manage the schema,
 * bindValues writes an entity into an insert or update statement, and the readEntity methods turn
 * a cursor row back into an entity. After an insert, updateKeyAfterInsert copies the new row id
 * into the entity so that later updates and deletes can find the row.
 */
package com.calnorix.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SEARCH_HISTORY (greenDAO 2).
 */
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

	public static final String TABLENAME = "SEARCH_HISTORY";

	/** Properties of entity SearchHistory. */
	public static class Properties {
		/**
		 * The ordinal in each Property is the column position that the cursor readers add to
		 * offset, so it must match the column order in createTable.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
	}

	public SearchHistoryDao(DaoConfig config) {
		super(config);
	}

	public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'SEARCH_HISTORY' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT ,'CONTENT' TEXT);");
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_HISTORY'");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, SearchHistory entity) {
		// Clearing first stops a null id or null content from keeping a value bound for an earlier
		// entity. With the slot left unbound it is NULL, and a NULL _id makes SQLite assign the
		// next row id.
		stmt.clearBindings();
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		String content = entity.getContent();
		if (content != null) {
			stmt.bindString(2, content);
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset) ? null : cursor.getLong(offset);
	}

	@Override
	public SearchHistory readEntity(Cursor cursor, int offset) {
		return new SearchHistory(cursor.isNull(offset) ? null : cursor.getLong(offset),
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	}

	@Override
	public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
		entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
		entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
	}

	@Override
	protected Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(SearchHistory entity) {
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
