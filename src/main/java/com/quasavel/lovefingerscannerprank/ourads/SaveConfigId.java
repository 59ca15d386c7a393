/*
 * Keeps a config string in its own table, created from DatabaseHelper.onCreate. Each method opens
 * a fresh helper and handle from the Context passed in. RetrieveConfig returns the value from the
 * last row the query yields, and deleteConfig clears every row, so a caller can replace the value
 * by deleting and then inserting.
 */
package com.quasavel.lovefingerscannerprank.ourads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class SaveConfigId {

	DatabaseHelper dbhelper;
	SQLiteDatabase db;
	String TNAME = "confignumber";

	String CONFIG = "config";

	String sql = "CREATE TABLE IF NOT EXISTS " + TNAME + " (id INTEGER PRIMARY KEY, " + CONFIG + " text not null);";

	public void onCreate(SQLiteDatabase db) {

		db.execSQL(sql);

	}

	public double insertConfig(String Config, Context mContext) {

		dbhelper = new DatabaseHelper(mContext);
		db = dbhelper.getWritableDatabase();
		ContentValues cv = new ContentValues();

		cv.put(CONFIG, Config);

		// Returns the new row id widened to double. A null Config breaks the not-null column, and
		// insertOrThrow then throws.
		return db.insertOrThrow(TNAME, null, cv);

	}

	public int Count(Context mContext) {
		dbhelper = new DatabaseHelper(mContext);
		db = dbhelper.getReadableDatabase();
		String sql = "SELECT * FROM " + TNAME;

		Cursor lCursor = db.rawQuery(sql, null);
		int count = lCursor.getCount();
		lCursor.close();
		db.close();
		return count;
	}

	public String RetrieveConfig(Context mContext) {

		dbhelper = new DatabaseHelper(mContext);
		db = dbhelper.getWritableDatabase();
		String sql = "SELECT * FROM " + TNAME;

		// Stays null when the table is empty, and in that case RetrieveConfig returns null.
		String ConfigNumber = null;

		Cursor TCursor1 = db.rawQuery(sql, null);

		if (TCursor1 != null) {
			if (TCursor1.moveToFirst()) {
				do {

					ConfigNumber = TCursor1.getString(1);

				} while (TCursor1.moveToNext());
			}
			TCursor1.close();
		}
		db.close();
		return ConfigNumber;
	}

	public void deleteConfig(Context mContext) {

		dbhelper = new DatabaseHelper(mContext);
		db = dbhelper.getWritableDatabase();

		// This is to delete all rows from the table
		db.delete(TNAME, null, null);

		Log.i("test", "Delete Config");

	}

}
