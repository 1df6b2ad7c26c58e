/*
 * Lists roadside services and, when one is tapped, opens a Google Maps search around the device's
 * position in a LoadURL fragment. onCreateView wires the images, picks their backgrounds by
 * AppConstants.STRING_ACCIDENT_TYPE, hides the first and last entries, and records status 13.
 * onClick checks for a network, then starts AsyncTaskGetCoordinates with a search URL prefix. The
 * task reads coordinates from the LocationData made in onCreateView, builds the full URL and
 * pushes the fragment through mActivity. The LocationData is disconnected when the task finishes
 * or when the user goes back.
 */
package com.beldetec.sahagun;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beldetec.location.LocationData;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.NetworkStatus;

import java.util.ArrayList;

public class EmergencyServices extends BaseWatchableFragment implements
    View.OnClickListener {
  Button mButtonBack = null;
  /**
   * Created again on every onCreateView and read by each AsyncTaskGetCoordinates; both the task
   * and the back button call onDisconnected on it.
   */
  LocationData mLocationData = null;
  /**
   * Set from the task's background thread and read there to build the map URL; both stay zero
   * until a task has run.
   */
  double latitude = 0;
  double longitude = 0;
  ArrayList<Double> ArrayListCoordinates = null;
  Uri uri = null;
  Intent intent = null;
  View view = null;

  public EmergencyServices() {

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    view = null;
    view = inflater.inflate(R.layout.emergencyservices, container, false);
    mButtonBack = (Button) view.findViewById(R.id.Button_leftcorner);
    mButtonBack.setOnClickListener(this);
    mButtonBack.setText("Back");

    mLocationData = new LocationData(getActivity());
    ArrayListCoordinates = new ArrayList<Double>();
    ArrayListCoordinates.clear();

    view.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
    view.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);

    view.findViewById(R.id.ImageView_emergencyservice0)
        .setOnClickListener(this);
    view.findViewById(R.id.ImageView_emergencyservice1)
        .setOnClickListener(this);
    view.findViewById(R.id.ImageView_emergencyservice2)
        .setOnClickListener(this);
    view.findViewById(R.id.ImageView_emergencyservice3)
        .setOnClickListener(this);
    view.findViewById(R.id.ImageView_emergencyservice4)
        .setOnClickListener(this);
    view.findViewById(R.id.ImageView_emergencyservice5)
        .setOnClickListener(this);
    view.findViewById(R.id.ImageView_emergencyservice6)
        .setOnClickListener(this);

    // Only entries 1 to 5 differ between the branches: type2 uses the emergencyservices drawables,
    // and any other type uses the eemergencyservices ones. Entries 0 and 6 get the same image
    // either way.
    if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
      view.findViewById(R.id.ImageView_emergencyservice0).setBackgroundResource(
          R.drawable.emergencyservices0);
      view.findViewById(R.id.ImageView_emergencyservice1).setBackgroundResource(
          R.drawable.emergencyservices1);
      view.findViewById(R.id.ImageView_emergencyservice2).setBackgroundResource(
          R.drawable.emergencyservices2);
      view.findViewById(R.id.ImageView_emergencyservice3).setBackgroundResource(
          R.drawable.emergencyservices3);
      view.findViewById(R.id.ImageView_emergencyservice4).setBackgroundResource(
          R.drawable.emergencyservices4);
      view.findViewById(R.id.ImageView_emergencyservice5).setBackgroundResource(
          R.drawable.emergencyservices5);
      view.findViewById(R.id.ImageView_emergencyservice6).setBackgroundResource(
          R.drawable.emergencyservices6);
    } else {
      view.findViewById(R.id.ImageView_emergencyservice0).setBackgroundResource(
          R.drawable.emergencyservices0);
      view.findViewById(R.id.ImageView_emergencyservice1).setBackgroundResource(
          R.drawable.eemergencyservices1);
      view.findViewById(R.id.ImageView_emergencyservice2).setBackgroundResource(
          R.drawable.eemergencyservices2);
      view.findViewById(R.id.ImageView_emergencyservice3).setBackgroundResource(
          R.drawable.eemergencyservices3);
      view.findViewById(R.id.ImageView_emergencyservice4).setBackgroundResource(
          R.drawable.eemergencyservices4);
      view.findViewById(R.id.ImageView_emergencyservice5).setBackgroundResource(
          R.drawable.eemergencyservices5);
      view.findViewById(R.id.ImageView_emergencyservice6).setBackgroundResource(
          R.drawable.emergencyservices6);
    }

    /*
     * hide the emergency call and car rental entries.
     */

    view.findViewById(R.id.ImageView_emergencyservice0).setVisibility(View.GONE);
    view.findViewById(R.id.ImageView_emergencyservice6).setVisibility(View.GONE);

    AppConstants.SharedPreferencesDisplayedFragment = getActivity()
        .getSharedPreferences("displayedfragment", Context.MODE_PRIVATE);
    AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesDisplayedFragment
        .edit();
    // Status 13 identifies this screen in the displayedfragment preferences; commit writes it
    // synchronously.
    AppConstants.EditorSharedPreferences.putInt("status", 13);
    AppConstants.EditorSharedPreferences.commit();

    return view;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.Button_leftcorner:
        // LocationData is disconnected before the host handles back, so it is not left connected
        // once the screen is gone.
        mLocationData.onDisconnected();
        mActivity.onBackPressed();
        break;
      case R.id.ImageView_emergencyservice0:
        intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel: 911"));
        startActivity(intent);
        // falls through to the police station search
      case R.id.ImageView_emergencyservice1:
        // Every search case follows this pattern: a task starts with a Maps search prefix ending
        // in "@" only when NetworkStatus reports a network. Otherwise the user is asked to turn on
        // internet access and nothing loads.
        if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity()))
          (new AsyncTaskGetCoordinates())
              .execute(new String[]{"https://www.google.co.in/maps/search/Police+Stations/@"});
        else new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();
        break;
      case R.id.ImageView_emergencyservice2:
        if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity()))
          (new AsyncTaskGetCoordinates())
              .execute(new String[]{"https://www.google.co.in/maps/search/Tow+Truck/@"});
        else new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();

        break;
      case R.id.ImageView_emergencyservice3:
        if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity()))
          (new AsyncTaskGetCoordinates())
              .execute(new String[]{"https://www.google.co.in/maps/search/Taxi/@"});
        else new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();
        break;
      case R.id.ImageView_emergencyservice4:
        if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity()))
          (new AsyncTaskGetCoordinates())
              .execute(new String[]{"https://www.google.co.in/maps/search/Hospitals/@"});
        else new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();
        break;
      case R.id.ImageView_emergencyservice5:
        if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity()))
          (new AsyncTaskGetCoordinates())
              .execute(new String[]{"https://www.google.co.in/maps/search/Auto+Repair/@"});
        else new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();
        break;
      case R.id.ImageView_emergencyservice6:
        if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity()))
          (new AsyncTaskGetCoordinates())
              .execute(new String[]{"https://www.google.co.in/maps/search/Car+Rental/@"});
        else new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();
        break;
    }
  }

  /**
   * Its constructor runs on the thread that creates it, the UI thread in onClick. So the
   * coordinates are captured and the progress dialog is shown before execute starts the background
   * work.
   */
  class AsyncTaskGetCoordinates extends AsyncTask<String, String, ArrayList<Double>> {
    ProgressDialog mProgressDialog = null;
    /**
     * Shadows the outer field of the same name; only this copy is filled.
     */
    ArrayList<Double> ArrayListCoordinates = null;
    LoadURL mLoadURL = null;
    Bundle args = null;

    AsyncTaskGetCoordinates() {
      ArrayListCoordinates = new ArrayList<Double>();
      // Replaces the list just created with the one LocationData returns; the coordinates are read
      // once here and not refreshed during the task.
      ArrayListCoordinates = mLocationData.get_latitude_longitude();
      mProgressDialog = new ProgressDialog(getActivity());
      mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
      mProgressDialog.setCancelable(false);
      mProgressDialog.setMessage(getString(R.string.loading));
      mProgressDialog.show();
    }

    @Override
    protected ArrayList<Double> doInBackground(String... params) {
      try {
        // Index 0 is read as latitude and index 1 as longitude. A shorter or null list throws
        // inside the try, the exception is printed, and mLoadURL keeps its previous value.
        latitude = ArrayListCoordinates.get(0).doubleValue();
        longitude = ArrayListCoordinates.get(1).doubleValue();

        mLoadURL = new LoadURL();
        args = new Bundle();
        args.putString("fragment", "emergencyservices");
        // Appends the coordinates and a zoom suffix to the prefix. For example, the Taxi prefix
        // with latitude 40.5 and longitude -3.2 gives the prefix followed by 40.5,-3.2,16z.
        args.putString("video", params[0] + latitude + "," + longitude + ",16z");
        mLoadURL.setArguments(args);

      } catch (Exception e) {
        e.printStackTrace();
      }
      // The list only passes through to onPostExecute, which works from the fields set here
      // instead.
      return ArrayListCoordinates;
    }

    @Override
    protected void onPostExecute(ArrayList<Double> result) {
      if (mProgressDialog != null) mProgressDialog.dismiss();

      mLocationData.onDisconnected();
      // Pushes the LoadURL built in the background onto tab "0"; its arguments carry the
      // emergencyservices marker under "fragment" and the map URL under "video".
      mActivity.pushFragments("0", mLoadURL, true, true);
      super.onPostExecute(result);
    }
  }
}
