/*
 * Wraps each table the app keeps behind its content provider in static insert, query, update and
 * delete helpers, each of which builds a ContentValues map or a parameterised where clause and
 * passes it to the caller's ContentResolver with one of the DB_Constants URIs. Nine record kinds
 * are covered: medical bills, pharmacy bills, care services, lost wages, doctors, appointments,
 * drug reminders, pain journal entries and personal reminders. Calls share nothing except the two
 * static fields, which a query or a counted delete overwrites with its latest result. Column
 * values are written as given, with no checks or parsing here.
 */
package com.beldetec.database;

import static com.beldetec.database.DB_Constants.URI_APPOINTMENT;
import static com.beldetec.database.DB_Constants.URI_CARESERVICES;
import static com.beldetec.database.DB_Constants.URI_DOCTOR;
import static com.beldetec.database.DB_Constants.URI_DRUGREMINDER;
import static com.beldetec.database.DB_Constants.URI_LOSTWAGESCAL;
import static com.beldetec.database.DB_Constants.URI_MEDICALLBILLS;
import static com.beldetec.database.DB_Constants.URI_MYREMINDERS;
import static com.beldetec.database.DB_Constants.URI_PAINJOURNAL;
import static com.beldetec.database.DB_Constants.URI_PHARMACYBILLS;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Every member is static, so the helper is used without an instance, and every caller in the
 * process shares the two fields below.
 */
public class DataBaseHelper {
	/**
	 * Holds the cursor from the most recent query made through any getter. Each getter first sets
	 * it to null and then replaces it, so a reference read from here is overwritten by the next
	 * query and callers should use the returned value. Nothing here closes the cursor, so whoever
	 * receives it owns it and must close it.
	 */
	public static Cursor cursor = null;
	/**
	 * Row count from the most recent counted delete (doctor, appointment, drug, pain journal or
	 * reminder); the bill, care service and lost wages deletes leave it untouched.
	 */
	public static int deletecount=0;
	
	/**
	 * Stores one medical bill. Cost and date are kept as the strings given, so number and date
	 * formatting is up to the caller, and nothing here prevents two rows with the same fee name
	 * and date.
	 */
	public static void insert_Medicalbill(Context context, String nameoffee, String cost, String date, String description){
		ContentValues values = new ContentValues();
		values.put("nameoffee", nameoffee);
		values.put("cost", cost);
		values.put("date", date);
		values.put("description", description);
		// The URI returned by insert is discarded, so callers cannot learn the new row's id from
		// this method.
		context.getContentResolver().insert(URI_MEDICALLBILLS, values);
	}
	
	/**
	 * Null projection, selection and sort order ask the provider for every column of every row in
	 * its default order.
	 */
	public static Cursor Get_MedicalBills(Context context){
		cursor = null;
		cursor = context.getContentResolver().query(URI_MEDICALLBILLS, null, null, null, null);
		return cursor;
	}
	
	/**
	 * The two placeholders are bound in order from the array, so nameoffee fills the first ? and
	 * date the second; for ("Consult", d) only rows with exactly that name and exactly that date
	 * text come back, which may be zero rows or several.
	 */
	public static Cursor Get_MedicalBill(Context context, String nameoffee, String date){
		cursor = null;
		String whereClause = "nameoffee = ? And date = ? " ;
		cursor = context.getContentResolver().query(URI_MEDICALLBILLS, null, whereClause, new String[]{nameoffee, date}, null);
		return cursor;
	}
	
	//delete
	public static void Delete_Medicalbill(Context context, String nameoffee, String date){
		// Removes every medical bill whose fee name and date both match exactly; the deleted row
		// count is not returned to the caller.
		String whereClause = "nameoffee = ? And date = ? " ;
		context.getContentResolver().delete(URI_MEDICALLBILLS, whereClause, new String[]{nameoffee, date});
	}
	
	/**
	 * Same four columns as a medical bill but written to the pharmacy table, so code that reads
	 * one kind of bill can read the other by the same column names.
	 */
	public static void insert_Pharmacybill(Context context, String nameoffee, String cost, String date, String description){
		ContentValues values = new ContentValues();
		values.put("nameoffee", nameoffee);
		values.put("cost", cost);
		values.put("date", date);
		values.put("description", description);
		context.getContentResolver().insert(URI_PHARMACYBILLS, values);
	}
	
	public static Cursor Get_PharmacyBills(Context context){
		cursor = null;
		cursor = context.getContentResolver().query(URI_PHARMACYBILLS, null, null, null, null);
		return cursor;
	}
	
	/**
	 * Pharmacy bills are looked up by the pair of fee name and date, the same key that
	 * Delete_Pharmacybill below uses.
	 */
	public static Cursor Get_PharmacyBill(Context context, String nameoffee, String date){
		cursor = null;
		String whereClause = "nameoffee = ? And date = ? " ;
		cursor = context.getContentResolver().query(URI_PHARMACYBILLS, null, whereClause, new String[]{nameoffee, date}, null);
		return cursor;
	}
	
	public static void Delete_Pharmacybill(Context context, String nameoffee, String date){
		// Every row matching the name and date pair is deleted, not just the first.
		String whereClause = "nameoffee = ? And date = ? " ;
		context.getContentResolver().delete(URI_PHARMACYBILLS, whereClause, new String[]{nameoffee, date});
	}
	
	/**
	 * Care services reuse the four bill columns; the two Get_CareServices overloads below read
	 * either all rows or the rows for one name and date.
	 */
	public static void insert_CareServices(Context context, String nameoffee, String cost, String date, String description){
		ContentValues values = new ContentValues();
		values.put("nameoffee", nameoffee);
		values.put("cost", cost);
		values.put("date", date);
		values.put("description", description);
		context.getContentResolver().insert(URI_CARESERVICES, values);
	}
	
	//Get All CareServices
	public static Cursor Get_CareServices(Context context){
		cursor = null;
		cursor = context.getContentResolver().query(URI_CARESERVICES, null, null, null, null);
		return cursor;
	}
	
	//Get One CareService
	public static Cursor Get_CareServices(Context context, String nameoffee, String date){
		// Although meant to fetch one service, the cursor holds every row with that name and date,
		// so it can have more than one row if duplicates were inserted.
		cursor = null;
		String whereClause = "nameoffee = ? And date = ? " ;
		cursor = context.getContentResolver().query(URI_CARESERVICES, null, whereClause, new String[]{nameoffee, date}, null);
		return cursor;
	}
	
	public static void Delete_CareServices(Context context, String nameoffee, String date){
		// Deletes all care service rows matching the name and date; the count is dropped.
		String whereClause = "nameoffee = ? And date = ? " ;
		context.getContentResolver().delete(URI_CARESERVICES, whereClause, new String[]{nameoffee, date});
	}
	
	public static void insert_LostwagesCal(Context context, String lostwagesname, String hourlypay, String hourlymissed, 
			String hourlylost, String salary, String daysmissed, String salarylost, String manualdollar){
		// Stores the inputs and results of a lost wages calculation exactly as passed; nothing is
		// computed here, so hourlylost and salarylost hold whatever figures the caller already
		// worked out.
		ContentValues values = new ContentValues();
		values.put("lostwagesname", lostwagesname);
		values.put("hourlypay", hourlypay);
		values.put("hourlymissed", hourlymissed);
		values.put("hourlylost", hourlylost);
		values.put("salary", salary);
		values.put("daysmissed", daysmissed);
		values.put("salarylost", salarylost);
		values.put("manualdollar", manualdollar);
		context.getContentResolver().insert(URI_LOSTWAGESCAL, values);
	}
	
	//Get All Lostwages Calculation
	public static Cursor Get_LostwagesCal(Context context){
		cursor = null;
		cursor = context.getContentResolver().query(URI_LOSTWAGESCAL, null, null, null, null);
		return cursor;
	}
	
	//Get one LostWage calculation
	public static Cursor Get_LostwagesCal(Context context, String lostwagesname){
		cursor = null;
		// Rows are matched by lostwagesname alone, so that name acts as the key for both reading
		// and deleting a saved calculation.
		String whereClause = "lostwagesname = ? " ;
		cursor = context.getContentResolver().query(URI_LOSTWAGESCAL, null, whereClause, new String[]{lostwagesname}, null);
		return cursor;
	}
	
	//delete Lostwages Calculation
	public static void Delete_LostwagesCal(Context context, String lostwagesname){
		// Deletes every calculation with that name; the row count is not returned.
		String whereClause = "lostwagesname = ? " ;
		context.getContentResolver().delete(URI_LOSTWAGESCAL, whereClause, new String[]{lostwagesname});
	}
	
	//STARTS--Documents and Evidences - DoctorsDetails--STARTS
	public static void insertDoctorsDetails(Context context, String docSpeciality, String docName, String docAddress, String docPhone, String docEmail, String docWebsite){
		// The speciality goes to column doctorsspeciality and the name to column name, which is
		// the key later used to update, read and delete the doctor.
		ContentValues values = new ContentValues();
		values.put("doctorsspeciality", docSpeciality);
		values.put("name", docName);
		values.put("address", docAddress);
		values.put("phone", docPhone);
		values.put("email", docEmail);
		values.put("website", docWebsite);
		context.getContentResolver().insert(URI_DOCTOR, values);
	}
	
	public static void updateDoctorsDetails(Context context, String docSpeciality, String docName, String docAddress, String docPhone, String docEmail, String docWebsite){
		// Rows are found by the same name being written, so the name itself never changes here: a
		// call with "Dr A" rewrites the other fields of every row named "Dr A" and changes nothing
		// when no such row exists. The updated row count is dropped.
		ContentValues values = new ContentValues();
		values.put("doctorsspeciality", docSpeciality);
		values.put("name", docName);
		values.put("address", docAddress);
		values.put("phone", docPhone);
		values.put("email", docEmail);
		values.put("website", docWebsite);
		context.getContentResolver().update(URI_DOCTOR, values, "name = ?", new String[]{docName});
	}
	
	public static Cursor getDoctors(Context context){
		// Returns all doctors; the caller iterates and closes the cursor.
		cursor = null;
		cursor = context.getContentResolver().query(URI_DOCTOR, null, null, null, null);
		return cursor;
	}
	
	public static Cursor getDoctorDetails(Context context, String docName){
		cursor = null;
		// The name is matched exactly as given, with no trimming, so surrounding spaces must match
		// the stored text.
		String whereClause = "name = ? " ;
		cursor = context.getContentResolver().query(URI_DOCTOR, null, whereClause, new String[]{docName}, null);
		return cursor;
	}
	
	public static int deleteDoctor(Context context, String docname){
		// Reset before the call so the field reflects this delete; the provider's result then
		// replaces it.
		deletecount = 0;
		String whereClause = "name = ?" ;
		// Only this lookup trims the name, so "Dr A " deletes the row stored as "Dr A" while
		// getDoctorDetails would need the exact stored text. A null name throws
		// NullPointerException from trim. The result is the deleted row count, zero when nothing
		// matched.
		deletecount = context.getContentResolver().delete(URI_DOCTOR, whereClause, new String[] {docname.trim()});
		return deletecount;
	}
	//ENDS--Documents and Evidences - DoctorsDetails--ENDS
	
	//STARTS--Appointment List--STARTS
	
	public static void insertAppointmentDetails(Context context, String eventId, String eventName, String eventDate, String eventTitle, String eventDesc, String eventStatus, String StatusDesc){
		// event_id is stored as the string given, while getAppointmentDetailsbyID binds a long
		// turned into text, so the two match only when the stored text is the plain decimal form
		// of that id.
		ContentValues values = new ContentValues();
		values.put("event_id", eventId);
		values.put("eventname", eventName);
		values.put("eventdate", eventDate);
		values.put("eventtitle", eventTitle);
		values.put("eventdesc", eventDesc);
		values.put("eventstatus", eventStatus);
		values.put("eventstatusdesc", StatusDesc);
		context.getContentResolver().insert(URI_APPOINTMENT, values);
	}
	
	public static Cursor getAppointments(Context context){
		cursor = null;
		cursor = context.getContentResolver().query(URI_APPOINTMENT, null, null, null, null);
		return cursor;
	}
	
	public static Cursor getAppointmentDetails(Context context, String eventName, String eventDate){
		cursor = null;
		// Appointments are identified by the pair of name and date here and in
		// deleteAppointmentDetails.
		String whereClause = "eventname = ? And eventdate = ?" ;
		cursor = context.getContentResolver().query(URI_APPOINTMENT, null, whereClause, new String[]{eventName, eventDate}, null);
		return cursor;
	}
	//getAppointment based on event_id
	public static Cursor getAppointmentDetailsbyID(Context context, long eventID){
		cursor = null;
		String whereClause = "event_id = ?" ;
		// Selection arguments must be strings, so the id is converted first; for 42 the query
		// binds "42".
		cursor = context.getContentResolver().query(URI_APPOINTMENT, null, whereClause, new String[] {String.valueOf(eventID)}, null);
		return cursor;
	}
	
	/**
	 * Only status and status description change, and rows are matched by event name alone, so
	 * every appointment sharing that name is updated whatever its date. Returns the number of rows
	 * changed, zero when the name is unknown.
	 */
	public static int updateAppointmentDesc(Context context, String eventName, String eventStatus, String eventStatusDesc){
		ContentValues values = new ContentValues();
		values.put("eventstatus", eventStatus);
		values.put("eventstatusdesc", eventStatusDesc);
		return  context.getContentResolver().update(URI_APPOINTMENT, values, "eventname = ? ", new String[]{eventName});
	}
	
	public static int deleteAppointmentDetails(Context context, String eventName, String eventDate){
		deletecount = 0;
		String whereClause = "eventname = ? And eventdate = ?" ;
		// Unlike the status update, deletion needs both name and date, so only the appointments on
		// that date are removed; the count is returned and also kept in deletecount.
		deletecount = context.getContentResolver().delete(URI_APPOINTMENT, whereClause, new String[] {eventName, eventDate});
		return deletecount;
	}
	
	//ENDS - Appointment List--ENDS
	
	//STARTS - Drug Reminder ----STARTS
	
	public static void insertDrugDetails(Context context, String drugId, String drugName, String drugDosage, String drugInstruction, String drugWhat, String drugWho, String drugFreq, String  morning, String noon, String night){
		// Stores a drug with its dosage, purpose, prescriber and the frequency plus morning, noon
		// and night flags as the strings given; drug_id is kept as text.
		ContentValues values = new ContentValues();
		values.put("drug_id", drugId);
		values.put("drugname", drugName);
		values.put("dosage", drugDosage);
		values.put("instruction", drugInstruction);
		values.put("whatitsfor", drugWhat);
		values.put("whoprescribedit", drugWho);
		values.put("frequency", drugFreq);
		values.put("morning", morning);
		values.put("noon", noon);
		values.put("night", night);
		context.getContentResolver().insert(URI_DRUGREMINDER, values);
	}
	/**
	 * Changes only the schedule columns of rows matching drugname; dosage, instruction, purpose
	 * and prescriber keep their inserted values. The updated row count is dropped.
	 */
	public static void updateDrugDetails(Context context, String drugName, String drugFreq, String  morning, String noon, String night){
		ContentValues values = new ContentValues();
		values.put("frequency", drugFreq);
		values.put("morning", morning);
		values.put("noon", noon);
		values.put("night", night);
		context.getContentResolver().update(URI_DRUGREMINDER, values, "drugname = ?", new String[]{drugName});
	}
	
	public static Cursor getDrugs(Context context){
		cursor = null;
		cursor = context.getContentResolver().query(URI_DRUGREMINDER, null, null, null, null);
		return cursor;
	}
	
	public static Cursor getDrugDetails(Context context, String drugname){
		cursor = null;
		// Matches the drug name as given, without trimming.
		String whereClause = "drugname = ?" ;
		cursor = context.getContentResolver().query(URI_DRUGREMINDER, null, whereClause, new String[] {drugname}, null);
		return cursor;
	}
	
	public static int deleteDrug(Context context, String drugname){
		deletecount = 0;
		String whereClause = "drugname = ?" ;
		// The name is trimmed before matching, as in deleteDoctor, and a null name throws
		// NullPointerException; returns how many rows were removed.
		deletecount = context.getContentResolver().delete(URI_DRUGREMINDER, whereClause, new String[] {drugname.trim()});
		return deletecount;
	}

	
	//ENDS - Drug Reminder ----ENDS
	
	//STARTS--Pain Journal---STARTS
	
	public static void insertPainJournalDetails(Context context, long date, String head, String jaw,
			String neck, String shoulder, String arm, String wrist, String hand,
			String lowerback, String hip, String knee, String ankle, String foot,
			String sleeping, String lyingdown, String sitting, String walking, String running, String exercise,
			String working, String driving, String cleaning, String laundry, String cooking, String housework, String missingoutonsports,
			String happy, String frustrated, String angry, String depressed, String good, String distributed,
			String insomnia, String aspirin, String ibuprofen, String acetaminophen, String headAmt, String jawAmt,
			String neckAmt, String shouldAmt, String armAmt, String wristAmt, String handAmt, String lowerbackAmt,
			String hipAmt, String kneeAmt, String ankleAmt, String footAmt, String sleepingAmt, String lyingAmt,
			String sittingAmt, String walkingAmt, String runningAmt, String exerciseAmt, String workingAmt, String drivingAmt,
			String cleaningAmt, String laundryAmt, String cookingAmt, String houseworkAmt, String missingoutonsportsAmt, String happyAmt,
			String frustratedAmt, String angryAmt, String depressedAmt, String goodAmt, String distributedAmt, String insomniaAmt,
			String aspirinAmt, String ibuprofenAmt, String acetaminophenAmt, String otherNotes){
		// The entry time is stored as a long in journaldatetime and is the key that the update,
		// read and delete methods below match on.
		ContentValues values = new ContentValues();
		values.put("journaldatetime", date);
		// The first block stores one value per body part, activity, mood and remedy.
		values.put("head", head);
		values.put("jaw", jaw);
		values.put("neck", neck);
		values.put("shoulder", shoulder);
		values.put("arm", arm);
		values.put("wrist", wrist);
		values.put("hand", hand);
		values.put("lowerback", lowerback);
		values.put("hip", hip);
		values.put("knee", knee);
		values.put("ankle", ankle);
		values.put("foot", foot);
		values.put("sleeping", sleeping);
		values.put("lyingdown", lyingdown);
		values.put("sitting", sitting);
		values.put("walking", walking);
		values.put("running", running);
		values.put("exercise", exercise);
		values.put("working", working);
		values.put("driving", driving);
		values.put("cleaning", cleaning);
		values.put("laundry", laundry);
		values.put("cooking", cooking);
		values.put("housework", housework);
		values.put("missingoutonsports", missingoutonsports);
		values.put("happy", happy);
		values.put("frustrated", frustrated);
		values.put("angry", angry);
		values.put("depressed", depressed);
		values.put("good", good);
		values.put("distributed", distributed);
		values.put("insomnia", insomnia);
		values.put("aspirin", aspirin);
		values.put("ibuprofen", ibuprofen);
		values.put("acetaminophen", acetaminophen);
		
		// Each value from the first block gets a partner column named after it plus "amount";
		// shouldAmt fills shoulderamount and lyingAmt fills lyingdownamount.
		values.put("headamount", headAmt);
		values.put("jawamount", jawAmt);
		values.put("neckamount", neckAmt);
		values.put("shoulderamount", shouldAmt);
		values.put("armamount", armAmt);
		values.put("wristamount", wristAmt);
		values.put("handamount", handAmt);
		values.put("lowerbackamount", lowerbackAmt);
		values.put("hipamount", hipAmt);
		values.put("kneeamount", kneeAmt);
		values.put("ankleamount", ankleAmt);
		values.put("footamount", footAmt);
		values.put("sleepingamount", sleepingAmt);
		values.put("lyingdownamount", lyingAmt);
		values.put("sittingamount", sittingAmt);
		values.put("walkingamount", walkingAmt);
		values.put("runningamount", runningAmt);
		values.put("exerciseamount", exerciseAmt);
		values.put("workingamount", workingAmt);
		values.put("drivingamount", drivingAmt);
		values.put("cleaningamount", cleaningAmt);
		values.put("laundryamount", laundryAmt);
		values.put("cookingamount", cookingAmt);
		values.put("houseworkamount", houseworkAmt);
		values.put("missingoutonsportsamount", missingoutonsportsAmt);
		values.put("happyamount", happyAmt);
		values.put("frustratedamount", frustratedAmt);
		values.put("angryamount", angryAmt);
		values.put("depressedamount", depressedAmt);
		values.put("goodamount", goodAmt);
		values.put("distributedamount", distributedAmt);
		values.put("insomniaamount", insomniaAmt);
		values.put("aspirinamount", aspirinAmt);
		values.put("ibuprofenamount", ibuprofenAmt);
		values.put("acetaminophenamount", acetaminophenAmt);
		
		// Free-text notes go in a single column.
		values.put("othernotes", otherNotes);
	
		// Nothing checks for an existing entry with the same time, so two inserts with one time
		// value give two rows that the key lookups below treat together.
		context.getContentResolver().insert(URI_PAINJOURNAL, values);
	}
	
	public static void updatePainJournalDetails(Context context, long date, String head, String jaw,
			String neck, String shoulder, String arm, String wrist, String hand,
			String lowerback, String hip, String knee, String ankle, String foot,
			String sleeping, String lyingdown, String sitting, String walking, String running, String exercise,
			String working, String driving, String cleaning, String laundry, String cooking, String housework, String missingoutonsports,
			String happy, String frustrated, String angry, String depressed, String good, String distributed,
			String insomnia, String aspirin, String ibuprofen, String acetaminophen, String headAmt, String jawAmt,
			String neckAmt, String shouldAmt, String armAmt, String wristAmt, String handAmt, String lowerbackAmt,
			String hipAmt, String kneeAmt, String ankleAmt, String footAmt, String sleepingAmt, String lyingAmt,
			String sittingAmt, String walkingAmt, String runningAmt, String exerciseAmt, String workingAmt, String drivingAmt,
			String cleaningAmt, String laundryAmt, String cookingAmt, String houseworkAmt, String missingoutonsportsAmt, String happyAmt,
			String frustratedAmt, String angryAmt, String depressedAmt, String goodAmt, String distributedAmt, String insomniaAmt,
			String aspirinAmt, String ibuprofenAmt, String acetaminophenAmt, String otherNotes){
		// Writes every column except journaldatetime, so an entry's time cannot be changed through
		// this method; moving an entry to another time means deleting it and inserting it again.
		ContentValues values = new ContentValues();
		values.put("head", head);
		values.put("jaw", jaw);
		values.put("neck", neck);
		values.put("shoulder", shoulder);
		values.put("arm", arm);
		values.put("wrist", wrist);
		values.put("hand", hand);
		values.put("lowerback", lowerback);
		values.put("hip", hip);
		values.put("knee", knee);
		values.put("ankle", ankle);
		values.put("foot", foot);
		values.put("sleeping", sleeping);
		values.put("lyingdown", lyingdown);
		values.put("sitting", sitting);
		values.put("walking", walking);
		values.put("running", running);
		values.put("exercise", exercise);
		values.put("working", working);
		values.put("driving", driving);
		values.put("cleaning", cleaning);
		values.put("laundry", laundry);
		values.put("cooking", cooking);
		values.put("housework", housework);
		values.put("missingoutonsports", missingoutonsports);
		values.put("happy", happy);
		values.put("frustrated", frustrated);
		values.put("angry", angry);
		values.put("depressed", depressed);
		values.put("good", good);
		values.put("distributed", distributed);
		values.put("insomnia", insomnia);
		values.put("aspirin", aspirin);
		values.put("ibuprofen", ibuprofen);
		values.put("acetaminophen", acetaminophen);
		
		values.put("headamount", headAmt);
		values.put("jawamount", jawAmt);
		values.put("neckamount", neckAmt);
		values.put("shoulderamount", shouldAmt);
		values.put("armamount", armAmt);
		values.put("wristamount", wristAmt);
		values.put("handamount", handAmt);
		values.put("lowerbackamount", lowerbackAmt);
		values.put("hipamount", hipAmt);
		values.put("kneeamount", kneeAmt);
		values.put("ankleamount", ankleAmt);
		values.put("footamount", footAmt);
		values.put("sleepingamount", sleepingAmt);
		values.put("lyingdownamount", lyingAmt);
		values.put("sittingamount", sittingAmt);
		values.put("walkingamount", walkingAmt);
		values.put("runningamount", runningAmt);
		values.put("exerciseamount", exerciseAmt);
		values.put("workingamount", workingAmt);
		values.put("drivingamount", drivingAmt);
		values.put("cleaningamount", cleaningAmt);
		values.put("laundryamount", laundryAmt);
		values.put("cookingamount", cookingAmt);
		values.put("houseworkamount", houseworkAmt);
		values.put("missingoutonsportsamount", missingoutonsportsAmt);
		values.put("happyamount", happyAmt);
		values.put("frustratedamount", frustratedAmt);
		values.put("angryamount", angryAmt);
		values.put("depressedamount", depressedAmt);
		values.put("goodamount", goodAmt);
		values.put("distributedamount", distributedAmt);
		values.put("insomniaamount", insomniaAmt);
		values.put("aspirinamount", aspirinAmt);
		values.put("ibuprofenamount", ibuprofenAmt);
		values.put("acetaminophenamount", acetaminophenAmt);
		
		values.put("othernotes", otherNotes);
		// The long key is bound as its decimal text, for example 12345 becomes "12345", which is
		// the form getPainJournalDetails and deletePainJournal expect callers to pass.
		context.getContentResolver().update(URI_PAINJOURNAL, values, "journaldatetime = ?", new String[]{String.valueOf(date)});
	}
	
	//all pain journals
	public static Cursor getPainJournals(Context context){
		cursor = null;
		cursor = context.getContentResolver().query(URI_PAINJOURNAL, null, null, null, null);
		return cursor;
	}
	
	//one pain journal
	public static Cursor getPainJournalDetails(Context context, String date){
		// The date argument is text and must be the same decimal digits that were stored, since
		// the match is on that exact value.
		cursor = null;
		String whereClause = "journaldatetime = ?" ;
		cursor = context.getContentResolver().query(URI_PAINJOURNAL, null, whereClause, new String[]{date}, null);
		return cursor;
	}
	
	//delete pain journal
	public static int deletePainJournal(Context context, String date){
		deletecount = 0;
		String whereClause = "journaldatetime = ?" ;
		// Removes every entry with that time and returns how many went, zero when none matched.
		deletecount = context.getContentResolver().delete(URI_PAINJOURNAL, whereClause, new String[] {date});
		return deletecount;
	}
	
	//ENDS--Pain Journal---ENDS
	
	//STARTS--My Reminders---STARTS
	
	public static void insertRemindersDetails(Context context, String eventId, String eventName, String eventDate, String eventDesc){
		// Reminders keep only id, name, date and description, the appointment columns minus the
		// two status fields.
		ContentValues values = new ContentValues();
		values.put("event_id", eventId);
		values.put("eventname", eventName);
		values.put("eventdate", eventDate);
		values.put("eventdesc", eventDesc);
		context.getContentResolver().insert(URI_MYREMINDERS, values);
	}
	
	public static Cursor getReminders(Context context){
		cursor = null;
		cursor = context.getContentResolver().query(URI_MYREMINDERS, null, null, null, null);
		return cursor;
	}
	
	public static Cursor getReminderDetails(Context context, String eventName, String eventDate){
		cursor = null;
		// Reminders, like appointments, are identified by name and date here and in
		// deleteReminderDetails.
		String whereClause = "eventname = ? And eventdate = ?" ;
		cursor = context.getContentResolver().query(URI_MYREMINDERS, null, whereClause, new String[]{eventName, eventDate}, null);
		return cursor;
	}
	//getReminder based on event_id
	public static Cursor getReminderDetailsbyID(Context context, long eventID){
		cursor = null;
		String whereClause = "event_id = ?" ;
		// The long id is turned into text so it can be bound, and it matches only when event_id
		// was stored as the same decimal digits.
		cursor = context.getContentResolver().query(URI_MYREMINDERS, null, whereClause, new String[] {String.valueOf(eventID)}, null);
		return cursor;
	}
	public static Cursor getReminderDetailsbyName(Context context, String eventName){
		cursor = null;
		// Matches by name only, so the cursor holds every reminder with that name on any date.
		String whereClause = "eventname = ?" ;
		cursor = context.getContentResolver().query(URI_MYREMINDERS, null, whereClause, new String[] {eventName}, null);
		return cursor;
	}
	
	public static int deleteReminderDetails(Context context, String eventName, String eventDate){
		deletecount = 0;
		String whereClause = "eventname = ? And eventdate = ?" ;
		// Deletes only the reminders with both that name and that date; the count is returned and
		// also kept in deletecount.
		deletecount = context.getContentResolver().delete(URI_MYREMINDERS, whereClause, new String[] {eventName, eventDate});
		return deletecount;
	}
	
	//ENDS--My Reminders---ENDS
}
