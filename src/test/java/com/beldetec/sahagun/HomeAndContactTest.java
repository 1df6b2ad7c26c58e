/*
 * Walks the Home and Contact tabs from Splash and checks what each tap shows or starts: drawable
 * panels, pages loaded into the LoadURL WebView, call, mail and view intents, and alert dialogs
 * when offline. Robolectric shadows supply the network state, a last known or simulated GPS fix,
 * and permission answers, so each test sets the device state it needs before tapping. The last two
 * tests call WatchableApplication and LocationData directly. They check how each kind of
 * connection is named and what the address lookup gives with no location or no geocoder match.
 */
package com.beldetec.sahagun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentTabHost;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.beldetec.hometabfragments.HomeTab1Fragment;
import com.beldetec.hometabfragments.HomeTab4Fragment;
import com.beldetec.location.LocationData;
import com.beldetec.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** The Home and Contact tabs, and the network and location rules under them. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndContactTest {
	Context context;
	/**
	 * Shadowed connectivity service; tests change its active network to go offline or to choose a
	 * connection kind.
	 */
	ConnectivityManager connectivity;

	@Before
	public void setUp() {
		// Static state that outlives a test, so it is reset before each test; async work is made
		// inline so a tap plus an idled looper finishes it.
		AppConstants.STRING_ACCIDENT_TYPE = AppConstants.STRING_TYPE1;
		Flow.inlineAsyncTasks();
		context = RuntimeEnvironment.getApplication();
		connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * A null active network is how these tests model having no connection at all.
	 */
	private void offline() {
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/**
	 * The fix is stamped with the current time, so it is recent rather than dated at time zero.
	 */
	private static Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	/**
	 * Seeds the shadow LocationManager's last known GPS fix; call it before opening a screen that
	 * reads the location.
	 */
	private void knownLocation(double latitude, double longitude) {
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(latitude, longitude));
	}

	/**
	 * The URL that the WebView in the LoadURL fragment on top was last told to load.
	 */
	private static String loadedUrl(HomeTabsActivity home) {
		LoadURL page = Flow.top(home);
		return shadowOf((WebView) page.getView().findViewById(R.id.WebView_loadUrl)).getLastLoadedUrl();
	}

	/**
	 * The resource id the view's background drawable was created from, so panels can be compared
	 * against R.drawable ids.
	 */
	private static int background(HomeTabsActivity home, int id) {
		return shadowOf(Flow.top(home).getView().findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void whatToDoShowsTheChosenLanguagesPanelsAndGoesBack() {
		// Starting from Button_type2 shows the whattodo drawables, while Button_type1 below shows
		// the ewhattodo set, so the Splash choice decides which panels appear.
		HomeTabsActivity home = Flow.home(R.id.Button_type2);
		Flow.tap(home, R.id.ImageView_homescreen1);
		assertEquals(R.drawable.whattodo1, background(home, R.id.ImageView_whatToDoDescription1));
		assertEquals(R.drawable.whattodo4, background(home, R.id.ImageView_whatToDoDescription4));
		// The left-corner button goes back to HomeTab1Fragment.
		Flow.tap(home, R.id.Button_leftcorner);
		assertTrue(Flow.top(home) instanceof HomeTab1Fragment);

		home = Flow.home(R.id.Button_type1);
		Flow.tap(home, R.id.ImageView_homescreen1);
		assertEquals(R.drawable.ewhattodo1, background(home, R.id.ImageView_whatToDoDescription1));
	}

	@Test
	public void emergencyServiceSearchesAroundTheCurrentLocation() {
		// The fix is set before the home screen opens, and the search URL carries its latitude and
		// longitude at zoom 16.
		knownLocation(25.7617, -80.1918);
		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		Flow.tap(home, R.id.ImageView_homescreen3);
		Flow.tap(home, R.id.ImageView_emergencyservice1);
		assertEquals("https://www.google.co.in/maps/search/Police+Stations/@25.7617,-80.1918,16z", loadedUrl(home));
	}

	@Test
	public void emergencyServiceWithNoKnownLocationWaitsForTheNextFix() {
		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		Flow.tap(home, R.id.ImageView_homescreen3);
		// No fix exists when the screen opens; the simulated one arrives before the tap, and the
		// URL still carries its coordinates.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(25.7617, -80.1918));
		Flow.tap(home, R.id.ImageView_emergencyservice1);
		assertEquals("https://www.google.co.in/maps/search/Police+Stations/@25.7617,-80.1918,16z", loadedUrl(home));
	}

	@Test
	public void emergencyServiceOfflineAsksToSwitchTheInternetOn() {
		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		Flow.tap(home, R.id.ImageView_homescreen3);
		// The connection drops only after the screen is open, so the tap itself must notice:
		// EmergencyServices stays on top and an alert mentioning the Internet appears.
		offline();
		Flow.tap(home, R.id.ImageView_emergencyservice2);
		assertTrue(Flow.top(home) instanceof EmergencyServices);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Internet"));
	}

	@Test
	public void callTheFirmOrFromTheTipsAsksForCallPhoneAgainAfterADenialThenDials() {
		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		// The fourth home tile and the call button on the screen opened by tile 0 each ask for
		// CALL_PHONE, and after a denial with the rationale flag set, the next tap must ask again.
		Flow.askedAgainAfterADenial(home, Manifest.permission.CALL_PHONE, () -> Flow.tap(home, R.id.ImageView_homescreen4));
		Flow.tap(home, R.id.ImageView_homescreen0);
		Flow.askedAgainAfterADenial(home, Manifest.permission.CALL_PHONE, () -> Flow.tap(home, R.id.ImageView_aboutUsCall));

		// Once the permission is granted, taps dial at once, and each button puts its own number
		// in the tel URI.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		Flow.tap(home, R.id.ImageView_aboutUsCall);
		assertEquals("tel:(555)010-0123", Flow.started(home, Intent.ACTION_CALL).getDataString());
		home.onBackPressed();
		Flow.tap(home, R.id.ImageView_homescreen4);
		Intent call = Flow.started(home, Intent.ACTION_CALL);
		assertEquals("tel:(555)555-0100", call.getDataString());
	}

	@Test
	public void aboutUsLoadsTheFirmsPageAndOfflineItsDialogGoesBack() {
		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		Flow.tap(home, R.id.ImageView_homescreen5);
		// With a connection, the fifth home tile loads the firm's page in the WebView.
		assertEquals("http://lawfirm.example/", loadedUrl(home));
		home.onBackPressed();

		// Offline, the same tile shows an Attention dialog instead, and its positive button leaves
		// HomeTab1Fragment on top.
		offline();
		Flow.tap(home, R.id.ImageView_homescreen5);
		AlertDialog attention = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Attention", shadowOf(attention).getTitle().toString());
		attention.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(Flow.top(home) instanceof HomeTab1Fragment);
	}

	@Test
	public void contactTabOpensPagesOnItsOwnStackEmailsAndOpensYouTube() {
		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
		// Tab 2 is Contact; a page opened there is pushed onto that tab's own stack, so back
		// returns to HomeTab4Fragment.
		Flow.tap(home, R.id.ImageView_contactus5);
		assertEquals("https://twitter.com/examplefirm", loadedUrl(home));
		home.onBackPressed();
		assertTrue(Flow.top(home) instanceof HomeTab4Fragment);

		Flow.tap(home, R.id.ImageView_contactus3);
		// The mail intent is plain text with one recipient and a fixed subject.
		Intent mail = Flow.started(home, Intent.ACTION_SEND);
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[] { "office@samplelaw.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Car Accident Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		Flow.tap(home, R.id.ImageView_contactus7);
		// This tile starts a view intent on the channel URL instead of loading it in the WebView.
		Intent youtube = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, youtube.getAction());
		assertEquals("https://www.youtube.com/user/EXAMPLEFIRM", youtube.getDataString());
	}

	@Test
	public void networkTypeNamesEachKindOfConnection() {
		// The application object is a WatchableApplication; getNetworkType names Wi-Fi as WIFI,
		// UMTS mobile as MOBILE_3G, GPRS mobile as MOBILE_2G and no network as
		// SPEED_NO_CONNECTION.
		WatchableApplication application = (WatchableApplication) context;
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("WIFI", application.getNetworkType());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true, NetworkInfo.State.CONNECTED));
		assertEquals("MOBILE_3G", application.getNetworkType());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_GPRS, true, NetworkInfo.State.CONNECTED));
		assertEquals("MOBILE_2G", application.getNetworkType());
		offline();
		assertEquals(WatchableApplication.SPEED_NO_CONNECTION, application.getNetworkType());
	}

	@Test
	public void addressListWithoutALocationOrAGeocoderMatch() {
		LocationData noLocation = new LocationData(context);
		Flow.idle();
		// With no fix seeded, the address lookup returns null and the stored coordinates stay 0.0,
		// 0.0.
		assertNull(noLocation.getaddress_on_latlong(context, 0, 0));
		assertEquals(Arrays.asList(0.0, 0.0), noLocation.get_latitude_longitude());

		// Now a fix is known, but the geocoder answers with an empty list, so each of the four
		// address fields comes back as Not Available.
		knownLocation(40.0, -3.0);
		LocationData located = new LocationData(context);
		Flow.idle();
		shadowOf(new Geocoder(context, Locale.getDefault())).setFromLocation(new ArrayList<Address>());
		assertEquals(Arrays.asList("Not Available", "Not Available", "Not Available", "Not Available"),
				located.getaddress_on_latlong(context, 0, 0));
	}
}
