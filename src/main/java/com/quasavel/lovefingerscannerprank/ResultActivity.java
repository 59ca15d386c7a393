/*
 * Shows the percentage and message that ScanningActivity chose, read from the "love_perc" and
 * "love_quote" extras, with the percentage drawn in a font loaded from the app's assets. Tapping
 * the recalculate image starts LoverNameActivity again and finishes this screen, so the old result
 * does not stay on the back stack. The ad is created and receives lifecycle calls as in the other
 * activities.
 */
package com.quasavel.lovefingerscannerprank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ResultActivity extends Activity {
	
	TextView percentage_text, love_text;
	ImageView recalculate;

	StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.result_screen);
		
		startAppAd = new StartAppAd(this);
		startAppAd.loadAd();
		startAppAd.showAd();

		// Both extras are null when the scanning screen found no mapping for the name's second
		// letter; setText then shows empty text.
		String love_perc = getIntent().getStringExtra("love_perc");
		String love_quote = getIntent().getStringExtra("love_quote");

		Log.i("test", "love quote and love perc" + love_perc + " " +love_quote);
		
		recalculate = (ImageView) findViewById(R.id.imageView6);
		
		percentage_text = (TextView) findViewById(R.id.textView1);
		Typeface custom_font = Typeface.createFromAsset(getAssets(),
				"fonts/lovefingerscanner.TTF");
		percentage_text.setTypeface(custom_font);
		
		love_text = (TextView) findViewById(R.id.textView2);
		
		percentage_text.setText(love_perc);
		love_text.setText(love_quote);
		
		recalculate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ResultActivity.this, LoverNameActivity.class);
				startActivity(i);
				ResultActivity.this.finish();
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
