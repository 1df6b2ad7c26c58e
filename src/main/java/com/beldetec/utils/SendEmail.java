/*
 * Builds plain-text accident and medical-expense reports from saved preferences and database rows,
 * and hands the accident report to an email app. SendReport loads three SharedPreferences files
 * into static AppConstants fields, then starts AsyncSendEmail. The task shows a spinner, builds an
 * ACTION_SEND intent in the background and opens the system chooser on the UI thread. The body is
 * the Spanish or the English accident record, chosen by AppConstants.STRING_ACCIDENT_TYPE. The
 * other builders query DataBaseHelper for bills, lost wages, doctors, appointments, drugs and pain
 * journals. All methods share the instance fields cursor, sb and the running totals, so calls on
 * one instance must not overlap.
 */
package com.beldetec.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.database.DataBaseProvider;

import java.util.ArrayList;

public class SendEmail {
	/**
	 * Set once by the constructor and used to show the progress dialog, open SharedPreferences,
	 * run every DataBaseHelper query and start the chooser. It therefore has to be a context that
	 * can show a dialog and start activities, such as an Activity.
	 */
	Context context = null;
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute on the UI thread.
	 * AsyncTask runs those two calls in that order, so the intent is complete when the chooser
	 * receives it.
	 */
	Intent intent = null;
	/**
	 * One cursor slot reused by every query method; each query overwrites it. A method that calls
	 * other query methods, as the expense logs call the totals, must let those calls finish before
	 * taking its own cursor. Methods that do not close their cursor leave it here for
	 * ConstructMyDataEmail or onPostExecute to close.
	 */
	Cursor cursor = null;

	/**
	 * Each record method replaces this with a new builder and returns it. A builder already handed
	 * to a caller is never appended to by a later call, because the later call starts its own.
	 */
	StringBuilder sb = null;

	// declare double variables for totals
	double total = 0.0;
	/**
	 * Running sums. The field total is reset and reused by each of the three bill-total methods,
	 * while the other three are used only by GetLostwages_Total. After a call, each value reflects
	 * only that call.
	 */
	double total_hours = 0.0, total_salary = 0.0, total_manual = 0.0;

	/**
	 * Non-static inner class, so it reads and writes the outer fields context, intent and cursor
	 * directly. doInBackground ignores its String arguments; SendReport passes a single empty
	 * string.
	 */
	public class AsyncSendEmail extends AsyncTask<String, Void, Void> {
		/**
		 * Created in onPreExecute and cancelled in onPostExecute, both of which run on the UI
		 * thread.
		 */
		private ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the UI thread before doInBackground starts, so the spinner is
			// showing before the report is built.
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setMessage("Please Wait.....");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Back presses cannot dismiss the spinner; it goes away only when onPostExecute
			// cancels it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(String... message) {

			// Runs on the worker thread. Building the accident body only reads SharedPreferences,
			// which SendReport has loaded into AppConstants before starting the task.
			intent = new Intent(Intent.ACTION_SEND);
			// With the plain-text type, any app that accepts ACTION_SEND text can appear in the
			// chooser. EXTRA_EMAIL takes an array of addresses; here it holds a single fixed
			// recipient.
			intent.setType("text/plain");

			/* Fill it with Data */
			intent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { "reports@lawoffice.example" });
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Car Accident Report");
			// Only the exact value "type2" selects the Spanish body; any other value gets English.
			// equals is called on the constant, so STRING_ACCIDENT_TYPE must not be null here, or
			// the task fails before the chooser opens.
			if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
				intent.putExtra(android.content.Intent.EXTRA_TEXT,
						ConstructAccidentRecordEmail().toString());
			} else {
				intent.putExtra(android.content.Intent.EXTRA_TEXT,
						EConstructAccidentRecordEmail().toString());
			}

			// The result type is Void; the finished work reaches onPostExecute through the intent
			// field, not through this return value.
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The dialog was made non-cancelable, so this is the only place it is dismissed. It is
			// removed before the chooser is started.
			if (mProgressDialog != null) {
				mProgressDialog.cancel();
			}

			// The accident builders never query the database, so any open cursor here was left in
			// the shared field by an earlier builder call on this instance.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
				
			}

			/* Send it off to the Activity Chooser */
			context.startActivity(Intent.createChooser(intent,
					"Choose an Email client :"));

		}

	}
	
	/**
	 * Only stores the context. No preferences are read and no queries run until SendReport or a
	 * builder method is called.
	 */
	public SendEmail(Context con) {
		context = con;
	}

	/**
	 * Loads the three preference files on the calling thread into static AppConstants fields,
	 * which every accident builder reads. This must happen before the task starts. From the keys
	 * read below: step 4 holds the user's own, vehicle and insurance details; step 2 holds
	 * location and time; step 3 holds the drivers, witnesses and police.
	 */
	public void SendReport() {
		// get initialise sharedpreferences
		AppConstants.SharedPreferencesStep2 = context.getSharedPreferences("preferencesstep2", Context.MODE_PRIVATE);
		AppConstants.SharedPreferencesStep3 = context.getSharedPreferences("preferencesstep3", Context.MODE_PRIVATE);
		AppConstants.SharedPreferencesStep4 = context.getSharedPreferences("preferencesstep4", Context.MODE_PRIVATE);

		// Starts the task and returns at once; the chooser opens later from onPostExecute.
		// doInBackground does not use the argument.
		new AsyncSendEmail().execute("");

	}

	// construct an accident record email in English
	public StringBuilder EConstructAccidentRecordEmail() {
		// Every getString below defaults to an empty string. A step that was never filled in still
		// prints its labels, with blank values, and a missing key causes no failure.
		sb = new StringBuilder();
		// //////////////////////////////User Information
		sb.append("Your Information" + "\n\n");

		sb.append("First Name : "
				+ AppConstants.SharedPreferencesStep4
						.getString("firstname", "") + "\n");
		sb.append("Last Name : "
				+ AppConstants.SharedPreferencesStep4
						.getString("lastname", "") + "\n");
		sb.append("License No : "
				+ AppConstants.SharedPreferencesStep4
						.getString("licenseno", "") + "\n");
		sb.append("Address : "
				+ AppConstants.SharedPreferencesStep4
						.getString("address", "") + "\n");
		sb.append("City : "
				+ AppConstants.SharedPreferencesStep4.getString("city", "")
				+ "\n");
		sb.append("State : "
				+ AppConstants.SharedPreferencesStep4.getString("state", "")
				+ "\n");
		sb.append("Phone No : "
				+ AppConstants.SharedPreferencesStep4.getString("phone", "")
				+ "\n");
		sb.append("Email : " + AppConstants.SharedPreferencesStep4.getString("email", "")
				+ "\n" + "\n");
		// ///////////////////////////////////////////////Car Information

		sb.append("Vehicle Information" + "\n");

		sb.append("License Plate : "
				+ AppConstants.SharedPreferencesStep4.getString(
						"licenseplate", "")
				+ "\n");
		sb.append("Vehicle Make : "
				+ AppConstants.SharedPreferencesStep4.getString("vehiclemake",
						"") + "\n");
		sb.append("Vehicle Model : "
				+ AppConstants.SharedPreferencesStep4.getString("vehiclemodel",
						"") + "\n");
		// ////////////////////////////////////////////////Insurance Information

		sb.append("Insurance Information" + "\n");

		// These are the step 4 insurance keys. Driver 1 below reads its policy from step 3 under a
		// different key, insurancepolicy rather than insurancepolicyno.
		sb.append("Company Name: "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancecompanyname", "") + "\n");
		sb.append("Policy Number : "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancepolicyno", "") + "\n");
		sb.append("Company Address: "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancecompanyaddress", "") + "\n");
		sb.append("Company Email Address: "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancecompanyemail", "") + "\n");
		sb.append("Telephone Number : "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancecompanytelephone", "") + "\n");
		sb.append("Fax Number : "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancecompanyfaxno", "") + "\n\n");

		// ///////////////////////////////////////////////Location information

		sb.append("Location Information" + "\n\n");
		
		// datetime in the step 2 preferences is a long kept in text form, passed to getDate with
		// the pattern. The pattern puts four spaces between date and time. Splitting at the first
		// space with limit 2 keeps everything after it, so "Jan/08/1984    01:48:09 PM" yields
		// "Jan/08/1984" and "   01:48:09 PM" with three leading spaces.
		String stringDate = new DateModifications().getDate(AppConstants.SharedPreferencesStep2.getString("datetime", "Jan/08/1984  13:48:09"),"MMM/dd/yyyy    hh:mm:ss aa");
		// datetime[1] exists only if stringDate contains at least one space. With none, split
		// returns a single element, the next-but-one line throws ArrayIndexOutOfBoundsException,
		// and nothing in this method catches it.
		String[] datetime = stringDate.split(" ", 2);
		
		sb.append("Date : " + datetime[0] + "\n");
		sb.append("Time : " + datetime[1] + "\n");
		

		// The location lines come from the same step 2 preferences as the date. Each value is
		// printed as stored text, latitude and longitude included.
		sb.append("Street : "
				+ AppConstants.SharedPreferencesStep2.getString("street", "")
				+ "\n");
		sb.append("City : "
				+ AppConstants.SharedPreferencesStep2.getString("city", "")
				+ "\n");
		sb.append("State : "
				+ AppConstants.SharedPreferencesStep2.getString("state", "")
				+ "\n");
		sb.append("Country : "
				+ AppConstants.SharedPreferencesStep2.getString("country", "")
				+ "\n");
		sb.append("Cross Street : "
				+ AppConstants.SharedPreferencesStep2.getString("crossstreet",
						"") + "\n");
		sb.append("DirectionofTravel : "
				+ AppConstants.SharedPreferencesStep2.getString(
						"directionoftravel", "") + "\n");
		sb.append("Road Condition : "
				+ AppConstants.SharedPreferencesStep2.getString(
						"roadcondition", "") + "\n");
		sb.append("Other : "
				+ AppConstants.SharedPreferencesStep2.getString("other", "")
				+ "\n");
		sb.append("Latitude : "
				+ AppConstants.SharedPreferencesStep2.getString("latitude", "")
				+ "\n");
		sb.append("Longitude : "
				+ AppConstants.SharedPreferencesStep2
						.getString("longitude", "") + "\n" + "\n");

		// ///////////////////////Driver 1 Information

		sb.append(" Driver 1  Information" + "\n\n");

		// Driver 1 reads the unsuffixed step 3 keys and is the only driver with owner, license
		// number and state lines. Drivers 2 and 3 read the same kinds of keys with a 2 or 3
		// suffix. The insurance company key also differs: insurancecompanyname here,
		// insurancecompany2 and insurancecompany3 below.
		sb.append("Owner Name : "
				+ AppConstants.SharedPreferencesStep3.getString("ownername", "")
				+ "\n");
		sb.append("Driver Name : "
				+ AppConstants.SharedPreferencesStep3
						.getString("drivername", "") + "\n");
		sb.append("Driver Phone : "
				+ AppConstants.SharedPreferencesStep3.getString("driverphone",
						"") + "\n");
		sb.append("License Plate : "
				+ AppConstants.SharedPreferencesStep3.getString("licenseplate",
						"") + "\n");
		sb.append("License No : "
				+ AppConstants.SharedPreferencesStep3
						.getString("licenseno", "") + "\n");
		sb.append("State : "
				+ AppConstants.SharedPreferencesStep3.getString("state", "")
				+ "\n");
		sb.append("Insurance Company : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancecompanyname", "") + "\n");
		sb.append("Policy No : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancepolicy", "") + "\n");
		sb.append("Vehicle Make : "
				+ AppConstants.SharedPreferencesStep3.getString("vehiclemake",
						"") + "\n");
		sb.append("Vehicle Model : "
				+ AppConstants.SharedPreferencesStep3.getString("vehiclemodel",
						"") + "\n" + "\n");

		// ////////////////////////Driver 2 Information

		sb.append(" Driver 2  Information" + "\n\n");

		sb.append("Driver Name : "
				+ AppConstants.SharedPreferencesStep3.getString("drivername2",
						"") + "\n");
		sb.append("Driver Phone : "
				+ AppConstants.SharedPreferencesStep3.getString("driverphone2",
						"") + "\n");
		sb.append("License Plate : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"licenseplate2", "") + "\n");
		sb.append("Insurance Company : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancecompany2", "") + "\n");
		sb.append("Policy No : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancepolicy2", "") + "\n");
		sb.append("Vehicle Make : "
				+ AppConstants.SharedPreferencesStep3.getString("vehiclemake2",
						"") + "\n");
		sb.append("Vehicle Model : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"vehiclemodel2", "") + "\n" + "\n");
		// ////////////////////////Driver 3 Information

		sb.append(" Driver 3  Information" + "\n\n");

		sb.append("Driver Name : "
				+ AppConstants.SharedPreferencesStep3.getString("drivername3",
						"") + "\n");
		sb.append("Driver Phone : "
				+ AppConstants.SharedPreferencesStep3.getString("driverphone3",
						"") + "\n");
		sb.append("License Plate : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"licenseplate3", "") + "\n");
		sb.append("Insurance Company : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancecompany3", "") + "\n");
		sb.append("Policy No : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancepolicy3", "") + "\n");
		sb.append("Vehicle Make : "
				+ AppConstants.SharedPreferencesStep3.getString("vehiclemake3",
						"") + "\n");
		sb.append("Vehicle Model : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"vehiclemodel3", "") + "\n" + "\n");
		// //////////////////Witness1 Information

		sb.append("Witness 1  Information" + "\n\n");

		// Witness keys follow the same scheme: witnessname for the first witness, witnessname2 and
		// witnessname3 for the other two.
		sb.append("Witness Name : "
				+ AppConstants.SharedPreferencesStep3.getString("witnessname",
						"") + "\n");
		sb.append("Witness Phone No: "
				+ AppConstants.SharedPreferencesStep3.getString("witnessphone",
						"") + "\n");
		sb.append("Address : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessaddress", "") + "\n");
		sb.append("City  : "
				+ AppConstants.SharedPreferencesStep3.getString("witnesscity",
						"") + "\n");
		sb.append("State : "
				+ AppConstants.SharedPreferencesStep3.getString("witnessstate",
						"") + "\n" + "\n");

		// //////////////////Witness2 Information

		sb.append("Witness 2  Information" + "\n\n");

		sb.append("Witness Name : "
				+ AppConstants.SharedPreferencesStep3.getString("witnessname2",
						"") + "\n");
		sb.append("Witness Phone No: "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessphone2", "") + "\n");
		sb.append("Address : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessaddress2", "") + "\n");
		sb.append("City  : "
				+ AppConstants.SharedPreferencesStep3.getString("witnesscity2",
						"") + "\n");
		sb.append("State : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessstate2", "") + "\n" + "\n");

		// //////////////////Witness3 Information

		sb.append("Witness 3  Information" + "\n\n");

		sb.append("Witness Name : "
				+ AppConstants.SharedPreferencesStep3.getString("witnessname3",
						"") + "\n");
		sb.append("Witness Phone No: "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessphone3", "") + "\n");
		sb.append("Address : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessaddress3", "") + "\n");
		sb.append("City  : "
				+ AppConstants.SharedPreferencesStep3.getString("witnesscity3",
						"") + "\n");
		sb.append("State : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessstate3", "") + "\n" + "\n");
		// /////////////////////////Police Information

		sb.append("Police Name : "
				+ AppConstants.SharedPreferencesStep3.getString("policename", "")
				+ "\n");
		sb.append("Police Phone No : "
				+ AppConstants.SharedPreferencesStep3.getString("policephone",
						"") + "\n");
		sb.append("Report No : "
				+ AppConstants.SharedPreferencesStep3.getString("reportnum", "")
				+ "\n");
		sb.append("Police Badge No : "
				+ AppConstants.SharedPreferencesStep3.getString("policebadge",
						"") + "\n");
		sb.append("Police Dept No : "
				+ AppConstants.SharedPreferencesStep3.getString("policedept", "")
				+ "\n");

		// Returns the sb field itself. The next record method replaces the field with a new
		// builder and leaves this one unchanged.
		return sb;
	}

	// construct an accident record email in spanish
	public StringBuilder ConstructAccidentRecordEmail() {
		// Uses the same keys, order and blank defaults as EConstructAccidentRecordEmail, with
		// Spanish labels. A key added or renamed in one builder must be changed in the other too,
		// or the two languages will report different data.
		sb = new StringBuilder();
		// //////////////////////////////User Information
		sb.append("Tu información" + "\n\n");

		sb.append("Nombre de pila : "
				+ AppConstants.SharedPreferencesStep4
						.getString("firstname", "") + "\n");
		sb.append("Apellido : "
				+ AppConstants.SharedPreferencesStep4
						.getString("lastname", "") + "\n");
		sb.append("Sin licencia : "
				+ AppConstants.SharedPreferencesStep4
						.getString("licenseno", "") + "\n");
		sb.append("Dirección : "
				+ AppConstants.SharedPreferencesStep4
						.getString("address", "") + "\n");
		sb.append("Ciudad : "
				+ AppConstants.SharedPreferencesStep4.getString("city", "")
				+ "\n");
		sb.append("Estado : "
				+ AppConstants.SharedPreferencesStep4.getString("state", "")
				+ "\n");
		sb.append("Telefono no : "
				+ AppConstants.SharedPreferencesStep4.getString("phone", "")
				+ "\n");
		sb.append("Email : " + AppConstants.SharedPreferencesStep4.getString("email", "")
				+ "\n" + "\n");
		// ///////////////////////////////////////////////Car Information

		sb.append("Información del Vehículo" + "\n");

		sb.append("Placa : "
				+ AppConstants.SharedPreferencesStep4.getString(
						"licenseplate", "")
				+ "\n");
		sb.append("Marca del vehículo : "
				+ AppConstants.SharedPreferencesStep4.getString("vehiclemake",
						"") + "\n");
		sb.append("Modelo de vehículo : "
				+ AppConstants.SharedPreferencesStep4.getString("vehiclemodel",
						"") + "\n");
		// ////////////////////////////////////////////////Insurance Information

		sb.append("Información de Seguros" + "\n");

		sb.append("Nombre de la compañia: "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancecompanyname", "") + "\n");
		sb.append("Número de póliza : "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancepolicyno", "") + "\n");
		sb.append("Dirección de la compañía: "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancecompanyaddress", "") + "\n");
		sb.append("Compañía Dirección de correo electrónico: "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancecompanyemail", "") + "\n");
		sb.append("Número de teléfono : "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancecompanytelephone", "") + "\n");
		sb.append("Número de fax : "
				+ AppConstants.SharedPreferencesStep4.getString(
						"insurancecompanyfaxno", "") + "\n\n");

		// ///////////////////////////////////////////////Location information

		sb.append("Información de localización" + "\n\n");
		
		// Uses the same preference key, fallback string, pattern and split as the English builder,
		// so the Fecha and Hora lines match that builder's Date and Time lines, leading spaces
		// included.
		String stringDate = new DateModifications().getDate(AppConstants.SharedPreferencesStep2.getString("datetime", "Jan/08/1984  13:48:09"),"MMM/dd/yyyy    hh:mm:ss aa");
		String[] datetime = stringDate.split(" ", 2);
		sb.append("Fecha : " + datetime[0] + "\n");
		sb.append("Hora : " + datetime[1] + "\n");
		

		sb.append("callejero : "
				+ AppConstants.SharedPreferencesStep2.getString("street", "")
				+ "\n");
		sb.append("Ciudad : "
				+ AppConstants.SharedPreferencesStep2.getString("city", "")
				+ "\n");
		sb.append("Estado : "
				+ AppConstants.SharedPreferencesStep2.getString("state", "")
				+ "\n");
		sb.append("País : "
				+ AppConstants.SharedPreferencesStep2.getString("country", "")
				+ "\n");
		sb.append("Cross Street : "
				+ AppConstants.SharedPreferencesStep2.getString("crossstreet",
						"") + "\n");
		sb.append("Dirección de viaje : "
				+ AppConstants.SharedPreferencesStep2.getString(
						"directionoftravel", "") + "\n");
		sb.append("Estado de la carretera : "
				+ AppConstants.SharedPreferencesStep2.getString(
						"roadcondition", "") + "\n");
		sb.append("Otros : "
				+ AppConstants.SharedPreferencesStep2.getString("other", "")
				+ "\n");
		sb.append("Latitud : "
				+ AppConstants.SharedPreferencesStep2.getString("latitude", "")
				+ "\n");
		sb.append("Longitud : "
				+ AppConstants.SharedPreferencesStep2
						.getString("longitude", "") + "\n" + "\n");

		// ///////////////////////Driver 1 Information

		sb.append(" Conductor 1 Información" + "\n\n");

		// These step 3 keys match the English builder one for one, including the 2 and 3 suffixes
		// for the other drivers and witnesses.
		sb.append("Nombre del dueño : "
				+ AppConstants.SharedPreferencesStep3.getString("ownername", "")
				+ "\n");
		sb.append("Nombre del conductor : "
				+ AppConstants.SharedPreferencesStep3
						.getString("drivername", "") + "\n");
		sb.append("conductor de teléfono : "
				+ AppConstants.SharedPreferencesStep3.getString("driverphone",
						"") + "\n");
		sb.append("Placa : "
				+ AppConstants.SharedPreferencesStep3.getString("licenseplate",
						"") + "\n");
		sb.append("Sin licencia : "
				+ AppConstants.SharedPreferencesStep3
						.getString("licenseno", "") + "\n");
		sb.append("Estado : "
				+ AppConstants.SharedPreferencesStep3.getString("state", "")
				+ "\n");
		sb.append("Compañía de seguros : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancecompanyname", "") + "\n");
		sb.append("política de No : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancepolicy", "") + "\n");
		sb.append("Marca del vehículo : "
				+ AppConstants.SharedPreferencesStep3.getString("vehiclemake",
						"") + "\n");
		sb.append("Modelo de vehículo : "
				+ AppConstants.SharedPreferencesStep3.getString("vehiclemodel",
						"") + "\n" + "\n");

		// ////////////////////////Driver 2 Information

		sb.append(" Conductor 2 Información" + "\n\n");

		sb.append("Nombre del conductor : "
				+ AppConstants.SharedPreferencesStep3.getString("drivername2",
						"") + "\n");
		sb.append("conductor de teléfono : "
				+ AppConstants.SharedPreferencesStep3.getString("driverphone2",
						"") + "\n");
		sb.append("Placa : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"licenseplate2", "") + "\n");
		sb.append("Compañía de seguros : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancecompany2", "") + "\n");
		sb.append("política de No : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancepolicy2", "") + "\n");
		sb.append("Marca del vehículo : "
				+ AppConstants.SharedPreferencesStep3.getString("vehiclemake2",
						"") + "\n");
		sb.append("Modelo de vehículo : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"vehiclemodel2", "") + "\n" + "\n");
		// ////////////////////////Driver 3 Information

		sb.append(" Conductor 3  Información" + "\n\n");

		sb.append("Nombre del conductor : "
				+ AppConstants.SharedPreferencesStep3.getString("drivername3",
						"") + "\n");
		sb.append("conductor de teléfono : "
				+ AppConstants.SharedPreferencesStep3.getString("driverphone3",
						"") + "\n");
		sb.append("Placa : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"licenseplate3", "") + "\n");
		sb.append("Compañía de seguros : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancecompany3", "") + "\n");
		sb.append("política de No : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"insurancepolicy3", "") + "\n");
		sb.append("Marca del vehículo : "
				+ AppConstants.SharedPreferencesStep3.getString("vehiclemake3",
						"") + "\n");
		sb.append("Modelo de vehículo : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"vehiclemodel3", "") + "\n" + "\n");
		// //////////////////Witness1 Information

		sb.append("Testigo 1 Información" + "\n\n");

		sb.append("Nombre testigo : "
				+ AppConstants.SharedPreferencesStep3.getString("witnessname",
						"") + "\n");
		sb.append("Testigo Teléfono n: "
				+ AppConstants.SharedPreferencesStep3.getString("witnessphone",
						"") + "\n");
		sb.append("Dirección : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessaddress", "") + "\n");
		sb.append("Ciudad  : "
				+ AppConstants.SharedPreferencesStep3.getString("witnesscity",
						"") + "\n");
		sb.append("Estado : "
				+ AppConstants.SharedPreferencesStep3.getString("witnessstate",
						"") + "\n" + "\n");

		// //////////////////Witness2 Information

		sb.append("Testigo 2 Información" + "\n\n");

		sb.append("Nombre testigo : "
				+ AppConstants.SharedPreferencesStep3.getString("witnessname2",
						"") + "\n");
		sb.append("Testigo Teléfono n: "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessphone2", "") + "\n");
		sb.append("Dirección : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessaddress2", "") + "\n");
		sb.append("Ciudad  : "
				+ AppConstants.SharedPreferencesStep3.getString("witnesscity2",
						"") + "\n");
		sb.append("Estado : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessstate2", "") + "\n" + "\n");

		// //////////////////Witness3 Information

		sb.append("Testigo 3 Información" + "\n\n");

		sb.append("Nombre testigo : "
				+ AppConstants.SharedPreferencesStep3.getString("witnessname3",
						"") + "\n");
		sb.append("Testigo Teléfono n: "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessphone3", "") + "\n");
		sb.append("Dirección : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessaddress3", "") + "\n");
		sb.append("Ciudad  : "
				+ AppConstants.SharedPreferencesStep3.getString("witnesscity3",
						"") + "\n");
		sb.append("Estado : "
				+ AppConstants.SharedPreferencesStep3.getString(
						"witnessstate3", "") + "\n" + "\n");
		// /////////////////////////Police Information

		sb.append("Nombre Policía : "
				+ AppConstants.SharedPreferencesStep3.getString("policename", "")
				+ "\n");
		sb.append("Policía Teléfono n : "
				+ AppConstants.SharedPreferencesStep3.getString("policephone",
						"") + "\n");
		sb.append("Informe Núm : "
				+ AppConstants.SharedPreferencesStep3.getString("reportnum", "")
				+ "\n");
		sb.append("Policía Badge No : "
				+ AppConstants.SharedPreferencesStep3.getString("policebadge",
						"") + "\n");
		sb.append("Police Dept No : "
				+ AppConstants.SharedPreferencesStep3.getString("policedept", "")
				+ "\n");

		return sb;
	}

	// construct my data email, in spanish for type2 accidents and in english otherwise
	public StringBuilder ConstructMyDataEmail() {
		// A local builder rather than the sb field. Each section method replaces sb, so each
		// result is copied in with toString as soon as that method returns.
		StringBuilder stringBuilder = null;
		try {
			stringBuilder = new StringBuilder();
			// Expense Log Records
			if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
				// Sections are appended in the order expense log, doctors, appointments, drugs,
				// all in the one language chosen here.
				stringBuilder.append(expenseLogRecords().toString());
				// My Doctor Records
				stringBuilder.append(myDoctorsRecords().toString());

				// My Appointment Records
				stringBuilder.append(myAppointmentRecords().toString());
				// My Drug Records

				stringBuilder.append(myDrugRecords().toString());

			} else {
				stringBuilder.append(EexpenseLogRecords().toString());
				// My Doctor Records
				stringBuilder.append(EmyDoctorsRecords().toString());

				// My Appointment Records
				stringBuilder.append(EmyAppointmentRecords().toString());
				// My Drug Records

				stringBuilder.append(EmyDrugRecords().toString());
			}

		} catch (Exception e) {
			// Each section method catches its own exceptions, so this mainly catches a null
			// STRING_ACCIDENT_TYPE. In that case the builder is returned empty.
			e.printStackTrace();
		} finally {
			// Closes whatever cursor the last section left in the shared field; when all four
			// sections ran, that is the drugs query.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return stringBuilder;

	}
	
	// expenseLogRecords in english
	public StringBuilder EexpenseLogRecords() {
		try {
			// The totals appended next are evaluated left to right and run six queries: the three
			// bill totals, plus GetLostwages_Total three times, once for each get. Each of those
			// calls reassigns cursor and a total field, so the medical bills cursor below must be
			// fetched only after this line.
			sb = new StringBuilder();
			// medical bill total in double
			sb.append("\n Total Medical Bills $:" + GetMedicalBill_Total()
					+ "\n Total Pharmacy Bills $:" + GetPharmacyBill_Total()
					+ "\n Total Care & Services Bills $:" + GetCareServices_Total()
					+ "\n Hours Pay: $:" + GetLostwages_Total().get(0)
					+ "\n Salary: $:" + GetLostwages_Total().get(1) + "\n Manual: $:"
					+ GetLostwages_Total().get(2) + "\n");
			// get medical bill data
			cursor = null;
			// Fetched only after the totals are computed, because each total method reassigns
			// cursor.
			cursor = DataBaseHelper.Get_MedicalBills(context);
			// A count above zero means moveToFirst lands on a row, so the do-while can read the
			// first row before testing moveToNext. With no rows, the section heading is left out
			// entirely.
			if (cursor.getCount() > 0 && cursor != null) {
				sb.append("\n \n Medical Bills");
				cursor.moveToFirst();
				do {
					// Cost is printed exactly as stored. A blank cost shows as an empty value
					// here, while the totals above skip it.
					sb.append("\n Name of Fee :"+ cursor.getString(cursor.getColumnIndex("nameoffee"))
							+ "\n Cost :" + cursor.getString(cursor.getColumnIndex("cost"))
							+ "\n Date :" + cursor.getString(cursor.getColumnIndex("date"))
							+ "\n Description : "
							+ cursor.getString(cursor.getColumnIndex("description"))
							+ "\n");

				} while (cursor.moveToNext());
			}
			// Closed before the next section reassigns the field. From here on, any exception ends
			// the method through the catch, which returns the sections already appended.
			cursor.close();
			// Also closes the static cursor held by DataBaseProvider; this happens only after the
			// medical bills section.
			DataBaseProvider.cursor.close();

			// //////////////////////pharmacy bills////////////////////////////
			cursor = null;
			// The pharmacy and care sections repeat the medical pattern, each with its own
			// DataBaseHelper query and heading.
			cursor = DataBaseHelper.Get_PharmacyBills(context);
			if (cursor.getCount() > 0 && cursor != null) {
				sb.append("\n Pharmacy Bills");
				cursor.moveToFirst();
				do {
					sb.append("\n Name of Fee :"+ cursor.getString(cursor.getColumnIndex("nameoffee"))
							+ "\n Cost :" + cursor.getString(cursor.getColumnIndex("cost"))
							+ "\n Date :" + cursor.getString(cursor.getColumnIndex("date"))
							+ "\n Description : "
							+ cursor.getString(cursor.getColumnIndex("description"))
							+ "\n");
				} while (cursor.moveToNext());
			}
			cursor.close();
			// ///////////////////////////////////////////////////care and
			// services
			cursor = null;
			cursor = DataBaseHelper.Get_CareServices(context);
			if (cursor.getCount() > 0 && cursor != null) {
				sb.append("\n Care & Services");
				cursor.moveToFirst();
				do {
					sb.append("\n Name of Fee :"+ cursor.getString(cursor.getColumnIndex("nameoffee"))
							+ "\n Cost :" + cursor.getString(cursor.getColumnIndex("cost"))
							+ "\n Date :" + cursor.getString(cursor.getColumnIndex("date"))
							+ "\n Description : "
							+ cursor.getString(cursor.getColumnIndex("description"))
							+ "\n");
				} while (cursor.moveToNext());
			}
			cursor.close();
			// ///////////////////////////////////////lost wages

			cursor = null;
			// Each lost-wage row prints all three wage kinds (hourly, salary and manual), filled
			// in or not. The per-row losses are read from hourlylost and salarylost as stored, not
			// recomputed from pay and time missed.
			cursor = DataBaseHelper.Get_LostwagesCal(context);
			if (cursor.getCount() > 0 && cursor != null) {
				sb.append("\n Lost Wages");
				cursor.moveToFirst();
				do {
					sb.append("\n Lost Wage Title : "+ cursor.getString(cursor.getColumnIndex("lostwagesname"))
							+ "\n Hourly Pay : $"
							+ cursor.getString(cursor.getColumnIndex("hourlypay"))
							+ "\n Hours Missed : "
							+ cursor.getString(cursor.getColumnIndex("hourlymissed"))
							+ "\n Total Pay Lost: $"
							+ cursor.getString(cursor.getColumnIndex("hourlylost"))

							+ "\n Salary : $"
							+ cursor.getString(cursor.getColumnIndex("salary"))
							+ "\n Days Missed : "
							+ cursor.getString(cursor.getColumnIndex("daysmissed"))
							+ "\n Total Pay Lost : $"
							+ cursor.getString(cursor.getColumnIndex("salarylost"))

							+ "\n Manuel wage Lost : $"
							+ cursor.getString(cursor.getColumnIndex("manualdollar"))
							+ "\n");
				} while (cursor.moveToNext());
			}
			cursor.close();

		} catch (Exception e) {
			// Logs the exception and falls through to return the partial builder, so the caller
			// gets every section completed before the failure.
			e.printStackTrace();
		}
		return sb;

	}

	// expenseLogRecords in spanish
	public StringBuilder expenseLogRecords() {
		try {
			// Spanish counterpart of EexpenseLogRecords, with the same queries, columns, order and
			// DataBaseProvider close; only the labels differ.
			sb = new StringBuilder();
			// medical bill total in double
			sb.append("\n Total de Cuentas Médicas $:" + GetMedicalBill_Total()
					+ "\n Total de proyectos de ley de farmacia $:" + GetPharmacyBill_Total()
					+ "\n Total Care y Servicios de Cuentas $:" + GetCareServices_Total()
					+ "\n horas Pagar: $:" + GetLostwages_Total().get(0)
					+ "\n Salario: $:" + GetLostwages_Total().get(1) + "\n Manual: $:"
					+ GetLostwages_Total().get(2) + "\n");
			// get medical bill data
			cursor = null;
			cursor = DataBaseHelper.Get_MedicalBills(context);
			if (cursor.getCount() > 0 && cursor != null) {
				sb.append("\n \n Facturas médicas");
				cursor.moveToFirst();
				do {
					sb.append("\n Nombre del Cargo :"
							+ cursor.getString(cursor.getColumnIndex("nameoffee"))
							+ "\n Costo :" + cursor.getString(cursor.getColumnIndex("cost"))
							+ "\n Fecha :" + cursor.getString(cursor.getColumnIndex("date"))
							+ "\n Descripción : "
							+ cursor.getString(cursor.getColumnIndex("description"))
							+ "\n");

				} while (cursor.moveToNext());
			}
			cursor.close();
			DataBaseProvider.cursor.close();

			// //////////////////////pharmacy bills////////////////////////////
			cursor = null;
			cursor = DataBaseHelper.Get_PharmacyBills(context);
			if (cursor.getCount() > 0 && cursor != null) {
				sb.append("\n Bills Farmacia");
				cursor.moveToFirst();
				do {
					sb.append("\n Nombre del Cargo :"
							+ cursor.getString(cursor.getColumnIndex("nameoffee"))
							+ "\n Costo :" + cursor.getString(cursor.getColumnIndex("cost"))
							+ "\n Fecha :" + cursor.getString(cursor.getColumnIndex("date"))
							+ "\n Descripción : "
							+ cursor.getString(cursor.getColumnIndex("description"))
							+ "\n");
				} while (cursor.moveToNext());
			}
			cursor.close();
			// ///////////////////////////////////////////////////care and
			// services
			cursor = null;
			cursor = DataBaseHelper.Get_CareServices(context);
			if (cursor.getCount() > 0 && cursor != null) {
				sb.append("\n Servicios de atención");
				cursor.moveToFirst();
				do {
					sb.append("\n Nombre del Cargo :"
							+ cursor.getString(cursor.getColumnIndex("nameoffee"))
							+ "\n Costo :" + cursor.getString(cursor.getColumnIndex("cost"))
							+ "\n Fecha :" + cursor.getString(cursor.getColumnIndex("date"))
							+ "\n Descripción : "
							+ cursor.getString(cursor.getColumnIndex("description"))
							+ "\n");
				} while (cursor.moveToNext());
			}
			cursor.close();
			// ///////////////////////////////////////lost wages

			cursor = null;
			cursor = DataBaseHelper.Get_LostwagesCal(context);
			if (cursor.getCount() > 0 && cursor != null) {
				sb.append("\n Los salarios perdidos");
				cursor.moveToFirst();
				do {
					sb.append("\n Perdido Salario Título : "
							+ cursor.getString(cursor.getColumnIndex("lostwagesname"))
							+ "\n pago por hora : $"
							+ cursor.getString(cursor.getColumnIndex("hourlypay"))
							+ "\n horas perdidas : "
							+ cursor.getString(cursor.getColumnIndex("hourlymissed"))
							+ "\n Pago total de Lost: $"
							+ cursor.getString(cursor.getColumnIndex("hourlylost"))

							+ "\n Salario : $"
							+ cursor.getString(cursor.getColumnIndex("salary"))
							+ "\n días perdidos : "
							+ cursor.getString(cursor.getColumnIndex("daysmissed"))
							+ "\n Pago total de Lost : $"
							+ cursor.getString(cursor.getColumnIndex("salarylost"))

							+ "\n Salario Manual Perdido : $"
							+ cursor.getString(cursor.getColumnIndex("manualdollar"))
							+ "\n");
				} while (cursor.moveToNext());
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb;

	}

	// calculate medical bill total in double
	public double GetMedicalBill_Total() {
		// Unlike the pharmacy and care totals, there is no try block here. A cost that
		// Double.parseDouble rejects throws NumberFormatException to the caller; for the expense
		// logs, it lands in their catch. Example: costs "12.50", "" and "7.5" give 12.5 + 7.5 =
		// 20.0.
		cursor = null;
		cursor = DataBaseHelper.Get_MedicalBills(context);
		// Reset because total is a shared field that the other two bill totals also use; without
		// the reset, the previous sum would carry over.
		total = 0.0;
		if (cursor.getCount() > 0 && cursor != null) {
			cursor.moveToFirst();
			do {
				// A blank cost adds nothing, as in the bill lists.
				if (cursor.getString(cursor.getColumnIndex("cost")).length() > 0)
				total += Double.parseDouble(cursor.getString(cursor
						.getColumnIndex("cost")));
			} while (cursor.moveToNext());
		}
		// Returns the shared field, which keeps this value until the next total method resets it.
		cursor.close();
		return total;
	}

	// calculate pharmacy bill total in double
	public double GetPharmacyBill_Total() {
		// Sums pharmacy rows the same way GetMedicalBill_Total sums medical rows, but a
		// non-numeric cost is caught and the sum of the rows before it is returned. Example: costs
		// "5", "abc" and "3" return 5.0.
		try {
			cursor = null;
			cursor = DataBaseHelper.Get_PharmacyBills(context);
			total = 0.0;
			if (cursor.getCount() > 0 && cursor != null) {
				cursor.moveToFirst();
				do {
					if (cursor.getString(cursor.getColumnIndex("cost")).length() > 0)
					total += Double.parseDouble(cursor.getString(cursor
							.getColumnIndex("cost")));
				} while (cursor.moveToNext());
			}
			cursor.close();

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return total;
	}

	// calculate Care & Service bill total in double
	public double GetCareServices_Total() {

		// Same summation and catch as GetPharmacyBill_Total, over the care and services rows.
		try {
			cursor = null;
			cursor = DataBaseHelper.Get_CareServices(context);
			total = 0.0;
			if (cursor.getCount() > 0 && cursor != null) {
				cursor.moveToFirst();
				do {
					if (cursor.getString(cursor.getColumnIndex("cost")).length() > 0)
					total += Double.parseDouble(cursor.getString(cursor
							.getColumnIndex("cost")));
				} while (cursor.moveToNext());
			}
			cursor.close();

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return total;
	}

	// get Total in Lostwages
	public ArrayList<Double> GetLostwages_Total() {
		// Returns the hours, salary and manual lost-wage totals, in that order. Example: rows
		// (hourlylost "80", salarylost "", manualdollar "25.5") and ("40", "300", null) give
		// [120.0, 300.0, 25.5].
		ArrayList<Double> arr_Lostwages = null;
		try {
			arr_Lostwages = new ArrayList<Double>();
			cursor = null;
			cursor = DataBaseHelper.Get_LostwagesCal(context);
			total_hours = 0.0;
			total_salary = 0.0;
			total_manual = 0.0;
			// With no rows, the else branch still adds the three reset zeros. Any normal return
			// therefore has exactly three entries: index 0 hours, 1 salary, 2 manual.
			if (cursor.getCount() > 0 && cursor != null) {
				arr_Lostwages.clear();
				cursor.moveToFirst();

				do {
					// Each column is added only if it is non-null and non-blank. The three columns
					// are summed independently, so a single row can feed one, two or all three
					// totals.
					if ((cursor.getString(cursor.getColumnIndex("hourlylost")) != null)
							&& (cursor.getString(cursor
									.getColumnIndex("hourlylost")).length() > 0)) {
						total_hours += Double.parseDouble(cursor
								.getString(cursor.getColumnIndex("hourlylost")));
					}

					if ((cursor.getString(cursor.getColumnIndex("salarylost")) != null)
							&& (cursor.getString(cursor
									.getColumnIndex("salarylost")).length() > 0)) {

						total_salary += Double.parseDouble(cursor
								.getString(cursor.getColumnIndex("salarylost")));

					}
					if ((cursor.getString(cursor.getColumnIndex("manualdollar")) != null)
							&& (cursor.getString(cursor
									.getColumnIndex("manualdollar")).length() > 0)) {
						total_manual += Double.parseDouble(cursor
								.getString(cursor.getColumnIndex("manualdollar")));
					}

				} while (cursor.moveToNext());

				arr_Lostwages.add(total_hours);
				arr_Lostwages.add(total_salary);
				arr_Lostwages.add(total_manual);
			} else {
				// set hours
				arr_Lostwages.add(total_hours);
				// set salary
				arr_Lostwages.add(total_salary);
				// set manual
				arr_Lostwages.add(total_manual);
			}
			cursor.close();
		} catch (NumberFormatException e) {
			// A value that Double.parseDouble rejects lands here before the three adds, so the
			// list comes back empty. Callers that then call get(0) throw IndexOutOfBoundsException
			// into their own catch.
			e.printStackTrace();
		}
		return arr_Lostwages;

	}

	// MY DOCTORS RECORD IN ENGLISH
	public StringBuilder EmyDoctorsRecords() {
		// The loop is bounded by getCount, with moveToNext at the end of each pass; this reads the
		// same rows as the do-while in the expense logs. The cursor is not closed here and stays
		// in the shared field.
		try {
			sb = new StringBuilder();
			cursor = null;
			cursor = DataBaseHelper.getDoctors(context);
			if (cursor != null && cursor.getCount() > 0 ) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					// Each doctor gets its own heading block, and each field prints as stored
					// text.
					sb.append("\n\n"+" Doctors Details \n\n"+" Doctor Name:  "
							+ cursor.getString(cursor.getColumnIndex("name"))
							+ "\n"+" Doctor's Speciality:  "
							+ cursor.getString(cursor.getColumnIndex("doctorsspeciality"))
							+ "\n"+" Address:  "
							+ cursor.getString(cursor.getColumnIndex("address"))
							+ "\n"+" Phone:  "
							+ cursor.getString(cursor.getColumnIndex("phone"))
							+ "\n"+" Email:  "
							+ cursor.getString(cursor.getColumnIndex("email"))
							+ "\n"+" Website:  "
							+ cursor.getString(cursor.getColumnIndex("website")));
					cursor.moveToNext();
				}// for loop close here
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb;
	}
	
	// my doctors records in spanish
	public StringBuilder myDoctorsRecords() {
		// Spanish counterpart of EmyDoctorsRecords: same query, columns and loop.
		try {
			sb = new StringBuilder();
			cursor = null;
			cursor = DataBaseHelper.getDoctors(context);
			if (cursor != null && cursor.getCount() > 0 ) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					sb.append("\n\n Médicos Detalles \n\n Nombre Médico:  "
							+ cursor.getString(cursor.getColumnIndex("name"))
							+ "\n Especialidad del médico:  "
							+ cursor.getString(cursor.getColumnIndex("doctorsspeciality"))
							+ "\n Dirección:  "
							+ cursor.getString(cursor.getColumnIndex("address"))
							+ "\n Teléfono:  "
							+ cursor.getString(cursor.getColumnIndex("phone"))
							+ "\n Email:  "
							+ cursor.getString(cursor.getColumnIndex("email"))
							+ "\n Sitio web:  "
							+ cursor.getString(cursor.getColumnIndex("website")));
					cursor.moveToNext();
				}// for loop close here
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return sb;
	}

	// My Appointment Records in english
	public StringBuilder EmyAppointmentRecords() {
		try {
			sb = new StringBuilder();
			cursor = null;
			cursor = DataBaseHelper.getAppointments(context);
			if (cursor != null && cursor.getCount() > 0 ) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					// eventdate is stored as text and parsed with Long.parseLong into the value
					// that DateTime.getDateTime formats, using the accident date pattern. A
					// non-numeric eventdate throws NumberFormatException into the catch below, so
					// that appointment and all later ones are left out.
					sb.append("\n\n"+" Appointment Details \n\n"+" Appointment Name:  "
							+ cursor.getString(cursor.getColumnIndex("eventname"))
							+ "\n"+" Appointment DateTime:  "
							
							+new DateTime().getDateTime(Long.parseLong(cursor.getString(cursor.getColumnIndex("eventdate"))),"MMM/dd/yyyy    hh:mm:ss aa")
							+ "\n"+" Appointment attended:  "
							+ cursor.getString(cursor.getColumnIndex("eventstatus"))
							+ "\n"+" Appointment Description:  "
							+ cursor.getString(cursor.getColumnIndex("eventstatusdesc")));
					cursor.moveToNext();
				}// for loop close here
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 

		return sb;
	}

	// My Appointment Records in spanish
	public StringBuilder myAppointmentRecords() {
		// Spanish counterpart of EmyAppointmentRecords: same query, date parsing and pattern.
		try {
			sb = new StringBuilder();
			cursor = null;
			cursor = DataBaseHelper.getAppointments(context);
			if (cursor != null && cursor.getCount() > 0 ) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					sb.append("\n\n detalles de la cita \n\n Nombre de la cita:  "
							+ cursor.getString(cursor.getColumnIndex("eventname"))
							+ "\n Nombramiento Fecha Hora:  "
							+ new DateTime().getDateTime(Long.parseLong(cursor.getString(cursor.getColumnIndex("eventdate"))),"MMM/dd/yyyy    hh:mm:ss aa")
							+ "\n Nombramiento asistido:  "
							+ cursor.getString(cursor.getColumnIndex("eventstatus"))
							+ "\n Nombramiento Descripción:  "
							+ cursor.getString(cursor.getColumnIndex("eventstatusdesc")));
					cursor.moveToNext();
				}// for loop close here
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return sb;
	}

	// My Drug Records IN ENGLISH
	public StringBuilder EmyDrugRecords() {
		// For each drug, the morning, noon and night columns print as stored, after the name,
		// dosage, instruction, purpose and prescriber.
		try {
			sb = new StringBuilder();
			cursor = null;
			cursor = DataBaseHelper.getDrugs(context);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					sb.append("\n\n"+" Drug Details \n\n"+" Drug Name:  "
							+ cursor.getString(cursor.getColumnIndex("drugname"))
							+ "\n"+" Dosage:  "
							+ cursor.getString(cursor.getColumnIndex("dosage"))
							+ "\n"+" Instruction:  "
							+ cursor.getString(cursor.getColumnIndex("instruction"))
							+ "\n"+" Whast it's for:  "
							+ cursor.getString(cursor.getColumnIndex("whatitsfor"))
							+ "\n"+" Who Prescribed it:  "
							+ cursor.getString(cursor.getColumnIndex("whoprescribedit"))
							+ "\n"+" Morning:  "
							+ cursor.getString(cursor.getColumnIndex("morning"))
							+ "\n"+" Noon:  "
							+ cursor.getString(cursor.getColumnIndex("noon"))
							+ "\n"+" Night:  "
							+ cursor.getString(cursor.getColumnIndex("night")));
					cursor.moveToNext();
				}// for loop close here
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sb;
	}

	// My Drug Records in spanish
	public StringBuilder myDrugRecords() {
		// Spanish counterpart of EmyDrugRecords: same query, columns and loop.
		try {
			sb = new StringBuilder();
			cursor = null;
			cursor = DataBaseHelper.getDrugs(context);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					sb.append("\n\n Detalles de Drogas \n\n Nombre del medicamento:  "
							+ cursor.getString(cursor.getColumnIndex("drugname"))
							+ "\n Dosis:  "
							+ cursor.getString(cursor.getColumnIndex("dosage"))
							+ "\n Instrucción:  "
							+ cursor.getString(cursor.getColumnIndex("instruction"))
							+ "\n * Lo que hace:  "
							+ cursor.getString(cursor.getColumnIndex("whatitsfor"))
							+ "\n Que lo recetó:  "
							+ cursor.getString(cursor.getColumnIndex("whoprescribedit"))
							+ "\n Mañana:  "
							+ cursor.getString(cursor.getColumnIndex("morning"))
							+ "\n de mediodía:  "
							+ cursor.getString(cursor.getColumnIndex("noon"))
							+ "\n de noche:  "
							+ cursor.getString(cursor.getColumnIndex("night")));
					cursor.moveToNext();
				}// for loop close here
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return sb;
	}

	// Pain journal Records in spanish

	public StringBuilder painJournalRecords() {
		// This report has only Spanish labels. Only NumberFormatException, from parsing
		// journaldatetime, is caught here, so any other exception propagates to the caller.
		try {
			sb = new StringBuilder();
			cursor = null;
			cursor = DataBaseHelper.getPainJournals(context);
			if (cursor != null && cursor.getCount() > 0 ) {
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					// journaldatetime is parsed as a long and formatted with a day-first pattern
					// that has no seconds, unlike the appointment pattern. Each body part prints
					// an area column and an amount column; each activity prints only its area
					// column. Emotional state and sleep quality print bare columns, and the
					// Disturbed line reads the column distributed.
					sb.append("Diario de fecha y hora:"
							+ new DateTime().getDateTime(Long.parseLong(cursor.getString(cursor.getColumnIndex("journaldatetime"))),"dd-MM-yyyy  hh:mm aa")
							+ "\n Dolor "
							+ "\n\n\n Cabeza:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("head"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("headamount"))
							+ "\n\n mandíbula:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("jaw"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("jawamount"))
							+ "\n\n cuello:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("neck"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("neckamount"))
							+ "\n\n hombro:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("shoulder"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("shoulderamount"))
							+ "\n\n arma:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("arm"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("armamount"))
							+ "\n\n muñeca:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("wrist"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("wristamount"))
							+ "\n\n Mano:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("hand"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("handamount"))
							
							+ "\n\n Espalda baja:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("lowerback"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("lowerbackamount"))
							
							+ "\n\n Hip:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("hip"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("hipamount"))
							
							+ "\n\n rodilla:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("knee"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("kneeamount"))
							
							+ "\n\n tobillo:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("ankle"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("ankleamount"))
							
							+ "\n\n pie:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("foot"))
							+ "\n Monto del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("footamount"))
							
							+ "\n\n mientras se hace:  \n\n Dormido:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("sleeping"))
							
							
							+ "\n\n acostarse:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("lyingdown"))
							
							+ "\n\n Sentado:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("sitting"))
							
							+ "\n\n Caminando:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("walking"))
							+ "\n\n Corriendo:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("running"))
							
							+ "\n\n Ejercicio:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("exercise"))
							+ "\n\n Trabajando:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("working"))
							+ "\n\n Conducir:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("driving"))
							+ "\n\n Limpieza:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("cleaning"))
							+ "\n\n Lavandería:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("laundry"))
							+ "\n\n Cocinar:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("cooking"))
							+ "\n\n trabajo de la casa:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("housework"))
							+ "\n\n Perdiendo en deportes u otras actividades:  "+"Área del Dolor: "
							+ cursor.getString(cursor.getColumnIndex("missingoutonsports"))
							+ "\n\n Estado emocional \n\n Contento:  "
							+ cursor.getString(cursor.getColumnIndex("happy"))
							+ "\n\n frustrado:  "
							+ cursor.getString(cursor.getColumnIndex("frustrated"))
							+ "\n\n Enojado:  "
							+ cursor.getString(cursor.getColumnIndex("angry"))
							+ "\n\n deprimido:  "
							+ cursor.getString(cursor.getColumnIndex("depressed"))
							+ "\n\n Calidad del sueño \n\n Bien:  "
							+ cursor.getString(cursor.getColumnIndex("good"))
							+ "\n\n Disturbed:  "
							+ cursor.getString(cursor.getColumnIndex("distributed"))
							+ "\n\n insomnio:  "
							+ cursor.getString(cursor.getColumnIndex("insomnia"))
							+ "\n\n\n");
					// The loop is bounded by the row count, so the result of moveToNext is not
					// checked.
					cursor.moveToNext();
				}// for loop close here
			}
		} catch (NumberFormatException e) {
			// Returns the journal entries that came before the one whose date failed to parse.
			e.printStackTrace();
		} 

		return sb;
	}


}
