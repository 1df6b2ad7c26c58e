/*
 * Holds app-wide constants: contact strings, date and time patterns, numeric offsets, and fixed
 * option lists, mostly in Spanish, that screens can offer as choices. Every member is static, so
 * the values are read through the class name without creating an instance.
 */
package com.beldetec.medicaldetails;

import java.util.ArrayList;
import java.util.Arrays;

public class MedicalAppConstants
{

	public static final String EMAIL_ID = "contact@mail.example";
	public static final String PHONE_NUMBER = "555-0100-000";
	public static final String APP_NAME = "medicaldetails";
	public static final String PACKAGE_NAME = "com.beldetec.medicaldetails";
	public static final String TIME_FORMAT = "hh:mm";
	/**
	 * Written in SimpleDateFormat pattern letters: day-month-year, two spaces, then a 12-hour
	 * clock with an am/pm marker. HomePage passes it to DateTime for appointment and journal
	 * times.
	 */
	public static final String DATETIME_FORMAT = "dd-MM-yyyy  hh:mm aa";
	public static final int APPONTMENT_REMINDER = 120;
	public static final int APPONTMENT_OFFSETTIME = 180;
	public static final int MORNING_DRUGID_OFFSETTIME = 700;
	public static final int NOON_DRUGID_OFFSETTIME = 800;
	public static final int NIGHT_DRUGID_OFFSETTIME = 900;

	/**
	 * Not final, unlike the morning, noon, night and frequency lists, so this reference can be
	 * reassigned. final only fixes the reference, and the contents of every list here can still be
	 * changed with add or remove.
	 */
	public static ArrayList<String> arrayListHeadStatus = new ArrayList<>(
			Arrays.asList("Dolor", "Niebla", "Olvido", "mareos"));
	public static final ArrayList<String> arrayListMorning = new ArrayList<>(
			Arrays.asList("8 Am", "9 Am", "10Am"));
	public static final ArrayList<String> arrayListNoon = new ArrayList<>(
			Arrays.asList("12 Pm", "1 Pm", "2 Pm"));
	public static final ArrayList<String> arrayListNight = new ArrayList<>(
			Arrays.asList("8 Pm", "9 Pm", "10 Pm"));
	public static final ArrayList<String> arrayListFrequency = new ArrayList<>(
			Arrays.asList("Sólo mañana", "Sólo Noon", "Sólo la noche",
					"Mañana y mediodía", "Mañana y Noche",
					"Tarde y noche", "Mañana , tarde y noche"));
	public static ArrayList<String> arrayListPainStatus = new ArrayList<>(
			Arrays.asList("Sí", "Sin"));
	public static ArrayList<String> arrayListPainPosition = new ArrayList<>(
			Arrays.asList("Ambas cosas", "Izquierda", "Correcto"));
	/**
	 * Eleven strings, "0" through "10", so each entry's index equals its number; index 7 holds
	 * "7".
	 */
	public static ArrayList<String> arrayListPercentageOfPain = new ArrayList<>(
			Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"));

}
