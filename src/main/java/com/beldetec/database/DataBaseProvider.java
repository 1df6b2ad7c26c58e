/*
 * Exposes nine SQLite tables through an Android ContentProvider, routing each URI path to the
 * table of the same name. The provider's onCreate only builds a DBHelper. The database file is
 * opened lazily by the first query, insert, update or delete, and on first creation
 * DBHelper.createTable builds every table. Each of the four data methods opens the database, reads
 * its maximum size and sets it back, maps the URI to a code with the static UriMatcher, and runs
 * the matching SQLiteDatabase call on that table. The db and static cursor fields are overwritten
 * by each call that sets them.
 */
package com.beldetec.database;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class DataBaseProvider extends ContentProvider {

	/**
	 * Null until onCreate runs; every data method dereferences it, so they rely on the system
	 * calling onCreate first.
	 */
	public DBHelper mDBHelper = null;
	/**
	 * Static, so it is shared by every instance of this class in the process; only query writes
	 * it.
	 */
	public static Cursor cursor = null;
	/**
	 * Holds whichever handle the latest query, insert or delete obtained; update uses its own
	 * local variable instead.
	 */
	SQLiteDatabase db = null;
	/**
	 * NO_MATCH (-1) is the code for the root, so any URI not registered below maps to -1 and
	 * reaches a switch's default case, or no case at all in query.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	/**
	 * Codes returned by sUriMatcher.match; each switch below turns them into a table name, so a
	 * new table needs a code here, an addURI entry and a case in all four switches.
	 */
	private static final int MEDICALBILLS = 1;
	private static final int PHARMACYBILLS = 2;
	private static final int CARESERVICES = 3;
	private static final int LOSTWAGESCAL = 4;
	private static final int DOCTOR = 5;
	private static final int APPOINTMENT = 6;
	private static final int DRUGREMINDER = 7;
	private static final int PAINJOURNAL = 8;
	private static final int MYREMINDERS = 9;

	static {
		sUriMatcher.addURI("com.beldetec.sahagun", "medicalbills",
				MEDICALBILLS);
		sUriMatcher.addURI("com.beldetec.sahagun", "pharmacybills",
				PHARMACYBILLS);
		sUriMatcher.addURI("com.beldetec.sahagun", "careservices",
				CARESERVICES);
		sUriMatcher.addURI("com.beldetec.sahagun", "lostwagescal",
				LOSTWAGESCAL);
		sUriMatcher.addURI("com.beldetec.sahagun", "doctor", DOCTOR);
		sUriMatcher.addURI("com.beldetec.sahagun", "appointment", APPOINTMENT);
		sUriMatcher.addURI("com.beldetec.sahagun", "drugreminder",
				DRUGREMINDER);
		sUriMatcher.addURI("com.beldetec.sahagun", "painjournal", PAINJOURNAL);
		sUriMatcher.addURI("com.beldetec.sahagun", "myreminders", MYREMINDERS);

	}

	/**
	 * Inner, non-static class, so each instance is tied to a DataBaseProvider; SQLiteOpenHelper
	 * calls onCreate once when the database file is first created, then onOpen on every open.
	 */
	public class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context) {
			// The database name is fixed; raising DB_Constants.DB_VERSION makes SQLiteOpenHelper
			// call onUpgrade instead of onCreate for databases that already exist.
			super(context, "sahagun.db", null, DB_Constants.DB_VERSION);
		}

		public void onCreate(SQLiteDatabase db) {
			// SQLiteOpenHelper runs onCreate inside a transaction, so if any execSQL here throws,
			// the tables created so far are rolled back and onCreate runs again on the next open.
			createTable(db);
			// Reads the current maximum size and sets the same value back; the same pair of calls
			// precedes each operation in this class.
			long avilablesize = db.getMaximumSize();
			db.setMaximumSize(avilablesize);
		}

		// this function is used to create all tables
		private void createTable(SQLiteDatabase db) {
			// Only onCreate calls this, so the CREATE TABLE statements carry no IF NOT EXISTS and
			// run once per fresh database.
			long avilablesize = db.getMaximumSize();
			db.setMaximumSize(avilablesize);
			// making table for medicalbills.........
			StringBuffer query1 = new StringBuffer("create table medicalbills(");
			// Every column in every table is VARCHAR, which gives it text affinity, so costs and
			// dates are stored and compared as strings; for example, ORDER BY cost puts '100'
			// before '20'.
			query1.append("nameoffee  VARCHAR,");
			query1.append("cost VARCHAR,");
			query1.append("date VARCHAR,");
			query1.append("description VARCHAR);");
			// No primary key is declared, so rows are identified only by SQLite's implicit rowid,
			// and inserting the same values twice leaves two rows.
			db.execSQL(query1.toString());

			// making table for pharmacybills.........
			StringBuffer query2 = new StringBuffer(
					"create table pharmacybills(");
			query2.append("nameoffee  VARCHAR,");
			query2.append("cost VARCHAR,");
			query2.append("date VARCHAR,");
			query2.append("description VARCHAR);");
			db.execSQL(query2.toString());

			// making table for careservices.........
			StringBuffer query3 = new StringBuffer("create table careservices(");
			query3.append("nameoffee  VARCHAR,");
			query3.append("cost VARCHAR,");
			query3.append("date VARCHAR,");
			query3.append("description VARCHAR);");
			db.execSQL(query3.toString());

			// making table for lostwagescal.......
			StringBuffer query4 = new StringBuffer("create table lostwagescal(");
			query4.append("lostwagesname  VARCHAR,");
			query4.append("hourlypay  VARCHAR,");
			query4.append("hourlymissed VARCHAR,");
			query4.append("hourlylost VARCHAR,");
			query4.append("salary VARCHAR,");
			query4.append("daysmissed VARCHAR,");
			query4.append("salarylost VARCHAR,");
			query4.append("manualdollar VARCHAR);");
			db.execSQL(query4.toString());

			// making table for doctor.......
			StringBuffer query5 = new StringBuffer("create table doctor(");
			query5.append("doctorsspeciality  VARCHAR,");
			query5.append("name VARCHAR,");
			query5.append("address VARCHAR,");
			query5.append("phone VARCHAR,");
			query5.append("email VARCHAR,");
			query5.append("website VARCHAR);");
			db.execSQL(query5.toString());

			// making table for appointment.......
			StringBuffer query6 = new StringBuffer("create table appointment(");
			// event_id has no unique constraint, so a selection on event_id can match several
			// rows.
			query6.append("event_id  VARCHAR,");
			query6.append("eventname  VARCHAR,");
			query6.append("eventdate VARCHAR,");
			query6.append("eventtitle VARCHAR,");
			query6.append("eventdesc VARCHAR,");
			query6.append("eventstatus VARCHAR,");
			query6.append("eventstatusdesc VARCHAR);");
			db.execSQL(query6.toString());

			// making table for drugreminder.......
			StringBuffer query7 = new StringBuffer(
					"create table drugreminder(");
			query7.append("drug_id  VARCHAR,");
			query7.append("drugname  VARCHAR,");
			query7.append("dosage  VARCHAR,");
			query7.append("instruction  VARCHAR,");
			query7.append("whatitsfor  VARCHAR,");
			query7.append("whoprescribedit  VARCHAR,");
			query7.append("frequency VARCHAR,");
			query7.append("morning VARCHAR,");
			query7.append("noon VARCHAR,");
			query7.append("night VARCHAR);");
			db.execSQL(query7.toString());
			
			// making table for painjournal.......
			StringBuffer query8 = new StringBuffer(
					"create table painjournal(");
			// Keys in the ContentValues given to insert or update must match these column names
			// exactly, or SQLite rejects the statement.
			query8.append("journaldatetime  VARCHAR,");
			query8.append("head  VARCHAR,");
			query8.append("jaw VARCHAR,");
			query8.append("neck VARCHAR,");
			query8.append("shoulder VARCHAR,");
			query8.append("arm VARCHAR,");
			query8.append("wrist VARCHAR,");
			query8.append("hand  VARCHAR,");
			query8.append("lowerback  VARCHAR,");
			query8.append("hip VARCHAR,");
			query8.append("knee VARCHAR,");
			query8.append("ankle VARCHAR,");
			query8.append("foot VARCHAR,");
			query8.append("sleeping  VARCHAR,");
			query8.append("lyingdown  VARCHAR,");
			query8.append("sitting VARCHAR,");
			query8.append("walking VARCHAR,");
			query8.append("running VARCHAR,");
			query8.append("exercise VARCHAR,");
			query8.append("working VARCHAR,");
			query8.append("driving  VARCHAR,");
			query8.append("cleaning  VARCHAR,");
			query8.append("laundry VARCHAR,");
			query8.append("cooking VARCHAR,");
			query8.append("housework VARCHAR,");
			query8.append("missingoutonsports VARCHAR,");
			query8.append("happy VARCHAR,");
			query8.append("frustrated  VARCHAR,");
			query8.append("angry  VARCHAR,");
			query8.append("depressed VARCHAR,");
			query8.append("good VARCHAR,");
			query8.append("distributed VARCHAR,");
			query8.append("insomnia VARCHAR,");
			query8.append("aspirin VARCHAR,");
			query8.append("ibuprofen VARCHAR,");
			query8.append("acetaminophen VARCHAR,");
			query8.append("headamount  VARCHAR,");
			query8.append("jawamount VARCHAR,");
			query8.append("neckamount VARCHAR,");
			query8.append("shoulderamount VARCHAR,");
			query8.append("armamount VARCHAR,");
			query8.append("wristamount VARCHAR,");
			query8.append("handamount  VARCHAR,");
			query8.append("lowerbackamount  VARCHAR,");
			query8.append("hipamount VARCHAR,");
			query8.append("kneeamount VARCHAR,");
			query8.append("ankleamount VARCHAR,");
			query8.append("footamount VARCHAR,");
			query8.append("sleepingamount  VARCHAR,");
			query8.append("lyingdownamount  VARCHAR,");
			query8.append("sittingamount VARCHAR,");
			query8.append("walkingamount VARCHAR,");
			query8.append("runningamount VARCHAR,");
			query8.append("exerciseamount VARCHAR,");
			query8.append("workingamount VARCHAR,");
			query8.append("drivingamount  VARCHAR,");
			query8.append("cleaningamount  VARCHAR,");
			query8.append("laundryamount VARCHAR,");
			query8.append("cookingamount VARCHAR,");
			query8.append("houseworkamount VARCHAR,");
			query8.append("missingoutonsportsamount VARCHAR,");
			query8.append("happyamount VARCHAR,");
			query8.append("frustratedamount  VARCHAR,");
			query8.append("angryamount  VARCHAR,");
			query8.append("depressedamount VARCHAR,");
			query8.append("goodamount VARCHAR,");
			query8.append("distributedamount VARCHAR,");
			query8.append("insomniaamount VARCHAR,");
			query8.append("aspirinamount VARCHAR,");
			query8.append("ibuprofenamount VARCHAR,");
			query8.append("acetaminophenamount VARCHAR,");
			// This column's text ends with ');', which closes the statement; adding a column after
			// it means moving that terminator.
			query8.append("othernotes VARCHAR);");
			db.execSQL(query8.toString());
			
			// making table for myreminders.......
			StringBuffer query9 = new StringBuffer("create table myreminders(");
			query9.append("event_id  VARCHAR,");
			query9.append("eventname VARCHAR,");
			query9.append("eventdate VARCHAR,");
			query9.append("eventdesc VARCHAR);");
			db.execSQL(query9.toString());
		}

		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
			long available_size = db.getMaximumSize();
			db.setMaximumSize(available_size);
			if (!db.isReadOnly()) {
				db.execSQL("PRAGMA foreign_keys=ON;");
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ContentProvider#delete(android.net.Uri,
	 * java.lang.String, java.lang.String[])
	 */
	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		// Stays 0 for an unmatched URI, so a caller can't tell an unknown path from a delete that
		// matched no rows.
		int count = 0;
		// SQLiteOpenHelper normally hands back its cached writable connection here, which is what
		// lets db.delete run on a handle obtained as readable.
		db = mDBHelper.getReadableDatabase();
		long avilablesize = db.getMaximumSize();
		db.setMaximumSize(avilablesize);
		int uriType;
		uriType = sUriMatcher.match(uri);
		switch (uriType) {
		case MEDICALBILLS:
			// A null where deletes every row of the table; SQLiteDatabase.delete returns the
			// number of rows removed.
			count = db.delete("medicalbills", where, whereArgs);
			break;
		case PHARMACYBILLS:
			count = db.delete("pharmacybills", where, whereArgs);
			break;
		case CARESERVICES:
			count = db.delete("careservices", where, whereArgs);
			break;
		case LOSTWAGESCAL:
			count = db.delete("lostwagescal", where, whereArgs);
			break;
		case DOCTOR:
			count = db.delete("doctor", where, whereArgs);
			break;
		case APPOINTMENT:
			count = db.delete("appointment", where, whereArgs);
			break;
		case DRUGREMINDER:
			count = db.delete("drugreminder", where, whereArgs);
			break;
		case PAINJOURNAL:
			count = db.delete("painjournal", where, whereArgs);
			break;
		case MYREMINDERS:
			count = db.delete("myreminders", where, whereArgs);
			break;
		default:
			break;
		}
		return count;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ContentProvider#getType(android.net.Uri)
	 */
	@Override
	public String getType(Uri uri) {

		// Returns null for every URI, so no MIME type is reported for any table.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ContentProvider#insert(android.net.Uri,
	 * android.content.ContentValues)
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Opens or creates the database; on the very first call this triggers DBHelper.onCreate
		// and builds all tables.
		db = mDBHelper.getWritableDatabase();
		long avilablesize = db.getMaximumSize();
		db.setMaximumSize(avilablesize);
		int uriType;
		uriType = sUriMatcher.match(uri);

		switch (uriType) {
		case MEDICALBILLS:
			// The row id returned by db.insert is discarded; with null as the nullColumnHack, an
			// empty ContentValues makes the insert fail, and db.insert reports that by returning
			// -1 rather than throwing.
			db.insert("medicalbills", null, values);
			break;
		case PHARMACYBILLS:
			db.insert("pharmacybills", null, values);
			break;
		case CARESERVICES:
			db.insert("careservices", null, values);
			break;
		case LOSTWAGESCAL:
			db.insert("lostwagescal", null, values);
			break;
		case DOCTOR:
			db.insert("doctor", null, values);
			break;
		case APPOINTMENT:
			db.insert("appointment", null, values);
			break;
		case DRUGREMINDER:
			db.insert("drugreminder", null, values);
			break;
		case PAINJOURNAL:
			db.insert("painjournal", null, values);
			break;
		case MYREMINDERS:
			db.insert("myreminders", null, values);
			break;
		default:
			break;
		}
		// Returns the request URI unchanged, with no row id appended, whether or not the path
		// matched or a row was stored.
		return uri;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ContentProvider#onCreate()
	 */
	@Override
	public boolean onCreate() {
		// Only constructs the helper; no database file is opened until the first data call.
		mDBHelper = new DBHelper(getContext());
		// Returning true reports the provider as successfully loaded.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ContentProvider#query(android.net.Uri,
	 * java.lang.String[], java.lang.String, java.lang.String[],
	 * java.lang.String)
	 */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// The synchronized modifier locks on this provider instance, so concurrent query calls run
		// one after another, while insert, update and delete are not synchronized and can run
		// alongside them.
		int uriType;
		db = mDBHelper.getReadableDatabase();
		long avilablesize = db.getMaximumSize();
		db.setMaximumSize(avilablesize);
		// cursor is a static field shared by all calls, so queries run one at a time and each
		// returns its own. Resetting it here makes an unmatched URI return null instead of the
		// cursor from an earlier call.
		cursor = null;
		uriType = sUriMatcher.match(uri);

		// This switch has no default, so an unmatched URI leaves cursor null and null is returned.
		switch (uriType) {
		case MEDICALBILLS:
			// groupBy and having are always null; a null projection returns all columns, and a
			// null sortOrder leaves row order to SQLite.
			cursor = db.query("medicalbills", projection, selection,
					selectionArgs, null, null, sortOrder);

			break;
		case PHARMACYBILLS:
			cursor = db.query("pharmacybills", projection, selection,
					selectionArgs, null, null, sortOrder);

			break;
		case CARESERVICES:
			cursor = db.query("careservices", projection, selection,
					selectionArgs, null, null, sortOrder);

			break;
		case LOSTWAGESCAL:
			cursor = db.query("lostwagescal", projection, selection,
					selectionArgs, null, null, sortOrder);

			break;
		case DOCTOR:
			cursor = db.query("doctor", projection, selection,
					selectionArgs, null, null, sortOrder);

			break;
		case APPOINTMENT:
			cursor = db.query("appointment", projection, selection,
					selectionArgs, null, null, sortOrder);

			break;
		case DRUGREMINDER:
			cursor = db.query("drugreminder", projection, selection,
					selectionArgs, null, null, sortOrder);

			break;
		case PAINJOURNAL:
			cursor = db.query("painjournal", projection, selection,
					selectionArgs, null, null, sortOrder);

			break;
		case MYREMINDERS:
			cursor = db.query("myreminders", projection, selection,
					selectionArgs, null, null, sortOrder);

			break;
		}

		return cursor;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.ContentProvider#update(android.net.Uri,
	 * android.content.ContentValues, java.lang.String, java.lang.String[])
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// This local variable shadows the db field, so update leaves the field as the previous
		// call set it.
		SQLiteDatabase db;
		int upCount = 0;
		int uriType;
		db = mDBHelper.getWritableDatabase();
		long avilablesize = db.getMaximumSize();
		db.setMaximumSize(avilablesize);
		uriType = sUriMatcher.match(uri);

		switch (uriType) {
		case MEDICALBILLS:
			// A null selection updates every row; the count is the number of rows changed, and it
			// stays 0 for an unmatched URI.
			upCount = db.update("medicalbills", values, selection, selectionArgs);
			break;
		case PHARMACYBILLS:
			upCount = db.update("pharmacybills", values, selection, selectionArgs);
			break;
		case CARESERVICES:
			upCount = db.update("careservices", values, selection, selectionArgs);
			break;
		case LOSTWAGESCAL:
			upCount = db.update("lostwagescal", values, selection, selectionArgs);
			break;
		case DOCTOR:
			upCount = db.update("doctor", values, selection, selectionArgs);
			break;
		case APPOINTMENT:
			upCount = db.update("appointment", values, selection, selectionArgs);
			break;
		case DRUGREMINDER:
			upCount = db.update("drugreminder", values, selection, selectionArgs);
			break;
		case PAINJOURNAL:
			upCount = db.update("painjournal", values, selection, selectionArgs);
			break;
		case MYREMINDERS:
			upCount = db.update("myreminders", values, selection, selectionArgs);
			break;
		default:
			break;
		}
		return upCount;
	}
}
