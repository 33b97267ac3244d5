/*
 * Plain holder pairing a display title and icon with the intent it launches.
 */
package com.king.world.game.blowcandle.lockscreen.data;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption 
{
	public CharSequence 	title;
	public Drawable 		icon;
	public Intent   		appIntent;
}
