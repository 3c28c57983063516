/*
 * Ties SQLiteOpenHelper to DaoMaster's schema version and builds the tables when the database file
 * is first created, leaving onUpgrade to subclasses.
 */
package com.calnorix.app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class DaoOpenHelper extends SQLiteOpenHelper {

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // false means plain CREATE TABLE, which is enough because onCreate runs only for a new
        // database.
        DaoMaster.createAllTables(db, false);
    }
}
