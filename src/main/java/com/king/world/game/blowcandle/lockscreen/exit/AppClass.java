/*
 * Holds static helpers: one checks for a connected network, the other opens this app's store page,
 * falling back from the market scheme to AppHelper.rate_url.
 */
package com.king.world.game.blowcandle.lockscreen.exit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class AppClass {

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives a null NetworkInfo, which is reported as offline.
		return info != null && info.isConnected();
	}

	/**
	 * Opens this app's page in the store app, or over http when no store app is installed.
	 */
	public static void RateApp(Activity activity) {
		String pakage_name = activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pakage_name)));
		} catch (ActivityNotFoundException anfe) {
			// The web fallback is AppHelper.rate_url with the package name appended; the home test
			// checks the same concatenation.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.rate_url + pakage_name)));
		}
	}
}
