/*
 * Robolectric tests of the name, scanning and result screens: the home image opens the name
 * screen, which lowercases names of three or more characters; holding the scanner for five seconds
 * yields a result chosen by the name's second letter, and the result screen shows its two extras.
 */
package com.quasavel.lovefingerscannerprank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void homeImageOpensNameScreen() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.imageView4).performClick();
		assertEquals(LoverNameActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nameScreenPassesLowercaseNameOrAsksForThreeCharacters() {
		LoverNameActivity screen = Robolectric.buildActivity(LoverNameActivity.class).setup().get();
		EditText name = screen.findViewById(R.id.edt_lovername);
		name.setText("Mary");
		screen.findViewById(R.id.scan).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ScanningActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("mary", next.getStringExtra("lover_name"));

		// Surrounding spaces are trimmed before the length check, so "  ab  " counts as two
		// characters and only a toast appears.
		name.setText("  ab  ");
		screen.findViewById(R.id.scan).performClick();
		assertEquals("Name must be 3 or more characters", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	/**
	 * Presses the scanner image, runs the main looper for holdMillis, releases, then runs five
	 * more seconds so any delayed step can start its activity.
	 */
	private static Activity scan(String name, long holdMillis) {
		Activity screen = Robolectric.buildActivity(ScanningActivity.class,
				new Intent().putExtra("lover_name", name)).setup().get();
		screen.findViewById(R.id.imageView4).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// idleFor advances Robolectric's paused clock, so scheduled delays fire without real
		// waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
		screen.findViewById(R.id.imageView4).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return screen;
	}

	/**
	 * For "mary" the second letter is a, which gives 45% and a quote starting "Probably you are
	 * continuing"; the scanner screen finishes after starting the result.
	 */
	@Test
	public void holdingTheFingerFiveSecondsShowsTheSecondLettersResult() {
		Activity screen = scan("mary", 5000);
		Intent result = shadowOf(screen).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("45%", result.getStringExtra("love_perc"));
		assertTrue(result.getStringExtra("love_quote").startsWith("Probably you are continuing"));
		assertTrue(screen.isFinishing());
	}

	/**
	 * A 4 s hold, one second short of the previous test's 5 s, starts no result and leaves the
	 * screen open.
	 */
	@Test
	public void liftingTheFingerEarlierStartsNothing() {
		Activity screen = scan("mary", 4000);
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(screen.isFinishing());
	}

	/**
	 * A digit as second character yields no love_perc extra, and the result screen then shows an
	 * empty percentage text.
	 */
	@Test
	public void secondCharacterOutsideAToZGivesNoPercentage() {
		Intent result = shadowOf(scan("m1ry", 5000)).getNextStartedActivity();
		assertNull(result.getStringExtra("love_perc"));
		Activity shown = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
		assertEquals("", ((TextView) shown.findViewById(R.id.textView1)).getText().toString());
	}

	/**
	 * imageView6 returns to the name screen and finishes the result screen.
	 */
	@Test
	public void resultShowsBothTextsAndRecalculateReturnsToNameScreen() {
		Activity result = Robolectric.buildActivity(ResultActivity.class,
				new Intent().putExtra("love_perc", "84%").putExtra("love_quote", "Nice")).setup().get();
		assertEquals("84%", ((TextView) result.findViewById(R.id.textView1)).getText().toString());
		assertEquals("Nice", ((TextView) result.findViewById(R.id.textView2)).getText().toString());
		result.findViewById(R.id.imageView6).performClick();
		assertEquals(LoverNameActivity.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());
	}
}
