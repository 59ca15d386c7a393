/*
 * Holds one SQLite table of promotion rows, each with text fields and two images stored as PNG
 * bytes through Utility.getBytes. open() must be called before insertEmpDetails, because it sets
 * the db field that inserts write through; insertOrThrow throws on a failed insert rather than
 * returning -1.
 */
package com.quasavel.lovefingerscannerprank;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quasavel.lovefingerscannerprank.ourads.Utility;

/**
 * Keeps the entries that TimeService fetches, one row per Employee.
 */
public class DBhelper extends SQLiteOpenHelper {

	static String DATABASENAME = "promotions.db", TNAME = "employees";

	SQLiteDatabase db;

	public DBhelper(Context context) {
		// Schema version 1; raising it makes onUpgrade drop and recreate the table, discarding
		// every stored row.
		super(context, DATABASENAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TNAME + " (id INTEGER PRIMARY KEY, name text, desc text, link text,"
				+ " install text, size text, image blob, background blob);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TNAME);
		onCreate(db);
	}

	public DBhelper open() {
		db = getWritableDatabase();
		return this;
	}

	public long insertEmpDetails(Employee employee) {
		ContentValues cv = new ContentValues();
		cv.put("name", employee.getName());
		cv.put("desc", employee.getDesc());
		cv.put("link", employee.getLINK());
		cv.put("install", employee.getInstall());
		cv.put("size", employee.getSize());
		// A null bitmap yields a null blob, so the image and background columns may be NULL.
		cv.put("image", Utility.getBytes(employee.getBitmap()));
		cv.put("background", Utility.getBytes(employee.getBackground()));
		return db.insertOrThrow(TNAME, null, cv);
	}
}
