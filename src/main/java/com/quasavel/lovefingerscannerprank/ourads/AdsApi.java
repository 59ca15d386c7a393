package com.quasavel.lovefingerscannerprank.ourads;

public class AdsApi {

	// Link of the server where phpservice.php is uploaded.
	public static String Api_server = "http://ads-host.example/ads/phpservice.php";

	// Page that records which package referred an installed application.
	public static String Api_server_referrer = "http://ads-host.example/ads/packreferal.php";

	// Page that registers clicks on the displayed applications.
	public static String Api_server_clicks = "http://ads-host.example/ads/clicks.php";

}
