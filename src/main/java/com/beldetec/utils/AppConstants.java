/*
 * Holds the app's fixed strings together with a few mutable static fields that several screens
 * share: web addresses, tab labels in two languages, preference keys and file names, theme
 * colours, request codes and the accident type. The final constants are plain values that other
 * classes read directly, and the non-final statics act as process-wide state. Splash writes
 * STRING_ACCIDENT_TYPE and WhatToDo reads it to choose its images. WhatToDo also opens the
 * preferences file named by PreferencesDisplayedFragment, keeps it and its editor in the static
 * fields here, and commits status 11 under STRING_STATUS. The static fields are not saved anywhere
 * and start again from their initial values whenever the process restarts.
 */
package com.beldetec.utils;

import android.content.SharedPreferences;

/**
 * AppConstants class which contains the constants and shared state used
 * across the app.
 * 
 */
public class AppConstants {

	// ========= URL

	// Contact us page.
	public static final String CONTACTUS5 = "https://www.facebook.com/ExampleLawFirm";
	/**
	 * Profile links for the contact page, numbered after CONTACTUS5, and each one is a complete
	 * https address.
	 */
	public static final String CONTACTUS6 = "https://twitter.com/examplelawfirm";
	public static final String CONTACTUS7 = "https://www.youtube.com/user/EXAMPLELAWFIRM";
	public static final String CONTACTUS8 = "https://www.linkedin.com/company/example-law-firm";

	// ABOUT Us page URL

	public final static String ABOUTUS_VIDEO = "http://lawfirm.example/";

	/**
	 * A full address for the disclaimer page, kept apart from the firm's own site address.
	 */
	public final static String DISCLAIMER = "https://plus.google.com/+ExampleLawFirm/about";

	// FACEBOOK

	public static final String FACEBOOK_IMAGE = "http://appmaker.example/HurtFacebook.png";

	// URL for firm location.
	public final static String FIRM_LOCATION = "https://www.google.co.in/maps/place/Example+Law+Offices/";
	/**
	 * Holds the same address as ABOUTUS_VIDEO, so a change to the site address has to be made in
	 * both places.
	 */
	public final static String FIRM_URL = "http://lawfirm.example/";

	// Application package name.
	public static final String PACKAGE_NAME = "com.beldetec.sahagun";

	// Firm Name for the App

	public final static String APP_NAME = "lawfirm";

	/**
	 * A date pattern in the style of java.text.SimpleDateFormat: MMM is the abbreviated month name
	 * and hh is the hour from 1 to 12, with four spaces between the date and the time.
	 */
	public static final String DATE_FORMAT = "MMM/dd/yyyy    hh:mm:ss";

	// Email ID.
	public static final String EMAIL_ID = "contact@lawfirm.example";

	// TAB CONSTANTS
	public static final String STRING_TAB1 = "Casa";
	/**
	 * Spanish tab labels. ESTRING_TAB1 to ESTRING_TAB4 pair with STRING_TAB1 to STRING_TAB4 by
	 * number, and STRING_EACCIDENTTAB1 to 4 pair with STRING_ACCIDENTTAB1 to 4.
	 */
	public static final String STRING_TAB2 = "Mis Datos";
	public static final String STRING_ACCIDENTTAB1 = "Camara";
	public static final String STRING_ACCIDENTTAB2 = "Ubicacion";
	public static final String STRING_ACCIDENTTAB3 = "Gente";
	public static final String STRING_ACCIDENTTAB4 = "Mi Informacion";
	public static final String STRING_TAB3 = "Abogados";
	public static final String STRING_TAB4 = "Contactenos";

	/**
	 * English labels that match the Spanish STRING_TAB constants one to one by suffix number.
	 */
	public static final String ESTRING_TAB1 = "Home";
	public static final String ESTRING_TAB2 = "MyData";
	public static final String ESTRING_TAB3 = "Attorneys";
	public static final String ESTRING_TAB4 = "Contact";

	public static final String STRING_EACCIDENTTAB1 = "Camera";
	public static final String STRING_EACCIDENTTAB2 = "Location";
	public static final String STRING_EACCIDENTTAB3 = "People";
	public static final String STRING_EACCIDENTTAB4 = "MyInfo";

	/**
	 * Eleven FAQ pages, where the number in each constant's name matches the number in its page
	 * name.
	 */
	public static final String STRING_FAQ1 = "http://appmaker.example/lawfirm/1.html";
	public static final String STRING_FAQ2 = "http://appmaker.example/lawfirm/2.html";
	public static final String STRING_FAQ3 = "http://appmaker.example/lawfirm/3.html";
	public static final String STRING_FAQ4 = "http://appmaker.example/lawfirm/4.html";
	public static final String STRING_FAQ5 = "http://appmaker.example/lawfirm/5.html";
	public static final String STRING_FAQ6 = "http://appmaker.example/lawfirm/6.html";
	public static final String STRING_FAQ7 = "http://appmaker.example/lawfirm/7.html";
	public static final String STRING_FAQ8 = "http://appmaker.example/lawfirm/8.html";
	public static final String STRING_FAQ9 = "http://appmaker.example/lawfirm/9.html";
	public static final String STRING_FAQ10 = "http://appmaker.example/lawfirm/10.html";
	public static final String STRING_FAQ11 = "http://appmaker.example/lawfirm/11.html";

	// Phone number called from the Splash Screen.
	public static final String PHONE_NUMBER = "(555)555-0100";

	// Attorneys Details

	public static final String STRING_ATTORNEYDESC1 = "http://appmaker.example/firm/1-attorney.html";
	/**
	 * For constants 1 to 6 and 8 the suffix matches the page number. STRING_ATTORNEYDESC9 points
	 * to page 10 and STRING_ATTORNEYDESC10 to page 9, so renumbering these by pattern would change
	 * which pages open.
	 */
	public static final String STRING_ATTORNEYDESC2 = "http://appmaker.example/firm/2-attorney.html";
	public static final String STRING_ATTORNEYDESC3 = "http://appmaker.example/firm/3-attorney.html";
	public static final String STRING_ATTORNEYDESC4 = "http://appmaker.example/firm/4-attorney.html";
	public static final String STRING_ATTORNEYDESC5 = "http://appmaker.example/firm/5-attorney.html";
	public static final String STRING_ATTORNEYDESC6 = "http://appmaker.example/firm/6-attorney.html";
	public static final String STRING_ATTORNEYDESC7 = "https://lawfirm.example/meet-your-team/member-7/";
	public static final String STRING_ATTORNEYDESC8 = "http://appmaker.example/firm/8-attorney.html";
	public static final String STRING_ATTORNEYDESC9 = "http://appmaker.example/firm/10-attorney.html";
	public static final String STRING_ATTORNEYDESC10 = "http://appmaker.example/firm/9-attorney.html";

	/**
	 * Constants 11 to 16 point at other sites, and each has its own complete address rather than a
	 * shared prefix.
	 */
	public static final String STRING_ATTORNEYDESC11 = "http://otherfirm.example/team/member-11/";
	public static final String STRING_ATTORNEYDESC12 = "http://otherfirm.example/team/member-12/";

	public static final String STRING_ATTORNEYDESC13 = "http://thirdfirm.example/Meet-Our-Team/Member-13.aspx";
	public static final String STRING_ATTORNEYDESC14 = "http://thirdfirm.example/Meet-Our-Team/Member-14.aspx";
	public static final String STRING_ATTORNEYDESC15 = "http://thirdfirm.example/Meet-Our-Team/Member-15.aspx";
	public static final String STRING_ATTORNEYDESC16 = "http://thirdfirm.example/Meet-Our-Team/Member-16.aspx";

	/**
	 * Keys for values stored in SharedPreferences. Renaming a key string leaves values saved under
	 * the old key unreadable by the new code.
	 */
	public static final String PREFERENCE_POLICENAME = "policename";
	public static final String PREFERENCE_POLICEDEPT = "policedept";
	public static final String PREFERENCE_POLICEBADGE = "policebadge";
	public static final String PREFERENCE_POLICEPHONE = "policephone";
	public static final String PREFERENCE_INSURANCEPOLICY = "insurancepolicy";
	public static final String PREFERENCE_INSURANCEPOLICYNUM = "insurancepolicyno";
	public static final String PREFERENCE_INSURANCETELEPHONE = "insurancecompanytelephone";
	public static final String PREFERENCE_INSURANCECOMPANYNAME = "insurancecompanyname";
	public static final String PREFERENCE_INSURANCECOMPANY2 = "insurancecompany2";
	public static final String PREFERENCE_INSURANCECOMPANY3 = "insurancecompany3";
	public static final String PREFERENCE_COMPANYADDRESS = "insurancecompanyaddress";
	public static final String PREFERENCE_INSURANCECOMPANYEMAIL = "insurancecompanyemail";
	public static final String PREFERENCE_INSURANCEFAXNO = "insurancecompanyfaxno";
	public static final String PREFERENCE_ROADCONDITION = "roadcondition";
	public static final String PREFERENCE_DATETIME = "datetime";
	public static final String PREFERENCE_DIRECTIONOFTRAVEL = "directionoftravel";
	public static final String PREFERENCE_VEHICLEMAKE = "vehiclemake";
	public static final String PREFERENCE_VEHICLEMODEL = "vehiclemodel";
	public static final String PREFERENCE_LICENSEPLATE = "licenseplate";
	public static final String PREFERENCE_DRIVERNAME = "drivername";
	public static final String PREFERENCE_DRIVERPHONE = "driverphone";
	public static final String PREFERENCE_OWNERNAME = "ownername";
	public static final String PREFERENCE_ADDRESS = "address";
	public static final String PREFERENCE_CITY = "city";
	public static final String PREFERENCE_STATE = "state";
	/**
	 * Has the same string as STRING_STATUS, so in any one preferences file both names read and
	 * write the same entry.
	 */
	public static final String PREFERENCE_STATUS = "status";
	public static final String PREFERENCE_COUNTRY = "country";
	public static final String PREFERENCE_LICENSENO = "licenseno";
	public static final String PREFERENCE_LICENSESTATE = "licensestate";
	public static final String PREFERENCE_STREET = "street";
	public static final String PREFERENCE_CROSSSTREET = "crossstreet";
	public static final String PREFERENCE_REPORTNUM = "reportnum";
	public static final String PREFERENCE_OTHER = "other";
	public static final String PREFERENCE_FIRSTNAME = "firstname";
	public static final String PREFERENCE_LASTNAME = "lastname";
	public static final String PREFERENCE_PHONE = "phone";
	public static final String PREFERENCE_EMAIL = "email";
	public static final String PREFERENCE_LATITUDE = "latitude";
	public static final String PREFERENCE_LONGITUDE = "longitude";

	/**
	 * There are three witness slots: the first has no suffix, and the second and third end in 2
	 * and 3.
	 */
	public static final String PREFERENCE_WITNESSNAME = "witnessname";
	public static final String PREFERENCE_WITNESSPHONE = "witnessphone";
	public static final String PREFERENCE_WITNESSADDRESS = "witnessaddress";
	public static final String PREFERENCE_WITNESSCITY = "witnesscity";
	public static final String PREFERENCE_WITNESSSTATE = "witnessstate";
	public static final String PREFERENCE_WITNESSNAME2 = "witnessname2";
	public static final String PREFERENCE_WITNESSPHONE2 = "witnessphone2";
	public static final String PREFERENCE_WITNESSADDRESS2 = "witnessaddress2";
	public static final String PREFERENCE_WITNESSCITY2 = "witnesscity2";
	public static final String PREFERENCE_WITNESSSTATE2 = "witnessstate2";
	public static final String PREFERENCE_WITNESSNAME3 = "witnessname3";
	public static final String PREFERENCE_WITNESSPHONE3 = "witnessphone3";
	public static final String PREFERENCE_WITNESSADDRESS3 = "witnessaddress3";
	public static final String PREFERENCE_WITNESSCITY3 = "witnesscity3";
	public static final String PREFERENCE_WITNESSSTATE3 = "witnessstate3";

	/**
	 * Keys for a second and a third vehicle. The first vehicle uses the unsuffixed keys
	 * PREFERENCE_LICENSEPLATE, PREFERENCE_DRIVERNAME and the others above.
	 */
	public static final String PREFERENCE_LICENSEPLATE2 = "licenseplate2";
	public static final String PREFERENCE_LICENSEPLATE3 = "licenseplate3";
	public static final String PREFERENCE_DRIVERPHONE2 = "driverphone2";
	public static final String PREFERENCE_DRIVERPHONE3 = "driverphone3";
	public static final String PREFERENCE_DRIVERNAME2 = "drivername2";
	public static final String PREFERENCE_DRIVERNAME3 = "drivername3";

	public static final String PREFERENCE_VEHICLEMAKE2 = "vehiclemake2";
	public static final String PREFERENCE_VEHICLEMAKE3 = "vehiclemake3";
	public static final String PREFERENCE_VEHICLEMODEL2 = "vehiclemodel2";
	public static final String PREFERENCE_VEHICLEMODEL3 = "vehiclemodel3";

	public static final String PREFERENCE_INSURANCEPOLICY2 = "insurancepolicy2";
	public static final String PREFERENCE_INSURANCEPOLICY3 = "insurancepolicy3";

	public static final String PREFERENCE_DEFAULTDATETIME = "Jan/08/1984  13:48:09";

	// STATE and STATUS CONSTANTS
	public static final String STRING_STATUS = "status";
	/**
	 * Values used as keys or markers for the screen state, which sit beside STRING_STATUS, the key
	 * that WhatToDo uses to store its status.
	 */
	public static final String STRING_FRAGMENT = "fragment";
	public static final String STRING_ABOUTUS = "aboutus";
	public static final String STRING_ATTORNEY = "attorney";
	public static final String STRING_ATTORNEYDESC = "attorneydesc";
	public static final String STRING_CONTACTUS = "contactus";
	public static final String STRING_DATE = "date";
	public static final String STRING_VIDEO = "video";

	// DISPLAY CONSTANTS
	public static final int REQUEST_VIDEO_CAPTURE = 1;
	/**
	 * Not final. Splash sets it to STRING_TYPE1 or STRING_TYPE2 and WhatToDo reads it. As a static
	 * field it starts as STRING_TYPE1 and does not outlive the process.
	 */
	public static String STRING_ACCIDENT_TYPE = AppConstants.STRING_TYPE1;
	public static final String STRING_EMERGENCYSERVICES = "emergencyservices";
	public static final String STRING_DISPLAYING = "displayfragment";
	/**
	 * Request code sent with every permission request: the call, camera and location asks.
	 */
	public static final int REQUEST_PERMISSION = 9;

	// THEMES
	public static String normalbackground = "#858585";
	/**
	 * Colours written as #RRGGBB hex strings. They are not final, so any class can change a colour
	 * for every screen in the running process.
	 */
	public static String normaltextcolor = "#FFFFFF";
	public static String selectedbackground = "#CCCCCC";
	public static String selectedtextcolor = "#000000";
	/**
	 * Because this is a compile-time constant, the qualified reference AppConstants.STRING_TYPE1
	 * in the STRING_ACCIDENT_TYPE initializer is resolved even though that field is declared above
	 * this line. A simple-name reference at that point would not compile.
	 */
	public static final String STRING_TYPE1 = "type1";
	/**
	 * WhatToDo shows its first image set only when STRING_ACCIDENT_TYPE equals this value, and any
	 * other value, STRING_TYPE1 included, gets the e-prefixed images.
	 */
	public static final String STRING_TYPE2 = "type2";
	public static final String STRING_NAME = "name";

	/**
	 * Preference file names for steps 2 to 4, which pair by number with SharedPreferencesStep2 to
	 * SharedPreferencesStep4 below.
	 */
	public static final String PreferencesStep2 = "preferencesstep2";
	public static final String PreferencesStep3 = "preferencesstep3";
	public static final String PreferencesStep4 = "preferencesstep4";

	/**
	 * Tab ids are zero-based strings from "0" to "3", while the constant suffixes run from 1 to 4.
	 */
	public static final String STRING_TAB_ID1 = "0";
	public static final String STRING_TAB_ID2 = "1";
	public static final String STRING_TAB_ID3 = "2";
	public static final String STRING_TAB_ID4 = "3";
	/**
	 * The name of the preferences file that WhatToDo opens with MODE_PRIVATE before it writes the
	 * status.
	 */
	public static final String PreferencesDisplayedFragment = "displayedfragment";

	/**
	 * These fields stay null until code assigns them, and WhatToDo sets the first two on each
	 * onCreateView. Any code that reads them first must handle null, and since they are shared
	 * statics, the last assignment wins for every caller.
	 */
	public static SharedPreferences SharedPreferencesDisplayedFragment = null;
	public static SharedPreferences.Editor EditorSharedPreferences = null;
	public static SharedPreferences SharedPreferencesStep2 = null;
	public static SharedPreferences SharedPreferencesStep3 = null;
	public static SharedPreferences SharedPreferencesStep4 = null;

}
