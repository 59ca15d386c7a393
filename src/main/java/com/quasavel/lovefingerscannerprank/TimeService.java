/*
 * Runs a task once on creation and then every 24 hours. When a remote main switch reads "on", the
 * task downloads a JSON list of promoted entries and stores each one, with its icon and background
 * images, through DBhelper. The task runs on the Timer's own thread, which keeps the network calls
 * off the main thread. onDestroy cancels the Timer, and binding is not supported.
 */
package com.quasavel.lovefingerscannerprank;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeService extends Service {
	
	public static final long NOTIFY_INTERVAL1 = 15 * 1000; // 15 seconds
	/**
	 * 1440 minutes × 60 × 1000 gives 86,400,000 ms, which is one day.
	 */
	public static final long NOTIFY_INTERVAL = 1440 * 60 * 1000; // 1000 = 1Sec
	// timer handling
	private Timer mTimer = null;
	private Handler mHandler = new Handler();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
	
		if (mTimer != null) {
			mTimer.cancel();
		} else {
			mTimer = new Timer();
		}
		// A delay of 0 runs the task at once. Under fixed-rate scheduling, runs that start late
		// are followed by catch-up runs to keep the one-day spacing.
		mTimer.scheduleAtFixedRate(new TimeDisplayTimerTask(), 0, NOTIFY_INTERVAL); // for every 24 hours
	}

	@Override
	public void onDestroy() {
		mTimer.cancel();
		super.onDestroy();
	}

	class TimeDisplayTimerTask extends TimerTask {

		private DBhelper DbHelper;

		@Override
		public void run() {
			try {
				
				String mainSwitch = ConnectionUtil.getData("https://promo.example/add/mainswitch.php").trim();
				// Any reply other than "on" (ignoring case and surrounding whitespace) skips the
				// whole update.
				if (mainSwitch!=null && mainSwitch.equalsIgnoreCase("on"))
				{
					DbHelper = new DBhelper(getApplicationContext());
					try {
						String det = ConnectionUtil.getData("https://promo.example/add/details.txt");
						if(det!=null){
							det = det.trim();
							JSONObject json_data = new JSONObject(det);
							JSONArray jarray = json_data.getJSONArray("data");
							String install = ConnectionUtil.getData("https://promo.example/add/switch.php");
							DbHelper.open();
							try {
								for (int i = 0; i < jarray.length(); i++) {
									// Images are numbered from one: index 0 loads "1.png", capped
									// at 512×512, and "1_bg.png", capped at 800×600. An image over
									// its cap, or one that fails to load, is stored as null.
									Bitmap b = getImage("https://promo.example/add/" + (i + 1) + ".png", 512, 512);
									Bitmap bg = getImage("https://promo.example/add/" + (i + 1)
											+ "_bg.png", 800, 600);
								
									if(install ==null){
										install ="";
									}
									Employee employee_One = new Employee(b, bg, jarray
											.getJSONObject(i).getString("name"),
											jarray.getJSONObject(i).getString("disc"),jarray.getJSONObject(i).getString("package"),install,
											jarray.getJSONObject(i).getString("size"));
									DbHelper.insertEmpDetails(employee_One);
								}
							} finally {
								// Closing in finally keeps the database from staying open when an
								// item lacks a key and getString throws.
								DbHelper.close();
							}
						}
					} 
					catch (CustomException e) {
						Log.w("exception", e.getMessage());
					}
					
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							
						}
					});
				}
			}
			catch(Exception e){
				// failures are silently ignored
			}
		}

		/**
		 * Reads the image over two separate connections. The first decode, with inJustDecodeBounds
		 * set, only fills outWidth and outHeight and returns null; the second decodes the pixels.
		 * Any exception is logged and leaves the result null.
		 */
		private Bitmap getImage(String imageUrl, int desiredWidth, int desiredHeight) {

			Bitmap image = null;
			int inSampleSize = 0;

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			options.inSampleSize = inSampleSize;

			try {
				URL url = new URL(imageUrl);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();

				image = BitmapFactory.decodeStream(connection.getInputStream(),
						null, options);
				connection.disconnect();

				int imageWidth = options.outWidth;
				int imageHeight = options.outHeight;

				// only images within the desired size are decoded
				if (!(imageWidth > desiredWidth || imageHeight > desiredHeight)) {
					options.inJustDecodeBounds = false;
					HttpURLConnection connection1 = (HttpURLConnection) url
							.openConnection();
					image = BitmapFactory.decodeStream(connection1.getInputStream(),
							null, options);
					connection1.disconnect();
				} else {
					inSampleSize += 2;
				}

			} catch (Exception e) {
				Log.e("getImage", e.toString());
			}
			return image;
		}

		private String getDateTime() {
			SimpleDateFormat sdf = new SimpleDateFormat("[yyyy/MM/dd - HH:mm:ss]");
			return sdf.format(new Date());
		}
	}
	
}
