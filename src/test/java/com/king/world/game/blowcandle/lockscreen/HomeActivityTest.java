/*
 * Robolectric tests for the home screen, which is launched through its launcher intent. Each test
 * runs a local HttpServer that answers request paths from the bodies map, and AppHelper's left and
 * right list URLs are pointed at it before launch, so the promo lists are JSON the test writes
 * itself. Work from background threads is awaited with until, which keeps idling the main looper.
 * The static helpers launch, launchOffline and until are reused by the personalization and lock
 * screen tests.
 */
package com.king.world.game.blowcandle.lockscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.king.world.game.blowcandle.lockscreen.data.Preferences_Value;
import com.king.world.game.blowcandle.lockscreen.exit.*;
import com.king.world.game.blowcandle.lockscreen.lockservice.LockerService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen, started as the launcher starts it, with the promo lists served on 127.0.0.1, and the
 * policy and exit screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	static final String PACKAGE = "com.king.world.game.blowcandle.lockscreen";

	Application app = RuntimeEnvironment.getApplication();
	HttpServer server;
	/**
	 * The handler reads this map on every request, so bodies put after serve has run are still
	 * served.
	 */
	Map<String, byte[]> bodies = new HashMap<>();

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port; url reads the actual port back from the server.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = bodies.get(exchange.getRequestURI().getPath());
			// A path missing from bodies gets a 404, and a length of -1 tells HttpServer to send
			// no body; a known path gets a 200 with the exact byte count.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		// The URLs are set after start so that the chosen port is known; every launch in a test
		// then fetches from this server.
		AppHelper.home_static_left_url = url("/left");
		AppHelper.home_static_right_url = url("/right");
	}

	@After
	public void stop() {
		server.stop(0);
		// ImageLoader.getInstance() is a process-wide singleton, so it is destroyed after each
		// test to keep one test's state out of the next.
		ImageLoader.getInstance().destroy();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	static HomeActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
		// Checking the component proves that the manifest's launcher entry is HomeActivity; setup
		// then runs create, start and resume.
		assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
	}

	/** Runs the main looper until what background threads bring about has happened, or 10 s have passed. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling runs whatever background threads have posted to the main thread so far, and
			// the condition is checked only after that.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The assertion fails the test once the 10 s deadline has passed; until then the short
			// sleep gives background threads time to progress.
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(10);
		}
	}

	/** Launches the home with no network, so that it fetches no promo list. */
	public static HomeActivity launchOffline() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		return launch();
	}

	static int serviceImage(HomeActivity home) {
		// Reads the resource id that the toggle's background drawable was made from, which tells
		// s_on from s_off.
		return shadowOf(home.findViewById(R.id.service_img).getBackground()).getCreatedFromResId();
	}

	String nextStartedService() {
		// getNextStartedService removes the entry it returns, so each call sees the next started
		// service in order.
		return shadowOf(app).getNextStartedService().getComponent().getClassName();
	}

	@Test
	public void startsWithServiceOffAndBanner() {
		HomeActivity home = launch();
		// With the stored flag at its default of false, the home is expected to report the service
		// as not started, show s_off and start no service.
		assertEquals("Service Not Start.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.s_off, serviceImage(home));
		assertTrue(home.findViewById(R.id.banner_ad) instanceof AdView);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void storedFlagOnStartsLockerService() {
		// "SERVICE_ON" is the key the home is expected to read; it is stored before launch so that
		// the home sees it during creation.
		Preferences_Value.setLockServiceOnOff("SERVICE_ON", true, app);
		HomeActivity home = launch();
		assertEquals("Service Already Start.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.s_on, serviceImage(home));
		assertEquals(LockerService.class.getName(), nextStartedService());
	}

	@Test
	public void serviceToggleStoresFlagAndStartsOrStopsService() {
		HomeActivity home = launch();
		// The first click turns the service on: it stores true and starts LockerService. The
		// second click below stores false and stops the service.
		home.findViewById(R.id.service_img).performClick();
		assertTrue(Preferences_Value.getLockServiceOnOff("SERVICE_ON", app));
		assertEquals(LockerService.class.getName(), nextStartedService());
		assertEquals(R.drawable.s_on, serviceImage(home));
		home.findViewById(R.id.service_img).performClick();
		assertFalse(Preferences_Value.getLockServiceOnOff("SERVICE_ON", app));
		assertEquals(LockerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(R.drawable.s_off, serviceImage(home));
	}

	@Test
	public void rateOpensStorePageOrFallsBackToWeb() {
		HomeActivity home = launch();
		home.findViewById(R.id.home_rel_rateus).performClick();
		// Robolectric does not check whether an intent resolves unless told to, so the market URI
		// is started as it is.
		assertEquals(Uri.parse("market://details?id=" + PACKAGE), shadowOf(app).getNextStartedActivity().getData());

		// With no store app installed only the web page resolves.
		shadowOf(app).checkActivities(true);
		// With checkActivities(true), starting an unresolvable intent throws
		// ActivityNotFoundException, so the market intent fails; the browser entry registered here
		// makes only the web URL resolvable, and RateApp falls back to it.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(AppHelper.rate_url + PACKAGE));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
		home.findViewById(R.id.home_rel_rateus).performClick();
		assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
	}

	/** Left: this app and "Left App" with an icon; right: "Right App" with no icon. */
	HomeActivity launchWithPromos() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An 8x8 PNG is served as the icon so that the image loader gets real bytes to decode.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		bodies.put("/icon.png", png.toByteArray());
		String entry = "{\"app_name\":\"%s\",\"package_name\":\"%s\",\"app_icon\":\"%s\"}";
		// The left list starts with this app's own package; the footer test expects that entry
		// skipped, so "Left App" lands in slot 1.
		bodies.put("/left", ("{\"data\":[" + String.format(entry, "Own", PACKAGE, url("/icon.png")) + ","
				+ String.format(entry, "Left App", "com.left", url("/icon.png")) + "]}").getBytes());
		// The right app's icon URL is empty.
		bodies.put("/right", ("{\"data\":[" + String.format(entry, "Right App", "com.right", "") + "]}").getBytes());
		return launch();
	}

	@Test
	public void footerShowsOtherPromosWithIcons() throws Exception {
		HomeActivity home = launchWithPromos();
		ImageView left_icon = home.findViewById(R.id.homestatic_img_icon_1);
		TextView right_name = home.findViewById(R.id.homestatic_txt_app_name_2);
		// Waits until the right name is set and the left icon shows something other than the
		// exit_sample_loading placeholder, meaning the icon download has finished.
		until(() -> right_name.getText().length() > 0 && left_icon.getDrawable() != null
				&& shadowOf(left_icon.getDrawable()).getCreatedFromResId() != R.drawable.exit_sample_loading);
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_static_layout).getVisibility());
		assertEquals("Left App", ((TextView) home.findViewById(R.id.homestatic_txt_app_name_1)).getText().toString());
		// Slot 1 is expected visible once its icon has loaded, while slot 2 is expected gone even
		// though its name is set, because its icon URL is empty.
		assertEquals(View.VISIBLE, home.findViewById(R.id.homestatic_app_layout_1).getVisibility());
		assertEquals("Right App", right_name.getText().toString());
		assertEquals(View.GONE, home.findViewById(R.id.homestatic_app_layout_2).getVisibility());
	}

	@Test
	public void failedLeftListStillFetchesRightList() throws Exception {
		// Served every time; only the left list's answer changes between the loop's rounds.
		bodies.put("/right", "{\"data\":[{\"app_name\":\"Right App\",\"package_name\":\"com.right\"}]}".getBytes());
		// No answer, not JSON, and no data array.
		for (String left : new String[] {null, "not json", "{}"}) {
			// For null nothing is put, so /left answers 404; the other two rounds serve a body
			// that is not JSON and an object without a data array.
			if (left != null) {
				bodies.put("/left", left.getBytes());
			}
			// Each round launches a new home against the same server, and the right list is
			// expected to fill despite the broken left answer.
			TextView right_name = launch().findViewById(R.id.homestatic_txt_app_name_2);
			until(() -> right_name.getText().length() > 0);
			assertEquals("Right App", right_name.getText().toString());
		}
	}

	@Test
	public void promoAsksBeforeOpeningStore() throws Exception {
		View left = launchWithPromos().findViewById(R.id.homestatic_app_layout_1);
		until(() -> left.getVisibility() == View.VISIBLE);
		left.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to open Left App in Play Store?",
				((TextView) dialog.findViewById(R.id.dialog_clear_txt_message)).getText().toString());
		// Yes is expected to open the market page for the promo's package and close the dialog;
		// No, below, only closes it and starts nothing.
		dialog.findViewById(R.id.dialog_clear_btn_yes).performClick();
		assertEquals(Uri.parse("market://details?id=com.left"), shadowOf(app).getNextStartedActivity().getData());
		assertFalse(dialog.isShowing());

		left.performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_clear_btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	static void assertShowsPolicy(HomeActivity home, int view_id, Class<? extends Activity> screen) {
		home.findViewById(view_id).performClick();
		// The policy screen is started from the activity, so it is read from the activity's
		// shadow, not the application's.
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		Activity policy = Robolectric.buildActivity(screen, started).setup().get();
		// The policy screen sets a bare WebView as its content view, so that WebView is the first
		// child of android.R.id.content.
		WebView page = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void policyIconAndFooterLabelShowThePolicyPage() {
		HomeActivity home = launch();
		// The icon and the footer label are expected to open two different activity classes that
		// show the same asset page.
		assertShowsPolicy(home, R.id.policy_img, PrivacyPolicy_activity.class);
		assertShowsPolicy(home, R.id.homestatic_lbl_footer, Policy_web_activity.class);
	}

	@Test
	public void backOpensExitScreenWhoseButtonsOpenMoreAppsOrFinish() {
		HomeActivity home = launch();
		// Back is expected to finish the home and start the exit list; that started intent is then
		// used to build the exit screen.
		home.onBackPressed();
		assertTrue(home.isFinishing());
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(ExitListActivity.class.getName(), started.getComponent().getClassName());

		ExitListActivity exit = Robolectric.buildActivity(ExitListActivity.class, started).setup().get();
		exit.findViewById(R.id.exit_btn_more).performClick();
		Intent more = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(Uri.parse(AppHelper.more_url), more.getData());
		exit.findViewById(R.id.exit_btn_exit).performClick();
		assertTrue(exit.isFinishing());
	}
}
