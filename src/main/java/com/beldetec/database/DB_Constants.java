/*
 * Defines the shared names for one SQLite database exposed through a content provider: the
 * provider authority, the database file name and schema version, nine table names, an integer code
 * per table, a content URI per table, and the column names. Every value is a public static final
 * constant, so the class holds no state and nothing has to be called in any order. Code that
 * builds tables, matches URIs or reads cursors has to use these same values. Several column
 * constants share one string, so they name the same column.
 */
package com.beldetec.database;

import android.net.Uri;

public class DB_Constants {
	public static final String AUTHORITY = "com.beldetec.sahagun";
	/**
	 * This is a compile-time constant, so Java copies its value into the classes that use it.
	 * After changing it, those classes must be recompiled too, not just this one. The same holds
	 * for every String and int constant here.
	 */
	public static final String DB_NAME = "sahagun.db";
    /**
     * Raising this number only makes sense together with changes to the table or column names
     * below. The database that already exists on a device was created with the old names.
     */
    public static final int DB_VERSION = 1;

    
    /**
     * The constant is spelled MEDICALLBILLS, but the table is named "medicalbills", without the
     * double L. Any SQL written by hand must use the value, not the spelling of the constant.
     */
    public static final String TABLENAME_MEDICALLBILLS = "medicalbills";
    public static final String TABLENAME_PHARMACYBILLS = "pharmacybills";
    public static final String TABLENAME_CARESERVICES ="careservices";
    public static final String TABLENAME_LOSTWAGESCAL ="lostwagescal";
    public static final String TABLENAME_DOCTOR = "doctor";
    public static final String TABLENAME_APPOINTMENT = "appointment";
    public static final String TABLENAME_DRUGREMINDER = "drugreminder";
    public static final String TABLENAME_PAINJOURNAL = "painjournal";
    public static final String TABLENAME_MYREMINDERS = "myreminders";
    
    // tableName code
    public static final int TABLENAME_MEDICALLBILLSCODE = 1;
    /**
     * The codes run from 1 to 9, one per table, in the same order as the table names above. Each
     * code is different, so a single int tells the tables apart. A new table needs a code that no
     * other table uses yet.
     */
    public static final int TABLENAME_PHARMACYBILLSCODE =2;
    public static final int TABLENAME_CARESERVICESCODE = 3;
    public static final int TABLENAME_LOSTWAGESCALCODE = 4;
    public static final int TABLENAME_DOCTORCODE = 5;
    public static final int TABLENAME_APPOINTMENTCODE = 6;
    public static final int TABLENAME_DRUGREMINDERCODE = 7;
    public static final int TABLENAME_PAINJOURNALCODE = 8;
    public static final int TABLENAME_MYREMINDERSCODE = 9;
    
    // tableName URI
    public static final Uri URI_MEDICALLBILLS = Uri.parse("content://" + AUTHORITY + "/" + TABLENAME_MEDICALLBILLS);
    public static final Uri URI_PHARMACYBILLS =  Uri.parse("content://" + AUTHORITY + "/" + TABLENAME_PHARMACYBILLS);
    public static final Uri URI_CARESERVICES = Uri.parse("content://" + AUTHORITY + "/" + TABLENAME_CARESERVICES);
    public static final Uri URI_LOSTWAGESCAL = Uri.parse("content://" + AUTHORITY + "/" + TABLENAME_LOSTWAGESCAL);
    public static final Uri URI_DOCTOR = Uri.parse("content://" + AUTHORITY + "/" + TABLENAME_DOCTOR);
    public static final Uri URI_APPOINTMENT = Uri.parse("content://" + AUTHORITY + "/" + TABLENAME_APPOINTMENT);
    public static final Uri URI_DRUGREMINDER = Uri.parse("content://" + AUTHORITY + "/" + TABLENAME_DRUGREMINDER);
    public static final Uri URI_PAINJOURNAL = Uri.parse("content://" + AUTHORITY + "/" + TABLENAME_PAINJOURNAL);
    public static final Uri URI_MYREMINDERS = Uri.parse("content://" + AUTHORITY + "/" + TABLENAME_MYREMINDERS);
    
    
    /**
     * Fee, cost, amount and date columns. These constants do not show which table uses which
     * column, so check the code that creates the schema before you reuse one.
     */
    public static final String COLUMN_NAME_OF_FEE = "nameoffee";
    /**
     * Android cursor adapters need a column with exactly the name "_id". Keep this value as it is.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_COST = "cost";
    public static final String COLUMN_MANUAL_DOLLAR ="manualdollar";
    public static final String COLUMN_DATE= "date";
    
    public static final String COLUMN_DRUGNAME = "drugname";
    public static final String COLUMN_DOSAGE = "dosage";
    public static final String COLUMN_FREQUENCY = "frequency";
    public static final String COLUMN_INSTRUCTION = "instruction";
    public static final String COLUMN_OTHERNOTES = "othernotes";
    /**
     * The constant is spelled WHOPRESCIBEDIT, but the column is named "whoprescribedit". Queries
     * written with string literals must use the value.
     */
    public static final String COLUMN_WHOPRESCIBEDIT = "whoprescribedit";
    public static final String COLUMN_WHATITSFOR = "whatitsfor";
    
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DOCTORS_SPECIALITY = "doctorsspeciality";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_ADDRESS= "address";
    public static final String COLUMN_WEBSITE = "website";
    
    
    /**
     * Lost-wages columns keep salary and hourly figures side by side: days and hours missed, and
     * the total pay lost for each. The lost-wages name has its own column and does not use
     * COLUMN_NAME.
     */
    public static final String COLUMN_LOSTWAGESCAL_NAME = "lostwagesname";
    public static final String COLUMN_SALARY = "salary";
    public static final String COLUMN_HOURLYPAY = "hourlypay";
    public static final String COLUMN_DAYSMISSED ="daysmissed";
    public static final String COLUMN_HOURLYMISSED = "hourlymissed";
    public static final String COLUMN_SALARYTOTALPAYLOST = "salarylost";
    public static final String COLUMN_HOURLYTOTALPAYLOST = "hourlylost";

    /**
     * The drug link uses "drug_id", which is a different column from "_id".
     */
    public static final String COLUMN_DRUGID = "drug_id";
    public static final String COLUMN_EVENTDESC = "eventdesc";
    public static final String COLUMN_EVENTTITLE = "eventtitle";
    public static final String COLUMN_EVENTSTATUS = "eventstatus";
    public static final String COLUMN_EVENTSTATUSDESC = "eventstatusdesc";
    public static final String COLUMN_EVENTNAME = "eventname";
    /**
     * COLUMN_REMINDERNAME and COLUMN_EVENTNAME are both "eventname", so they point to one column,
     * not two. Changing only one of them would split code that now reads the same data.
     */
    public static final String COLUMN_REMINDERNAME = "eventname";
    public static final String COLUMN_REMINDERID = "event_id";
    /**
     * COLUMN_REMINDERID equals "event_id", the same value as this constant. Both refer to one
     * column.
     */
    public static final String COLUMN_EVENTID = "event_id";
    public static final String COLUMN_REMINDERDESC = "eventdesc";
    /**
     * COLUMN_REMINDERDATETIME and COLUMN_EVENTDATETIME are both "eventdate". Likewise,
     * COLUMN_REMINDERDESC above is "eventdesc", the same as COLUMN_EVENTDESC.
     */
    public static final String COLUMN_REMINDERDATETIME = "eventdate";
    public static final String COLUMN_EVENTDATETIME = "eventdate";
    /**
     * Morning, noon and night are the only columns in this group with no "amount" partner.
     */
    public static final String COLUMN_MORNING = "morning";
    public static final String COLUMN_NOON = "noon";
    public static final String COLUMN_NIGHT ="night";
    public static final String COLUMN_JOURNALDATETIME = "journaldatetime";
    /**
     * Each flag column in this group, for moods, activities, body parts and drugs, has a partner
     * named with the flag's value plus "amount". For example, "happy" pairs with "happyamount".
     * Adding a flag without its partner breaks this naming pattern.
     */
    public static final String COLUMN_HAPPY = "happy";
    public static final String COLUMN_GOOD = "good";
    public static final String COLUMN_FRUSTRATED = "frustrated";
    public static final String COLUMN_ANGRY = "angry";
    public static final String COLUMN_DEPRESSED = "depressed";
    public static final String COLUMN_HAPPYAMOUNT= "happyamount";
    public static final String COLUMN_GOODAMOUNT = "goodamount";
    public static final String COLUMN_FRUSTRATEDAMOUNT = "frustratedamount";
    public static final String COLUMN_ANGRYAMOUNT = "angryamount";
    public static final String COLUMN_DEPRESSEDAMOUNT = "depressedamount";
    public static final String COLUMN_WALKING = "walking";
    public static final String COLUMN_LYINGDOWN = "lyingdown";
    public static final String COLUMN_DRIVING = "driving";
    public static final String COLUMN_WORKING = "working";
    public static final String COLUMN_INSOMNIA = "insomnia";
    public static final String COLUMN_SLEEPING = "sleeping";
    public static final String COLUMN_CLEANING = "cleaning";
    public static final String COLUMN_RUNNING = "running";
    public static final String COLUMN_SITTING = "sitting";
    /**
     * The constant is named EXERCISING, but the column is "exercise". Its partner is
     * "exerciseamount", not "exercisingamount".
     */
    public static final String COLUMN_EXERCISING = "exercise";
    public static final String COLUMN_HOUSEWORK = "housework";
    public static final String COLUMN_LAUNDRY= "laundry";
    public static final String COLUMN_COOKING = "cooking";
    public static final String COLUMN_DISTRIBUTED= "distributed";
    public static final String COLUMN_MISSINGOUTONSPORTS= "missingoutonsports";
    
    /**
     * These are the "amount" partners of the activity flags from walking through
     * missingoutonsports, fifteen in all, listed in the same order.
     */
    public static final String COLUMN_WALKINGAMOUNT= "walkingamount";
    public static final String COLUMN_LYINGDOWNAMOUNT = "lyingdownamount";
    public static final String COLUMN_DRIVINGAMOUNT = "drivingamount";
    public static final String COLUMN_WORKINGAMOUNT = "workingamount";
    public static final String COLUMN_INSOMNIAAMOUNT = "insomniaamount";
    public static final String COLUMN_SLEEPINGAMOUNT = "sleepingamount";
    public static final String COLUMN_CLEANINGAMOUNT = "cleaningamount";
    public static final String COLUMN_RUNNINGAMOUNT = "runningamount";
    public static final String COLUMN_SITTINGAMOUNT = "sittingamount";
    public static final String COLUMN_EXERCISINGAMOUNT = "exerciseamount";
    public static final String COLUMN_HOUSEWORKAMOUNT = "houseworkamount";
    public static final String COLUMN_LAUNDRYAMOUNT= "laundryamount";
    public static final String COLUMN_COOKINGAMOUNT = "cookingamount";
    public static final String COLUMN_DISTRIBUTEDAMOUNT= "distributedamount";
    public static final String COLUMN_MISSINGOUTONSPORTSAMOUNT= "missingoutonsportsamount";
    /**
     * The first five body parts list their flags before their amounts. Wrist and shoulder amounts
     * come first among the amounts, but every part still has both a flag and an amount.
     */
    public static final String COLUMN_NECK = "neck";
    public static final String COLUMN_ARM= "arm";
    public static final String COLUMN_HAND = "hand";
    public static final String COLUMN_WRIST= "wrist";
    public static final String COLUMN_SHOULDER = "shoulder";
    public static final String COLUMN_WRISTAMOUNT= "wristamount";
    public static final String COLUMN_SHOULDERAMOUNT = "shoulderamount";
    public static final String COLUMN_NECKAMOUNT = "neckamount";
    public static final String COLUMN_ARMAMOUNT= "armamount";
    public static final String COLUMN_HANDAMOUNT = "handamount";
    /**
     * The last group runs from lowerback through jaw and includes three pain relievers. It lists
     * ten flags and then their ten amounts in the same order.
     */
    public static final String COLUMN_LOWERBACK ="lowerback";
    public static final String COLUMN_HIP = "hip";
    public static final String COLUMN_KNEE = "knee";
    public static final String COLUMN_ANKLE = "ankle";
    public static final String COLUMN_FOOT= "foot";
    public static final String COLUMN_ACETAMINOPHEN = "acetaminophen";
    public static final String COLUMN_IBUPROFEN = "ibuprofen";
    public static final String COLUMN_ASPIRIN= "aspirin";
    public static final String COLUMN_HEAD= "head";
    public static final String COLUMN_JAW= "jaw";
    /**
     * These amounts match the flags above in order, so "lowerbackamount" pairs with "lowerback"
     * and "jawamount" pairs with "jaw".
     */
    public static final String COLUMN_LOWERBACKAMOUNT = "lowerbackamount";
    public static final String COLUMN_HIPAMOUNT = "hipamount";
    public static final String COLUMN_KNEEAMOUNT = "kneeamount";
    public static final String COLUMN_ANKLEAMOUNT = "ankleamount";
    public static final String COLUMN_FOOTAMOUNT= "footamount";
    public static final String COLUMN_ACETAMINOPHENAMOUNT = "acetaminophenamount";
    public static final String COLUMN_IBUPROFENAMOUNT = "ibuprofenamount";
    public static final String COLUMN_ASPIRINAMOUNT= "aspirinamount";
    public static final String COLUMN_HEADAMOUNT= "headamount";
    public static final String COLUMN_JAWAMOUNT= "jawamount";
    
}
