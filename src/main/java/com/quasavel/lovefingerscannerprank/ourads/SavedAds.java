/*
 * Stores SavedAdsBean records, icon included, in an SQLite table of the DatabaseHelper database,
 * created from DatabaseHelper.onCreate. Icons are turned into bytes with Utility.getBytes on
 * insert and back into bitmaps with Utility.getPhoto on read. Rows can be removed all at once or
 * by ad_type value. Each method opens its own helper and handle from the given Context.
 */
package com.quasavel.lovefingerscannerprank.ourads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class SavedAds {

	String TNAME = "SavedAds", AppName = "appname", GoogleAppUrl = "appurl", slno = "slno",
			AppPackage = "app_package", AppIcon = "appicon", AdType = "ad_type";

	/**
	 * GetAllAds reads by index: 1 appname, 2 appurl, 3 slno, 4 app_package, 5 ad_type, 6 appicon.
	 * The five text columns are not null, but the icon blob may be null.
	 */
	String sql = "CREATE TABLE IF NOT EXISTS " + TNAME + " (id INTEGER PRIMARY KEY, " + AppName + " text not null, "
			+ GoogleAppUrl + " text not null, " + slno + " text not null, " + AppPackage + " text not null, " + AdType
			+ " text not null, " + AppIcon + " blob);";

	DatabaseHelper dbhelper;
	SQLiteDatabase db;

	public void onCreate(SQLiteDatabase db) {

		db.execSQL(sql);

	}

	public double Insert(Context context, SavedAdsBean adbean) {

		Log.i("test", "Adsbean is " + adbean.getAppname() + " " + adbean.getGoogleplayurl() + " " + adbean.getSlno()
				+ " " + adbean.getPackagename() + " " + adbean.getType() + " " + adbean.getAppIcon());

		dbhelper = new DatabaseHelper(context);
		db = dbhelper.getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put(AppName, adbean.getAppname());
		cv.put(GoogleAppUrl, adbean.getGoogleplayurl());
		cv.put(slno, adbean.getSlno());
		cv.put(AppPackage, adbean.getPackagename());
		cv.put(AdType, adbean.getType());
		cv.put(AppIcon, Utility.getBytes(adbean.getAppIcon()));

		// insertOrThrow throws if any text field of the bean is null. The returned row id is
		// widened to double.
		long returnValue = db.insertOrThrow(TNAME, null, cv);

		db.close();

		return returnValue;

	}

	public int Count(Context context) {

		dbhelper = new DatabaseHelper(context);
		db = dbhelper.getReadableDatabase();

		String sql = "SELECT * FROM " + TNAME;

		Cursor lCursor = db.rawQuery(sql, null);
		int count = lCursor.getCount();
		lCursor.close();
		db.close();

		return count;

	}

	public ArrayList<SavedAdsBean> GetAllAds(Context context) {

		dbhelper = new DatabaseHelper(context);
		db = dbhelper.getReadableDatabase();
		ArrayList<SavedAdsBean> adlist = new ArrayList<SavedAdsBean>();
		String sql = "SELECT * FROM " + TNAME;

		Cursor TCursor1 = db.rawQuery(sql, null);

		if (TCursor1 != null) {
			if (TCursor1.moveToFirst()) {
				do {
					SavedAdsBean bean = new SavedAdsBean();

					bean.setAppname(TCursor1.getString(1));
					bean.setGoogleplayurl(TCursor1.getString(2));

					bean.setSlno(TCursor1.getString(3));
					bean.setPackagename(TCursor1.getString(4));
					bean.setType(TCursor1.getString(5));
					// Column 6 holds the icon bytes written by Insert, and Utility.getPhoto
					// decodes them back into a bitmap.
					bean.setAppIcon(Utility.getPhoto(TCursor1.getBlob(6)));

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
		db.close();

		Log.i("test", "Deleted Records of apps");

	}

	/**
	 * Deletes only the rows whose ad_type equals the given string, which is bound as a parameter.
	 * Rows of other types stay.
	 */
	public void DeleteStartAdTable(Context context, String Start_type) {

		Log.i("test", "Delete startAds in Table");

		dbhelper = new DatabaseHelper(context);
		db = dbhelper.getWritableDatabase();

		db.delete(TNAME, AdType + " = ?", new String[] { Start_type });

		db.close();

	}

	/**
	 * Runs the same query as DeleteStartAdTable. The two differ only in their log text, so the
	 * argument alone decides which ad type is removed.
	 */
	public void DeleteExitAdTable(Context context, String Exit_type) {

		Log.i("test", "Delete exitAds in Table");

		dbhelper = new DatabaseHelper(context);
		db = dbhelper.getWritableDatabase();

		db.delete(TNAME, AdType + " = ?", new String[] { Exit_type });

		db.close();

	}

}
