/*
 * Turns each wakeful intent from AlarmReciever into a status-bar notification, then releases the
 * wake lock that came with it. The alarm kind in the intent picks the title and the text. Drug
 * alarms show the message as it is, while appointment and reminder alarms read a database row
 * found from the alarm id. The alarm id is also the notification id and the request code of the
 * tap PendingIntent, which opens NotificationActivity with the same kind and message. The network
 * helpers at the end chain together: a URL string is opened, read to text, and the stream is
 * closed.
 */
package com.beldetec.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.medicaldetails.MedicalAppConstants;
import com.beldetec.sahagun.R;
import com.beldetec.utils.DateTime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AlarmService extends IntentService {
    public static final int NOTIFICATION_ID = 1;

    public static final String TAG = "AlarmService";

    /**
     *      URL    and    SEARCH STR   for    this    example
     */
    public static final String URL = "http://www.google.com";

    public static final String SEARCH_STRING = "doodle";
    /**
     * Shared by every branch of sendNotification and closed in its finally; IntentService handles
     * one intent at a time on a single worker thread, so one field is enough.
     */
    Cursor cursor = null;
    /**
     *      Init and name the background thread
     */
    public AlarmService() {
        // Names the worker thread that runs onHandleIntent.
        super("AlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The finally runs even if sendNotification throws, so the wake lock taken by
        // startWakefulService in the receiver is always released.
        try {
            // A missing alarmid extra reads as 0.
            sendNotification(intent.getIntExtra("alarmid", 0), intent.getStringExtra("drugordoctor"),
                    intent.getStringExtra("message"));
        } finally {
								  /*   Release   the   wake   lock   provided by the   WakefulBroadcastReceiver.   */
            AlarmReciever.completeWakefulIntent(intent);
        }
    }
    private NotificationManager mNotificationManager;

    Notification.Builder builder;

    private void sendNotification(int alarmid, String drugORdoctor, String msg) {
        try {
            mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // NotificationActivity reads these two extras to choose its lookup, so the keys must
            // match there.
            Intent intent = new Intent(this, NotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.putExtra("drugordoctor", drugORdoctor);
            intent.putExtra("message", msg);

            // Using alarmid as the request code keeps one PendingIntent per alarm; an existing one
            // for the same code and intent takes this alarm's extras.
            PendingIntent contentIntent = PendingIntent.getActivity(this, alarmid, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification.Builder mBuilder = new Notification.Builder(this);

            // Any kind other than the three named ones falls through to the reminder branch.
            if (drugORdoctor.equalsIgnoreCase("drug")) {
                mBuilder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.medicationtime))
                        .setStyle(new Notification.BigTextStyle().bigText("")).setContentText(msg);

            } else if (drugORdoctor.equalsIgnoreCase("appointmentreminder")) {
                cursor = null;
                // Appointment-reminder alarm ids carry an offset; with offset O and appointment
                // row 7 the alarm id is O+7, and subtracting O gives back 7.
                cursor = DataBaseHelper.getAppointmentDetailsbyID(this, alarmid - MedicalAppConstants.APPONTMENT_REMINDER);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // eventdate is stored as a string of epoch milliseconds; a value that won't
                    // parse throws NumberFormatException, which is caught below, and nothing is
                    // posted.
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.doctorappointment))
                            .setStyle(new Notification.BigTextStyle().bigText(""))
                            .setContentText(cursor.getString(cursor.getColumnIndex("eventname")) + " at "
                                    + new DateTime().getDateTime(
                                    Long.parseLong(cursor.getString(cursor.getColumnIndex("eventdate"))),
                                    "hh:mm aa"));
                } else {
                    // The appointment was deleted, so there is nothing to post.
                    return;
                }

            } else if (drugORdoctor.equalsIgnoreCase("appointmentstaus")) {
                cursor = null;
                // Follow-up status alarms use a different offset, so the same appointment can have
                // a reminder id and a status id.
                cursor = DataBaseHelper.getAppointmentDetailsbyID(this, alarmid - MedicalAppConstants.APPONTMENT_OFFSETTIME);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(getString(R.string.haveyoudonewithappointment))
                            .setStyle(new Notification.BigTextStyle().bigText(""))
                            .setContentText(cursor.getString(cursor.getColumnIndex("eventname")) + " at "
                                    + new DateTime().getDateTime(
                                    Long.parseLong(cursor.getString(cursor.getColumnIndex("eventdate"))),
                                    "hh:mm aa"));

                } else {
                    // The appointment no longer exists, so nothing is posted; the finally still
                    // closes the cursor.
                    return;
                }

            } else {
                cursor = null;
                // Reminder alarm ids carry no offset and are the reminder's row id.
                cursor = DataBaseHelper.getReminderDetailsbyID(this, alarmid);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(getString(R.string.reminder))
                            .setStyle(new Notification.BigTextStyle().bigText(""))
                            .setContentText(cursor.getString(cursor.getColumnIndex("eventname")) + " at "
                                    + new DateTime().getDateTime(
                                    Long.parseLong(cursor.getString(cursor.getColumnIndex("eventdate"))),
                                    "hh:mm aa"));

                } else {
                    // The reminder was deleted, so there is nothing to post.
                    return;
                }
            }
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
            mBuilder.setSound(soundUri);
            // Tapping the notification dismisses it as well as opening the activity.
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(contentIntent);
            // Keyed by alarm id, so different alarms show side by side, and a daily drug alarm
            // replaces its own earlier notification.
            mNotificationManager.notify(alarmid, mBuilder.build());
        } catch (NumberFormatException e) {
            // Only parse failures are caught here; other exceptions go on to onHandleIntent's
            // finally.
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early returns for deleted rows.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     *      Given a URL, establishes an HttpUrlConnection and retrieves
     *      the web page content as a InputStream, which it returns as
     *      a string.
     */
    private String loadFromNetwork (String urlString) throws IOException {
        InputStream stream = null;
        String str = "";

        try {
            stream = downloadUrl(urlString);
            str = readIt(stream);
        } finally {
            // Closes the stream even when reading fails; the IOException still reaches the caller.
            if (stream != null) stream.close();
        }
        return str;
    }

    /**
     *      Given a string representation of a URL, sets up a
     *      connection and gets an input stream.
     */
    private InputStream downloadUrl (String urlString)
            throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn =
                (HttpURLConnection) url.openConnection();

        // Going past either limit throws a SocketTimeoutException, which is an IOException.
        conn.setReadTimeout(10000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.connect();

        // HttpURLConnection throws an IOException here for error statuses instead of returning a
        // stream.
        InputStream stream = conn.getInputStream();
        return stream;
    }

    /**
     *      Reads an InputStream and converts it to a String.
     */
    private String readIt (InputStream stream) throws IOException {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(stream)
        );

        // readLine drops line terminators, so the lines are joined with no separator: "a\nb"
        // becomes "ab".
        String line = reader.readLine();
        while (line != null) {
            builder.append(line);
            line = reader.readLine();
        }
        // Closing the reader closes the underlying stream too.
        reader.close();
        return builder.toString();
    }
}
