/*
 * Stores AdBean records in an SQLite table inside the database that DatabaseHelper opens.
 * DatabaseHelper.onCreate calls onCreate here to create the table. Every other method builds its
 * own helper and database handle from the given Context, so the dbhelper and db fields only hold
 * the latest handle. Rows come back in the column order of the CREATE statement.
 */
package com.quasavel.lovefingerscannerprank.ourads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class AdsTable {

	String TNAME = "AdsTable", AppName = "appname", GoogleAppUrl = "appurl",
			slno = "slno", AppPackage = "app_package", AppIcon = "appicon",
			AdType = "ad_type", ImageUrl = "image_url";

	/**
	 * Column order matters because GetAllAds reads by index: 0 is id, and 1 to 6 are appname,
	 * appurl, slno, app_package, ad_type and image_url. Every column except id is not null, so a
	 * bean with any null field fails on insert.
	 */
	String sql = "CREATE TABLE IF NOT EXISTS " + TNAME + " (id INTEGER PRIMARY KEY, " + AppName + " text not null, "
			+ GoogleAppUrl + " text not null, " + slno + " text not null, " + AppPackage + " text not null, " + AdType
			+ " text not null, " + ImageUrl + " text not null);";

	DatabaseHelper dbhelper;
	SQLiteDatabase db;

	public void onCreate(SQLiteDatabase db) {

		db.execSQL(sql);

	}

	public double Insert(Context context, AdBean adbean) {

		Log.i("test", "adbean is " + adbean.getAppname() + " " + adbean.getGurl() + " " + adbean.getSlno() + " "
				+ adbean.getPackagename() + " " + adbean.getAdtype() + " " + adbean.getImageUrl());

		dbhelper = new DatabaseHelper(context);
		db = dbhelper.getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put(AppName, adbean.getAppname());
		cv.put(GoogleAppUrl, adbean.getGurl());
		cv.put(slno, adbean.getSlno());
		cv.put(AppPackage, adbean.getPackagename());
		cv.put(AdType, adbean.getAdtype());
		cv.put(ImageUrl, adbean.getImageUrl());

		// insertOrThrow throws an SQLException on a constraint failure instead of returning -1.
		// The new row id is widened to double on return.
		long returnValue = db.insertOrThrow(TNAME, null, cv);

		db.close();

		return returnValue;

	}

	public int Count(Context context) {

		dbhelper = new DatabaseHelper(context);
		db = dbhelper.getReadableDatabase();

		String sql = "SELECT * FROM " + TNAME;

		Cursor lCursor = db.rawQuery(sql, null);
		// Counts rows by walking a full SELECT rather than using COUNT(*). An empty table gives 0.
		int count = lCursor.getCount();
		lCursor.close();
		db.close();

		return count;

	}

	public ArrayList<AdBean> GetAllAds(Context context) {

		dbhelper = new DatabaseHelper(context);
		db = dbhelper.getReadableDatabase();
		ArrayList<AdBean> adlist = new ArrayList<AdBean>();
		String sql = "SELECT * FROM " + TNAME;

		Cursor TCursor1 = db.rawQuery(sql, null);

		if (TCursor1 != null) {
			if (TCursor1.moveToFirst()) {
				do {
					AdBean bean = new AdBean();

					bean.setAppname(TCursor1.getString(1));
					bean.setGurl(TCursor1.getString(2));

					bean.setSlno(TCursor1.getString(3));
					bean.setPackagename(TCursor1.getString(4));
					bean.setAdtype(TCursor1.getString(5));
					bean.setImageUrl(TCursor1.getString(6));

					adlist.add(bean);

				} while (TCursor1.moveToNext());
			}
			TCursor1.close();
		}

		return adlist;

	}

	public void deleteAllRecords(Context context) {

		dbhelper = new DatabaseHelper(context);
		db = dbhelper.getWritableDatabase();

		db.delete(TNAME, null, null);

		Log.i("test", "Deleted Records of apps");

	}

}
