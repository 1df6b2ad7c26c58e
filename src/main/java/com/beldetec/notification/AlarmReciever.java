package com.beldetec.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.utils.DateTime;

import java.util.Calendar;

/**
 * Receives the alarm broadcasts scheduled by setAlarm and hands each one to AlarmService while
 * holding a wake lock.
 */
public class AlarmReciever extends WakefulBroadcastReceiver {
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    private Intent intent = null;
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, AlarmService.class);

		/*   Prep the extra info   */

        service.putExtra("drugordoctor", intent.getStringExtra("drugordoctor"));
        service.putExtra("message", intent.getStringExtra("message"));
        service.putExtra("alarmid", intent.getIntExtra("alarmid", 0));

        // The wake lock taken here is held until AlarmService calls completeWakefulIntent, so the
        // device cannot sleep before the notification is posted.
        startWakefulService(context, service);
    }

    public void setAlarm(Context context, int alarm_id, String drugORdoctor, String Message,
                         long millisecs) {
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        intent = new Intent(context, AlarmReciever.class);
        intent.putExtra("drugordoctor", drugORdoctor);
        intent.putExtra("message", Message);
        intent.putExtra("alarmid", alarm_id);
        // alarm_id is the request code, so each id gets its own alarm. cancelAlarm finds it again
        // from the same id, since extras play no part in matching; setting an id again replaces
        // its extras.
        alarmIntent = PendingIntent.getBroadcast(context, alarm_id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millisecs);

        DateTime dt = new DateTime();
        Log.i("Alarm Time ", dt.getDateTime(millisecs, "dd-MM-yyyy hh:mm aa"));

        // drugORdoctor must not be null. Only "drug" alarms repeat, roughly once a day from
        // millisecs; every other kind fires once.
        if (drugORdoctor.equalsIgnoreCase("drug")) {
            // setRepeating() lets you specify a precise custom interval.
            // With setInexactRepeating(), you have to use one of the AlarmManager interval
            // constants--in this case, AlarmManager.INTERVAL_DAY.
            alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, alarmIntent);
        } else {
            alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
        }

        // Enable {@code BootReciever} to automatically restart the alarm when the
        // device is rebooted.
        ComponentName receiver = new ComponentName(context, BootReciever.class);
        PackageManager pm = context.getPackageManager();

        // Stays enabled from the first alarm set here until cancelAlarm finds nothing left to set.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void cancelAlarm(Context context, int _id) {

        // If the alarm has been set, cancel it.
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        intent = new Intent(context, AlarmReciever.class);
        alarmIntent = PendingIntent.getBroadcast(context, _id, intent, 0);
        if (alarmMgr != null) {
            alarmMgr.cancel(alarmIntent);
        }

        // Disable {@code BootReciever} once no reminder, appointment or drug is left for it to
        // set again when the device is rebooted.
        ComponentName receiver = new ComponentName(context, BootReciever.class);
        PackageManager pm = context.getPackageManager();

        int left = 0;
        for (Cursor cursor : new Cursor[] { DataBaseHelper.getReminders(context),
                DataBaseHelper.getAppointments(context), DataBaseHelper.getDrugs(context) }) {
            left += cursor.getCount();
            cursor.close();
        }
        if (left == 0) {
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
}
