/*
 * Holds one ad entry as six strings: serial number, app name, store link, image link, package name
 * and ad type. AdsTable copies these fields to and from its columns, and it uses the no-argument
 * constructor plus the setters when it reads rows back.
 */
package com.quasavel.lovefingerscannerprank.ourads;

import android.util.Log;

public class AdBean {

	String slno, appname, gurl,imageUrl, packagename,adtype;

	/**
	 * Logs every argument under tag "test" before storing it. The type string is appended straight
	 * after the package name with no separator.
	 */
	public AdBean(String slno, String appname, String gurl, String imageUrl, String packagename, String type) {

		Log.i("test", "AdBean is " + slno + " " + appname + " " + gurl + " " + imageUrl + " " + packagename+type);

		this.slno = slno;
		this.appname = appname;
		this.gurl = gurl;
		this.imageUrl = imageUrl;
		this.packagename = packagename;
		this.adtype=type;
	}
	
	public AdBean() {
	}

	public String getAdtype() {
		return adtype;
	}

	public void setAdtype(String adtype) {
		this.adtype = adtype;
	}

	public String getSlno() {
		return slno;
	}

	public void setSlno(String slno) {
		this.slno = slno;
	}

	public String getAppname() {
		return appname;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getGurl() {
		return gurl;
	}

	public void setGurl(String gurl) {
		this.gurl = gurl;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

}
