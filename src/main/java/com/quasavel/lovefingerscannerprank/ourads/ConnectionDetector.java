/*
 * Reports whether the device has a connected active network, reaching the connectivity service
 * through the context given at construction.
 */
package com.quasavel.lovefingerscannerprank.ourads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

	Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	// Whether the device's active network is connected.
	public boolean isConnectingToInternet() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// With no active network the manager returns null, which counts as not connected.
		return info != null && info.isConnected();
	}
}
