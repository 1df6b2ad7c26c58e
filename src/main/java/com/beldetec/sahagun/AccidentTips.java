/*
 * Shows the accident tips screen, with a back button, eleven description images that each open a
 * web page in a LoadURL fragment, and a call image that dials a fixed number. onCreateView makes
 * this fragment the click listener for every clickable view and records status 20 in the
 * "displayedfragment" preferences; onClick then routes each tap by view id. Navigation goes
 * through mActivity, which BaseWatchableFragment.onCreate sets only when the host is a
 * HomeTabsActivity, so the back and description taps depend on that host.
 */
package com.beldetec.sahagun;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.beldetec.utils.AppConstants;

/**
 * Extends BaseWatchableFragment so that onCreate has already put the host activity into mActivity
 * before any click handler runs.
 */
public class AccidentTips extends BaseWatchableFragment implements
        View.OnClickListener {
    Button mButtonBack = null;
    View rootView = null;
    /**
     * Holds the latest LoadURL built in onClick; each description tap replaces it with a new
     * instance, so no fragment is pushed twice.
     */
    LoadURL mLoadURL = null;
    /**
     * Rebuilt on every tap so each LoadURL gets its own Bundle.
     */
    Bundle args = null;

    public AccidentTips() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = null;
        rootView = inflater.inflate(R.layout.accidenttips, container, false);
        mButtonBack = (Button) rootView.findViewById(R.id.Button_leftcorner);
        mButtonBack.setOnClickListener(this);
        // The left corner button, which the other screens here also use, is labelled and handled
        // as Back.
        mButtonBack.setText("Back");

        // The right corner button keeps a listener but is hidden, and onClick has no case for it,
        // so it never acts on this screen.
        rootView.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
        rootView.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);

        // Each description image goes to onClick, which maps ImageView_aboutUsDescription to page
        // 1 and so on up to ImageView_aboutUsDescription11 for page 11.
        rootView.findViewById(R.id.ImageView_aboutUsDescription).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsDescription2).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsDescription3).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsDescription4).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsDescription5).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsDescription6).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsDescription7).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsDescription8).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsDescription9).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsDescription10).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsDescription11).setOnClickListener(this);


        rootView.findViewById(R.id.ImageView_aboutUsVideoImage).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsVideo).setOnClickListener(this);
        rootView.findViewById(R.id.ImageView_aboutUsCall).setOnClickListener(this);


        // Status 20 is stored to mark this screen as the one on display. commit writes
        // synchronously, so the value is saved before the view is returned. The static
        // AppConstants fields are overwritten by every screen that does the same.
        AppConstants.SharedPreferencesDisplayedFragment = getActivity()
                .getSharedPreferences("displayedfragment",
                        Context.MODE_PRIVATE);
        AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesDisplayedFragment
                .edit();
        AppConstants.EditorSharedPreferences.putInt("status", 20);
        AppConstants.EditorSharedPreferences.commit();
        return rootView;
    }

    /**
     * Dispatches by view id; an id with no matching case falls out of the switch and has no
     * effect.
     */
    @Override
    public void onClick(View v) {
        // Only the call case uses this intent; in every other case it stays null.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.Button_leftcorner:
                // Back navigation is handed to the host activity rather than handled in this
                // fragment.
                mActivity.onBackPressed();
                break;
            // Every description case follows the same steps: a new LoadURL gets a Bundle whose
            // "video" key holds a page address, and it is pushed onto tab "0" with both flags
            // true. For example, ImageView_aboutUsDescription4 pushes a LoadURL whose address ends
            // in 4.html.
            case R.id.ImageView_aboutUsDescription:
                mLoadURL = new LoadURL();
                args = new Bundle();
                args.putString("video", "http://tips.example/firm/1.html");
                mLoadURL.setArguments(args);
                mActivity.pushFragments("0", mLoadURL, true,
                        true);
                break;
            case R.id.ImageView_aboutUsDescription2:
                mLoadURL = new LoadURL();
                args = new Bundle();
                args.putString("video", "http://tips.example/firm/2.html");
                mLoadURL.setArguments(args);
                mActivity.pushFragments("0", mLoadURL, true,
                        true);
                break;
            case R.id.ImageView_aboutUsDescription3:
                mLoadURL = new LoadURL();
                args = new Bundle();
                args.putString("video", "http://tips.example/firm/3.html");
                mLoadURL.setArguments(args);
                mActivity.pushFragments("0", mLoadURL, true,
                        true);
                break;
            case R.id.ImageView_aboutUsDescription4:
                mLoadURL = new LoadURL();
                args = new Bundle();
                args.putString("video", "http://tips.example/firm/4.html");
                mLoadURL.setArguments(args);
                mActivity.pushFragments("0", mLoadURL, true,
                        true);
                break;
            case R.id.ImageView_aboutUsDescription5:
                mLoadURL = new LoadURL();
                args = new Bundle();
                args.putString("video", "http://tips.example/firm/5.html");
                mLoadURL.setArguments(args);
                mActivity.pushFragments("0", mLoadURL, true,
                        true);
                break;
            case R.id.ImageView_aboutUsDescription6:
                mLoadURL = new LoadURL();
                args = new Bundle();
                args.putString("video", "http://tips.example/firm/6.html");
                mLoadURL.setArguments(args);
                mActivity.pushFragments("0", mLoadURL, true,
                        true);
                break;
            case R.id.ImageView_aboutUsDescription7:
                mLoadURL = new LoadURL();
                args = new Bundle();
                args.putString("video", "http://tips.example/firm/7.html");
                mLoadURL.setArguments(args);
                mActivity.pushFragments("0", mLoadURL, true,
                        true);
                break;
            case R.id.ImageView_aboutUsDescription8:
                mLoadURL = new LoadURL();
                args = new Bundle();
                args.putString("video", "http://tips.example/firm/8.html");
                mLoadURL.setArguments(args);
                mActivity.pushFragments("0", mLoadURL, true,
                        true);
                break;
            case R.id.ImageView_aboutUsDescription9:
                mLoadURL = new LoadURL();
                args = new Bundle();
                args.putString("video", "http://tips.example/firm/9.html");
                mLoadURL.setArguments(args);
                mActivity.pushFragments("0", mLoadURL, true,
                        true);
                break;
            case R.id.ImageView_aboutUsDescription10:
                mLoadURL = new LoadURL();
                args = new Bundle();
                args.putString("video", "http://tips.example/firm/10.html");
                mLoadURL.setArguments(args);
                mActivity.pushFragments("0", mLoadURL, true,
                        true);
                break;
            case R.id.ImageView_aboutUsDescription11:
                mLoadURL = new LoadURL();
                args = new Bundle();
                args.putString("video", "http://tips.example/firm/11.html");
                mLoadURL.setArguments(args);
                mActivity.pushFragments("0", mLoadURL, true,
                        true);
                break;
            // ACTION_CALL places the call without showing the dialer. It needs the CALL_PHONE
            // permission, or startActivity throws a SecurityException, so without it the tap
            // requests the permission, as Home's call tile does.
            case R.id.ImageView_aboutUsCall:
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE}, AppConstants.REQUEST_PERMISSION);
                    // Breaking here means no call is placed on this tap; once the permission is
                    // granted, the user has to tap again.
                    break;
                }
                intent = new Intent(Intent.ACTION_CALL);
                // Uri.parse keeps the string as written, so the parentheses and hyphen reach the
                // call intent unchanged.
                intent.setData(Uri.parse("tel:(555)010-0123"));
                startActivity(intent);
                break;

        }
    }
}
