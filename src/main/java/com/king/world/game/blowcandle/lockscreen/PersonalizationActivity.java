/*
 * Lets the user choose the lock screen background and stores the choice through Preferences_Value,
 * where LockScreenActivity reads it back. A tap on a shipped cell stores that index at once. A tap
 * on cell 0 starts a gallery pick. onActivityResult passes the picked image to CropImage, and the
 * image then reaches SaveBackground either from a crop app or directly. SaveBackground writes a
 * JPEG to getBackgroundFile and then selects index 0. The grid adapter is rebuilt on every
 * selection, so the mark always follows the stored index.
 */
package com.king.world.game.blowcandle.lockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.king.world.game.blowcandle.lockscreen.adapter.CustomGridAdapter;
import com.king.world.game.blowcandle.lockscreen.data.App_Global_Class;
import com.king.world.game.blowcandle.lockscreen.data.CropOption;
import com.king.world.game.blowcandle.lockscreen.data.Preferences_Value;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The background picker: cell 0 takes a picture from the gallery (cropped when a crop app is there),
 * every other cell is one of the backgrounds shipped with the app.
 */
public class PersonalizationActivity extends Activity {

	/**
	 * onActivityResult tells the gallery's answer from the crop app's answer by these two request
	 * codes, so they must stay distinct.
	 */
	static final int PICK_FROM_GALLERY = 1;
	static final int CROP_FROM_GALLERY = 2;
	static final String CROP_ACTION = "com.android.camera.action.CROP";

	/** Index 0 stands for the gallery tile; CustomGridAdapter never draws it. */
	public static final int[] bg_images = { R.drawable.bg_select_gc, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3,
			R.drawable.bg4, R.drawable.bg5, R.drawable.bg6 };

	GridView grid_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalization);
		grid_view = (GridView) findViewById(R.id.personalization_grid);
		// The adapter gets the stored index so that the current background's cell starts marked;
		// when nothing is stored yet, Preferences_Value returns 1.
		grid_view.setAdapter(new CustomGridAdapter(this, bg_images, Preferences_Value.getBackground(this)));

		grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
							PICK_FROM_GALLERY);
				} else {
					SelectBackground(position);
				}
			}
		});
	}

	/**
	 * LockScreenActivity decodes this same path when the stored index is 0, so writer and reader
	 * must agree on the folder and file name; the file sits under the app's private files
	 * directory.
	 */
	public static File getBackgroundFile(Context context) {
		return new File(new File(context.getFilesDir(), App_Global_Class.Folder_Name), "background.jpg");
	}

	private void SelectBackground(int position) {
		// The index is stored first; the new adapter built with the same index then replaces the
		// old one, which moves the mark to the tapped cell.
		Preferences_Value.setBackground(position, this);
		grid_view.setAdapter(new CustomGridAdapter(this, bg_images, position));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or crop returns here with nothing changed, so the previous background
		// stays selected.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Any failure while decoding, cropping or writing is printed and dropped, and the old
		// choice stays in place.
		try {
			if (requestCode == PICK_FROM_GALLERY) {
				CropImage(data.getData());
			} else if (requestCode == CROP_FROM_GALLERY) {
				// The crop app hands the cropped bitmap back in the "data" extra because the crop
				// intent asked for return-data.
				SaveBackground((Bitmap) data.getExtras().getParcelable("data"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands the picked image to a crop app: the only one directly, one of several through a chooser;
	 * with none, the image is used as it is.
	 */
	private void CropImage(Uri image_uri) throws Exception {
		Intent intent = new Intent(CROP_ACTION);
		intent.setType("image/*");
		PackageManager pm = getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		// With no crop activity installed, the picked image is decoded at full size and saved
		// uncropped.
		if (list.size() == 0) {
			SaveBackground(BitmapFactory.decodeStream(getContentResolver().openInputStream(image_uri)));
			return;
		}
		// setType above only served the query; setDataAndType now attaches the picked uri together
		// with the type, and each option copies this intent.
		intent.setDataAndType(image_uri, "image/*");
		// An aspect of 9:16 and an output of 270x480 agree: 270/9 = 30 and 480/16 = 30.
		intent.putExtra("aspectX", 9);
		intent.putExtra("aspectY", 16);
		intent.putExtra("outputX", 270);
		intent.putExtra("outputY", 480);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);

		final ArrayList<CropOption> crop_options = new ArrayList<CropOption>();
		for (ResolveInfo res : list) {
			CropOption option = new CropOption();
			option.title = res.loadLabel(pm);
			option.icon = res.loadIcon(pm);
			// Each option gets its own copy of the intent with an explicit component, so starting
			// it goes straight to that crop activity.
			option.appIntent = new Intent(intent);
			option.appIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
			crop_options.add(option);
		}
		// With a single crop app there is nothing to choose from, so it is started without a
		// dialog.
		if (crop_options.size() == 1) {
			startActivityForResult(crop_options.get(0).appIntent, CROP_FROM_GALLERY);
			return;
		}
		// Left alone, ArrayAdapter would show each CropOption's toString; getView puts the app's
		// label and icon into the row's TextView instead.
		ArrayAdapter<CropOption> adapter = new ArrayAdapter<CropOption>(this, android.R.layout.select_dialog_item,
				crop_options) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView text = (TextView) super.getView(position, convertView, parent);
				text.setText(getItem(position).title);
				text.setCompoundDrawablesWithIntrinsicBounds(getItem(position).icon, null, null, null);
				return text;
			}
		};
		new AlertDialog.Builder(this).setTitle("Choose Crop App").setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				// The item index matches crop_options because the adapter wraps that same list in
				// the same order.
				startActivityForResult(crop_options.get(item).appIntent, CROP_FROM_GALLERY);
			}
		}).show();
	}

	private void SaveBackground(Bitmap bitmap) throws Exception {
		File file = getBackgroundFile(this);
		// mkdirs creates the folder on the first save and does nothing when it already exists.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			// The finally block closes the stream even when compress throws.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		// Index 0 is stored only after the write has finished; an exception above skips this line
		// and keeps the old choice.
		SelectBackground(0);
	}
}
