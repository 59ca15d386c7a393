/*
 * Robolectric tests of the house ads that the home screen drives: a one-time usage report and
 * service start, fetching the ad config and saving startup and exit ads, the startup and exit
 * dialogs, store links carrying a referrer, and posted clicks and install referrals. Responses
 * that a test overrides with Hosts.serve are restored after it.
 */
package com.quasavel.lovefingerscannerprank;

import static com.quasavel.lovefingerscannerprank.Hosts.anyRequest;
import static com.quasavel.lovefingerscannerprank.Hosts.idleFor;
import static com.quasavel.lovefingerscannerprank.Hosts.idleUntil;
import static com.quasavel.lovefingerscannerprank.Hosts.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.quasavel.lovefingerscannerprank.ourads.AdBean;
import com.quasavel.lovefingerscannerprank.ourads.AdsTable;
import com.quasavel.lovefingerscannerprank.ourads.SaveConfigId;
import com.quasavel.lovefingerscannerprank.ourads.SavedAds;
import com.quasavel.lovefingerscannerprank.ourads.SavedAdsBean;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {

	static final String PACKAGE = "com.quasavel.lovefingerscannerprank";
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Log size before the test acts; request checks start here so requests of earlier tests don't
	 * match.
	 */
	int from;

	@Before
	public void installOneAdvertisedApp() throws Exception {
		// Every test runs with this package installed, which lets the first-run test check that
		// installed apps are left out of the saved ads.
		install("com.example.installed");
		from = logged();
	}

	private void install(String packageName) {
		PackageInfo installed = new PackageInfo();
		installed.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(installed);
	}

	@After
	public void restoreHostData() throws Exception {
		// Deletes files written by Hosts.serve so the next test gets the default responses.
		Hosts.clear();
	}

	/** Launches the home screen and waits until it shows its own startup ad, not one that a screen of an earlier test shows late. */
	private MainActivity launchUntilStartupAd() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A dialog's context wraps the activity that opened it, so comparing the base context with
		// home tells this screen's ad apart.
		idleUntil("the startup ad", () -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing()
				&& ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == home);
		return home;
	}

	private List<String> saved() {
		// Each saved ad as "type package", in the order GetAllAds returns, to compare with List.of
		// values.
		return new SavedAds().GetAllAds(app).stream().map(ad -> ad.getType() + " " + ad.getPackagename())
				.collect(Collectors.toList());
	}

	private static Bitmap startupAdImage() {
		ImageView image = ShadowDialog.getLatestDialog().findViewById(R.id.imageView1);
		// Expects the latest dialog to be the startup ad with a BitmapDrawable in imageView1;
		// anything else throws here.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	/**
	 * The first launch starts TimeService and sends one GET to appstats.example carrying package,
	 * imei and version; a second launch starts no service and reports nothing, so both happen only
	 * once.
	 */
	@Test
	public void firstLaunchReportsOnceAndStartsTimeService() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(TimeService.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
		idleUntil("the report", () -> anyRequest(from, "GET appstats.example /saveappcount.php"));
		assertTrue(anyRequest(from, "package=" + PACKAGE + "&imei=123456&version=1.0"));

		int afterFirst = logged();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleFor(1500);
		assertNull(shadowOf(again).getNextStartedService());
		assertFalse(anyRequest(afterFirst, "appstats.example"));
	}

	/**
	 * With config id 1 the first run stores five ads but saves only three, downloads icons for
	 * what it saves but not icons 21 and 22, and shows the startup ad.
	 */
	@Test
	public void firstRunStoresConfigSkipsOwnAndInstalledAppsAndShowsStartupAd() throws Exception {
		launchUntilStartupAd();
		assertEquals("1", new SaveConfigId().RetrieveConfig(app));
		assertEquals(5, new AdsTable().Count(app));
		assertEquals(List.of("startup com.example.heartquiz", "exit com.example.cupid", "exit com.example.roses"), saved());
		for (SavedAdsBean ad : new SavedAds().GetAllAds(app)) {
			assertNotNull(ad.getAppIcon());
		}
		assertTrue(anyRequest(from, "/ads/icons/11.png"));
		assertFalse(anyRequest(from, "/ads/icons/21.png"));
		assertFalse(anyRequest(from, "/ads/icons/22.png"));
		assertEquals(96, startupAdImage().getWidth());

		ShadowDialog.getLatestDialog().findViewById(R.id.imageView2).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * With the config id unchanged, the second launch still fetches phpservice.php but reuses the
	 * saved icon, requesting no icon path.
	 */
	@Test
	public void sameConfigShowsSavedStartupAdWithoutDownload() throws Exception {
		launchUntilStartupAd();
		int second = logged();
		launchUntilStartupAd();
		idleFor(500);
		assertEquals(96, startupAdImage().getWidth());
		assertTrue(anyRequest(second, "/ads/phpservice.php"));
		assertFalse(anyRequest(second, "/ads/icons/"));
	}

	/**
	 * Serving config id 2 after a run with id 1 makes the next launch empty both tables and keep
	 * only the single new startup ad.
	 */
	@Test
	public void changedConfigClearsBothTablesAndRefills() throws Exception {
		launchUntilStartupAd();
		Hosts.serve("ads-host.example/ads/phpservice.php", "{\"config_id\": \"2\", \"adds\": {\"startup\": ["
				+ "{\"package\": \"com.example.roses\", \"slno\": \"31\", \"appname\": \"Roses\", \"gurl\": \"market://details?id=com.example.roses\", \"addicon\": \"http://ads-host.example/ads/icons/24.png\"}"
				+ "], \"exit\": []}}");
		launchUntilStartupAd();
		assertEquals("2", new SaveConfigId().RetrieveConfig(app));
		List<AdBean> ads = new AdsTable().GetAllAds(app);
		assertEquals(1, ads.size());
		assertEquals("31", ads.get(0).getSlno());
		assertEquals(List.of("startup com.example.roses"), saved());
	}

	/**
	 * With config id 1 kept, installing two saved exit apps makes the next launch drop them and
	 * save the not-installed lovequiz entry in their place; one close click then leaves none of
	 * that launch's dialogs showing.
	 */
	@Test
	public void sameConfigReplacesInstalledExitAppsOnceAndLeavesOneStartupAdThatCloses() throws Exception {
		Hosts.serve("ads-host.example/ads/phpservice.php", "{\"config_id\": \"1\", \"adds\": {\"startup\": ["
				+ "{\"package\": \"com.example.heartquiz\", \"slno\": \"11\", \"appname\": \"Heart Quiz\", \"gurl\": \"market://details?id=com.example.heartquiz\", \"addicon\": \"http://ads-host.example/ads/icons/11.png\"}"
				+ "], \"exit\": ["
				+ "{\"package\": \"com.example.cupid\", \"slno\": \"23\", \"appname\": \"Cupid\", \"gurl\": \"market://details?id=com.example.cupid\", \"addicon\": \"http://ads-host.example/ads/icons/23.png\"},"
				+ "{\"package\": \"com.example.roses\", \"slno\": \"24\", \"appname\": \"Roses\", \"gurl\": \"market://details?id=com.example.roses\", \"addicon\": \"http://ads-host.example/ads/icons/24.png\"},"
				+ "{\"package\": \"com.example.lovequiz\", \"slno\": \"25\", \"appname\": \"Love Quiz\", \"gurl\": \"market://details?id=com.example.lovequiz\", \"addicon\": \"http://ads-host.example/ads/icons/22.png\"}"
				+ "]}}");
		launchUntilStartupAd();
		install("com.example.cupid");
		install("com.example.roses");
		// Dialogs shown before this launch, so the final loop checks only the ones it showed.
		int shown = ShadowDialog.getShownDialogs().size();
		Robolectric.buildActivity(MainActivity.class).setup();
		idleUntil("the replacement exit ad", () -> !saved().contains("exit com.example.cupid")
				&& saved().contains("exit com.example.lovequiz"));
		assertEquals(List.of("startup com.example.heartquiz", "exit com.example.lovequiz"), saved());

		ShadowDialog.getLatestDialog().findViewById(R.id.imageView2).performClick();
		for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
			assertFalse(dialog.isShowing());
		}
	}

	/**
	 * Without an active network the launch sends nothing to the ad host and saves no config.
	 */
	@Test
	public void noConnectionRequestsNothing() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric then returns null from getActiveNetworkInfo, the no-network case.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).setup();
		idleFor(1500);
		assertFalse(anyRequest(from, "ads-host.example"));
		assertEquals(0, new SaveConfigId().Count(app));
	}

	/**
	 * Touching the startup ad opens its store link with referrer set to this package, posts slno
	 * 11 to clicks.php, and closes the dialog.
	 */
	@Test
	public void touchOnStartupAdOpensItWithReferrerAndPostsClick() throws Exception {
		MainActivity home = launchUntilStartupAd();
		Dialog ad = ShadowDialog.getLatestDialog();
		// Only ACTION_DOWN is sent and the activity starts at once, so the ad reacts on touch
		// down, not on a full click.
		ad.findViewById(R.id.imageView1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("market://details?id=com.example.heartquiz&referrer=" + PACKAGE, opened.getDataString());
		idleUntil("the click", () -> !ad.isShowing());
		assertTrue(anyRequest(from, "POST ads-host.example /ads/clicks.php slno=11"));
	}

	/**
	 * The install-referrer broadcast, limited by setPackage to this app, makes it post the
	 * referring package from the referrer extra and its own package to packreferal.php.
	 */
	@Test
	public void installReferrerPostsReferringAndInstalledPackage() throws Exception {
		app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(PACKAGE)
				.putExtra("referrer", "com.example.cupid"));
		idleUntil("the referral", () -> anyRequest(from, "POST ads-host.example /ads/packreferal.php"));
		assertTrue(anyRequest(from, "packrefby=com.example.cupid"));
		assertTrue(anyRequest(from, "packrefto=" + PACKAGE));
	}

	/**
	 * Back shows the exit-ad dialog instead of finishing; its grid lists the two saved exit ads,
	 * and item 1, com.example.roses, opens the store with referrer and posts slno 24.
	 */
	@Test
	public void backShowsExitAdsWhoseItemOpensStoreAndPostsClick() throws Exception {
		MainActivity home = launchUntilStartupAd();
		home.onBackPressed();
		Dialog exitAd = ShadowDialog.getLatestDialog();
		assertTrue(exitAd.isShowing());
		GridView grid = exitAd.findViewById(R.id.gridView1);
		assertEquals(2, grid.getAdapter().getCount());
		assertFalse(home.isFinishing());

		int beforeClick = logged();
		grid.performItemClick(null, 1, 1);
		assertEquals("market://details?id=com.example.roses&referrer=" + PACKAGE,
				shadowOf(home).getNextStartedActivity().getDataString());
		idleUntil("the click", () -> anyRequest(beforeClick, "POST ads-host.example /ads/clicks.php slno=24"));
	}

	/**
	 * button1 hides the exit dialog and keeps home open; button2 starts the launcher home screen
	 * and finishes home.
	 */
	@Test
	public void exitAdButtonsLeaveHomeOrHideTheDialog() throws Exception {
		MainActivity home = launchUntilStartupAd();
		home.onBackPressed();
		Dialog exitAd = ShadowDialog.getLatestDialog();
		exitAd.findViewById(R.id.button1).performClick();
		assertFalse(exitAd.isShowing());
		assertFalse(home.isFinishing());

		home.onBackPressed();
		// The same Dialog object shows again, so the screen reuses one exit dialog.
		assertTrue(exitAd.isShowing());
		exitAd.findViewById(R.id.button2).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, next.getAction());
		assertTrue(next.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(home.isFinishing());
	}

	/**
	 * An empty exit list leaves back nothing to show, so home finishes at once.
	 */
	@Test
	public void withNoExitAdsBackFinishes() throws Exception {
		Hosts.serve("ads-host.example/ads/phpservice.php", "{\"config_id\": \"1\", \"adds\": {\"startup\": ["
				+ "{\"package\": \"com.example.heartquiz\", \"slno\": \"11\", \"appname\": \"Heart Quiz\", \"gurl\": \"market://details?id=com.example.heartquiz\", \"addicon\": \"http://ads-host.example/ads/icons/11.png\"}"
				+ "], \"exit\": []}}");
		MainActivity home = launchUntilStartupAd();
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
