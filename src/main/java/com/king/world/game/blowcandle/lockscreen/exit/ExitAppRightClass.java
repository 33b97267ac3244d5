/*
 * Holds an app's display name, package name and icon URL strings.
 */
package com.king.world.game.blowcandle.lockscreen.exit;

public class ExitAppRightClass 
{
	public String app_name="";
	public String app_pakage_name="";
	public String app_icon_url="";
}
