/*
 * Holds one promoted entry: an icon bitmap, a background bitmap, and name, description, link,
 * install and size strings, all set by the constructor. TimeService builds one per JSON item and
 * passes it to the database helper's insert.
 */
package com.quasavel.lovefingerscannerprank;

import android.graphics.Bitmap;

public class Employee {

	private Bitmap bmp, background;
	/**
	 * LINK holds the item's "package" entry, and install holds the switch response that
	 * TimeService shares across every item in one run.
	 */
	private String name, desc,LINK, install, size;

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public Employee(Bitmap bitmap, Bitmap background, String name, String desc,String LINK,String install,String size) {
		this.background = background;
		this.bmp = bitmap;
		this.name = name;
		this.desc = desc;
		this.size = size;
		this.LINK = LINK;
		setInstall(install);
	}

	public Bitmap getBackground() {
		return background;
	}

	public void setBackground(Bitmap background) {
		this.background = background;
	}

	public Bitmap getBitmap() {
		return bmp;
	}

	public String getName() {
		return name;
	}

	/**
	 * The description, which TimeService fills from the "disc" entry.
	 */
	public String getDesc() {
		return desc;
	}
	public String getLINK() {
		return LINK;
	}
	public void setLINK(String lINK) {
		LINK = lINK;
	}

	public String getInstall() {
		return install;
	}

	public void setInstall(String install) {
		this.install = install;
	}

}
