package com.quasavel.lovefingerscannerprank.ourads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

public class downloadImage {

	// The bitmap at url, or null when it can't be fetched or decoded.
	public Bitmap downloadingImage(String url) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			Log.e("downloadImage", e.toString());
			return null;
		}
	}
}
