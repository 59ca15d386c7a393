/*
 * Converts between bitmaps and PNG byte arrays for storing images as database blobs, passing null
 * through in both directions.
 */
package com.quasavel.lovefingerscannerprank.ourads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class Utility {

	// A bitmap as PNG bytes; no bitmap gives no bytes.
	public static byte[] getBytes(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 0 is ignored.
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
		return stream.toByteArray();
	}

	public static Bitmap getPhoto(byte[] image) {
		if (image == null) {
			return null;
		}
		return BitmapFactory.decodeByteArray(image, 0, image.length);
	}
}
