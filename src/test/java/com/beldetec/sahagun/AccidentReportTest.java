/*
 * Robolectric tests that drive the accident report from the home screen through its four tabs.
 * They cover navigation, camera and video permissions and intents, the gallery, the location
 * lookup, what each step stores in its shared preferences, reloading a saved report, and the
 * mailed text in both languages. FixedGeocoder is installed as a shadow so the address lookup
 * returns what a test sets.
 */
package com.beldetec.sahagun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetec.camera.Camera_Gallery;
import com.beldetec.camera.Camera_Potrait;
import com.beldetec.newaccident.AccidentTabActivity;
import com.beldetec.newaccident.AddDrivers;
import com.beldetec.newaccident.AddWitnesses;
import com.beldetec.newaccident.Step1Fragment;
import com.beldetec.newaccident.Step2Fragment;
import com.beldetec.newaccident.Step3Fragment;
import com.beldetec.newaccident.Step4Fragment;
import com.beldetec.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.Locale;

/** The accident report's four steps, photos, video, location, people and the mail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FixedGeocoder.class)
public class AccidentReportTest {
	Context context;

	@Before
	public void setUp() {
		// The language is static and shared, so it is reset before each test.
		AppConstants.STRING_ACCIDENT_TYPE = AppConstants.STRING_TYPE1;
		Flow.inlineAsyncTasks();
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * type is the home screen's language button: Button_type1 gives English and Button_type2
	 * Spanish. tile is the home tile that opens the report: ImageView_homescreen2 starts a new
	 * one, ImageView_homescreen6 reopens the saved one.
	 */
	private AccidentTabActivity report(int type, int tile) {
		HomeTabsActivity home = Flow.home(type);
		Flow.tap(home, tile);
		return Flow.next(home, AccidentTabActivity.class);
	}

	private SharedPreferences prefs(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static void step(AccidentTabActivity report, int tab) {
		report.findViewById(android.R.id.tabs);
		((android.support.v4.app.FragmentTabHost) report.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
		Flow.idle();
	}

	/** Registers an app that takes the intent's action, as a camera app does. */
	private void cameraApp(String action) {
		// A component with a DEFAULT-category filter for the action lets resolveActivity find a
		// handler. Without one, Camera_Potrait finishes at once.
		ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(camera);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(camera, filter);
	}

	/** The device's media store: a scanned file gets a content URI. */
	public static class DeviceMediaStore extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The intent with that action that the activity started for a result. */
	private static Intent forResult(Activity activity, String action) {
		// Each call takes the next recorded start, so intents with other actions are skipped until
		// one with this action comes.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		while (!action.equals(intent.getAction())) {
			intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		}
		return intent;
	}

	@Test
	public void newReportOpensOnTheCameraTabAndEachStepMovesOn() {
		AccidentTabActivity report = report(R.id.Button_type1, R.id.ImageView_homescreen2);
		assertEquals("new", prefs("preferencesstep2").getString("status", ""));
		// Throws if datetime is not a number, so a new report must store its time as milliseconds.
		Long.parseLong(prefs("preferencesstep2").getString("datetime", ""));
		assertEquals(Arrays.asList("Camera", "Location", "People", "MyInfo"), Flow.tabLabels(report));

		assertTrue(Flow.top(report) instanceof Step1Fragment);
		// The Step button moves to the next step. The add-vehicle and add-witness buttons open
		// child screens, and the left corner and submit buttons return to Step3.
		Flow.tap(report, R.id.Button_step);
		assertTrue(Flow.top(report) instanceof Step2Fragment);
		Flow.tap(report, R.id.Button_step);
		assertTrue(Flow.top(report) instanceof Step3Fragment);
		Flow.tap(report, R.id.Button_addmorevehicles);
		assertTrue(Flow.top(report) instanceof AddDrivers);
		Flow.tap(report, R.id.Button_leftcorner);
		assertTrue(Flow.top(report) instanceof Step3Fragment);
		Flow.tap(report, R.id.Button_addmorewitnesses);
		assertTrue(Flow.top(report) instanceof AddWitnesses);
		Flow.tap(report, R.id.Buttonsubmit);
		assertTrue(Flow.top(report) instanceof Step3Fragment);
		Flow.tap(report, R.id.Button_step);
		assertTrue(Flow.top(report) instanceof Step4Fragment);

		// Back from the last step leaves the report.
		report.onBackPressed();
		assertTrue(report.isFinishing());
	}

	@Test
	public void photosNeedTheCameraGoToThePicturesFolderAndShowInTheGallery() {
		AccidentTabActivity report = report(R.id.Button_type1, R.id.ImageView_homescreen2);
		// Both the photo and the video button ask for CAMERA again after a denial.
		Flow.askedAgainAfterADenial(report, Manifest.permission.CAMERA, () -> Flow.tap(report, R.id.Button_camera));
		Flow.askedAgainAfterADenial(report, Manifest.permission.CAMERA, () -> Flow.tap(report, R.id.Button_video));

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		cameraApp(MediaStore.ACTION_IMAGE_CAPTURE);
		// Registers DeviceMediaStore under the media store's authority for this test.
		Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
		Flow.tap(report, R.id.Button_camera);
		Camera_Potrait camera = Flow.next(report, Camera_Potrait.class);
		Intent capture = forResult(camera, MediaStore.ACTION_IMAGE_CAPTURE);
		// Once the capture intent is out, the pictures folder holds exactly one file, named with
		// the IMG_ prefix.
		String[] photos = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list();
		assertEquals(1, photos.length);
		assertTrue(photos[0].startsWith("IMG_"));
		// RESULT_OK keeps the file, since Camera_Potrait deletes it on any other result. The
		// screen finishes either way.
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
		assertTrue(camera.isFinishing());

		Flow.tap(report, R.id.Button_camera_gallery);
		Camera_Gallery gallery = Flow.next(report, Camera_Gallery.class);
		ListView list = (ListView) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
		// The gallery lists that one photo.
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void galleryWithoutPhotosSaysSo() {
		// No photo is taken in this test, and the Spanish button gives the Spanish message.
		AccidentTabActivity report = report(R.id.Button_type2, R.id.ImageView_homescreen2);
		Flow.tap(report, R.id.Button_camera_gallery);
		Camera_Gallery gallery = Flow.next(report, Camera_Gallery.class);
		View content = ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("No hay fotos.", ((TextView) content).getText().toString());
	}

	@Test
	public void videoNeedsTheCameraAndViewVideosShowsTheNote() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		cameraApp(MediaStore.ACTION_VIDEO_CAPTURE);
		AccidentTabActivity report = report(R.id.Button_type1, R.id.ImageView_homescreen2);
		Flow.tap(report, R.id.Button_video);
		// Video capture is started by the report itself, with no separate camera screen.
		forResult(report, MediaStore.ACTION_VIDEO_CAPTURE);

		Flow.tap(report, R.id.Button_video_gallery);
		assertEquals(context.getString(R.string.enote),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void locateFillsTheAddressAndLeavingStep2SavesItWithTheRoadConditions() {
		// A last known GPS location plus the geocoder's single address feed the locate button.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(25.77);
		here.setLongitude(-80.19);
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		Address address = new Address(Locale.US);
		address.setAddressLine(0, "100 Biscayne Blvd");
		address.setLocality("Miami");
		address.setAdminArea("Florida");
		address.setCountryName("United States");
		FixedGeocoder.addresses = Arrays.asList(address);

		AccidentTabActivity report = report(R.id.Button_type1, R.id.ImageView_homescreen2);
		step(report, 1);
		assertFalse(Flow.text(report, R.id.EditText_date).isEmpty());
		// An executor that drops every task keeps the lookup running, so its loading dialog stays
		// open until the tab is left.
		ShadowPausedAsyncTask.overrideExecutor(lookup -> { });
		Flow.tap(report, R.id.Button_locationinfo);
		Dialog loading = ShadowDialog.getLatestDialog();
		step(report, 0);
		assertFalse("the lookup cancelled on leaving closes its dialog", loading.isShowing());
		// Tasks run inline again, so the second tap completes the lookup.
		Flow.inlineAsyncTasks();
		step(report, 1);
		Flow.tap(report, R.id.Button_locationinfo);
		assertEquals("100 Biscayne Blvd", Flow.text(report, R.id.EditText_street));
		assertEquals("Miami", Flow.text(report, R.id.EditText_city));
		assertEquals("Florida", Flow.text(report, R.id.EditText_state));
		assertEquals("United States", Flow.text(report, R.id.EditText_country));
		Flow.type(report, R.id.EditText_crossstreet, "NE 2nd St");
		Flow.tap(report, R.id.CheckBox_wet);
		Flow.tap(report, R.id.CheckBox_raining);
		Flow.tap(report, R.id.Button_step);

		SharedPreferences step2 = prefs("preferencesstep2");
		assertEquals("Miami", step2.getString("city", ""));
		assertEquals("NE 2nd St", step2.getString("crossstreet", ""));
		// Each checked box appends a comma and its name in check order, so Wet then Raining gives
		// ",Wet,Raining".
		assertEquals(",Wet,Raining", step2.getString("roadcondition", ""));
		// The latitude is stored as text.
		assertEquals("25.77", step2.getString("latitude", ""));
	}

	@Test
	public void roadConditionsAreKeptInCheckOrderAndUncheckingDropsOne() {
		AccidentTabActivity report = report(R.id.Button_type1, R.id.ImageView_homescreen2);
		step(report, 1);
		// Icy, SnowCovered, Snowing, then Icy again: the second tap removes Icy and leaves
		// ",SnowCovered,Snowing".
		Flow.tap(report, R.id.CheckBox_icy);
		Flow.tap(report, R.id.CheckBox_snowcovered);
		Flow.tap(report, R.id.CheckBox_snowing);
		Flow.tap(report, R.id.CheckBox_icy);
		step(report, 0);
		assertEquals(",SnowCovered,Snowing", prefs("preferencesstep2").getString("roadcondition", ""));

		// Reopening the saved report restores the boxes from that string.
		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		Flow.tap(home, R.id.ImageView_homescreen6);
		report = Flow.next(home, AccidentTabActivity.class);
		step(report, 1);
		assertTrue(((CheckBox) Flow.top(report).getView().findViewById(R.id.CheckBox_snowcovered)).isChecked());
		assertTrue(((CheckBox) Flow.top(report).getView().findViewById(R.id.CheckBox_snowing)).isChecked());
		assertFalse(((CheckBox) Flow.top(report).getView().findViewById(R.id.CheckBox_icy)).isChecked());
	}

	@Test
	public void peopleOfStep3AndTheOtherDriversAndWitnessesAreSaved() {
		AccidentTabActivity report = report(R.id.Button_type1, R.id.ImageView_homescreen2);
		step(report, 2);
		Flow.type(report, R.id.EditText_drivername, "Bob Other");
		Flow.type(report, R.id.EditText_witnessname, "Wanda Witness");
		Flow.type(report, R.id.EditText_policename, "Officer Pat");
		Flow.tap(report, R.id.Button_addmorevehicles);
		// The add-driver and add-witness screens write their numbered fields into the same
		// preferencesstep3.
		Flow.type(report, R.id.EditText_drivername2, "Second Driver");
		Flow.type(report, R.id.EditText_vehiclemake3, "Volvo");
		Flow.tap(report, R.id.Buttonsubmit);
		Flow.tap(report, R.id.Button_addmorewitnesses);
		Flow.type(report, R.id.EditText_witnessname3, "Third Witness");
		Flow.tap(report, R.id.Button_leftcorner);
		assertTrue(Flow.top(report) instanceof Step3Fragment);

		SharedPreferences step3 = prefs("preferencesstep3");
		assertEquals("Bob Other", step3.getString("drivername", ""));
		assertEquals("Wanda Witness", step3.getString("witnessname", ""));
		assertEquals("Officer Pat", step3.getString("policename", ""));
		assertEquals("Second Driver", step3.getString("drivername2", ""));
		assertEquals("Volvo", step3.getString("vehiclemake3", ""));
		assertEquals("Third Witness", step3.getString("witnessname3", ""));
	}

	@Test
	public void theWitnessStateIsKeptApartFromTheOtherDriversState() {
		AccidentTabActivity report = report(R.id.Button_type1, R.id.ImageView_homescreen2);
		step(report, 2);
		// The driver's state and the witness's state use the separate keys "state" and
		// "witnessstate".
		Flow.type(report, R.id.EditText_state, "Texas");
		Flow.type(report, R.id.EditText_witnessstate, "Ohio");
		step(report, 3);
		assertEquals("Texas", prefs("preferencesstep3").getString("state", ""));
		assertEquals("Ohio", prefs("preferencesstep3").getString("witnessstate", ""));
	}

	@Test
	public void myInfoIsSavedAndTheSavedReportRefillsEveryStep() {
		AccidentTabActivity report = report(R.id.Button_type1, R.id.ImageView_homescreen2);
		step(report, 1);
		Flow.type(report, R.id.EditText_street, "Main St");
		step(report, 2);
		Flow.type(report, R.id.EditText_ownername, "Olga Owner");
		Flow.tap(report, R.id.Button_addmorevehicles);
		Flow.type(report, R.id.EditText_drivername2, "Second Driver");
		Flow.tap(report, R.id.Buttonsubmit);
		step(report, 3);
		Flow.type(report, R.id.EditText_firstname, "Ana");
		Flow.type(report, R.id.EditText_policyno, "P-77");
		// Leaving step 4 saves it, and the policy number goes under "insurancepolicyno".
		step(report, 0);
		assertEquals("Ana", prefs("preferencesstep4").getString("firstname", ""));
		assertEquals("P-77", prefs("preferencesstep4").getString("insurancepolicyno", ""));
		report.onBackPressed();

		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		Flow.tap(home, R.id.ImageView_homescreen6);
		// Opening the saved report marks it "old", and its Step1 hides the camera button.
		assertEquals("old", prefs("preferencesstep2").getString("status", ""));
		report = Flow.next(home, AccidentTabActivity.class);
		assertEquals(View.GONE, Flow.top(report).getView().findViewById(R.id.Button_camera).getVisibility());
		step(report, 1);
		assertEquals("Main St", Flow.text(report, R.id.EditText_street));
		step(report, 2);
		assertEquals("Olga Owner", Flow.text(report, R.id.EditText_ownername));
		Flow.tap(report, R.id.Button_addmorevehicles);
		assertEquals("Second Driver", Flow.text(report, R.id.EditText_drivername2));
		Flow.tap(report, R.id.Button_leftcorner);
		step(report, 3);
		assertEquals("Ana", Flow.text(report, R.id.EditText_firstname));
	}

	@Test
	public void emailCarriesTheWholeReportInTheChosenLanguage() {
		AccidentTabActivity report = report(R.id.Button_type1, R.id.ImageView_homescreen2);
		step(report, 1);
		Flow.type(report, R.id.EditText_street, "Main St");
		step(report, 2);
		Flow.type(report, R.id.EditText_witnessphone, "555-0199");
		step(report, 3);
		Flow.type(report, R.id.EditText_lastname, "Lopez");
		// The Step button on the last tab offers a plain-text mail through a chooser.
		Flow.tap(report, R.id.Button_step);
		Intent mail = Flow.chosen(report);
		assertEquals("text/plain", mail.getType());
		assertArrayEquals(new String[] { "reports@lawoffice.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Street : Main St"));
		assertTrue(text, text.contains("555-0199"));
		assertTrue(text, text.contains("Last Name : Lopez"));

		// The Spanish report uses Spanish labels such as "Apellido" and still carries the data
		// saved in English.
		report = report(R.id.Button_type2, R.id.ImageView_homescreen6);
		step(report, 3);
		Flow.tap(report, R.id.Button_step);
		text = Flow.chosen(report).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Apellido : Lopez"));
		assertTrue(text, text.contains("Main St"));
	}

	@Test
	public void aSavedReportOpenedBeforeAnyNewOneShowsAndMailsTheDefaultDate() {
		// Before any new report is saved, the date is a default text rather than milliseconds, and
		// it is shown and mailed as it is.
		AccidentTabActivity report = report(R.id.Button_type1, R.id.ImageView_homescreen6);
		step(report, 1);
		assertEquals("Jan/08/1984", Flow.text(report, R.id.EditText_date));
		step(report, 3);
		Flow.tap(report, R.id.Button_step);
		String text = Flow.chosen(report).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Date : Jan/08/1984"));
	}
}
