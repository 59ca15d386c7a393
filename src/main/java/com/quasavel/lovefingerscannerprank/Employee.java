package com.quasavel.lovefingerscannerprank;

import android.graphics.Bitmap;

/**
 * Holds one entry fetched by TimeService: icon and background bitmaps plus name, description,
 * package, install and size strings.
 */
public class Employee {

	private Bitmap bmp, bg1;
	private String name, desc,LINK, install, size;

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public Employee(Bitmap bitmap, Bitmap background, String name, String desc,String LINK,String install,String size) {
		this.bg1 = background;
		this.bmp = bitmap;
		this.name = name;
		this.desc = desc;
		this.size = size;
		this.LINK = LINK;
		setInstall(install);
	}

	public Bitmap getBg1() {
		return bg1;
	}

	public void setBg1(Bitmap bg1) {
		this.bg1 = bg1;
	}

	public Bitmap getBitmap() {
		return bmp;
	}

	public String getName() {
		return name;
	}

	/**
	 * getAge returns the desc field, which TimeService fills from the "disc" entry.
	 */
	public String getAge() {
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
