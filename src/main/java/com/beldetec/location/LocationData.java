package com.beldetec.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Wraps the fused location client and keeps the last known location, which stays null until a
 * connect callback or update supplies one.
 */
public class LocationData implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    protected GoogleApiClient mGoogleApiClient;
    protected Location mLastLocation;
    // ArrayList of contain location co-ordinates -- latitudes and longitudes.
    ArrayList<Double> aArrayList_latilongi = null;
    // locationManager object of LocationManager class.
    LocationManager locationManager = null;
    // Context object of different class.
    Context context;

    // Parameterized constructor.-- used to store data into Context object.
    public LocationData(Context context) {
        this.context = context;
        // connect() is asynchronous, so right after construction mLastLocation is still null and
        // the getters return null or zeros.
        buildGoogleApiClient();
    }

    // buildGoogleApiClient method -- using for establish the connection between google fused api.
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)

                .addApi(LocationServices.API)

                .build();
        mGoogleApiClient.connect();
    }


    // getaddress_on_latlong method -- this method provide details and address of the last known location.

    /**
     * @param context context used for the geocoder
     * @param lati    latitude (not used; the last known location is looked up)
     * @param longi   longitude (not used; the last known location is looked up)
     * @return address line, locality, admin area and country, or null when no location is known
     */
    public ArrayList<String> getaddress_on_latlong(Context context, double lati, double longi) {
        // ArrayListAddress -- contain details.
        ArrayList<String> ArrayListAddress = null;
        // Object of Geocoder class for used to convert latitude longitude on locality.
        Geocoder geocoder = null;
        // address - store address
        List<Address> addresses = null;

        // Replaces the stored context with the one passed in.
        this.context = context;

        // With no known location the method returns null, not an empty list.
        if (mLastLocation != null) {

            geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
            try {
                // The list is created before the lookup so the catch blocks can add their single
                // message to it.
                ArrayListAddress = new ArrayList<String>();

                // Asks for at most one match; lati and longi are ignored in favour of the last
                // known location.
                addresses = geocoder.getFromLocation(mLastLocation.getLatitude(), mLastLocation.getLongitude(), 1);

            } // try-catch block to handle the exceptions
            catch (IOException e) {
                e.printStackTrace();
                ArrayListAddress.add("Location not found.");
                return ArrayListAddress;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                ArrayListAddress.add("Location not found.");
                return ArrayListAddress;
            }

            // Entries go in the order address line, locality, admin area, country; a missing part
            // becomes "Not Available". If the address has no lines, the list stays empty.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                if (address.getMaxAddressLineIndex() >= 0) {
                    ArrayListAddress.add(address.getAddressLine(0));

                    if (address.getLocality() == null || address.getLocality().length() == 0) {
                        ArrayListAddress.add("Not Available");
                    } else {
                        ArrayListAddress.add(address.getLocality());
                    }

                    if (address.getAdminArea() == null || address.getAdminArea().length() == 0) {
                        ArrayListAddress.add("Not Available");
                    } else {
                        ArrayListAddress.add(address.getAdminArea());
                    }

                    if (address.getCountryName() == null || address.getCountryName().length() == 0) {
                        ArrayListAddress.add("Not Available");
                    } else {
                        ArrayListAddress.add(address.getCountryName());
                    }
                } // if end
            } else {
                // No match still gives four placeholder entries in the same order.
                ArrayListAddress.add("Not Available");
                ArrayListAddress.add("Not Available");
                ArrayListAddress.add("Not Available");
                ArrayListAddress.add("Not Available");
            }
        } // if end
        return ArrayListAddress;
    }
// getaddress_on_latlong -- method end

    // get_latitude_longitude -- method starts
    // used to provide the current location's latitudes and longitudes.
    public ArrayList<Double> get_latitude_longitude() {

        // Without a known location both stay 0, so callers get [0.0, 0.0] rather than null.
        double current_lati = 0, current_longi = 0;

        // Each call builds a new list; the field keeps only the latest one.
        aArrayList_latilongi = new ArrayList<Double>();

        try {
            if (mLastLocation != null) {
                current_lati = mLastLocation.getLatitude();
                current_longi = mLastLocation.getLongitude();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // store lati and longi into ArrayList.
            aArrayList_latilongi.add(current_lati);
            aArrayList_latilongi.add(current_longi);
        }
        return aArrayList_latilongi;
    }
    // get_latitude_longitude -- method ends

    // onConnectionFailed --- method starts
    // used to connect again when the connection fails.
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Each failure triggers another connect attempt at once.
        mGoogleApiClient.connect();
    }
    // onConnectionFailed -- method ends


    // onConnected --- method starts
    // used to fetch the last known location once connected, or to ask for updates without one.
    @Override
    public void onConnected(Bundle connectionHint) {
        // The fused provider returns null when no recent fix is available; then updates are asked
        // for, and onLocationChanged supplies the location.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        if (mLastLocation == null) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, LocationRequest.create(), this);
        }

    }
    // onConnected -- method ends


    // onLocationChanged -- method starts
    @Override
    public void onLocationChanged(Location location) {
        // Later calls to the getters read this value.
        mLastLocation = location;
    }
    // onLocationChanged -- method ends


    // onConnectionSuspended -- method starts
    // this method - used to connect back to connection
    @Override
    public void onConnectionSuspended(int cause) {

        // Reconnects only when not already connected.
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }
    // onConnectionSuspended -- method ends


    // onDisconnected -- method starts
    public void onDisconnected() {
        // Disconnects only when connected, so repeated calls do nothing extra.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }
    // onDisconnected -- method ends

}
