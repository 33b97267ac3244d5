/*
 * Static configuration shared across the app: font asset file names, store link bases, an
 * interstitial ad unit ID and two remote PHP endpoints.
 */
package com.king.world.game.blowcandle.lockscreen.exit;

import android.app.Application;

public class AppHelper extends Application
{
	public static  String font_path = "Aller_Rg.ttf";
	public static  String roboto_font_path = "Roboto-Regular.ttf";

	/**
	 * Ends with an empty id parameter, so it names no app until a package name follows it.
	 */
	public static String rate_url = "https://play.google.com/store/apps/details?id=";

	public static String more_url = "https://play.google.com/store/apps/developer?id=Sample+Studio+Apps";

	public static String admob_interstial_ad_unit = "ca-app-pub-0000000000000000/0000000000";

	public static String home_static_left_url = "http://apps.sample-studio.example/2016/SampleStudioApps/CandleBlowLockScreen/home_static_left.php";

	public static String home_static_right_url = "http://apps.sample-studio.example/2016/SampleStudioApps/CandleBlowLockScreen/home_static_right.php";

}
