package com.king.world.game.blowcandle.lockscreen.data;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stored settings: the lock service flag (off until set) and the chosen background (0 is the
 * picture from the gallery, any other value an index into PersonalizationActivity.bg_images; the
 * first shipped background until one is chosen).
 */
public class Preferences_Value {

	public static final String BACKGROUND = "BACKGROUND";

	public static boolean getLockServiceOnOff(String key, Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
	}

	public static void setLockServiceOnOff(String key, boolean value, Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static int getBackground(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(BACKGROUND, 1);
	}

	public static void setBackground(int position, Context context) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(BACKGROUND, position).commit();
	}
}
