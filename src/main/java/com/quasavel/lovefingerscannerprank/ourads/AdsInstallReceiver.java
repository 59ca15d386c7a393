package com.quasavel.lovefingerscannerprank.ourads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

// Make Sure you add <receiver android:name=".ourads.AdsInstallReceiver" android:exported="true">
// <intent-filter>
//<action android:name="com.android.vending.INSTALL_REFERRER" /></intent-filter></receiver>
//In Mainifest.xml
public class AdsInstallReceiver extends BroadcastReceiver {

	String rawReferrer, referrerby, referrerto; // Parameter needed to be send
												// to the server for Packages

	RequestQueue referrerQueue;

	@Override
	public void onReceive(Context context, Intent intent) {

		// To receive the referrer
		rawReferrer = intent.getStringExtra("referrer");

		if (rawReferrer != null) {

			// The queue serves this one request and stops when it ends.
			referrerQueue = Volley.newRequestQueue(context);

			// The installed application is the target of the referral.
			referrerto = context.getPackageName();

			try {

				StringRequest referrerRequest = new StringRequest(Request.Method.POST, AdsApi.Api_server_referrer,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {

								Log.i("test", "the response is " + response);
								referrerQueue.stop();
							}

						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

								Log.i("test", "the error in referrer " + error);
								referrerQueue.stop();

							}

						}) {

					@Override
					protected Map<String, String> getParams() throws AuthFailureError {

						Map<String, String> params = new HashMap<String, String>();

						params.put("packrefby", rawReferrer);
						params.put("packrefto", referrerto);

						return params;
					}

				};

				referrerQueue.add(referrerRequest);

			} catch (Exception e) {

				e.printStackTrace();
			}

		}

	}

}
