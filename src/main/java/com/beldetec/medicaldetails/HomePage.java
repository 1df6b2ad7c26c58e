/*
 * Shows a home screen of six buttons: five open another screen and close this one, and the sixth
 * builds a plain-text email from the doctor, appointment, drug and pain-journal records that
 * DataBaseHelper returns. The email path runs through AsyncTaskLoadEmail in three steps.
 * onPreExecute shows a blocking progress dialog. doInBackground creates the send intent and builds
 * the body from four cursors queried one after another. onPostExecute attaches the body and opens
 * an app chooser. The activity's intent field is shared by both parts: the background step creates
 * it and the UI-thread step fills and sends it, so they must run in that order.
 */
package com.beldetec.medicaldetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.sahagun.R;
import com.beldetec.utils.DateTime;

/**
 * Registers itself as the click listener for all six buttons, so onClick is the single place that
 * decides what each button does.
 */
public class HomePage extends Activity implements View.OnClickListener
{
	/**
	 * Reused by every navigation in onClick and by the email task, which replaces it with an
	 * ACTION_SEND intent; it holds whichever intent was set last.
	 */
	Intent intent = null;
	ContentResolver resolver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);
		resolver = getContentResolver();
		// Each of the six layout buttons is routed to onClick below; if an id were missing from
		// the layout, findViewById would return null and this chain would throw.
		findViewById(R.id.Button1).setOnClickListener(this);
		findViewById(R.id.Button2).setOnClickListener(this);
		findViewById(R.id.Button3).setOnClickListener(this);
		findViewById(R.id.Button4).setOnClickListener(this);
		findViewById(R.id.Button5).setOnClickListener(this);
		findViewById(R.id.Button6).setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		// Buttons 1 to 5 start their screen and then call finish(), so this activity leaves the
		// back stack. Button6 does not finish, because the email task later shows its dialog and
		// chooser from this activity.
		switch (v.getId())
		{
		case R.id.Button1:
			intent = new Intent(HomePage.this, DoctorsList.class);
			startActivity(intent);
			finish();
			break;
		case R.id.Button2:
			intent = new Intent(HomePage.this, AppointmentList.class);
			startActivity(intent);
			finish();
			break;
		case R.id.Button3:
			intent = new Intent(HomePage.this, DrugReminder.class);
			startActivity(intent);
			finish();
			break;
		case R.id.Button4:
			intent = new Intent(HomePage.this, CallDoctors.class);
			startActivity(intent);
			finish();
			break;
		case R.id.Button5:
			intent = new Intent(HomePage.this, PainJournalList.class);
			startActivity(intent);
			finish();
			break;
		case R.id.Button6:
			// A new task object is made on each click because an AsyncTask instance can be
			// executed only once.
			new AsyncTaskLoadEmail().execute();
			break;

		default:
			break;
		}
	}

	/**
	 * Runs the email export off the UI thread. Each instance has its own builder, dialog and
	 * cursor, but all instances still write the activity's shared intent field.
	 */
	private class AsyncTaskLoadEmail extends AsyncTask<Void, Void, Void>
	{
		StringBuilder stringBuilder = null;
		ProgressDialog prgDialog = null;
		/**
		 * One cursor field is reused for the four queries in turn, and each cursor is closed
		 * before the next query replaces it.
		 */
		Cursor cursor = null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// With setCancelable(false), the Back key cannot dismiss the dialog, so it stays up
			// until onPostExecute dismisses it once the text is built.
			prgDialog = new ProgressDialog(HomePage.this);
			prgDialog.setMessage("Loading please wait...");
			prgDialog.setCancelable(false);
			prgDialog.show();

		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Created here instead of in onPreExecute; onPostExecute reads it, which is safe to
			// rely on because AsyncTask always runs doInBackground before onPostExecute.
			stringBuilder = new StringBuilder();
			try
			{

				// The send intent is rebuilt on every run and overwrites the activity's field; it
				// gets its body text only later, in onPostExecute.
				intent = new Intent(android.content.Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(
						android.content.Intent.EXTRA_EMAIL,
						" ");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Medical Details");

				// get doctors
				cursor = null;
				// Each section follows the same pattern: query, skip if the cursor is null or
				// empty, move to the first row, then append one block per row and advance. Looping
				// getCount() times with moveToNext() visits each row exactly once.
				cursor = DataBaseHelper.getDoctors(HomePage.this);
				if (cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					for (int i = 0; i < cursor.getCount(); i++)
					{
						// Each doctor block starts with two blank lines and a heading, then one
						// labelled line per column. The column index is looked up again for every
						// row, and a null column value appears in the text as the word null.
						stringBuilder
								.append("\n\n Doctors Details "
										+ "\n\n"
										+ " Doctor Name:  "
										+ cursor.getString(cursor
												.getColumnIndex("name"))
										+ "\n Doctor's Speciality:  "
										+ cursor.getString(cursor
												.getColumnIndex("doctorsspeciality"))
										+ "\n Address:  "
										+ cursor.getString(cursor
												.getColumnIndex("address"))
										+ "\n Phone:  "
										+ cursor.getString(cursor
												.getColumnIndex("phone"))
										+ "\n Email:  "
										+ cursor.getString(cursor
												.getColumnIndex("email"))
										+ "\n Website:  "
										+ cursor.getString(cursor
												.getColumnIndex("website")));
						cursor.moveToNext();
					}
				}
				// get Appointments
				cursor.close();
				cursor = null;
				// Because appointments are queried after doctors, the email body's sections run
				// doctors, appointments, drugs, then pain journal.
				cursor = DataBaseHelper.getAppointments(HomePage.this);
				if (cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					for (int i = 0; i < cursor.getCount(); i++)
					{
						// eventdate is stored as text and turned into a long by Long.parseLong
						// before DateTime formats it with DATETIME_FORMAT. A value such as "abc"
						// throws NumberFormatException, which leaves the whole try block. Later
						// rows and sections are then skipped, but the text already appended is
						// still sent.
						stringBuilder
								.append("\n\n Appointment Details "
										+ "\n\n"
										+ " Appointment Name:  "
										+ cursor.getString(cursor
												.getColumnIndex("eventname"))
										+ "\n Appointment DateTime:  "
										+ new DateTime().getDateTime(Long.parseLong(cursor
												.getString(cursor.getColumnIndex("eventdate"))),
												MedicalAppConstants.DATETIME_FORMAT)
										+ "\n Appointment Details:  "
										+ cursor.getString(cursor
												.getColumnIndex("eventdesc"))
										+ "\n Appointment attended:  "
										+ cursor.getString(cursor
												.getColumnIndex("eventstatus"))
										+ "\n Appointment Description:  "
										+ cursor.getString(cursor
												.getColumnIndex("eventstatusdesc")));
						cursor.moveToNext();
					}
				}
				// get Drugs
				cursor.close();
				cursor = null;
				// Drug rows print the morning, noon and night column values exactly as stored, one
				// per line under the drug name.
				cursor = DataBaseHelper.getDrugs(HomePage.this);
				if (cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					for (int i = 0; i < cursor.getCount(); i++)
					{
						// The drug name is read from the column named "drugname".
						stringBuilder
								.append("\n\n Drug Details "
										+ "\n\n"
										+ " Drug Name:  "
										+ cursor.getString(cursor
												.getColumnIndex("drugname"))
										+ "\n Morning:  "
										+ cursor.getString(cursor
												.getColumnIndex("morning"))
										+ "\n Noon:  "
										+ cursor.getString(cursor
												.getColumnIndex("noon"))
										+ "\n Night:  "
										+ cursor.getString(cursor
												.getColumnIndex("night")));
						cursor.moveToNext();
					}
				}

				// get Pain Journal
				cursor.close();
				cursor = null;
				cursor = DataBaseHelper.getPainJournals(HomePage.this);
				if (cursor != null && cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					for (int i = 0; i < cursor.getCount(); i++)
					{
						// Unlike the other sections, each journal entry starts directly with its
						// date line and ends with three newlines, which separates it from the next
						// entry. Every body area, activity, mood, sleep and medication item prints
						// a pair of columns: the item column and its matching ...amount column.
						// journaldatetime goes through the same Long.parseLong step as eventdate,
						// so it can stop the export in the same way.
						stringBuilder
								.append("Journal Date & Time:"
										+ new DateTime().getDateTime(
												Long.parseLong(cursor
														.getString(cursor
																.getColumnIndex("journaldatetime"))),
												MedicalAppConstants.DATETIME_FORMAT)
										+ "\n\n Pain "
										+ "\n\n"
										+ " Head:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("head"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("headamount"))

										+ "\n Jaw:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("jaw"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("jawamount"))

										+ "\n Neck:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("neck"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("neckamount"))

										+ "\n Shoulder:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("shoulder"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("shoulderamount"))

										+ "\n Arm:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("arm"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("armamount"))

										+ "\n Wrist:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("wrist"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("wristamount"))

										+ "\n Hand:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("hand"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("handamount"))

										+ "\n Lower Back:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("lowerback"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("lowerbackamount"))

										+ "\n Hip:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("hip"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("hipamount"))

										+ "\n Knee:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("knee"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("kneeamount"))

										+ "\n Ankle:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("ankle"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("ankleamount"))

										+ "\n Foot:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("foot"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("footamount"))

										+ "\n While doing: "
										+ " \n Sleeping:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("sleeping"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("sleepingamount"))

										+ "\n Lying down:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("lyingdown"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("lyingdownamount"))

										+ "\n Sitting:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("sitting"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("sittingamount"))

										+ "\n Walking:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("walking"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("walkingamount"))

										+ "\n Running:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("running"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("runningamount"))

										+ "\n Exercising:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("exercise"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("exerciseamount"))

										+ "\n Working:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("working"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("workingamount"))

										+ "\n Driving:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("driving"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("drivingamount"))

										+ "\n Cleaning:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("cleaning"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("cleaningamount"))

										+ "\n Laundry:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("laundry"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("laundryamount"))

										+ "\n Cooking:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("cooking"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("cookingamount"))

										+ "\n Housework:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("housework"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("houseworkamount"))

										+ "\n Missing out on sports or other activities:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("missingoutonsports"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("missingoutonsportsamount"))

										+ "\n\n Emotional State "
										+ "\n\n"
										+ " Happy:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("happy"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("happyamount"))

										+ "\n Frustrated:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("frustrated"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("frustratedamount"))

										+ "\n Angry:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("angry"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("angryamount"))

										+ "\n Depressed:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("depressed"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("depressedamount"))

										+ "\n\n Quality of Sleep "
										+ "\n\n"
										+ " Good:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("good"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("goodamount"))

										+ "\n Disturbed:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("distributed"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("distributedamount"))

										+ "\n Insomnia:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("insomnia"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("insomniaamount"))

										+ "\n\n Nonprescription Medication taken "
										+ "\n\n"
										+ " Aspirin:  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("aspirin"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("aspirinamount"))

										+ "\n Ibuprofen (Advil/Motrin):  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("ibuprofen"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("ibuprofenamount"))

										+ "\n Acetaminophen (Tylenol):  Area of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("acetaminophen"))

										+ " Amount of Pain: "
										+ cursor.getString(cursor
												.getColumnIndex("acetaminophenamount"))

										+ "\n\n\n");
						cursor.moveToNext();
					}
				}
				// Only the pain-journal cursor can still be open at this point, since each earlier
				// cursor was closed before its field was replaced; the null check keeps close from
				// being called on a missing cursor.
				if (cursor != null && !cursor.isClosed())
				{
					cursor.close();
				}

			}
			catch (NumberFormatException e)
			{
				// Only NumberFormatException from the two date parses is caught. The partial text
				// stays in stringBuilder and is still sent by onPostExecute.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// prgDialog is set in onPreExecute, which AsyncTask runs before this step, so the
			// check only guards the dismiss call.
			if (prgDialog != null)
			{
				prgDialog.setCancelable(true);
				prgDialog.dismiss();
			}

			// The body is attached on the UI thread to the intent that doInBackground stored.
			// createChooser makes the user pick a sending app each time instead of using a
			// remembered default.
			intent.putExtra(android.content.Intent.EXTRA_TEXT,
					stringBuilder.toString());
			startActivity(Intent.createChooser(intent, "Send Email"));
		}

	}

}
