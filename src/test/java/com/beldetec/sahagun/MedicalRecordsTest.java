/*
 * Drives the medical records of the MyData tab, which are doctors, appointments, drugs, pain
 * journal entries and reminders. It goes from Splash through their list and form fragments, checks
 * stored rows through DataBaseHelper and checks alarms through the shadow AlarmManager. The
 * helpers build the shared paths: myData opens the tab, appointmentsOfDrSmith adds a doctor first
 * so the appointment form has one to select, and pick sets a date and then a time through the
 * picker dialogs. Saves that set alarms go through a confirmation dialog answered with its
 * positive button, and deleting a list row must also cancel that record's alarms. The last test
 * starts HomePage and CallDoctors as activities instead of going through the tabs.
 */
package com.beldetec.sahagun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.medicaldetails.AddAppointment;
import com.beldetec.medicaldetails.AddNewDrug;
import com.beldetec.medicaldetails.CallDoctors;
import com.beldetec.medicaldetails.DisplayDetails;
import com.beldetec.medicaldetails.DoctorsList;
import com.beldetec.medicaldetails.HomePage;
import com.beldetec.medicaldetails.MyReminders;
import com.beldetec.medicaldetails.PainJournal;
import com.beldetec.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Doctors, appointments, drugs, the pain journal, reminders and HomePage. */
@RunWith(RobolectricTestRunner.class)
public class MedicalRecordsTest {
	Context context;
	/**
	 * Shadow of the alarm service; its scheduled list shows the alarms that saves set and deletes
	 * cancel.
	 */
	ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		// Static state that outlives a test, so it is reset before each test; async work runs
		// inline so a tap plus an idled looper finishes it.
		AppConstants.STRING_ACCIDENT_TYPE = AppConstants.STRING_TYPE1;
		Flow.inlineAsyncTasks();
		context = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
	}

	/** The MyData tab of a fresh start. */
	private static HomeTabsActivity myData() {
		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		// Tab index 1 is MyData, which holds the tiles for each kind of record.
		Flow.tab(home, 1);
		return home;
	}

	/**
	 * Every doctor gets the same mixed-case email and website; only the name and phone differ, and
	 * the submit button saves the form.
	 */
	private static void addDoctor(HomeTabsActivity home, String name, String phone) {
		Flow.tap(home, R.id.Buttonaddnewdoctor);
		Flow.type(home, R.id.EditTextname, name);
		Flow.type(home, R.id.EditTextphone, phone);
		Flow.type(home, R.id.EditTextemail, "Office@Clinic.example");
		Flow.type(home, R.id.EditTextwebsite, "http://clinic.example/");
		Flow.tap(home, R.id.Buttonsubmit);
	}

	/** The appointment list, with Dr Smith added through the doctors list. */
	private static HomeTabsActivity appointmentsOfDrSmith() {
		// A doctor is stored first, then three back presses leave the screen that holds the
		// appointments tile.
		HomeTabsActivity home = myData();
		Flow.tap(home, R.id.ImageViewmydata2);
		Flow.tap(home, R.id.ImageViewDoctorsList);
		addDoctor(home, "Dr Smith", "5550101");
		home.onBackPressed();
		home.onBackPressed();
		home.onBackPressed();
		Flow.tap(home, R.id.ImageViewDoctorsAppointment);
		return home;
	}

	/**
	 * Closes the cursor after reading its count, so a count check leaves no open cursor behind.
	 */
	private static int count(Cursor cursor) {
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/** Picks that date and time in the pickers of the screen on top. */
	private static void pick(HomeTabsActivity home, int year, int month, int day, int hour, int minute) {
		// Each picker is the latest dialog right after its button is tapped, which is why the date
		// is picked before the time.
		Flow.tap(home, R.id.Buttondate);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// month is zero-based as DatePicker takes it, so 4 is the fifth month and 0 the first.
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.tap(home, R.id.Buttontime);
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(hour, minute);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.idle();
	}

	/** Books Dr Smith on 20 May 2030 at 14:30 from the appointment list. */
	private static void bookDrSmith(HomeTabsActivity home) {
		// The set button shows a confirmation dialog, and the booking is saved only after its
		// positive button is pressed.
		Flow.tap(home, R.id.Buttonaddnewappointment);
		pick(home, 2030, 4, 20, 14, 30);
		Flow.tap(home, R.id.Buttonsetappointment);
		Flow.answer(DialogInterface.BUTTON_POSITIVE);
	}

	/** Adds the reminder "Physio" on 10 Jan 2030 at 09:15 from the reminder list. */
	private static void addPhysioReminder(HomeTabsActivity home) {
		// The reminder is saved after the same kind of confirmation, with the name and description
		// typed before the date and time are picked.
		Flow.tap(home, R.id.Buttonaddnewreminder);
		Flow.type(home, R.id.EditTextmyremindername, "Physio");
		Flow.type(home, R.id.EditTextDescription, "Bring the X-rays");
		pick(home, 2030, 0, 10, 9, 15);
		Flow.tap(home, R.id.Buttonsetreminder);
		Flow.answer(DialogInterface.BUTTON_POSITIVE);
	}

	/**
	 * Calendar.set leaves the seconds and milliseconds of the current moment in place, so callers
	 * compare results in whole minutes by dividing by 60000.
	 */
	private static long millis(int year, int month, int day, int hour, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day, hour, minute);
		return calendar.getTimeInMillis();
	}

	@Test
	public void doctorsAreListedAddedOnceShownCalledMailedVisitedAndDeleted() {
		HomeTabsActivity home = myData();
		Flow.tap(home, R.id.ImageViewmydata2);
		Flow.tap(home, R.id.ImageViewDoctorsList);
		addDoctor(home, "Dr Smith", "5550101");
		// A second Dr Smith with a different phone is refused with an alert, and only one doctor
		// stays stored.
		addDoctor(home, "Dr Smith", "5550102");
		assertTrue(Flow.messages().contains("Ya detalles médico existe."));
		assertEquals(1, count(DataBaseHelper.getDoctors(context)));
		home.onBackPressed();
		addDoctor(home, "Dr Jones", "5550103");
		// After going back, Dr Jones adds normally, giving two rows.
		assertEquals(2, Flow.rows(home, R.id.ListViewdoctorslist));

		Flow.tapRow(home, R.id.ListViewdoctorslist, 0);
		// The name appears in lower case although it was typed with capitals, and the email below
		// comes back lowercased too.
		assertEquals("Medical Name:  dr smith", Flow.text(home, R.id.TextViewDoctorName));
		Flow.tap(home, R.id.ImageViewCallDoctor);
		Intent call = Flow.started(home, Intent.ACTION_CALL);
		assertEquals("tel:5550101", call.getDataString());
		Flow.tap(home, R.id.ImageViewEmailDoctor);
		assertEquals("office@clinic.example", shadowOf(home).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		Flow.tap(home, R.id.ImageViewVisitWebsite);
		LoadURL page = Flow.top(home);
		assertEquals("http://clinic.example/", shadowOf((android.webkit.WebView) page.getView().findViewById(R.id.WebView_loadUrl)).getLastLoadedUrl());
		home.onBackPressed();
		assertTrue(Flow.top(home) instanceof DisplayDetails);
		// On the details screen, the right-corner button goes back to DoctorsList and leaves the
		// doctor stored; only the row's delete button removes it.
		Flow.tap(home, R.id.Button_rightcorner);
		assertEquals(1, count(DataBaseHelper.getDoctors(context)));

		assertTrue(Flow.top(home) instanceof DoctorsList);
		Flow.row(home, R.id.ListViewdoctorslist, 0).findViewById(R.id.Buttondelete).performClick();
		assertEquals(0, count(DataBaseHelper.getDoctors(context)));
	}

	@Test
	public void appointmentIsBookedWithTwoAlarmsShownMailedAndDeletedWithThem() {
		HomeTabsActivity home = appointmentsOfDrSmith();
		bookDrSmith(home);

		// Two alarms are set: one 120 minutes before the start and one 180 minutes after, compared
		// in whole minutes.
		long start = millis(2030, 4, 20, 14, 30);
		assertEquals(2, alarms.getScheduledAlarms().size());
		assertEquals(start / 60000 - 120, alarms.getScheduledAlarms().get(0).triggerAtTime / 60000);
		assertEquals(start / 60000 + 180, alarms.getScheduledAlarms().get(1).triggerAtTime / 60000);
		assertEquals(1, Flow.rows(home, R.id.ListViewappointmentlist));
		// The row shows the day first, then the month and year, followed by the time on a 12-hour
		// clock.
		assertEquals("20-05-2030  02:30 PM",
				((TextView) Flow.row(home, R.id.ListViewappointmentlist, 0).findViewById(R.id.TextViewdetails)).getText().toString());

		// The reopened appointment selects its stored doctor and shows its date, with the date
		// button disabled.
		Flow.tapRow(home, R.id.ListViewappointmentlist, 0);
		AddAppointment shown = Flow.top(home);
		assertEquals("dr smith", ((Spinner) shown.getView().findViewById(R.id.Spinnerselectdoctor)).getSelectedItem());
		assertEquals("20-05-2030", Flow.text(home, R.id.Buttondate));
		assertFalse(shown.getView().findViewById(R.id.Buttondate).isEnabled());
		home.onBackPressed();
		home.onBackPressed();

		// After two back presses, the right-corner button mails the appointments through a
		// chooser; the text uses a month name and includes seconds.
		Flow.tap(home, R.id.Button_rightcorner);
		String text = Flow.chosen(home).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("dr smith"));
		assertTrue(text, text.contains("Appointment Name:  dr smith"));
		assertTrue(text, text.contains("May/20/2030    02:30:00 PM"));

		Flow.tap(home, R.id.ImageViewDoctorsAppointment);
		// Deleting the row cancels both alarms and removes the stored appointment.
		Flow.row(home, R.id.ListViewappointmentlist, 0).findViewById(R.id.Buttondelete).performClick();
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(0, count(DataBaseHelper.getAppointments(context)));
	}

	@Test
	public void theSameAppointmentOrReminderTwiceIsRefused() {
		HomeTabsActivity home = appointmentsOfDrSmith();
		bookDrSmith(home);
		bookDrSmith(home);
		// A second identical booking is refused; the row count stays 1 and the alarm count stays
		// 2, so a refusal schedules nothing.
		assertTrue(Flow.messages().contains("Ya existe detalles de la cita."));
		assertEquals(1, count(DataBaseHelper.getAppointments(context)));
		assertEquals(2, alarms.getScheduledAlarms().size());

		home.onBackPressed();
		home.onBackPressed();
		Flow.tap(home, R.id.ImageViewmydata5);
		addPhysioReminder(home);
		addPhysioReminder(home);
		assertTrue(Flow.messages().contains("Already Reminder details exists."));
		assertEquals(1, count(DataBaseHelper.getReminders(context)));
		// 3 = the appointment's two alarms plus one from the first reminder; the refused duplicate
		// added none.
		assertEquals(3, alarms.getScheduledAlarms().size());
	}

	@Test
	public void drugIsAddedWithDailyAlarmsRescheduledAndDeletedWithThem() {
		HomeTabsActivity home = myData();
		Flow.tap(home, R.id.ImageViewmydata3);
		Flow.tap(home, R.id.Buttonaddnewdrug);
		Flow.type(home, R.id.EditTextdrugname, "Ibuprofen");
		Flow.type(home, R.id.EditTextdosage, "200 mg");
		Flow.tap(home, R.id.Buttonsubmit);
		Flow.answer(DialogInterface.BUTTON_POSITIVE);
		// Confirming the drug sets three alarms, and the first repeats daily.
		assertEquals(3, alarms.getScheduledAlarms().size());
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.getScheduledAlarms().get(0).interval);
		home.onBackPressed();
		assertEquals(1, Flow.rows(home, R.id.ListViewdruglist));

		Flow.tapRow(home, R.id.ListViewdruglist, 0);
		AddNewDrug shown = Flow.top(home);
		assertEquals("200 mg", Flow.text(home, R.id.EditTextdosage));
		// The reopened drug keeps its name field disabled.
		assertFalse(shown.getView().findViewById(R.id.EditTextdrugname).isEnabled());
		Flow.tap(home, R.id.Button_rightcorner);
		Flow.answer(DialogInterface.BUTTON_POSITIVE);
		// Saving the reopened drug again still leaves three alarms, so the count does not grow on
		// a resave.
		assertEquals(3, alarms.getScheduledAlarms().size());

		// Deleting the drug row cancels all of its alarms and the stored drug.
		Flow.row(home, R.id.ListViewdruglist, 0).findViewById(R.id.Buttondelete).performClick();
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(0, count(DataBaseHelper.getDrugs(context)));
	}

	@Test
	public void painJournalEntryIsStoredShownUpdatedMailedAndDeleted() {
		HomeTabsActivity home = myData();
		Flow.tap(home, R.id.ImageViewmydata4);
		Flow.tap(home, R.id.Buttonaddnewpainjournal);
		((Spinner) Flow.top(home).getView().findViewById(R.id.Spinnerheadamount)).setSelection(7);
		Flow.type(home, R.id.EditTextotherNotes, "Stiff neck in the morning");
		Flow.tap(home, R.id.Buttonsubmit);
		assertEquals(1, Flow.rows(home, R.id.ListViewpainjournaltlist));

		Flow.tapRow(home, R.id.ListViewpainjournaltlist, 0);
		PainJournal shown = Flow.top(home);
		Spinner headAmount = shown.getView().findViewById(R.id.Spinnerheadamount);
		assertEquals("7", headAmount.getSelectedItem());
		// The reopened entry shows its spinners disabled; the test still sets position 9 in code,
		// and submitting stores "9" as headamount.
		assertFalse(headAmount.isEnabled());
		assertFalse(shown.getView().findViewById(R.id.Spinnersleeping).isEnabled());
		headAmount.setSelection(9);
		Flow.tap(home, R.id.Buttonsubmit);
		Cursor entry = DataBaseHelper.getPainJournals(context);
		entry.moveToFirst();
		assertEquals("9", entry.getString(entry.getColumnIndex("headamount")));
		entry.close();

		Flow.tap(home, R.id.Button_rightcorner);
		String text = Flow.chosen(home).getStringExtra(Intent.EXTRA_TEXT);
		// The mailed journal labels the amount with its Spanish text and carries the updated
		// value.
		assertTrue(text, text.contains("Monto del Dolor: 9"));

		Flow.row(home, R.id.ListViewpainjournaltlist, 0).findViewById(R.id.Buttondelete).performClick();
		assertEquals(0, count(DataBaseHelper.getPainJournals(context)));
	}

	@Test
	public void reminderIsAddedWithItsAlarmShownAndDeletedWithIt() {
		HomeTabsActivity home = myData();
		Flow.tap(home, R.id.ImageViewmydata5);
		addPhysioReminder(home);
		assertEquals(1, alarms.getScheduledAlarms().size());
		// The reminder's single alarm fires at the picked time, compared in whole minutes.
		assertEquals(millis(2030, 0, 10, 9, 15) / 60000, alarms.getScheduledAlarms().get(0).triggerAtTime / 60000);
		assertEquals(1, Flow.rows(home, R.id.ListViewreminderlist));

		Flow.tapRow(home, R.id.ListViewreminderlist, 0);
		assertTrue(Flow.top(home) instanceof MyReminders);
		assertEquals("Bring the X-rays", Flow.text(home, R.id.EditTextDescription));
		assertEquals("10-01-2030", Flow.text(home, R.id.Buttondate));
		home.onBackPressed();

		Flow.row(home, R.id.ListViewreminderlist, 0).findViewById(R.id.Buttondelete).performClick();
		assertEquals(0, alarms.getScheduledAlarms().size());
		assertEquals(0, count(DataBaseHelper.getReminders(context)));
	}

	@Test
	public void homePageMailsEveryRecordAndCallDoctorsCallsThePickedOne() {
		// Records are inserted directly, so HomePage has data as soon as it is built as its own
		// activity.
		DataBaseHelper.insertDoctorsDetails(context, "ortho", "dr smith", "1 main st", "5550101", "a@b.example", "");
		DataBaseHelper.insertDoctorsDetails(context, "neuro", "dr jones", "2 main st", "5550103", "c@d.example", "");
		DataBaseHelper.insertDrugDetails(context, "7", "ibuprofen", "200 mg", "with food", "pain", "dr smith", "0", "1", "skip", "skip");
		HomePage homePage = Robolectric.buildActivity(HomePage.class).setup().get();
		// Button6 mails every stored record through a chooser.
		homePage.findViewById(R.id.Button6).performClick();
		Flow.idle();
		String text = Flow.chosen(homePage).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Doctor Name:  dr jones"));
		assertTrue(text, text.contains("Drug Name:  ibuprofen"));

		// Button4 asks for CallDoctors, and Flow.next starts it from the intent HomePage sent.
		homePage.findViewById(R.id.Button4).performClick();
		CallDoctors callDoctors = Flow.next(homePage, CallDoctors.class);
		Spinner doctors = callDoctors.findViewById(R.id.Spinnerselectdoctor);
		assertEquals(2, doctors.getCount());
		// Position 1 is dr jones, the second doctor inserted.
		doctors.setSelection(1);
		Flow.idle();
		callDoctors.findViewById(R.id.Buttoncalldoctor).performClick();
		Intent call = shadowOf(callDoctors).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// This screen dials with a leading plus, unlike the bare number that DisplayDetails dials.
		assertEquals("tel:+5550103", call.getDataString());
	}
}
