/*
 * Holds an app's name, package name and icon URL, initially empty.
 */
package com.king.world.game.blowcandle.lockscreen.exit;

public class ExitAppLeftClass
{
	public String app_name="";
	public String app_pakage_name="";
	public String app_icon_url="";
}
