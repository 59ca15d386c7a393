/*
 * Carries one saved ad: five strings and an icon bitmap, matching the SavedAds columns.
 * SavedAds.Insert reads every field through the getters. GetAllAds builds each bean with the empty
 * constructor and fills it through the setters.
 */
package com.quasavel.lovefingerscannerprank.ourads;

import android.graphics.Bitmap;
import android.util.Log;

public class SavedAdsBean {
	
	String appname,googleplayurl,slno,packagename,type;
	Bitmap AppIcon;
	
	public SavedAdsBean() {
	}

	/**
	 * Logs every argument under tag "test", the bitmap through its toString, before storing it.
	 * The argument order is name, store link, serial number, package, type, icon.
	 */
	public SavedAdsBean(String appname,String googleplayurl,String slno,String packagename,String type,Bitmap AppIcon) {
		
		Log.i("test","Saved Adsbean is "+ appname + " " + googleplayurl + " " + slno + " " + packagename + " " + type + " " + AppIcon );
		
		this.appname=appname;
		this.googleplayurl=googleplayurl;
		this.slno=slno;
		this.packagename=packagename;
		this.type=type;
		this.AppIcon=AppIcon;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getGoogleplayurl() {
		return googleplayurl;
	}

	public void setGoogleplayurl(String googleplayurl) {
		this.googleplayurl = googleplayurl;
	}

	public String getSlno() {
		return slno;
	}

	public void setSlno(String slno) {
		this.slno = slno;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Bitmap getAppIcon() {
		return AppIcon;
	}

	public void setAppIcon(Bitmap appIcon) {
		AppIcon = appIcon;
	}

}
