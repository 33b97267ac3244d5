/*
 * Robolectric tests for the lock screen and the service that opens it. microphone sets a
 * ShadowAudioRecord source that fills every buffer with one constant level and counts reads, so a
 * level of 30000 (above BLOW_THRESHOLD of 20000) unlocks, while 100 never does. lockOnScreenOff
 * goes through LockerService's screen-off receiver, so the tests follow the path from service to
 * activity.
 */
package com.king.world.game.blowcandle.lockscreen.lockservice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.king.world.game.blowcandle.lockscreen.PersonalizationActivity;
import com.king.world.game.blowcandle.lockscreen.R;
import com.king.world.game.blowcandle.lockscreen.HomeActivityTest;
import com.king.world.game.blowcandle.lockscreen.data.Preferences_Value;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * The listening thread increments this while the test thread reads it, hence the atomic
	 * counter.
	 */
	AtomicInteger reads = new AtomicInteger();

	@After
	public void clearMicrophone() {
		// Clears the source provider so a later test does not inherit this test's microphone
		// level.
		ShadowAudioRecord.clearSource();
	}

	void microphone(short level) {
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				// Every sample equals level, so the peak of a buffer is abs(level); with 30000 the
				// very first read passes the threshold.
				Arrays.fill(buffer, offset, offset + size, level);
				reads.incrementAndGet();
				// Returning size reports a full buffer on every read.
				return size;
			}
		});
	}

	/** Starts the service, turns the screen off and opens what the service started. */
	ActivityController<LockScreenActivity> lockOnScreenOff() {
		// create registers the screen-off receiver; the broadcast below is then delivered once the
		// main looper is idled.
		Robolectric.buildService(LockerService.class).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
		// FLAG_ACTIVITY_NEW_TASK is needed because the receiver starts an activity from a context
		// that is not an activity.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// setup runs through resume, which starts recording and the listening thread.
		return Robolectric.buildActivity(LockScreenActivity.class, lock).setup();
	}

	static int candle(LockScreenActivity lock) {
		return shadowOf(((ImageView) lock.findViewById(R.id.lock_candle_img)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void blowingOutTheCandleUnlocks() throws Exception {
		microphone((short) 30000);
		LockScreenActivity lock = lockOnScreenOff().get();
		// The candle turns off first, and finish follows 700 ms later; so the activity is not
		// finishing yet, but it is after the looper has been idled for 1 s.
		HomeActivityTest.until(() -> candle(lock) == R.drawable.candle_off);
		assertFalse(lock.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(lock.isFinishing());
	}

	@Test
	public void quietInputKeepsItLockedUntilItLeaves() throws Exception {
		microphone((short) 100);
		ActivityController<LockScreenActivity> controller = lockOnScreenOff();
		// More than 20 reads at level 100 show that many buffers were checked without unlocking.
		HomeActivityTest.until(() -> reads.get() > 20);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(R.drawable.candle_on, candle(controller.get()));
		assertFalse(controller.get().isFinishing());

		controller.pause();
		int after_pause = reads.get();
		Thread.sleep(100);
		// Pausing nulls audio_record, which ends the thread's loop; one extra read is allowed for
		// a read already in progress when pause came.
		assertTrue(reads.get() <= after_pause + 1);
	}

	@Test
	public void stoppedServiceOpensNothing() {
		ServiceController<LockerService> service = Robolectric.buildService(LockerService.class).create();
		// destroy unregisters the receiver, so the screen-off broadcast below reaches nothing and
		// no activity is started.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void showsStoredBackground() throws Exception {
		// Index 3 maps through bg_images to bg3.
		Preferences_Value.setBackground(3, app);
		// Only create is run, so onResume never starts the microphone in this test.
		LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).create().get();
		assertEquals(R.drawable.bg3, shadowOf(lock.findViewById(R.id.lock_root).getBackground()).getCreatedFromResId());

		// The file is written where PersonalizationActivity saves gallery pictures, and index 0 is
		// stored after it, so the next lock screen decodes this file into a BitmapDrawable.
		PersonalizationActivity.getBackgroundFile(app).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(PersonalizationActivity.getBackgroundFile(app))) {
			Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Preferences_Value.setBackground(0, app);
		lock = Robolectric.buildActivity(LockScreenActivity.class).create().get();
		assertNotNull(((BitmapDrawable) lock.findViewById(R.id.lock_root).getBackground()).getBitmap());
	}
}
