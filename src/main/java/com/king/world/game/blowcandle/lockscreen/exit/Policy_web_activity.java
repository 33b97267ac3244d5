package com.king.world.game.blowcandle.lockscreen.exit;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the app's privacy policy, a page shipped in its assets.
 */
public class Policy_web_activity extends Activity {

	public static final String POLICY_URL = "file:///android_asset/privacy_policy.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web_view = new WebView(this);
		setContentView(web_view);
		web_view.loadUrl(POLICY_URL);
	}
}
