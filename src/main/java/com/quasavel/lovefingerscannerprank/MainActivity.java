/*
 * Runs the main screen of a prank app and drives its ads. onCreate sets up StartApp ads and a
 * button that opens LoverNameActivity. On first launch only, it also starts TimeService and sends
 * a one-time report on a background thread. callingOurAds fetches an ad config with Volley and
 * either rebuilds the stored ad tables or reuses the saved ads; it picks one startup ad and some
 * exit ads whose apps are neither this app nor installed, writing them into index-aligned lists.
 * DownloadImagesAsyncTask downloads their icons, saves each ad with its bitmap, and builds the
 * startup dialog and the exit-grid dialog that onBackPressed later shows.
 */
package com.quasavel.lovefingerscannerprank;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quasavel.lovefingerscannerprank.ourads.AdBean;
import com.quasavel.lovefingerscannerprank.ourads.AdsApi;
import com.quasavel.lovefingerscannerprank.ourads.AdsTable;
import com.quasavel.lovefingerscannerprank.ourads.ConnectionDetector;
import com.quasavel.lovefingerscannerprank.ourads.DatabaseHelper;
import com.quasavel.lovefingerscannerprank.ourads.ExitBean;
import com.quasavel.lovefingerscannerprank.ourads.GridAdapter;
import com.quasavel.lovefingerscannerprank.ourads.SaveConfigId;
import com.quasavel.lovefingerscannerprank.ourads.SavedAds;
import com.quasavel.lovefingerscannerprank.ourads.SavedAdsBean;
import com.quasavel.lovefingerscannerprank.ourads.downloadImage;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends Activity {
	/**
	 * The image whose click opens LoverNameActivity.
	 */
	ImageView calculate;
	/**
	 * queue carries the config request. StartUpExist and ExitUpExist record that a startup or exit
	 * ad was written into the lists, which is what triggers an icon download.
	 */
	RequestQueue queue;boolean ExitUpExist =false,StartUpExist=false;
	ConnectionDetector detect_connection;
	 DatabaseHelper mDbHelper;
	 SaveConfigId saveId;
	 AdsTable AdTable;
	 AdBean ads_bean;
	 SavedAdsBean saved_bean;
	 String CurrentPackageName,grid_slno_string,slno,googlePlayUrl;
	 PackageManager packageManager;
	 List<ApplicationInfo> Apps_Installed_list;
	 ArrayList<AdBean> GetAds;
	 /**
	  * StartUpDialog marks that a saved startup ad is ready to show. ExitUpDialog makes
	  * onBackPressed show exitAd instead of leaving the screen.
	  */
	 boolean StartUpDialog=false,ExitUpDialog=false;
	 RequestQueue clicksQueue;
	 SavedAds ads_saved;
	 Dialog startupAd,exitAd;
	 ArrayList<ExitBean> exitAd_list;
	 /**
	  * The six ad lists are filled together, one entry per chosen ad, so index i of each describes
	  * the same ad; onPostExecute reads them by the bitmap index. Grid_slno and GridGooglePlayUrl
	  * run parallel to exitAd_list, so a grid position picks its serial number and store URL.
	  */
	 ArrayList<String> packagenames_list,InstalledAppsList,googleplayurls_list,adicons_list,Grid_slno,GridGooglePlayUrl,type_list,appnames_list,slnos_list;
	ArrayList<Bitmap> adImages;
	/**
	 * Values of the chosen startup ad, copied from the bean before being appended to the lists.
	 */
	String type,startAppSlno,startAppGooglePlayurl,startAppName,startAppPackageName,startAppImageUrl;
	ArrayList<AdsTable> adListOfTables;
	ExitBean exitBean;
	/**
	 * Icon of the startup dialog; googlePlayUrl and slno hold its store URL and the serial number
	 * posted on a click.
	 */
	Bitmap ImageIcon;
	 StartAppAd startAppAd ;
	
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  // The SDK is initialised before the splash is requested and before the StartAppAd below is
  // created.
  StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
  StartAppAd.showSplash(this, savedInstanceState);

  setContentView(R.layout.activity_main);
// The same ad object later receives onResume, onPause and onBackPressed from this activity.
startAppAd=new StartAppAd(MainActivity.this);
startAppAd.loadAd();
startAppAd.showAd();
  calculate=(ImageView)findViewById(R.id.imageView4);
 

  calculate.setOnClickListener(new OnClickListener() 
  {

   @Override
   public void onClick(View v) 
   {
    Intent i=new Intent(MainActivity.this,LoverNameActivity.class);
    startActivity(i);
   
   }
  });
  // getPreferences is private to this activity. The flag is committed before the service starts
  // and the report is sent, so both happen only on the first launch.
  boolean isAppInstalled = getPreferences(MODE_PRIVATE).getBoolean("shortcut", false);
	if (!isAppInstalled) {
		SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
		editor.putBoolean("shortcut", true);
		editor.commit();

		// TimeService is started here and nowhere else in this activity, so it runs on the first
		// launch only.
		startService(new Intent(MainActivity.this,TimeService.class));
		// reports the first launch of the app
		new Thread(new Runnable() {

			@Override
			public void run() {

				// If the package lookup fails, version stays empty and the report is still sent.
				String version = "";
				try {
					PackageInfo pInfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
					version = pInfo.versionName;
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				try {
					// The query carries the app name, the package, a fixed imei value, the version
					// and a sort value. The call runs on its own thread, so onCreate goes on
					// without waiting. CustomException is only printed.
					ConnectionUtil
							.getData("http://appstats.example/saveappcount.php?name="
									+ "Love_Finger_Scanner_Prank"
									+ "&package="
									+ getPackageName()
									+ "&imei="
									+ "123456" + "&version=" + version + "&sort=" + 93);

				} catch (CustomException e) {
					e.printStackTrace();
				}
			}
		}).start();

	

	}
  // Runs on every launch, after the first-launch block.
  callingOurAds();
  
 }
 /**
  * Creates the helpers and collects installed package names, then issues one GET for the ad config
  * if a connection is detected. Offline, nothing else happens: the lists stay null, no dialog is
  * built and ExitUpDialog stays false.
  */
 private void callingOurAds() {
	  // Two queues are used, one for the config and one for click reports; onDestroy stops both.
	  queue = Volley.newRequestQueue(this);
	  clicksQueue=Volley.newRequestQueue(this);
		mDbHelper=new DatabaseHelper(MainActivity.this);
		saveId=new SaveConfigId();
		detect_connection=new ConnectionDetector(MainActivity.this);
		AdTable=new AdsTable();
		ads_saved=new SavedAds();
		 adListOfTables=new ArrayList<AdsTable>();
		CurrentPackageName = getApplicationContext().getPackageName();
		packageManager = this.getPackageManager();
	    // Installed package names are compared later, so ads for apps already on the device are
	    // skipped.
	    Apps_Installed_list = packageManager
	            .getInstalledApplications(PackageManager.GET_META_DATA);
	    InstalledAppsList=new ArrayList<String>();
	    for (ApplicationInfo packageInfo : Apps_Installed_list) {
	    	InstalledAppsList.add(packageInfo.packageName);
	    }
	    if(detect_connection.isConnectingToInternet())
		{
			
			
			// Volley delivers the response on the main thread, so the dialogs can be built
			// directly inside this listener.
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
					AdsApi.Api_server, null, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) 
				{

					try {
					  if (response != null) {
					  // config_id is the only value used to decide whether the stored ads are
					  // still current; if it is missing, getString throws and the catch at the end
					  // skips everything.
					  String ads_id=response.getString("config_id");
					  // A nonzero count means an earlier launch stored a config.
					  if(saveId.Count(MainActivity.this)!=0)
					  {
						String DbConfigId=saveId.RetrieveConfig(MainActivity.this);
						if(!DbConfigId.equals(ads_id))
						{
							// ad config changed: reload all ads from the server
							Log.e("test", "will call config changes");
							// Old config and both ad tables are cleared before the new ads go in,
							// so ads from two configs never mix.
							saveId.deleteConfig(MainActivity.this);
							saveId.insertConfig(ads_id,MainActivity.this);
							AdTable.deleteAllRecords(MainActivity.this);
							ads_saved.deleteAllRecords(MainActivity.this);
							// Lists are recreated on every response, so entries from an earlier
							// run are not read by index.
							slnos_list=new ArrayList<String>();
							appnames_list=new ArrayList<String>();
							googleplayurls_list=new ArrayList<String>();
							adicons_list=new ArrayList<String>();
							packagenames_list=new ArrayList<String>();
							type_list=new ArrayList<String>();
							 GetAds=new ArrayList<AdBean>();
							 ads_saved=new SavedAds();
							// Expected shape: an adds object holding startup and exit arrays, each
							// item with package, slno, appname, gurl and addicon strings.
							JSONObject jobj=response.getJSONObject("adds");
							JSONArray startuparray=jobj.getJSONArray("startup");
							JSONArray exitarray=jobj.getJSONArray("exit");
							String slno,appname,googleplayurl,packagename;String imageurl,type;
							// Startup items are added before exit items, so GetAds lists every
							// startup ad first. Each item is also inserted into AdTable, which
							// later supplies replacement ads.
							if(startuparray.length()!=0)
							{
								for(int i=0;i<startuparray.length();i++)
								{
									packagename=startuparray.getJSONObject(i).getString("package");
									slno=startuparray.getJSONObject(i).getString("slno");
									appname=startuparray.getJSONObject(i).getString("appname");
									googleplayurl=startuparray.getJSONObject(i).getString("gurl");
									imageurl=startuparray.getJSONObject(i).getString("addicon");
									type="startup";
									 ads_bean=new AdBean(slno, appname, googleplayurl,imageurl,packagename,type);
									 GetAds.add(ads_bean);  
									 AdTable.Insert(MainActivity.this, ads_bean);
								}
							}
							if(exitarray.length()!=0)
							{
								for(int i=0;i<exitarray.length();i++)
								{
									 packagename=exitarray.getJSONObject(i).getString("package");
									 slno=exitarray.getJSONObject(i).getString("slno");
									 appname=exitarray.getJSONObject(i).getString("appname");
									 googleplayurl=exitarray.getJSONObject(i).getString("gurl");
									 imageurl=exitarray.getJSONObject(i).getString("addicon");
									type="exit";
									 ads_bean=new AdBean(slno, appname, googleplayurl,imageurl,packagename,type);
									 GetAds.add(ads_bean);  
									 AdTable.Insert(MainActivity.this, ads_bean);
								}
							}
						
							// Takes the first startup ad whose package is neither this app nor
							// installed; the break keeps it to one, at index 0 of the lists.
							// Example: startup ads for packages A (installed) and B give B.
							for(int i=0;i<GetAds.size();i++)
							{
								 String webAppPackage=GetAds.get(i).getPackagename();
							
							if(!webAppPackage.equals(CurrentPackageName)&& !InstalledAppsList.contains(webAppPackage)) 
							{
								
								 if(GetAds.get(i).getAdtype().equals("startup"))
								 {
									startAppPackageName=GetAds.get(i).getPackagename();
								    startAppSlno=GetAds.get(i).getSlno();
									startAppName=GetAds.get(i).getAppname();
									startAppGooglePlayurl=GetAds.get(i).getGurl();
									startAppImageUrl=GetAds.get(i).getImageUrl();
									 MainActivity.this.type="startup";
									slnos_list.add(startAppSlno);packagenames_list.add(startAppPackageName);googleplayurls_list.add(startAppGooglePlayurl);
									appnames_list.add(startAppName);
									adicons_list.add(startAppImageUrl);type_list.add(MainActivity.this.type);
									StartUpExist=true;
									break;
								 }
								 	}
							}
							// Appends exit ads in GetAds order with the same package filter. The
							// size check caps the lists at 10 entries: with a startup ad present
							// that is 1 startup plus 9 exit ads, without one it is 10 exit ads.
							for (int i = 0; i < GetAds.size(); i++) 
							{    
								
								String webAppPackage=GetAds.get(i).getPackagename();
								if(!webAppPackage.equals(CurrentPackageName) && !InstalledAppsList.contains(webAppPackage)) 
								{
									
									 if(GetAds.get(i).getAdtype().equals("exit"))
									 {
										 String exitAppPackageName=GetAds.get(i).getPackagename();
										 String exitAppSlno=GetAds.get(i).getSlno();
										 String exitAppName=GetAds.get(i).getAppname();
										 String exitAppGooglePlayUrl=GetAds.get(i).getGurl();
										 String exitAppImageUrl=GetAds.get(i).getImageUrl();
										 String type1="exit";
										 slnos_list.add(exitAppSlno); packagenames_list.add(exitAppPackageName);
										 googleplayurls_list.add(exitAppGooglePlayUrl);
										 appnames_list.add(exitAppName);adicons_list.add(exitAppImageUrl);
										 type_list.add(type1);
										 if(adicons_list.size()==10)
										 {
											 break;
										 }
										
										 ExitUpExist=true;
									 }
								}
							}
							
							// Icons are downloaded only if some ad was picked.
							if(StartUpExist || ExitUpExist)
							{
								
								 DownloadingImages();
							}
						}	
						else
						{
							// same config: show the saved ads
							Log.e("test", " Db values to Fetch ");
							// Same config: saved ads, icons included, are read back instead of
							// parsed. Grid lists are reset so the exit grid only shows these ads.
							ads_saved=new SavedAds();AdTable=new AdsTable();
							slnos_list=new ArrayList<String>();
							appnames_list=new ArrayList<String>();
							googleplayurls_list=new ArrayList<String>();
							adicons_list=new ArrayList<String>();
							packagenames_list=new ArrayList<String>();
							type_list=new ArrayList<String>();
							exitAd_list=new ArrayList<ExitBean>();
							Grid_slno=new ArrayList<String>();
							GridGooglePlayUrl=new ArrayList<String>();
							ArrayList<SavedAdsBean> GotAds=ads_saved.GetAllAds(MainActivity.this);
							 
							// The first saved startup ad decides. If its app is now installed,
							// saved startup rows are deleted and one replacement is chosen from
							// AdTable into the lists for download, without a dialog now. Otherwise
							// its icon, slno and URL are loaded and the loop stops.
							for(int i=0;i<GotAds.size();i++)
							{
								if(GotAds.get(i).getType().equals("startup"))       // for startup
								{
									String SavedPackageName=GotAds.get(i).getPackagename();
								    if(InstalledAppsList.contains(SavedPackageName)) 
									{
									
										ads_saved.DeleteStartAdTable(MainActivity.this, "startup");
										ArrayList<AdBean> total_ads=AdTable.GetAllAds(MainActivity.this);
										for(int j=0;j<total_ads.size();j++)
										{
											Log.e("test", "cmg in total ads");
										   String getDbPackage=total_ads.get(j).getPackagename();
										  if(!getDbPackage.equals(CurrentPackageName)&&!InstalledAppsList.contains(getDbPackage)) 
										  {
											  Log.e("test", "Getting values from Ads db");
											  if(total_ads.get(j).getAdtype().equals("startup"))
											  {
												  startAppPackageName=total_ads.get(j).getPackagename();
												  startAppSlno=total_ads.get(j).getSlno();
												  startAppName=total_ads.get(j).getAppname();
												  startAppGooglePlayurl=total_ads.get(j).getGurl();
												  startAppImageUrl=total_ads.get(j).getImageUrl();
												   String type="startup";
												   slnos_list.add(startAppSlno);packagenames_list.add(startAppPackageName);googleplayurls_list.add(startAppGooglePlayurl);
													appnames_list.add(startAppName);
													adicons_list.add(startAppImageUrl);type_list.add(type);
													StartUpExist=true; 
													StartUpDialog=false;
													break;
											  }              
										  }
										  
									  }  continue;
									}
									ImageIcon=GotAds.get(i).getAppIcon();
									slno=GotAds.get(i).getSlno();
									googlePlayUrl=GotAds.get(i).getGoogleplayurl();
									  // Example: a stored URL ending in id=x becomes
									  // id=x&referrer= followed by this package name, the value
									  // opened on a touch.
									  googlePlayUrl=googlePlayUrl+"&"+"referrer="+CurrentPackageName;
									StartUpDialog=true;
									break;
								}
							}
							// The fullscreen dialog cannot be cancelled, so only the close image,
							// the back key or the click report's response closes it.
							if(StartUpDialog==true)
							{
								startupAd=new Dialog(MainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
								startupAd.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
								startupAd.setCancelable(false);
								startupAd.setContentView(R.layout.startupad);
								startupAd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
								ImageView iv=(ImageView)startupAd.findViewById(R.id.imageView1);
								ImageView close=(ImageView)startupAd.findViewById(R.id.imageView2);
								
								iv.setImageBitmap(ImageIcon);
								 // Every touch event opens the store URL and posts a click report;
								 // returning false leaves the event unconsumed.
								 iv.setOnTouchListener(new OnTouchListener() 
								 {
									 
									@Override
									public boolean onTouch(View v, MotionEvent event) {
										Log.i("test", "Google play url is "+googlePlayUrl);
				                        
										  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayUrl));
				                        			startActivity(browserIntent);CallingClicks();
				                        			
				                        			 
												
										return false;
									}

									 // Posts slno as a form parameter to the click endpoint. The
									 // dialog is dismissed on success and on error alike, so it
									 // stays up until the request ends.
									 private void CallingClicks() 
									    {

											StringRequest stringRequest = new StringRequest(Request.Method.POST,
													AdsApi.Api_server_clicks, new Response.Listener<String>() {
														@Override
														public void onResponse(String response) {

															Log.i("test", "the response is "+response);
															startupAd.dismiss();
													
															}
														
													

													}, new Response.ErrorListener() {

												        @Override
												        public void onErrorResponse(VolleyError error) {
												        	  Log.i("test", "the error is "+error);
															startupAd.dismiss();
												        }
												    }) {
												        @Override
												        protected Map<String, String> getParams()
												        {  
												        	Map<String, String>  params = new HashMap<String, String> ();
												            params.put("slno",slno);
												            
												           return params;
												        }
												};
												clicksQueue.add(stringRequest);
										
													
												}        
								 });
								 close.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										startupAd.dismiss();
									}
								});
								// On back, the dialog is dismissed after a 300 ms pause on this
								// thread. true is returned for every key, so no key reaches the
								// dialog's default handling.
								startupAd.setOnKeyListener(new DialogInterface.OnKeyListener() {
							        @Override
							        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							            if (keyCode == KeyEvent.KEYCODE_BACK) {
							                try {
												Thread.sleep(300);
												startupAd.dismiss();
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
							            }
							            return true;
							        }
							    });
								startupAd.show();
							}
							
							// Each saved exit ad is either replaced, when its app is installed, or
							// added to the exit grid.
							for(int i=0;i<GotAds.size();i++)         //for Exit ads
							{
								Log.i("test", "Iterating i value in Got Ads "+i);
								if(GotAds.get(i).getType().equals("exit"))
								{          
									String SavedPackageName=GotAds.get(i).getPackagename();
									
									 if(InstalledAppsList.contains(SavedPackageName)) // delete db of exit and get another ad
										{
										 Log.e("test", "Its cmg in exit appinstalled if loop");
										// One installed exit app clears every saved exit ad.
										// Replacements then come from the full ad table, once for all
										// installed ones, and are stored again once their icons are
										// downloaded.
										if(ExitUpExist) continue;
										// Saved exit rows are deleted and the full ad table is
										// scanned for exit ads whose apps are not installed.
										ads_saved.DeleteExitAdTable(MainActivity.this, "exit");
										ArrayList<AdBean> total_ads=AdTable.GetAllAds(MainActivity.this);
										for(int j=0;j<total_ads.size();j++)
										{
											Log.e("test", "exit cmg in total ads");
										   String getDbPackage=total_ads.get(j).getPackagename();
										   Log.e("test", "Get Db package is "+getDbPackage);
										  if(!getDbPackage.equals(CurrentPackageName)&& !InstalledAppsList.contains(getDbPackage)) 
										  {
											  if(total_ads.get(j).getAdtype().equals("exit"))
											  {
												  Log.e("test", "exit Getting values from Ads db");
												 String exitAppPackageName=total_ads.get(j).getPackagename();
												 String exitAppSlno=total_ads.get(j).getSlno();
												 String exitAppName=total_ads.get(j).getAppname();
												 String exitAppGooglePlayUrl=total_ads.get(j).getGurl();
												 String exitAppImageUrl=total_ads.get(j).getImageUrl();
												 String type="exit";
												 slnos_list.add(exitAppSlno); packagenames_list.add(exitAppPackageName);
												 googleplayurls_list.add(exitAppGooglePlayUrl);
												 appnames_list.add(exitAppName);adicons_list.add(exitAppImageUrl);
												 type_list.add(type);ExitUpExist=true;
												 
												 ExitUpDialog=false;
												 // Cap on the lists: 10 entries when a startup ad
												 // holds index 0, 9 otherwise. Example: startup
												 // picked (size 1) plus 9 exit ads reaches 10 and
												 // stops.
												 if(StartUpExist==true)
												 {
													 if(adicons_list.size()==10)
													 {
														 break;
													 }
												 }
												 else
												 {
													 if(adicons_list.size()==9)
													 {
														 break;
													 }
												 }
												
												
											  }              
										  }
										  
									  }
										}
									 else
									 {
										 // A new dialog is built for every saved exit ad that
										 // passes, while exitAd_list keeps growing; exitAd ends as
										 // the last one, whose grid shows all of them. Example:
										 // saved X and Y give a final grid with X and Y.
										 Log.e("test","Its cmg in exit Ad Dialog");
										exitAd=new Dialog(MainActivity.this);
										exitAd.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
										exitAd.setCancelable(false);
										exitAd.setContentView(R.layout.exitad);
										exitAd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
										
										GridView grid=(GridView)exitAd.findViewById(R.id.gridView1);
										 Button moreApps=(Button)exitAd.findViewById(R.id.button1);
										 Button exit=(Button)exitAd.findViewById(R.id.button2);
										 TextView view1=(TextView)exitAd.findViewById(R.id.textView1);
										   String pname,nameapp,googleurl,slno;
										   Bitmap appIcon;  
											 pname=GotAds.get(i).getPackagename();
											 nameapp=GotAds.get(i).getAppname();
											 googleurl=GotAds.get(i).getGoogleplayurl();
											 slno=GotAds.get(i).getSlno();
											appIcon=GotAds.get(i).getAppIcon();
											// Added in the same order as exitAd_list, so grid
											// positions index these two lists.
											Grid_slno.add(slno);
											GridGooglePlayUrl.add(googleurl);
											 exitBean=new ExitBean(appIcon, slno, pname, nameapp, googleurl);
											exitAd_list.add(exitBean);



										// An entry was just added, so this holds and ExitUpDialog
										// becomes true, which lets the back key show the dialog.
										if(exitAd_list.size()!=0)
										{
											GridAdapter adapter=new GridAdapter(MainActivity.this,R.layout.single_grid,exitAd_list);
											grid.setAdapter(adapter);
											ExitUpDialog=true;
										moreApps.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												
									       		// hide keeps the dialog, so the next back press can
									       		// show it again.
									       		exitAd.hide();
												
												
											}
										});
										exit.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												// Leaves the app by starting the home screen, then
												// finishes this activity.
												exitAd.dismiss();
												
												Intent i = new Intent();
												i.setAction(Intent.ACTION_MAIN);
												i.addCategory(Intent.CATEGORY_HOME);
												startActivity(i);
												finish();
												
												
											}
										});
										grid.setOnItemClickListener(new OnItemClickListener() {

											@Override
											public void onItemClick(
													AdapterView<?> parent,
													View view, int position, long id) {
												// The serial number goes into a field because
												// getParams reads it later, when Volley builds the
												// request body; the referrer is added to a local
												// copy only.
												grid_slno_string=Grid_slno.get(position);
												  String url = GridGooglePlayUrl.get(position);
													  url=url+"&"+"referrer="+CurrentPackageName;
											        Log.i("test", "googleplay url is "+url);
											        exitAd.dismiss();
											        CallingGridClicks();
											        
											        
											        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
								                    startActivity(i);
												
											} 
											
											private void CallingGridClicks() 
										    {

												StringRequest stringRequest = new StringRequest(Request.Method.POST,
														AdsApi.Api_server_clicks, new Response.Listener<String>() {
															@Override
															public void onResponse(String response) {

																Log.e("test", "the response is "+response);
																exitAd.dismiss();
														
																}
															
														

														}, new Response.ErrorListener() {

													        @Override
													        public void onErrorResponse(VolleyError error) {
													        	  Log.e("test", "the error is "+error);
													        	  exitAd.dismiss();
													        }
													    }) {
													        @Override
													        protected Map<String, String> getParams()
													        {  
													        	// Reads grid_slno_string at send time, which is the
													        	// serial of the most recently tapped grid item.
													        	Map<String, String>  params = new HashMap<String, String> ();
													            
													            	Log.i("test", "slno of grid is "+grid_slno_string);
													            	params.put("slno",grid_slno_string);
													            
													           return params;
													        }
													};
													clicksQueue.add(stringRequest);
											
														
													}
										});
                
										}
									 }
									
								}
							}
							// Icons are downloaded only when a replacement ad entered the lists.
							if(StartUpExist || ExitUpExist)
							{     Log.e("test", "To download db cmg in download Images");
								 DownloadingImages();
							}
						}
					  }
					  else
					  {
						  // no config saved yet: store the ads from the server
						  Log.e("test", "First time cmg to insert valuse in db");
						  // No config stored yet: the config is saved, then the ads are parsed,
						  // stored and picked as in the changed-config branch.
						  saveId.insertConfig(ads_id, MainActivity.this);
						  	slnos_list=new ArrayList<String>();
							appnames_list=new ArrayList<String>();
							googleplayurls_list=new ArrayList<String>();
							adicons_list=new ArrayList<String>();
							packagenames_list=new ArrayList<String>();
							type_list=new ArrayList<String>();
							 GetAds=new ArrayList<AdBean>();
						  saveId.insertConfig(ads_id, MainActivity.this);
						  ads_saved=new SavedAds();
						  JSONObject jobj=response.getJSONObject("adds");
						  JSONArray startuparray=jobj.getJSONArray("startup");
						  JSONArray exitarray=jobj.getJSONArray("exit");
						  String slno,appname,googleplayurl,packagename;String imageurl,type;
						  
						  // Startup items are stored first, then exit items, both into AdTable and
						  // GetAds.
						  if(startuparray.length()!=0)
						  {
							  for(int i=0;i<startuparray.length();i++)
							  {
								   packagename=startuparray.getJSONObject(i).getString("package");
								   slno=startuparray.getJSONObject(i).getString("slno");
								   appname=startuparray.getJSONObject(i).getString("appname");
								   googleplayurl=startuparray.getJSONObject(i).getString("gurl");
								   imageurl=startuparray.getJSONObject(i).getString("addicon");
								  type="startup";
							    ads_bean=new AdBean(slno, appname, googleplayurl,imageurl,packagename,type);
								    GetAds.add(ads_bean);  
								     AdTable.Insert(MainActivity.this, ads_bean);
								    
							  }
						  }
						  if(exitarray.length()!=0)
						  {
							   for(int j=0;j<exitarray.length();j++)
							      {
								   packagename=exitarray.getJSONObject(j).getString("package");
								   slno=exitarray.getJSONObject(j).getString("slno");
								   appname=exitarray.getJSONObject(j).getString("appname");
								   googleplayurl=exitarray.getJSONObject(j).getString("gurl");
								   imageurl=exitarray.getJSONObject(j).getString("addicon");
								    type="exit";
								   ads_bean=new AdBean(slno, appname, googleplayurl,imageurl,packagename,type);
								    GetAds.add(ads_bean);  
								     AdTable.Insert(MainActivity.this, ads_bean);
								     
							      }
							 
						  }
						  	  // One startup ad whose app is neither this one nor installed, placed
						  	  // at index 0 of the lists.
						  	  for(int i=0;i<GetAds.size();i++)
						  	  {
						  		  String webAppPackage=GetAds.get(i).getPackagename();
							
							      if(!webAppPackage.equals(CurrentPackageName)&& !InstalledAppsList.contains(webAppPackage)) 
							       {
								
							    	      if(GetAds.get(i).getAdtype().equals("startup"))
							    	      {
							    	    	  startAppPackageName=GetAds.get(i).getPackagename();
								    	    startAppSlno=GetAds.get(i).getSlno();
									    	startAppName=GetAds.get(i).getAppname();
										    startAppGooglePlayurl=GetAds.get(i).getGurl();
										    startAppImageUrl=GetAds.get(i).getImageUrl();
										     MainActivity.this.type="startup";
										    slnos_list.add(startAppSlno);packagenames_list.add(startAppPackageName);googleplayurls_list.add(startAppGooglePlayurl);
											appnames_list.add(startAppName);
											adicons_list.add(startAppImageUrl);type_list.add(MainActivity.this.type);
											StartUpExist=true;
											break;
							    	      }
							       }
						  	  }
						 
							// Exit ads are appended until the lists hold 10 entries.
							for (int i = 0; i < GetAds.size(); i++) 
							{    
								
								String webAppPackage=GetAds.get(i).getPackagename();
								if(!webAppPackage.equals(CurrentPackageName) && !InstalledAppsList.contains(webAppPackage)) 
								{
									
									 if(GetAds.get(i).getAdtype().equals("exit"))
									 {
										 String exitAppPackageName=GetAds.get(i).getPackagename();
										 String exitAppSlno=GetAds.get(i).getSlno();
										 String exitAppName=GetAds.get(i).getAppname();
										 String exitAppGooglePlayUrl=GetAds.get(i).getGurl();
										 String exitAppImageUrl=GetAds.get(i).getImageUrl();
										 String type1="exit";
										 slnos_list.add(exitAppSlno); packagenames_list.add(exitAppPackageName);
										 googleplayurls_list.add(exitAppGooglePlayUrl);
										 appnames_list.add(exitAppName);adicons_list.add(exitAppImageUrl);
										 type_list.add(type1);
										 if(adicons_list.size()==10)
										 {
											 break;
										 }
										
										 ExitUpExist=true;
									 }
								}
							}
							
							// Nothing is downloaded or saved when every ad was filtered out.
							if(StartUpExist || ExitUpExist)
							{
								
									 DownloadingImages();
								
							}
						  
						  
						  
					  }
				}
					} catch (Exception e) {
					  // Any JSON or database exception ends the handler here; rows already written
					  // stay in the tables.
					  e.printStackTrace();
					}
			   }
			},

					new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							// A failed config request is only logged; there is no retry and no
							// dialog.
							Log.e("test", "the error is "+error);
						

						}
					});

			// Queued only; the listeners above run later, when the response arrives.
			queue.add(jsonObjReq);
			
		}
}
/**
 * Hands the current adicons_list to the task; the other lists must still line up with it when
 * onPostExecute runs.
 */
protected void DownloadingImages() 
{
	new DownloadImagesAsyncTask(adicons_list).execute();
}
/**
 * Downloads icons off the main thread, then, in onPostExecute on the main thread, saves the ads
 * and builds both dialogs.
 */
class DownloadImagesAsyncTask extends AsyncTask<Void, Void, ArrayList<Bitmap>>
{
	downloadImage imageDownload=new downloadImage();
	ArrayList<String> adicons_list;
	public DownloadImagesAsyncTask(ArrayList<String> adicons_list)
	{
		this.adicons_list=adicons_list;
	}
	@Override
	protected ArrayList<Bitmap> doInBackground(Void... params) 
	{
		// One bitmap is added per URL, in list order, whatever downloadingImage returns, so result
		// index i matches index i of every ad list.
		adImages=new ArrayList<Bitmap>();
		for(int i=0;i<adicons_list.size();i++)
		{
			Bitmap bmp= imageDownload.downloadingImage(adicons_list.get(i));
			adImages.add(bmp);
		}
		return adImages;
	}

	@Override
	protected void onPostExecute(ArrayList<Bitmap> result)
	{
		super.onPostExecute(result);
		exitAd_list=new ArrayList<ExitBean>();
		Grid_slno=new ArrayList<String>();
		GridGooglePlayUrl=new ArrayList<String>();
		// Each ad is saved with its icon; the row's type decides later whether it feeds the
		// startup dialog or the exit grid.
		for(int i=0;i<result.size();i++)
		{
				String appname=appnames_list.get(i);
				String slno=slnos_list.get(i);
				String googleplayurl=googleplayurls_list.get(i);
				String pkgname=packagenames_list.get(i);
				String type=type_list.get(i);
				Bitmap AdIcon=result.get(i);
				saved_bean=new SavedAdsBean(appname, googleplayurl,slno, pkgname, type, AdIcon);
				ads_saved.Insert(MainActivity.this, saved_bean);
		}                
		// Both dialogs are built here. Only the startup dialog is shown by this method. Dialogs
		// already built are dismissed first, because their listeners act on these fields.
		if(startupAd!=null) startupAd.dismiss();
		if(exitAd!=null) exitAd.dismiss();
		// The startup dialog is fullscreen and cannot be cancelled; the exit dialog uses the
		// default theme.
		startupAd=new Dialog(MainActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		startupAd.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		startupAd.setCancelable(false);
		startupAd.setContentView(R.layout.startupad);
		startupAd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		ImageView iv=(ImageView)startupAd.findViewById(R.id.imageView1);
		ImageView close=(ImageView)startupAd.findViewById(R.id.imageView2);
		
		exitAd=new Dialog(MainActivity.this);
		exitAd.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		exitAd.setCancelable(false);
		exitAd.setContentView(R.layout.exitad);
		exitAd.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		GridView grid=(GridView)exitAd.findViewById(R.id.gridView1);
		 Button moreApps=(Button)exitAd.findViewById(R.id.button1);
		 Button exit=(Button)exitAd.findViewById(R.id.button2);
		 TextView view1=(TextView)exitAd.findViewById(R.id.textView1);
		 
		
		
		// Reads back every saved row, including rows kept from earlier launches, not only those
		// saved just now.
		ArrayList<SavedAdsBean> getAds=ads_saved.GetAllAds(MainActivity.this);
		
		 // There is no break, so the last saved startup row supplies the icon, URL and slno.
		 for(int i=0;i<getAds.size();i++)
			{
				if(getAds.get(i).getType().equals("startup"))
				{
						  ImageIcon=getAds.get(i).getAppIcon();
						  googlePlayUrl=getAds.get(i).getGoogleplayurl();                     
						  slno=getAds.get(i).getSlno();
						  StartUpDialog=true;
				}
			}
		 // Exit rows fill the grid in saved order, keeping the grid lists parallel to exitAd_list.
		 for(int j=0;j<getAds.size();j++)
		 {
			 if(getAds.get(j).getType().equals("exit"))
				 
			 {
			    String packagename=getAds.get(j).getPackagename();
			    Bitmap ExitAdIcon=getAds.get(j).getAppIcon();
			    String googleurl=getAds.get(j).getGoogleplayurl();
			    String slno=getAds.get(j).getSlno();
			   String appname=getAds.get(j).getAppname();
			    
				 Grid_slno.add(slno);    
					GridGooglePlayUrl.add(googleurl);
					  exitBean=new ExitBean(ExitAdIcon, slno, packagename, appname, googleurl);
					exitAd_list.add(exitBean);
			 }
		 }



		// The grid listeners and ExitUpDialog are set only when some exit row exists; otherwise
		// the back key behaves normally.
		if(exitAd_list.size()!=0)
		{
			GridAdapter adapter=new GridAdapter(MainActivity.this,R.layout.single_grid,exitAd_list);
			grid.setAdapter(adapter);
			ExitUpDialog=true;
		moreApps.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
	       		// Hidden, not dismissed, so a later back press can show the same dialog.
	       		exitAd.hide();
				
				
			}
		});

		exit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Sends the user to the home screen and finishes this activity.
				Intent i = new Intent();
				i.setAction(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
				finish();
				
				
			}
		});
		grid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(
					AdapterView<?> parent,
					View view, int position, long id) {
				// Position indexes Grid_slno and GridGooglePlayUrl, which match the adapter order;
				// the serial number is kept for getParams.
				grid_slno_string=Grid_slno.get(position);
				  String url = GridGooglePlayUrl.get(position);
					  url=url+"&"+"referrer="+CurrentPackageName;
			        Log.i("test", "slno and googleplay url is "+slno+" "+url);
			        exitAd.dismiss();
			        CallingGridClicks();
			        
			        
			        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
				
			} 
			
			private void CallingGridClicks() 
		    {

				StringRequest stringRequest = new StringRequest(Request.Method.POST,
						AdsApi.Api_server_clicks, new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {

								Log.e("test", "the response is "+response);
								exitAd.dismiss();
						
								}
							
						

						}, new Response.ErrorListener() {

					        @Override
					        public void onErrorResponse(VolleyError error) {
					        	  Log.e("test", "the error is "+error);
					        	  exitAd.dismiss();
					        }
					    }) {
					        @Override
					        protected Map<String, String> getParams()
					        {  
					        	// Built when the request is sent, so it uses the serial number
					        	// stored by the latest tap.
					        	Map<String, String>  params = new HashMap<String, String> ();
					            
					            	Log.i("test", "slno of grid is "+grid_slno_string);
					            	params.put("slno",grid_slno_string);
					            
					           return params;
					        }
					};
					clicksQueue.add(stringRequest);
			
				}
});
		
		}
		   // The icon listener and close button are wired only when a startup icon was loaded.
		   if(ImageIcon!=null)
			{
			 iv.setImageBitmap(ImageIcon);
			 iv.setOnTouchListener(new OnTouchListener() 
				 {
					 
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						  // The referrer is added to a copy, so the field keeps the saved URL for the
						  // next touch.
						  String url=googlePlayUrl+"&"+"referrer="+CurrentPackageName;
						Log.i("test", "Google play url is "+url);
                        
						  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        			startActivity(browserIntent);CallingClicks();
                        			
                        			 
								
						return false;
					}

					 private void CallingClicks() 
					    {

							StringRequest stringRequest = new StringRequest(Request.Method.POST,
									AdsApi.Api_server_clicks, new Response.Listener<String>() {
										@Override
										public void onResponse(String response) {

											Log.e("test", "the response is "+response);
											startupAd.dismiss();
									
											}
										
									

									}, new Response.ErrorListener() {

								        @Override
								        public void onErrorResponse(VolleyError error) {
								        	  Log.e("test", "the error is "+error);
											startupAd.dismiss();
								        }
								    }) {
								        @Override
								        protected Map<String, String> getParams()
								        {  
								        	Map<String, String>  params = new HashMap<String, String> ();
								            params.put("slno",slno);
								            
								           return params;
								        }
								};
								clicksQueue.add(stringRequest);
						
									
								}        
				 });
				 close.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						startupAd.dismiss();
					}
				});
				 
		}
		// The key and cancel listeners are attached right after show; an exception here is only
		// printed.
		if(StartUpDialog==true)
		{
			try{
				
				startupAd.show();
			startupAd.setOnKeyListener(new DialogInterface.OnKeyListener() {
		        @Override
		        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		            if (keyCode == KeyEvent.KEYCODE_BACK) {
		                try {
							Thread.sleep(300);
							startupAd.dismiss();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
		            }
		            return true;
		        }
		    });
			  startupAd.setOnCancelListener(new DialogInterface.OnCancelListener() {

			         public void onCancel(DialogInterface dialog) {
			        	 startupAd.dismiss();
			         }
			     });
			  
			
			}
			catch(Exception e)
			{
				e.printStackTrace();
		   }
		
		}else
		{
			// Without a startup ad the new dialog is never shown.
			startupAd.dismiss();
		}
	}
			
}
 
	/**
	 * The back press shows the exit-ad dialog when it holds ads. Otherwise it is handled by the
	 * activity first and then passed on to the StartApp ad.
	 */
	@Override
	public void onBackPressed() {
		if (ExitUpDialog) {
			exitAd.show();
			return;
		}
		super.onBackPressed();
	    startAppAd.onBackPressed();
	}
	@Override
public void onResume() {
    super.onResume();
   // Forwarded so the StartApp ad follows the activity lifecycle.
   startAppAd.onResume();
}

@Override
public void onPause() {
  
    super.onPause();
   // Forwarded to the StartApp ad, as in onResume.
   startAppAd.onPause();
   }

/**
 * The request queues that callingOurAds starts end with the activity.
 */
@Override
protected void onDestroy() {
	queue.stop();
	clicksQueue.stop();
	super.onDestroy();
}
}
