/*
 * Robolectric tests for the background picker, which is opened the way the offline home opens it.
 * They cover tapping a shipped background and the three gallery paths: no crop app, exactly one
 * crop app, and several crop apps offered in a chooser. The helpers find the one cell showing its
 * selected mark, tap cells, answer the gallery pick with a fixed content uri, and register fake
 * crop activities with the package manager.
 */
package com.king.world.game.blowcandle.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.king.world.game.blowcandle.lockscreen.data.Preferences_Value;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonalizationActivityTest {

	/**
	 * Used only as an identity: tests register a stream for it or check that it reaches the crop
	 * intent.
	 */
	static final Uri PICKED = Uri.parse("content://media/external/images/media/7");

	Application app = RuntimeEnvironment.getApplication();

	/** Opens the screen from the home's personalization row. */
	PersonalizationActivity open() {
		// The home is launched offline so these tests make no network fetch.
		HomeActivity home = HomeActivityTest.launchOffline();
		home.findViewById(R.id.home_rel_personlization).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(PersonalizationActivity.class, started).setup().get();
	}

	static GridView grid(PersonalizationActivity screen) {
		return screen.findViewById(R.id.personalization_grid);
	}

	static int marked(PersonalizationActivity screen) {
		ListAdapter adapter = grid(screen).getAdapter();
		// Stays -1 when no cell shows its mark.
		int marked = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getView(i, null, grid(screen)).findViewById(R.id.selected_img).getVisibility() == View.VISIBLE) {
				// A second marked cell fails here, so the helper also proves that at most one cell
				// is marked.
				assertEquals(-1, marked);
				marked = i;
			}
		}
		return marked;
	}

	static void tap(PersonalizationActivity screen, int position) {
		// The view and id are unused; performItemClick passes the position to the grid's item
		// listener.
		grid(screen).performItemClick(null, position, 0);
	}

	/** Taps the gallery tile and answers the pick with PICKED. */
	static void pick(PersonalizationActivity screen) {
		tap(screen, 0);
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
		// receiveResult delivers RESULT_OK and an intent carrying PICKED to onActivityResult,
		// under the request code of the matching pick intent.
		shadowOf(screen).receiveResult(pick.intent, PersonalizationActivity.RESULT_OK, new Intent().setData(PICKED));
	}

	void cropApps(String... titles) {
		for (String title : titles) {
			ResolveInfo info = new ResolveInfo();
			info.nonLocalizedLabel = title;
			info.activityInfo = new ActivityInfo();
			// Each title gets its own package, "com.crop." plus the title, which is how tests tell
			// which crop app was started.
			info.activityInfo.packageName = "com.crop." + title;
			info.activityInfo.name = "Crop";
			// Registered under an intent equal to the one CropImage queries (same action and
			// type), so queryIntentActivities returns these entries.
			shadowOf(app.getPackageManager()).addResolveInfoForIntent(
					new Intent("com.android.camera.action.CROP").setType("image/*"), info);
		}
	}

	void assertGalleryBackgroundSaved(PersonalizationActivity screen) {
		assertTrue(PersonalizationActivity.getBackgroundFile(app).length() > 0);
		// The saved file is expected inside the app's "Water Drop LockScreen" folder.
		assertTrue(PersonalizationActivity.getBackgroundFile(app).getParent().endsWith("Water Drop LockScreen"));
		assertEquals(0, Preferences_Value.getBackground(app));
		// The mark is expected on cell 0, because SelectBackground(0) rebuilt the adapter after
		// the save.
		assertEquals(0, marked(screen));
	}

	@Test
	public void tappingBackgroundStoresItAndMovesMark() {
		// Stored before opening, so the grid should start with cell 2 marked.
		Preferences_Value.setBackground(2, app);
		PersonalizationActivity screen = open();
		// The grid has one cell for each bg_images entry, the gallery tile included.
		assertEquals(PersonalizationActivity.bg_images.length, grid(screen).getAdapter().getCount());
		assertEquals(2, marked(screen));
		tap(screen, 5);
		assertEquals(5, Preferences_Value.getBackground(app));
		assertEquals(5, marked(screen));
	}

	@Test
	public void pickedImageWithoutCropAppIsUsedAsItIs() {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 9x16 PNG is served for PICKED, and no crop app is registered, so CropImage decodes and
		// saves the picked image directly.
		Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(app.getContentResolver()).registerInputStream(PICKED, new ByteArrayInputStream(png.toByteArray()));
		PersonalizationActivity screen = open();
		pick(screen);
		assertGalleryBackgroundSaved(screen);
	}

	@Test
	public void pickedImageGoesToTheOnlyCropApp() {
		cropApps("Cropper");
		PersonalizationActivity screen = open();
		pick(screen);
		ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
		// The only crop app is started with its explicit component and with the picked uri as
		// data.
		assertEquals("com.crop.Cropper", crop.intent.getComponent().getPackageName());
		assertEquals(PICKED, crop.intent.getData());
		// A bitmap in the "data" extra imitates a crop app answering with return-data.
		Intent result = new Intent().putExtra("data", Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888));
		shadowOf(screen).receiveResult(crop.intent, PersonalizationActivity.RESULT_OK, result);
		assertGalleryBackgroundSaved(screen);
	}

	@Test
	public void severalCropAppsAreOfferedInAChooser() {
		cropApps("First", "Second");
		PersonalizationActivity screen = open();
		pick(screen);
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter options = chooser.getListView().getAdapter();
		assertEquals(2, options.getCount());
		// The rows are expected to show the labels set through nonLocalizedLabel, drawn by the
		// chooser adapter's getView.
		assertEquals("First", ((TextView) options.getView(0, null, chooser.getListView())).getText().toString());
		assertEquals("Second", ((TextView) options.getView(1, null, chooser.getListView())).getText().toString());
		// Clicking row 1 is expected to start the second crop app, with the same request code as a
		// single crop app.
		shadowOf(chooser).clickOnItem(1);
		assertEquals("com.crop.Second", shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getPackageName());
	}
}
