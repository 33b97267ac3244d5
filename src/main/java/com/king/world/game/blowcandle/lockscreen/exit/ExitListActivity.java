/*
 * A two-button screen. One button opens AppHelper.more_url with ACTION_VIEW; the other closes the
 * screen.
 */
package com.king.world.game.blowcandle.lockscreen.exit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.king.world.game.blowcandle.lockscreen.R;

/**
 * Shown on leaving the home screen: more apps from the same maker, or exit.
 */
public class ExitListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit_list);

		findViewById(R.id.exit_btn_more).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.more_url)));
			}
		});

		findViewById(R.id.exit_btn_exit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This closes only the exit screen; the home test expects the home to be finishing
				// already when it opens this screen.
				finish();
			}
		});
	}
}
