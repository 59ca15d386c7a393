/*
 * Turns the second letter of the entered name into one of seven fixed percentage and message
 * pairs, then runs a fingerprint-scan animation that leads to ResultActivity. onCreate picks val
 * from that letter, fills love_perc and love_quote from val, and starts the looping frame
 * animations. The touch listener shares mHandler and openResult: pressing posts a delayed runnable
 * and releasing removes it, so the result opens only while the finger stays down. The runnable
 * reads the result strings when it fires, after onCreate has set them.
 */
package com.quasavel.lovefingerscannerprank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ScanningActivity extends Activity {
	TextView scan_text;
	int val;
	ImageView finger_print, lover_symbol, slider;
	Animation performAnimation;
	AnimationDrawable finger_frameAnimation;
	Handler mHandler;
	Runnable openResult;
	Vibrator vibe;
	char cal;
	/**
	 * Assigned once in onCreate and read later by the delayed runnable; both stay null when val is
	 * 0.
	 */
	String love_perc, love_quote;
	StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.scanning);
		
		startAppAd = new StartAppAd(this);
		startAppAd.loadAd();
		startAppAd.showAd();

		String lover_name = getIntent().getStringExtra("lover_name");

		// Takes the second character: for "anna" it is 'n'.
		// LoverNameActivity guarantees at least three characters, so the index is always valid.
		// This local shadows the cal field.
		char cal = lover_name.charAt(1);

		String SecondLetter = "" + cal;
		Log.i("test", "the char is " + cal);
		scan_text = (TextView) findViewById(R.id.textView1);
		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/lovefingerscanner.TTF");
		scan_text.setTypeface(custom_font);
		finger_print = (ImageView) findViewById(R.id.imageView4);
		lover_symbol = (ImageView) findViewById(R.id.imageView2);
		slider = (ImageView) findViewById(R.id.imageView5);

		lover_symbol.setBackgroundResource(R.anim.love_anim);
		finger_print.setBackgroundResource(R.anim.finger_anim);

		performAnimation = AnimationUtils.loadAnimation(this, R.anim.translate);
		// REVERSE makes the slider sweep back and forth on each repeat instead of jumping back to
		// its start.
		performAnimation.setRepeatMode(Animation.REVERSE);

		mHandler = new Handler();
		vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// The cast requires love_anim to be a frame-animation drawable, which does not play until
		// start is called.
		AnimationDrawable frameAnimation = (AnimationDrawable) lover_symbol
				.getBackground();
		frameAnimation.start();

		finger_frameAnimation = (AnimationDrawable) finger_print.getBackground();
		finger_frameAnimation.start();

		scan_text.setText("Put your finger to scan");

		// val is the letter's zero-based place in the alphabet, modulo 7, plus one. For example,
		// 'n' is 13, and 13 mod 7 is 6, so val is 7; 'a', 'h', 'o' and 'v' all give 1. Any other
		// character, such as a digit, a space or an accented letter, matches no branch, so val
		// keeps its default 0.
		if (SecondLetter.equals("a") || SecondLetter.equals("h")
				|| SecondLetter.equals("o") || SecondLetter.equals("v")) {

			val = 1;

		} else if (SecondLetter.equals("b") || SecondLetter.equals("i")
				|| SecondLetter.equals("p") || SecondLetter.equals("w")) {
			val = 2;

		} else if (SecondLetter.equals("c") || SecondLetter.equals("j")
				|| SecondLetter.equals("q") || SecondLetter.equals("x")) {

			val = 3;

		} else if (SecondLetter.equals("d") || SecondLetter.equals("k")
				|| SecondLetter.equals("r") || SecondLetter.equals("y")) {

			val = 4;

		} else if (SecondLetter.equals("e") || SecondLetter.equals("l")
				|| SecondLetter.equals("s") || SecondLetter.equals("z")) {

			val = 5;

		} else if (SecondLetter.equals("f") || SecondLetter.equals("t")
				|| SecondLetter.equals("m")) {

			val = 6;

		} else if (SecondLetter.equals("g") || SecondLetter.equals("n")
				|| SecondLetter.equals("u")) {

			val = 7;

		}

		// Each val selects a fixed percentage and message; for "anna", val 7 gives "100%". The
		// default branch leaves both strings null, and those nulls are passed to ResultActivity as
		// the extras.
		switch (val) {

		case 1:

			love_perc = "45%";

			love_quote = "Probably you are continuing the relation with your lover in good hope that one day the things will turn into your favor. There will be misunderstandings and difference of opinion between you both. One of you will spoil the relation because of aggressiveness or mistrust";

			break;

		case 2:

			love_perc = "58%";

			love_quote = "Sorry, your love percentage is very low. There is psychological and physical incompatibility between you both. Since there is no mutual trust, one of you may change mind. It is better not to continue this relation";

			break;

		case 3:

			love_perc = "66%";

			love_quote = "Both of you love each other. That's fine! There is psychological and physical compatibility. But sometimes, misunderstandings will creep into your relation. Maintain coolness and never be aggressive. Then only your love will be successful";

			break;

		case 4:

			love_perc = "73%";

			love_quote = "That's good! You were born for each other. And hence there are chances of a long term relationship. There is psychological and physical compatibility. There is a very good understanding between you both which leads to a happy union";

			break;

		case 5:

			love_perc = "84%";

			love_quote = "Nice, you got your soul mate! You will become an ideal couple. The way both of you think, the decisions you take and the way you react in different situations will be alike. Others envy your love. Try to make this relation a long lasting one";

			break;

		case 6:

			love_perc = "93%";

			love_quote = "That's good! You were born for each other. And hence there are chances of a long term relationship. There is psychological and physical compatibility. There is a very good understanding between you both which leads to a happy union";

			break;

		case 7:

			love_perc = "100%";

			love_quote = "Wow, you  got your soul mate! You will become an ideal couple. The way both of you think, the decisions you take and the way you react in different situations will be alike. Others envy your love. Try to make this relation a long lasting one";

			break;

		default:
			break;
		}

		// Holding the finger for 5000 ms opens the result. Lifting it earlier, or a cancelled touch,
		// removes the pending runnable and restores the idle animation.
		finger_print.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					slider.startAnimation(performAnimation);
					scan_text.setText("Scanning");
					// Vibrates for 500 ms when the finger goes down; the same call on release
					// marks the end of the attempt.
					vibe.vibrate(500);
					// The static scan_2 image replaces the animated background while the finger is
					// down; the release branch restores the animation.
					finger_print.setBackgroundResource(R.drawable.scan_2);

					// The runnable is kept in openResult so that ACTION_UP can cancel exactly this post.
					mHandler.postDelayed(
							openResult = new Runnable() {
								@Override
								public void run() {
									Intent i = new Intent(
											ScanningActivity.this,
											ResultActivity.class);
									i.putExtra("love_perc", love_perc);
									i.putExtra("love_quote", love_quote);
									startActivity(i);
									// Finishing after startActivity removes the scanning screen
									// from the back stack, so pressing Back from the result does
									// not return here.
									ScanningActivity.this.finish();
								}
							}, 5000);

					break;
				// ACTION_CANCEL falls through to the release branch, so a gesture taken over by a
				// parent view also cancels the pending result.
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					vibe.vibrate(500);
					scan_text.setText("Put your finger to scan");
					mHandler.removeCallbacks(openResult);
					slider.clearAnimation();
					finger_print.setBackgroundResource(R.anim.finger_anim);
					// A fresh reference is fetched because setBackgroundResource installs a new
					// drawable, and the old reference points at the replaced one.
					finger_frameAnimation = (AnimationDrawable) finger_print
							.getBackground();
					finger_frameAnimation.start();
					break;
				}
				// Returning true consumes ACTION_DOWN, which is needed for the view to receive the
				// later ACTION_UP of the same gesture.
				return true;
			}
		});

	}

	public void onResume() {
	    super.onResume();
	    startAppAd.onResume();
	}

	public void onPause() {
	    super.onPause();
	    startAppAd.onPause();
	}

}
