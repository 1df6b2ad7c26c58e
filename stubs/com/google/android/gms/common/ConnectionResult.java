/*
 * Stand-in for Google Play services (com.google.android.gms), which needs the Play services app on
 * a device. Only what the app calls is here; see README.md.
 */
package com.google.android.gms.common;

/** The outcome of a failed connection; the stand-in's connections do not fail. */
public class ConnectionResult {
}
