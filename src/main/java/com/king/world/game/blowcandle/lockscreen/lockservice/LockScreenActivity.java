package com.king.world.game.blowcandle.lockscreen.lockservice;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.king.world.game.blowcandle.lockscreen.PersonalizationActivity;
import com.king.world.game.blowcandle.lockscreen.R;
import com.king.world.game.blowcandle.lockscreen.data.Preferences_Value;

/**
 * The lock screen: the chosen background and a lit candle. It listens to the microphone while it is
 * shown; a blow on the candle (a buffer whose peak passes BLOW_THRESHOLD) puts the candle out and
 * unlocks. Back does not unlock.
 */
public class LockScreenActivity extends Activity {

	static final int SAMPLE_RATE = 8000;
	static final int BLOW_THRESHOLD = 20000;

	ImageView candle_img;
	/** The recorder of the current listening thread; null while the screen is paused. */
	volatile AudioRecord audio_record;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_lock);
		candle_img = (ImageView) findViewById(R.id.lock_candle_img);

		int background = Preferences_Value.getBackground(this);
		if (background == 0) {
			findViewById(R.id.lock_root).setBackgroundDrawable(new BitmapDrawable(getResources(),
					BitmapFactory.decodeFile(PersonalizationActivity.getBackgroundFile(this).getPath())));
		} else {
			findViewById(R.id.lock_root).setBackgroundResource(PersonalizationActivity.bg_images[background]);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		final int buffer_size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		audio_record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, buffer_size);
		audio_record.startRecording();
		final AudioRecord record = audio_record;
		new Thread(new Runnable() {

			@Override
			public void run() {
				short[] buffer = new short[buffer_size / 2];
				while (record == audio_record) {
					int read = record.read(buffer, 0, buffer.length);
					int peak = 0;
					for (int i = 0; i < read; i++) {
						peak = Math.max(peak, Math.abs(buffer[i]));
					}
					if (peak > BLOW_THRESHOLD) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Unlock();
							}
						});
						return;
					}
				}
			}
		}).start();
	}

	/**
	 * Shows the candle out for a moment, then leaves the lock screen.
	 */
	private void Unlock() {
		candle_img.setImageResource(R.drawable.candle_off);
		candle_img.postDelayed(new Runnable() {

			@Override
			public void run() {
				finish();
			}
		}, 700);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AudioRecord record = audio_record;
		audio_record = null;
		record.stop();
		record.release();
	}

	@Override
	public void onBackPressed() {
	}
}
