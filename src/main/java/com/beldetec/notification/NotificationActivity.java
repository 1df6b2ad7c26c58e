/*
 * Shows the details behind a tapped alarm notification. The kind and message extras choose a
 * database lookup and fill up to four text views. For the appointment-status kind, it also asks
 * for a yes/no answer and a note, which the right-hand button saves. The lookup cursor is a field
 * held open while the screen is shown and closed either in the button handler or in onDestroy.
 */
package com.beldetec.notification;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.sahagun.R;
import com.beldetec.utils.DateTime;

public class NotificationActivity extends Activity {
    TextView textView1 = null, textView2 = null, textView3 = null, textView4 = null, textViewShortDesc = null;
    EditText editTextShortDesc = null;

    ToggleButton toggleButtonYesNo = null;
    /**
     * Written only by the click handler, and only for the appointment-status kind.
     */
    String toggleYesNo = "no";
    Button button = null;
    Button mButtonBack = null;
    /**
     * Empty defaults mean that an intent with no extras bundle falls through to the reminder
     * branch.
     */
    String message = "", drugordoctor = "";
    Cursor cursor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notificationactivity);

        textView1 = (TextView) findViewById(R.id.TextView1);
        textView2 = (TextView) findViewById(R.id.TextView2);
        textView3 = (TextView) findViewById(R.id.TextView3);
        textView4 = (TextView) findViewById(R.id.TextView4);
        toggleButtonYesNo = (ToggleButton) findViewById(R.id.ToggleButtonyesorno);
        textViewShortDesc = (TextView) findViewById(R.id.TextViewshortdescription);
        editTextShortDesc = (EditText) findViewById(R.id.EditTextDescription);

        mButtonBack = (Button) findViewById(R.id.Button_leftcorner);
        mButtonBack.setText("Back");
        // Only the right-hand button is used on this screen.
        mButtonBack.setVisibility(View.GONE);
        button = (Button) findViewById(R.id.Button_rightcorner);
        // These answer controls start hidden, and only the appointment-status branch shows them.
        textViewShortDesc.setVisibility(View.GONE);
        editTextShortDesc.setVisibility(View.GONE);
        toggleButtonYesNo.setVisibility(View.GONE);

        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                message = b.getString("message");
                drugordoctor = b.getString("drugordoctor");
            }
            if (drugordoctor.equalsIgnoreCase("drug")) {
                cursor = null;
                // The notification's message text is the lookup key for the drug row.
                cursor = DataBaseHelper.getDrugDetails(this, message);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // Only the first matching row is shown; with no row the text views keep their
                    // layout text.
                    textView1.setText("Name: " + cursor.getString(cursor.getColumnIndex("drugname")));
                    textView2.setText("Dosage : " + cursor.getString(cursor.getColumnIndex("dosage")));
                    textView3.setText(
                            "Instructions : " + cursor.getString(cursor.getColumnIndex("instruction")));
                    textView4.setText(
                            "What it' for : " + cursor.getString(cursor.getColumnIndex("whatitsfor")));
                }
                button.setText(android.R.string.ok);
            } else if (drugordoctor.equalsIgnoreCase("appointmentreminder")) {
                cursor = null;
                // Both appointment kinds look up the doctor by the message text and differ only in
                // the prompt and the controls.
                cursor = DataBaseHelper.getDoctorDetails(this, message);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    textView1.setText("Doctor Name: " + cursor.getString(cursor.getColumnIndex("name")));
                    textView2.setText("Doctor Phone: " + cursor.getString(cursor.getColumnIndex("phone")));
                    textView3.setText("Please Attend Your Doctor's Appointment.");
                    textView4.setVisibility(View.GONE);
                }
                toggleButtonYesNo.setVisibility(View.GONE);
                toggleButtonYesNo.setChecked(true);
                button.setText(android.R.string.ok);
            } else if (drugordoctor.equalsIgnoreCase("appointmentstaus")) {
                cursor = null;
                cursor = DataBaseHelper.getDoctorDetails(this, message);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    textView1.setText("Doctor Name: " + cursor.getString(cursor.getColumnIndex("name")));
                    textView2.setText("Doctor Phone: " + cursor.getString(cursor.getColumnIndex("phone")));
                    textView3.setText("Did You Attend Your Doctor's Appointment?");
                }
                // The toggle starts checked, so submitting without touching it records "Yes".
                textViewShortDesc.setVisibility(View.VISIBLE);
                editTextShortDesc.setVisibility(View.VISIBLE);
                toggleButtonYesNo.setVisibility(View.VISIBLE);
                toggleButtonYesNo.setChecked(true);
                button.setText(getString(R.string.submit));
            } else {
                cursor = null;
                // Reminders are found by name here, unlike the id lookup in AlarmService.
                cursor = DataBaseHelper.getReminderDetailsbyName(this, message);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    textView1.setText("Reminder : " + cursor.getString(cursor.getColumnIndex("eventname")));
                    textView2.setText(
                            "Reminder Description : " + cursor.getString(cursor.getColumnIndex("eventdesc")));
                    // eventdate holds epoch milliseconds as text and is shown as a time, such as
                    // "09:30 AM today.".
                    textView3.setText(new DateTime().getDateTime(
                            Long.parseLong(cursor.getString(cursor.getColumnIndex("eventdate"))), "hh:mm aa")
                            + " today.");
                }
                textViewShortDesc.setVisibility(View.GONE);
                editTextShortDesc.setVisibility(View.GONE);
                toggleButtonYesNo.setVisibility(View.GONE);
                toggleButtonYesNo.setChecked(true);
                button.setText(getString(R.string.ok));

            }
        } catch (Exception e) {
            // The listener below is still attached, so the screen can be closed after a failed
            // lookup.
            e.printStackTrace();
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the status kind writes anything back; every other kind just closes.
                if (drugordoctor.equalsIgnoreCase("appointmentstaus")) {
                    if (toggleButtonYesNo.isChecked()) {
                        toggleYesNo = "Yes";
                    } else if (!toggleButtonYesNo.isChecked()) {
                        toggleYesNo = "no";
                    }
                    // Stores the answer and the note against the appointment named by the message
                    // text.
                    DataBaseHelper.updateAppointmentDesc(NotificationActivity.this, message, toggleYesNo,
                            editTextShortDesc.getText().toString());
                }
                // The lookup cursor stays open while the screen is shown and is closed here just
                // before finishing, or in onDestroy when the screen is left another way.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the cursor when the screen is left without pressing the button; after a button
        // press it is already closed and is skipped.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        super.onDestroy();
    }
}
