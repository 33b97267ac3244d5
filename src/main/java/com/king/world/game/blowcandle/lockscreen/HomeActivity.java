/*
 * The home screen of a lock-screen app. It shows a banner ad and a switch that starts or stops
 * LockerService, keeping the on/off state through Preferences_Value, plus links to
 * personalization, rating and privacy screens and a two-slot strip of promoted apps filled from
 * remote JSON. The strip loads in a fixed chain: onCreate starts GetHomeStaticLeftTask when
 * online, that task fills array_home_static_left on a background thread and posts message 0 to
 * data_handler, and case 0 picks a random entry for the left slot and only then starts
 * GetHomeStaticRightTask, whose message 1 fills the right slot. Tapping a filled slot opens a
 * confirmation dialog that leads to that package's store page. Pressing back opens
 * ExitListActivity and closes this screen.
 */
package com.king.world.game.blowcandle.lockscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.king.world.game.blowcandle.lockscreen.data.Preferences_Value;
import com.king.world.game.blowcandle.lockscreen.exit.AppClass;
import com.king.world.game.blowcandle.lockscreen.exit.AppHelper;
import com.king.world.game.blowcandle.lockscreen.exit.ExitAppLeftClass;
import com.king.world.game.blowcandle.lockscreen.exit.ExitAppRightClass;
import com.king.world.game.blowcandle.lockscreen.exit.ExitListActivity;
import com.king.world.game.blowcandle.lockscreen.exit.Policy_web_activity;
import com.king.world.game.blowcandle.lockscreen.exit.PrivacyPolicy_activity;
import com.king.world.game.blowcandle.lockscreen.lockservice.LockerService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends Activity {

    /**
     * Cached copy of the persisted "SERVICE_ON" flag; the switch's click handler rereads the
     * preference before toggling, so the stored preference, not this field, decides what a tap
     * does.
     */
    boolean SERVICE_ON;
	RelativeLayout rel_personlization, rel_rateus;
	ImageView service_img;
	SharedPreferences.Editor editor;
	SharedPreferences share;
	
	
	public static Activity home_activity;
	/**
	 * Loaded in onCreate from AppHelper.font_path and read by setupBottomView, so it must be
	 * assigned before setupBottomView runs.
	 */
	public static Typeface font_type;

	ExitAppLeftClass home_static_left_data;
	ExitAppRightClass home_static_right_data;

	Dialog ad_conform_dialog;
	Button btn_ad_yes, btn_ad_no;
	TextView txt_ad_header, txt_ad_message;
    String ad_header, ad_message;
	
	AdRequest banner_adRequest;
	AdView admob_banner_view;

	/**
	 * Written on a background thread by the matching task and read on the UI thread by
	 * data_handler once the task's message arrives; each task clears its list first, so every run
	 * replaces the previous entries.
	 */
	ArrayList<ExitAppLeftClass> array_home_static_left = new ArrayList<ExitAppLeftClass>();
	ArrayList<ExitAppRightClass> array_home_static_right = new ArrayList<ExitAppRightClass>();

	GetHomeStaticLeftTask get_home_static_left_task;
	GetHomeStaticRightTask get_home_static_right_task;

	TextView txt_home_static_left, txt_home_static_right;
	TextView txt_ads_header, txt_ads_footer;
	
	/**
	 * app_pakage_name holds this app's own package name, set in either task's onPreExecute and
	 * used to drop promoted entries that point back at this app; the static_left fields hold the
	 * entry chosen by data_handler case 0.
	 */
	String app_pakage_name, static_left_app_name, static_left_app_icon_url,
	static_left_app_pakage;
	String static_right_app_name, static_right_app_icon_url,
	static_right_app_pakage;

	/**
	 * Each slot layout stays GONE until the handler picks an entry for it, so its click listener
	 * cannot fire before the static_left or static_right fields it trims have been set.
	 */
	RelativeLayout rel_home_static_main, rel_home_static_left,
	rel_home_static_right;

	ImageView img_home_static_left, img_home_static_right;	

	protected ImageLoader image_loader = ImageLoader.getInstance();
    /**
     * Shows the loading drawable while an icon loads, for an empty URI and on failure; caches in
     * memory and on disk, and decodes as RGB_565, which uses 2 bytes per pixel instead of 4 for
     * ARGB_8888.
     */
    DisplayImageOptions image_loader_options;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// Runs right after setContentView because it looks up the banner view in that layout.
		LoadAd();
		
		home_activity = new HomeActivity();
		// Must come before setupBottomView below, which applies this typeface to the strip's text
		// views.
		font_type = Typeface.createFromAsset(getAssets(), AppHelper.font_path);
	
		// The loader is initialised here, before either fetch task is started, so it is ready
		// before data_handler calls displayImage.
		image_loader.init(ImageLoaderConfiguration.createDefault(this));
        image_loader_options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.exit_sample_loading)
	    .showImageForEmptyUri(R.drawable.exit_sample_loading).showImageOnFail(R.drawable.exit_sample_loading)
	    .cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		
		setupBottomView();
		
		// Only the left fetch starts here; the right fetch is chained from data_handler case 0.
		// When offline, neither runs and the strip stays hidden as setupBottomView left it.
		if (AppClass.isOnline(HomeActivity.this)) {
			get_home_static_left_task = new GetHomeStaticLeftTask();
			get_home_static_left_task.execute();
		}
		

		ImageView policy = (ImageView) findViewById(R.id.policy_img);
		policy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						PrivacyPolicy_activity.class);
				startActivity(i);
			}
		});
		
		
		share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		 // Reads the persisted switch state so the icon and the service match the last choice the
		 // user made.
		 SERVICE_ON = Preferences_Value.getLockServiceOnOff("SERVICE_ON",
		 HomeActivity.this);
		
		service_img = (ImageView) findViewById(R.id.service_img);
		rel_personlization = (RelativeLayout) findViewById(R.id.home_rel_personlization);
		rel_rateus = (RelativeLayout) findViewById(R.id.home_rel_rateus);

		service_img.setBackgroundResource(R.drawable.s_off);

		// A saved "on" state restarts LockerService each time this screen is created; calling
		// startService on a running service delivers another start request rather than creating a
		// second instance.
		if (SERVICE_ON) {
			Toast.makeText(HomeActivity.this, "Service Already Start.", 1000)
					.show();
			service_img.setBackgroundResource(R.drawable.s_on);
			startService(new Intent(HomeActivity.this, LockerService.class));
		} else {
			Toast.makeText(HomeActivity.this, "Service Not Start.", 1000)
					.show();
			service_img.setBackgroundResource(R.drawable.s_off);
		}
		
		
		service_img.setOnClickListener(new View.OnClickListener() {
			 
            @Override
            public void onClick(View v) {
               
                Animation objAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.viewpush);
                v.startAnimation(objAnimation); 
                
                // Rereads the stored flag on every tap, so the tap flips the persisted value, and
                // the field is refreshed as a side effect.
                SERVICE_ON = Preferences_Value.getLockServiceOnOff("SERVICE_ON", HomeActivity.this);
            	// Off becomes on: store true, start the service, show the on icon. On becomes off:
            	// store false, stop the service, show the off icon. The flag is written before the
            	// service is started or stopped.
            	if (!SERVICE_ON) {
					Preferences_Value.setLockServiceOnOff("SERVICE_ON", true, HomeActivity.this);
					startService(new Intent(HomeActivity.this, LockerService.class));
					Toast.makeText(HomeActivity.this, "Service Start.", 1000).show();
					service_img.setBackgroundResource(R.drawable.s_on);
				} else {
					Preferences_Value.setLockServiceOnOff("SERVICE_ON", false, HomeActivity.this);
					stopService(new Intent(HomeActivity.this, LockerService.class));
					service_img.setBackgroundResource(R.drawable.s_off);
				}
               
            }
        });
		
		
		rel_personlization.setOnClickListener(new View.OnClickListener() {
			 
            @Override
            public void onClick(View v) {
            	Animation objAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.viewpush);
            	v.startAnimation(objAnimation); 
                
				PersonalizationScreen();
            }
        });
		
		
		
		rel_rateus.setOnClickListener(new View.OnClickListener() {
			 
            @Override
            public void onClick(View v) {
            	 Animation objAnimation = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.viewpush);
                 v.startAnimation(objAnimation); 
				AppClass.RateApp(HomeActivity.this);
            }
        });
		
	}
	
	
	/**
	 * Builds a default AdRequest and loads it into the banner; any exception is printed and
	 * ignored so the screen still opens without an ad.
	 */
	private void LoadAd() {
		try {
			   
			   admob_banner_view = (AdView) findViewById(R.id.banner_ad);
			   banner_adRequest = new AdRequest.Builder().build();
			   admob_banner_view.loadAd(banner_adRequest);

			  }catch (Exception e) {
			   e.printStackTrace();
			  }
		
	}
	
	/**
	 * Opens PersonalizationActivity; passing 0 for both transition resources turns off the switch
	 * animation.
	 */
	protected void PersonalizationScreen() {
		Intent i = new Intent(HomeActivity.this, PersonalizationActivity.class);
		startActivity(i);
		overridePendingTransition(0, 0);
	}



	/**
	 * Binds the promotion strip's views, styles and animates them, and wires their clicks; the
	 * strip starts hidden and is revealed only by data_handler once data arrives.
	 */
	private void setupBottomView() {

		rel_home_static_main = (RelativeLayout) findViewById(R.id.home_static_layout);

		rel_home_static_left = (RelativeLayout) findViewById(R.id.homestatic_app_layout_1);
		img_home_static_left = (ImageView) findViewById(R.id.homestatic_img_icon_1);
		txt_home_static_left = (TextView) findViewById(R.id.homestatic_txt_app_name_1);

		rel_home_static_right = (RelativeLayout) findViewById(R.id.homestatic_app_layout_2);
		img_home_static_right = (ImageView) findViewById(R.id.homestatic_img_icon_2);
		txt_home_static_right = (TextView) findViewById(R.id.homestatic_txt_app_name_2);

		 txt_ads_header = (TextView) findViewById(R.id.homestatic_lbl_header); 
		 txt_ads_footer = (TextView) findViewById(R.id.homestatic_lbl_footer);

		txt_ads_header.setTypeface(font_type);
		txt_ads_footer.setTypeface(font_type);
		txt_home_static_left.setTypeface(font_type);
		txt_home_static_right.setTypeface(font_type);

		// The handler shows the main strip when a fetched list has entries, and shows each slot
		// only when its chosen entry has a non-empty icon URL.
		rel_home_static_main.setVisibility(View.GONE);
		rel_home_static_left.setVisibility(View.GONE);
		rel_home_static_right.setVisibility(View.GONE);

		// Scales from 100% to 90% around the icon's centre (pivots 0.5 relative to itself); with a
		// 600 ms duration, REVERSE mode and INFINITE repeats, the icon shrinks for 600 ms and
		// grows back for 600 ms, a 1.2 s pulse that never stops.
		Animation anim_image_left = new ScaleAnimation(1.0f, 0.90f, 1.0f, 0.90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		img_home_static_left.startAnimation(anim_image_left);
		anim_image_left.setDuration(600);
		anim_image_left.setInterpolator(new LinearInterpolator());
		anim_image_left.setRepeatCount(Animation.INFINITE);
		anim_image_left.setRepeatMode(Animation.REVERSE);

		Animation anim_image_right = new ScaleAnimation(1.0f, 0.90f, 1.0f, 0.90f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		img_home_static_right.startAnimation(anim_image_right);
		anim_image_right.setDuration(600);
		anim_image_right.setInterpolator(new LinearInterpolator());
		anim_image_right.setRepeatCount(Animation.INFINITE);
		anim_image_right.setRepeatMode(Animation.REVERSE);


		rel_home_static_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // These values were already trimmed when the handler stored them, so trimming
                // again leaves them unchanged.
                String app_name = static_left_app_name.trim();
                String app_pakage = static_left_app_pakage.trim();
                GotoAppStoreDialog(app_name, app_pakage);

            }
        });


		rel_home_static_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String app_name = static_right_app_name.trim();
                String app_pakage = static_right_app_pakage.trim();
                GotoAppStoreDialog(app_name, app_pakage);
            }
        });
		
		
		// The footer label opens Policy_web_activity with a slide-in-from-right transition.
		txt_ads_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           	 Intent browserIntent = new Intent(HomeActivity.this,Policy_web_activity.class);
                startActivity(browserIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

	}
	
	
	/**
	 * Builds a fresh dialog on every call and stores it in ad_conform_dialog, which the button
	 * listeners dismiss. Yes tries the store app's market URI first; if no activity handles it,
	 * startActivity throws ActivityNotFoundException and the web store page for the same package
	 * id is opened instead.
	 */
	public void GotoAppStoreDialog(final String appName, final String pakageName) {

        ad_conform_dialog = new Dialog(HomeActivity.this, R.style.TransparentBackground);
        ad_conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad_conform_dialog.setContentView(R.layout.dialog_conform_playstore);

        btn_ad_yes = (Button) ad_conform_dialog.findViewById(R.id.dialog_clear_btn_yes);
        btn_ad_no = (Button) ad_conform_dialog.findViewById(R.id.dialog_clear_btn_no);


        txt_ad_header = (TextView) ad_conform_dialog.findViewById(R.id.dialog_clear_txt_header);
        txt_ad_message = (TextView) ad_conform_dialog.findViewById(R.id.dialog_clear_txt_message);

        // This local typeface shadows the static font_type, so the dialog uses the Roboto asset
        // while the rest of the screen keeps AppHelper.font_path.
        Typeface font_type = Typeface.createFromAsset(getAssets(), AppHelper.roboto_font_path);

        btn_ad_yes.setTypeface(font_type);
        btn_ad_no.setTypeface(font_type);

        txt_ad_header.setTypeface(font_type);
        txt_ad_message.setTypeface(font_type);
        
        ad_header = appName;
        ad_message = "Are you sure you want to open " + appName + " in Play Store?";

        txt_ad_header.setText(ad_header);
        txt_ad_message.setText(ad_message);

        btn_ad_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // The dialog is dismissed only after the store activity starts; if the web
                    // fallback also fails, that exception is not caught here.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pakageName)));
                    ad_conform_dialog.dismiss();
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + pakageName)));
                    ad_conform_dialog.dismiss();
                }

            }
        });

        btn_ad_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad_conform_dialog.dismiss();
            }
        });

        ad_conform_dialog.show();

    }
	
	/**
	 * Fetches the left slot's candidates. onPreExecute runs on the UI thread and records this
	 * app's package; doInBackground fetches and parses the JSON; and results reach the UI through
	 * data_handler rather than onPostExecute, which does nothing. Every exit path posts message 0,
	 * so the chain to the right fetch continues even after a failure, with an empty or partial
	 * list.
	 */
	public class GetHomeStaticLeftTask extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            app_pakage_name = getApplicationContext().getPackageName().trim();
        }

        @Override
        public String doInBackground(String... arg0) {

            try {

                array_home_static_left.clear();

                RestClient client = new RestClient(AppHelper.home_static_left_url);
                client.execute(0);
                String responseString = client.getResponse();

                JSONObject jsonResultObj = null;

                // A response that is not a JSON object is logged and leaves jsonResultObj null, so
                // the check below handles it the same way as a failed request.
                try {
                    jsonResultObj = new JSONObject(responseString);
                } catch (Exception ex) {
                    Log.e("JSON", ex.toString());
                }

                if (jsonResultObj == null) {
                    data_handler.sendMessage(data_handler.obtainMessage(0));
                    return null;
                }

                // optJSONArray returns null when "data" is missing or is not an array; that case
                // ends the task with message 0 and an empty list.
                JSONArray jsonResultArr = jsonResultObj.optJSONArray("data");

                if (jsonResultArr == null) {
                    data_handler.sendMessage(data_handler.obtainMessage(0));
                    return null;
                }

                for (int i = 0; i < jsonResultArr.length(); i++) {

                    JSONObject jsonObj = jsonResultArr.optJSONObject(i);

                    home_static_left_data = new ExitAppLeftClass();

                    // optString returns an empty string for a missing key, so the stored fields
                    // are never null and the handler's trim calls cannot fail on them; an empty
                    // icon URL later hides the slot.
                    String app_name = jsonObj.optString("app_name");
                    String pakage_name = jsonObj.optString("package_name");
                    String icon_url = jsonObj.optString("app_icon");
                    
                    // Drops entries that promote this app itself; an entry with an empty package
                    // name is still kept.
                    if (!app_pakage_name.equals(pakage_name)) {
                        home_static_left_data.app_name = app_name;
                        home_static_left_data.app_pakage_name = pakage_name;
                        home_static_left_data.app_icon_url = icon_url;
                        array_home_static_left.add(home_static_left_data);
                    }

                }

                // Posting from the background thread is allowed; the Handler queues the message
                // onto the UI thread, where the views are updated.
                data_handler.sendMessage(data_handler.obtainMessage(0));

            } catch (Exception e) {
                e.printStackTrace();
                data_handler.sendMessage(data_handler.obtainMessage(0));
            }

            return null;
        }

        protected void onPostExecute(String result) {

        }
    }

	
	/**
	 * Mirrors the left task against AppHelper.home_static_right_url, but signals differently:
	 * success posts 1, a null object or missing "data" posts 99, which the handler ignores, and an
	 * exception posts nothing. In both failure cases the right slot stays hidden.
	 */
	public class GetHomeStaticRightTask extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {
            app_pakage_name = getApplicationContext().getPackageName().trim();
        }

        @Override
        public String doInBackground(String... arg0) {

            try {

                array_home_static_right.clear();

                RestClient client = new RestClient(AppHelper.home_static_right_url);
                client.execute(0);
                String responseString = client.getResponse();

                JSONObject jsonResultObj = null;

                try {
                    jsonResultObj = new JSONObject(responseString);
                } catch (Exception ex) {
                    Log.e("JSON", ex.toString());
                }

                if (jsonResultObj == null) {
                    data_handler.sendMessage(data_handler.obtainMessage(99));
                    return null;
                }

                JSONArray jsonResultArr = jsonResultObj.optJSONArray("data");

                if (jsonResultArr == null) {
                    data_handler.sendMessage(data_handler.obtainMessage(99));
                    return null;
                }

                for (int i = 0; i < jsonResultArr.length(); i++) {

                    JSONObject jsonObj = jsonResultArr.optJSONObject(i);

                    home_static_right_data = new ExitAppRightClass();

                    String app_name = jsonObj.optString("app_name");
                    String pakage_name = jsonObj.optString("package_name");
                    String icon_url = jsonObj.optString("app_icon");

                    if (!app_pakage_name.equals(pakage_name)) {
                        home_static_right_data.app_name = app_name;
                        home_static_right_data.app_pakage_name = pakage_name;
                        home_static_right_data.app_icon_url = icon_url;
                        array_home_static_right.add(home_static_right_data);
                    }

                }

                data_handler.sendMessage(data_handler.obtainMessage(1));

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String result) {

        }
    }
	
	/**
	 * Created as a field while the activity is constructed on the main thread, so handleMessage
	 * runs on the UI thread and may touch views. Message 0 means the left fetch is done (with an
	 * empty list if it failed) and 1 the right; 99, a failed right fetch, has no case and is ignored.
	 */
	private Handler data_handler = new Handler() {

		// Both cases pick a uniform random index into their list. For example, with 3 entries
		// end_index is 2, nextInt(2 - 0 + 1) returns 0 to 2, and adding start_index 0 leaves that
		// range unchanged.
		public void handleMessage(Message msg) {

			int random_no;
			int start_index;
			int end_index;

			switch (msg.what) {

			case 0: { 
				// The main strip becomes visible whenever the list has entries, even if the chosen
				// entry's icon URL is empty and its slot stays hidden.
				if (array_home_static_left.size() > 0) {
					rel_home_static_main.setVisibility(View.VISIBLE);

					start_index = 0;
					end_index = array_home_static_left.size() - 1;
					Random random = new Random();
					random_no = random.nextInt(end_index - start_index + 1) + start_index;
					Log.e("Left Random No ::", String.valueOf(random_no));

					static_left_app_name = array_home_static_left.get(random_no).app_name.trim();
					static_left_app_pakage = array_home_static_left.get(random_no).app_pakage_name.trim();
					static_left_app_icon_url = array_home_static_left.get(random_no).app_icon_url.trim();

					txt_home_static_left.setText(static_left_app_name);

					if (static_left_app_icon_url.length() > 0) {
						rel_home_static_left.setVisibility(View.VISIBLE);
						image_loader.displayImage(static_left_app_icon_url, img_home_static_left, image_loader_options);
					} else {
						rel_home_static_left.setVisibility(View.GONE);
					}

				} else {
					rel_home_static_left.setVisibility(View.GONE);
				}

				// Starting the right fetch here makes the two fetches run one after the other; it
				// runs whether or not the left list was empty, as long as the device is still
				// online.
				if (AppClass.isOnline(HomeActivity.this)) {
					get_home_static_right_task = new GetHomeStaticRightTask();
					get_home_static_right_task.execute();
				}

				break;
			}

			case 1: {

				// Same selection as case 0, but it starts no further task, so the chain ends here.
				if (array_home_static_right.size() > 0) {
					rel_home_static_main.setVisibility(View.VISIBLE);

					start_index = 0;
					end_index = array_home_static_right.size() - 1;
					Random random = new Random();
					random_no = random.nextInt(end_index - start_index + 1) + start_index;
					Log.e("Right Random No ::", String.valueOf(random_no));

					static_right_app_name = array_home_static_right.get(random_no).app_name.trim();
					static_right_app_pakage = array_home_static_right.get(random_no).app_pakage_name.trim();
					static_right_app_icon_url = array_home_static_right.get(random_no).app_icon_url.trim();

					txt_home_static_right.setText(static_right_app_name);

					if (static_right_app_icon_url.length() > 0) {
						rel_home_static_right.setVisibility(View.VISIBLE);
						image_loader.displayImage(static_right_app_icon_url, img_home_static_right, image_loader_options);

					} else {
						rel_home_static_right.setVisibility(View.GONE);
					}

				} else {
					rel_home_static_right.setVisibility(View.GONE);
				}

				break;
			}

			}

		}
	};
	
	/**
	 * super.onBackPressed finishes the activity by default; ExitScreen then still starts
	 * ExitListActivity with no transition animation.
	 */
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		ExitScreen();
		
	}
		
		private void ExitScreen() {
			
			Intent i=new Intent(HomeActivity.this,ExitListActivity.class);
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();
		}

}
