/*
 * Robolectric tests of alarms, notifications, the boot receiver and the content provider. An alarm
 * is set through AlarmReciever and fired by sending its scheduled PendingIntent. The service the
 * receiver starts is then run by hand, and the notification it posts is checked. setUp resets the
 * shared language before each test.
 */
package com.beldetec.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beldetec.database.DB_Constants;
import com.beldetec.database.DataBaseHelper;
import com.beldetec.sahagun.Flow;
import com.beldetec.sahagun.HomeTabsActivity;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.DateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** Alarms fire into notifications and come back after a reboot; the provider's URIs. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
	/**
	 * One hour in milliseconds, 3,600,000.
	 */
	static final long HOUR = 60 * 60 * 1000;
	Context context;
	AlarmManager alarmManager;
	ShadowAlarmManager alarms;
	NotificationManager notifications;

	@Before
	public void setUp() {
		// STRING_ACCIDENT_TYPE is static, so it is reset here to keep one test's language out of
		// the next.
		AppConstants.STRING_ACCIDENT_TYPE = AppConstants.STRING_TYPE1;
		Flow.inlineAsyncTasks();
		context = RuntimeEnvironment.getApplication();
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarms = shadowOf(alarmManager);
		notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Fires the alarm due first, and runs the service that its receiver starts. */
	private void fireNextAlarm() throws Exception {
		// send() delivers the alarm's broadcast as AlarmManager would at its time. Robolectric
		// only records started services, so the service intent is taken from the application and
		// onHandleIntent is called directly.
		alarms.getNextScheduledAlarm().operation.send();
		Flow.idle();
		Intent work = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(AlarmService.class, work).create().get().onHandleIntent(work);
	}

	/**
	 * Each alarm is written as "requestCode drugordoctor message" and the list is sorted as text.
	 * That makes the order independent of how alarms were set: "1700" < "1900" < "223" < "61".
	 */
	private List<String> scheduled() {
		List<String> list = new ArrayList<String>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			list.add(shadowOf(alarm.operation).getRequestCode() + " " + intent.getStringExtra("drugordoctor") + " "
					+ intent.getStringExtra("message"));
		}
		java.util.Collections.sort(list);
		return list;
	}

	@Test
	public void attendanceAlarmPostsANotificationWhoseAnswerIsSavedAndShown() throws Exception {
		// The start is four hours ago, so the status alarm at start + 3h is one hour in the past.
		long start = System.currentTimeMillis() - 4 * HOUR;
		DataBaseHelper.insertDoctorsDetails(context, "ortho", "dr smith", "", "5550101", "", "");
		DataBaseHelper.insertAppointmentDetails(context, "42", "dr smith", String.valueOf(start),
				"Doctor's Appointment", "", "no", "");
		// The request code 42 + 180 = 222 is the id the notification is posted under.
		new AlarmReciever().setAlarm(context, 42 + 180, "appointmentstaus", "dr smith", start + 3 * HOUR);
		fireNextAlarm();

		Notification notification = shadowOf(notifications).getNotification(222);
		assertEquals(context.getString(R.string.haveyoudonewithappointment), shadowOf(notification).getContentTitle());
		// The text shows the appointment's stored start time, not the alarm time.
		assertEquals("dr smith at " + new DateTime().getDateTime(start, "hh:mm aa"), shadowOf(notification).getContentText());

		// Tapping the notification opens NotificationActivity with this saved intent.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		NotificationActivity answer = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
		assertEquals("Doctor Name: dr smith", ((TextView) answer.findViewById(R.id.TextView1)).getText().toString());
		((TextView) answer.findViewById(R.id.EditTextDescription)).setText("Went, all fine");
		// Saving the answer marks the appointment "Yes" and stores the description.
		answer.findViewById(R.id.Button_rightcorner).performClick();
		Cursor row = DataBaseHelper.getAppointmentDetailsbyID(context, 42);
		row.moveToFirst();
		assertEquals("Yes", row.getString(row.getColumnIndex("eventstatus")));
		assertEquals("Went, all fine", row.getString(row.getColumnIndex("eventstatusdesc")));
		row.close();

		// The same answer then shows on the appointment screen reached from the home tabs.
		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		Flow.tab(home, 1);
		Flow.tap(home, R.id.ImageViewmydata2);
		Flow.tap(home, R.id.ImageViewDoctorsAppointment);
		Flow.tapRow(home, R.id.ListViewappointmentlist, 0);
		ToggleButton attended = Flow.top(home).getView().findViewById(R.id.ToggleButtonyesorno);
		assertTrue(attended.isShown());
		assertTrue(attended.isChecked());
		assertEquals("Went, all fine", Flow.text(home, R.id.EditTextDescription));
	}

	@Test
	public void eachAlarmTypePostsItsNotification() throws Exception {
		long at = System.currentTimeMillis() + HOUR;
		DataBaseHelper.insertAppointmentDetails(context, "50", "dr jones", String.valueOf(at), "", "", "no", "");
		DataBaseHelper.insertRemindersDetails(context, "60", "Physio", String.valueOf(at), "Bring the X-rays");
		String when = new DateTime().getDateTime(at, "hh:mm aa");
		new AlarmReciever().setAlarm(context, 770, "drug", "ibuprofen", at);
		fireNextAlarm();
		// A drug alarm's notification id equals its request code, 770.
		assertEquals(context.getString(R.string.medicationtime), shadowOf(shadowOf(notifications).getNotification(770)).getContentTitle());
		assertEquals("ibuprofen", shadowOf(shadowOf(notifications).getNotification(770)).getContentText());
		// 50 + 120 = 170. The alarm is two hours before the stored start.
		new AlarmReciever().setAlarm(context, 50 + 120, "appointmentreminder", "dr jones", at - 2 * HOUR);
		fireNextAlarm();
		assertEquals(context.getString(R.string.doctorappointment), shadowOf(shadowOf(notifications).getNotification(170)).getContentTitle());
		// when is the stored start time, so the text comes from appointment row 50 and not from
		// the alarm time.
		assertEquals("dr jones at " + when, shadowOf(shadowOf(notifications).getNotification(170)).getContentText());
		new AlarmReciever().setAlarm(context, 60, "reminder", "Physio", at);
		fireNextAlarm();
		assertEquals(context.getString(R.string.reminder), shadowOf(shadowOf(notifications).getNotification(60)).getContentTitle());
		assertEquals("Physio at " + when, shadowOf(shadowOf(notifications).getNotification(60)).getContentText());

		// The reminder's notification opens a screen showing the description stored with row 60.
		Intent tap = shadowOf(shadowOf(notifications).getNotification(60).contentIntent).getSavedIntent();
		NotificationActivity shown = Robolectric.buildActivity(NotificationActivity.class, tap).setup().get();
		assertEquals("Reminder Description : Bring the X-rays", ((TextView) shown.findViewById(R.id.TextView2)).getText().toString());
	}

	@Test
	public void anAlarmSetAgainCarriesItsNewMessageAndOneForADeletedRowPostsNothing() throws Exception {
		long at = System.currentTimeMillis() + HOUR;
		new AlarmReciever().setAlarm(context, 1700, "drug", "ibuprofen", at);
		// The same request code replaces the first alarm, so only one alarm stays, carrying the
		// new message.
		new AlarmReciever().setAlarm(context, 1700, "drug", "naproxen", at);
		assertEquals(java.util.Arrays.asList("1700 drug naproxen"), scheduled());
		fireNextAlarm();
		assertEquals("naproxen", shadowOf(shadowOf(notifications).getNotification(1700)).getContentText());

		// 44 + 120 = 164, and no appointment 44 exists, so firing it posts nothing and the count
		// stays at the single drug notification.
		new AlarmReciever().setAlarm(context, 44 + 120, "appointmentreminder", "dr smith", at);
		fireNextAlarm();
		assertEquals(1, shadowOf(notifications).size());
	}

	@Test
	public void afterARebootTheAlarmsStillAheadAndTheDrugAlarmsAreSetAgain() {
		long now = System.currentTimeMillis();
		DataBaseHelper.insertRemindersDetails(context, "61", "Ahead", String.valueOf(now + 5 * HOUR), "");
		DataBaseHelper.insertRemindersDetails(context, "62", "Gone", String.valueOf(now - HOUR), "");
		DataBaseHelper.insertAppointmentDetails(context, "43", "dr smith", String.valueOf(now + HOUR), "", "", "no", "");
		DataBaseHelper.insertDrugDetails(context, "1000", "ibuprofen", "", "", "", "", "4", "2", "skip", "0");
		// Setting an alarm enables BootReciever. The assertion shows it is still enabled after a
		// cancel.
		new AlarmReciever().setAlarm(context, 61, "reminder", "Ahead", now + 5 * HOUR);
		new AlarmReciever().cancelAlarm(context, 62);
		ComponentName boot = new ComponentName(context, BootReciever.class);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				context.getPackageManager().getComponentEnabledSetting(boot));
		// All alarms are cleared, as a reboot clears them.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			alarmManager.cancel(alarm.operation);
		}

		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setComponent(boot));
		Flow.idle();
		// Reminder 62 is past and reminder 61 is set again. Appointment 43 starts in one hour, so
		// only its status alarm at 43 + 180 = 223 is set. The drug gives two slot alarms.
		List<String> expected = new ArrayList<String>();
		expected.add("1700 drug ibuprofen");
		expected.add("1900 drug ibuprofen");
		expected.add("223 appointmentstaus dr smith");
		expected.add("61 reminder Ahead");
		assertEquals(expected, scheduled());
	}

	@Test
	public void providerServesItsNineTablesAndNothingElse() {
		// Each of the nine table URIs answers a query with an empty cursor.
		Uri[] uris = { DB_Constants.URI_MEDICALLBILLS, DB_Constants.URI_PHARMACYBILLS, DB_Constants.URI_CARESERVICES,
				DB_Constants.URI_LOSTWAGESCAL, DB_Constants.URI_DOCTOR, DB_Constants.URI_APPOINTMENT,
				DB_Constants.URI_DRUGREMINDER, DB_Constants.URI_PAINJOURNAL, DB_Constants.URI_MYREMINDERS };
		for (Uri uri : uris) {
			Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
			assertEquals(uri.toString(), 0, cursor.getCount());
			cursor.close();
		}
		// A path with an id matches no table. Insert hands back the given URI, query gives null,
		// update and delete give 0, and the doctor table stays empty.
		Uri unknown = Uri.parse("content://" + DB_Constants.AUTHORITY + "/doctor/5");
		ContentValues values = new ContentValues();
		values.put("name", "dr who");
		assertEquals(unknown, context.getContentResolver().insert(unknown, values));
		assertNull(context.getContentResolver().query(unknown, null, null, null, null));
		assertEquals(0, context.getContentResolver().update(unknown, values, null, null));
		assertEquals(0, context.getContentResolver().delete(unknown, null, null));
		Cursor doctors = DataBaseHelper.getDoctors(context);
		assertEquals(0, doctors.getCount());
		doctors.close();
	}
}
