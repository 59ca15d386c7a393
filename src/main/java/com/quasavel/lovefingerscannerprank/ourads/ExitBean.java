/*
 * Pairs an app icon bitmap with the app's serial number, package, name and store link for display
 * in GridAdapter, which reads only the icon.
 */
package com.quasavel.lovefingerscannerprank.ourads;

import android.graphics.Bitmap;
import android.util.Log;

public class ExitBean {
	
	Bitmap ImageIcon;
	String slno,apppackage,appname,googleplayurl;
	
	/**
	 * Logs the bitmap through its toString, along with all the strings, under tag "test" before
	 * storing them.
	 */
	public ExitBean(Bitmap icon, String slno, String apppackage, String appname, String googleplayurl) {
		
		Log.i("test","Exitbean is "+icon+" "+slno+" "+apppackage+" "+appname+" "+googleplayurl);
		
		this.ImageIcon=icon;
this.slno=slno;
this.apppackage=apppackage;
this.appname=appname;
this.googleplayurl=googleplayurl;

	}
	public String getSlno() {
		return slno;
	}
	public void setSlno(String slno) {
		this.slno = slno;
	}
	public String getApppackage() {
		return apppackage;
	}
	public void setApppackage(String apppackage) {
		this.apppackage = apppackage;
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
	/**
	 * This constructor takes only the icon. The four strings stay null, and unlike the full
	 * constructor it logs nothing.
	 */
	public ExitBean(Bitmap bitmap) {
		this.ImageIcon = bitmap;
		
	}
	public Bitmap getImageIcon() {
		return ImageIcon;
	}
	public void setImageIcon(Bitmap imageIcon) {
		ImageIcon = imageIcon;
	}

}
