/*
 * Shows eight contact images and sends each click to a target. Six of them push a new LoadURL with
 * tag "3", carrying the URL under "video" and "fragment" = "contactus". One starts an email
 * compose intent, and one opens a page in an outside app with ACTION_VIEW. onCreateView registers
 * the listener and writes 40 under "status" in the shared "displayedfragment" preferences via
 * AppConstants. It also picks one of two drawable sets for the first five images from
 * AppConstants.STRING_ACCIDENT_TYPE. Every branch except the email one checks connectivity first
 * and shows an alert when the check fails.
 */
package com.beldetec.hometabfragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.LoadURL;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.NetworkStatus;

public class HomeTab4Fragment extends BaseWatchableFragment implements View.OnClickListener {
    /**
     * Reused for both the email intent and the view intent; each click assigns a fresh one.
     */
    Intent intent = null;
    LoadURL mLoadURL = null;
    Bundle args = null;

    /**
     * Public no-argument constructor, which Android needs to re-create the fragment by itself.
     */
    public HomeTab4Fragment() {

    }

    View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = null;
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.home4fragment,
                container, false);
        // All eight images share this listener, and onClick tells them apart by id.
        rootView.findViewById(R.id.ImageView_contactus1).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_contactus2).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_contactus3).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_contactus4).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_contactus5).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_contactus6).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_contactus7).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_contactus8).setOnClickListener(this);
        AppConstants.SharedPreferencesDisplayedFragment = getActivity().getSharedPreferences("displayedfragment",
                Context.MODE_PRIVATE);
        AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesDisplayedFragment.edit();
        AppConstants.EditorSharedPreferences.putInt("status", 40);
        // Stores 40 synchronously; HomeTab3Fragment writes 30 to the same key, so the key holds
        // whichever fragment created its view last.
        AppConstants.EditorSharedPreferences.commit();
        // equals is called on STRING_ACCIDENT_TYPE itself, so it must be non-null by this point;
        // any value other than "type2" selects the drawables whose names start with "e".
        if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
            // Only images 1 to 5 get a background here; images 6 to 8 keep whatever the layout
            // gives them in both branches.
            rootView.findViewById(R.id.ImageView_contactus1).setBackgroundResource(R.drawable.contactus1);
            rootView.findViewById(R.id.ImageView_contactus2).setBackgroundResource(R.drawable.contactus2);
            rootView.findViewById(R.id.ImageView_contactus3).setBackgroundResource(R.drawable.contactus3);
            rootView.findViewById(R.id.ImageView_contactus4).setBackgroundResource(R.drawable.contactus4);
            rootView.findViewById(R.id.ImageView_contactus5).setBackgroundResource(R.drawable.contactus5);
        } else {
            rootView.findViewById(R.id.ImageView_contactus1).setBackgroundResource(R.drawable.econtactus1);
            rootView.findViewById(R.id.ImageView_contactus2).setBackgroundResource(R.drawable.econtactus2);
            rootView.findViewById(R.id.ImageView_contactus3).setBackgroundResource(R.drawable.econtactus3);
            rootView.findViewById(R.id.ImageView_contactus4).setBackgroundResource(R.drawable.econtactus4);
            rootView.findViewById(R.id.ImageView_contactus5).setBackgroundResource(R.drawable.econtactus5);
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageView_contactus1:
                // When the check fails, the alert is shown instead and mLoadURL keeps its previous
                // value.
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    // Every in-app page pushed from this fragment carries "fragment" =
                    // "contactus", whereas HomeTab3Fragment sends "attorney" for only some of its
                    // images.
                    args.putString("fragment","contactus");
                    args.putString("video",
                            "https://www.google.co.in/maps/place/Sample+Law+Offices/");

                    mLoadURL.setArguments(args);
                    // Tag "3" differs from the "2" used in HomeTab3Fragment, so pages opened here
                    // are pushed under a different tag.
                    mActivity.pushFragments("3",mLoadURL, true, true);


                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();

                break;
            case R.id.ImageView_contactus2:

                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","contactus");
                    args.putString("video",
                            "http://samplelaw.example/");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("3",mLoadURL, true, true);
                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();
                break;

            case R.id.ImageView_contactus3:
                // There is no connectivity check here, because the message is handed to whatever
                // app handles ACTION_SEND. Any exception while starting it, such as no app
                // handling the intent, is caught, and the click then has no effect.
                try {
                    intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // EXTRA_EMAIL takes a String array of recipients, even for a single address.
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"office@samplelaw.example"});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Car Accident Report");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;

            case R.id.ImageView_contactus4:

                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","contactus");
                    args.putString("video",
                            "https://www.facebook.com/SampleLaw");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("3",mLoadURL, true, true);
                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            case R.id.ImageView_contactus5:

                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {

                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","contactus");
                    args.putString("video",
                            "https://twitter.com/examplefirm");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("3",mLoadURL, true, true);
                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            case R.id.ImageView_contactus6:

                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment", "contactus");
                    args.putString("video",
                            "https://www.linkedin.com/company/example-firm");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("3",mLoadURL, true, true);
                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;
            case R.id.ImageView_contactus7:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    // Unlike the other web links in this fragment, this one leaves the app: the
                    // system picks an app for the URI instead of a LoadURL being pushed.
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/EXAMPLEFIRM"));
                    startActivity(intent);
                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            case R.id.ImageView_contactus8:

                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {

                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment", "contactus");
                    args.putString("video",
                            "https://plus.google.com/+ExampleFirm/about");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("3",mLoadURL, true, true);
                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            // Any other id is ignored.
            default:
        }
    }

}
