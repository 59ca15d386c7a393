package com.quasavel.lovefingerscannerprank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start. Robolectric is the app's host here, and this does the host's part: it launches
 * the manifest's launcher activity, runs the main looper for about ten seconds so that replies and
 * downloads arrive, creates each service that the app starts, and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup();
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started;
			while ((started = shadowOf(app).getNextStartedService()) != null) {
				Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class),
						started).create();
			}
			Thread.sleep(100);
		}
		Dialog shown = ShadowDialog.getLatestDialog();
		System.out.println("Dialog on screen: " + (shown != null && shown.isShowing() ? shown : "none"));
	}
}
