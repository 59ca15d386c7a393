/*
 * Asks for the lover's name and shows a StartApp interstitial when the screen is created. A name
 * whose trimmed text is shorter than three characters only raises a toast. Otherwise the text is
 * lowercased and sent to ScanningActivity as the "lover_name" extra. The ad object is created in
 * onCreate and receives the onResume and onPause callbacks.
 */
package com.quasavel.lovefingerscannerprank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class LoverNameActivity extends Activity{

	EditText enter_lovername;
	ImageView scan;

	StartAppAd startAppAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.lover_name);
		
		startAppAd = new StartAppAd(this);
		startAppAd.loadAd();
		startAppAd.showAd();

		enter_lovername = (EditText) findViewById(R.id.edt_lovername);
		scan = (ImageView) findViewById(R.id.scan);

		
		scan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// The length check uses the trimmed text, but the untrimmed text is passed on.
				// Since that is at least as long, ScanningActivity can always read the second
				// character.
				if (enter_lovername.getText().toString().trim().length() >=3) {
					

					String lover_name = enter_lovername.getText().toString();
					// Lowercasing lets ScanningActivity match only lowercase letters: "ANNA"
					// arrives as "anna".
					lover_name = lover_name.toLowerCase();
					Intent i = new Intent(LoverNameActivity.this, ScanningActivity.class);
					i.putExtra("lover_name", lover_name);
					startActivity(i);
				}
				else
				{
					Toast.makeText(LoverNameActivity.this, "Name must be 3 or more characters", Toast.LENGTH_LONG).show();
				}
				
			}
		});
	}

	public void onResume() {
	    super.onResume();
	    // startAppAd is assigned in onCreate, which the framework runs before onResume, so it is
	    // set by the time this line runs.
	    startAppAd.onResume();
	}

	public void onPause() {
	    super.onPause();
	    startAppAd.onPause();
	}
}
