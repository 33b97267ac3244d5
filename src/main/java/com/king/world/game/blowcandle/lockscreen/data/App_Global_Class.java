/*
 * Holds app-wide static values: the prompts for a security-question picker, whose first entry is a
 * placeholder, and a folder name.
 */
package com.king.world.game.blowcandle.lockscreen.data;

import android.app.Application;

public class App_Global_Class extends Application{
	public static String [] spinner_style_data = {"--- Select a question ---","What was your childhood nickname?","what is my favourite colour ?","What is the name of your first school?","What is the name of your first pet?","Where were you when you had your first kiss?"};
	public static String Folder_Name = "Water Drop LockScreen";
}
