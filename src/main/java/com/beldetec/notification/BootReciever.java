/*
 * On the boot-completed broadcast, reads reminders, appointments and drugs from the database and
 * passes each alarm still due to AlarmReciever.setAlarm. A reminder fires at its stored time. An
 * appointment gets one alarm two hours before its start and one three hours after. A drug gets one
 * alarm for each slot that is not skipped, at the next time the chosen hour comes round.
 * Appointment and drug request codes are the row id plus a per-kind offset.
 */
package com.beldetec.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.medicaldetails.MedicalAppConstants;

import java.util.Calendar;

/**
 * Enabled by AlarmReciever while alarms are set. After a reboot it sets again, with the ids, types
 * and messages the screens use, the reminders and appointment alarms still ahead and the daily
 * drug alarms.
 */
public class BootReciever extends BroadcastReceiver {
	/** Hours of the morning, noon and night spinner positions in AddNewDrug. */
	private static final int[][] DRUG_HOURS = { { 8, 9, 10 }, { 12, 13, 14 }, { 20, 21, 22 } };
	/**
	 * Each slot name is read as a column, and the same index picks from DRUG_HOURS and
	 * DRUG_OFFSETS, so the three arrays must stay in the same order.
	 */
	private static final String[] DRUG_SLOTS = { "morning", "noon", "night" };
	private static final int[] DRUG_OFFSETS = { MedicalAppConstants.MORNING_DRUGID_OFFSETTIME,
			MedicalAppConstants.NOON_DRUGID_OFFSETTIME, MedicalAppConstants.NIGHT_DRUGID_OFFSETTIME };

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored.
		if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			return;
		}
		AlarmReciever alarmReciever = new AlarmReciever();
		long now = System.currentTimeMillis();

		Cursor cursor = DataBaseHelper.getReminders(context);
		while (cursor.moveToNext()) {
			// eventdate holds epoch milliseconds as text. A value that is not a number throws
			// NumberFormatException and ends the receiver.
			long when = Long.parseLong(cursor.getString(cursor.getColumnIndex("eventdate")));
			// Reminders already past are not set again.
			if (when > now) {
				alarmReciever.setAlarm(context, Integer.parseInt(cursor.getString(cursor.getColumnIndex("event_id"))),
						"reminder", cursor.getString(cursor.getColumnIndex("eventname")), when);
			}
		}
		cursor.close();

		cursor = DataBaseHelper.getAppointments(context);
		while (cursor.moveToNext()) {
			int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("event_id")));
			String doctor = cursor.getString(cursor.getColumnIndex("eventname"));
			long start = Long.parseLong(cursor.getString(cursor.getColumnIndex("eventdate")));
			// 120 minutes is 7,200,000 ms. A start at 15:00 gives a reminder at 13:00 and a status
			// alarm at 18:00. If the start is one hour ahead, only the status alarm is set.
			long reminder = start - 120 * 60 * 1000;
			long status = start + 180 * 60 * 1000;
			if (reminder > now) {
				alarmReciever.setAlarm(context, id + MedicalAppConstants.APPONTMENT_REMINDER, "appointmentreminder", doctor, reminder);
			}
			if (status > now) {
				alarmReciever.setAlarm(context, id + MedicalAppConstants.APPONTMENT_OFFSETTIME, "appointmentstaus", doctor, status);
			}
		}
		cursor.close();

		cursor = DataBaseHelper.getDrugs(context);
		while (cursor.moveToNext()) {
			int id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("drug_id")));
			for (int slot = 0; slot < DRUG_SLOTS.length; slot++) {
				String position = cursor.getString(cursor.getColumnIndex(DRUG_SLOTS[slot]));
				// A "skip" slot has no dose. Any other value is a spinner position such as "0" to
				// "2".
				if (position.equalsIgnoreCase("skip")) {
					continue;
				}
				Calendar calendar = Calendar.getInstance();
				// The position picks the hour, so a noon value of "2" gives 14:00. Seconds and
				// milliseconds keep the values of the current moment.
				calendar.set(Calendar.HOUR_OF_DAY, DRUG_HOURS[slot][Integer.parseInt(position)]);
				calendar.set(Calendar.MINUTE, 0);
				// A time already past today moves to tomorrow. At 21:30, a night position of "0"
				// gives 20:00 the next day.
				if (calendar.getTimeInMillis() < now) {
					calendar.add(Calendar.DATE, 1);
				}
				alarmReciever.setAlarm(context, id + DRUG_OFFSETS[slot], "drug",
						cursor.getString(cursor.getColumnIndex("drugname")), calendar.getTimeInMillis());
			}
		}
		cursor.close();
	}
}
