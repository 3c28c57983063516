/*
 * On a schema version change it drops the SearchHistory table and recreates it, so an upgrade
 * discards all stored search history.
 */
package com.calnorix.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DevOpenHelper extends DaoOpenHelper {
	public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
		// true lets the drop go through even when the table is absent.
		DaoMaster.dropAllTables(db, true);
		onCreate(db);
	}
}
