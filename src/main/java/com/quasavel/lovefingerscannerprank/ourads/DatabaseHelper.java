/*
 * Opens the shared database file and, when it is first created, builds the tables of SaveConfigId,
 * AdsTable and SavedAds in that order by calling each one's onCreate on the same database. Any
 * exception during that creation is logged and swallowed, so a failed CREATE leaves the later
 * tables unbuilt without stopping the open.
 */
package com.quasavel.lovefingerscannerprank.ourads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	Context context;
	AdsTable AdTable;

	SQLiteDatabase db;

	static String TNAME, sql;
    static String DATABASENAME = "pixoplayads.db";
	
	static int VERSION = 1;

	SaveConfigId saveconfig;
	SavedAds saveAdTable;
	public DatabaseHelper(Context context) {
		// Every table class builds a new helper on each call, and each one uses this fixed file
		// name and version 1.
		super(context, DATABASENAME, null, VERSION);
	}

	

	
	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.i("test", "it's cmg in oncreate in db helper");

		try {
			saveconfig = new SaveConfigId();
			saveconfig.onCreate(db);
			
			AdTable = new AdsTable();
			AdTable.onCreate(db);
			
			saveAdTable = new SavedAds();
			saveAdTable.onCreate(db);

			Log.i("test", " database executed in db helper- " + this.getClass().getName());

		} catch (Exception e) {

			Log.e("test", "the table is not created" + e);
			e.printStackTrace();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			db.execSQL("DROP TABLE IF EXISTS " + TNAME);
			onCreate(db);

		} catch (Exception e) {

			e.printStackTrace();
			Log.e("the table is not upgraded", "" + e);

		}

	}

}
