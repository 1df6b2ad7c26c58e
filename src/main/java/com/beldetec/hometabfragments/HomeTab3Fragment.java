/*
 * Shows sixteen clickable images from the home3fragment layout and, on a click, opens a page
 * inside the app. It does this by building a new LoadURL fragment whose arguments carry the URL
 * under "video" and handing it to the inherited mActivity.pushFragments with the tag "2".
 * onCreateView registers this fragment as the listener of all sixteen images and writes 30 under
 * "status" in the "displayedfragment" preferences, through static AppConstants fields that
 * HomeTab4Fragment also writes. onClick dispatches on the view id. When the NetworkStatus check
 * fails it shows that class's alert and pushes nothing. Images 8 to 16 also pass "fragment" =
 * "attorney".
 */
package com.beldetec.hometabfragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldetec.sahagun.AttorneyDesc;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.LoadURL;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.NetworkStatus;

public class HomeTab3Fragment extends BaseWatchableFragment implements View.OnClickListener {
    Intent intent = null;
    /**
     * Reassigned to a new Bundle on every click that pushes a page, so no key from an earlier
     * click, such as "fragment", carries over into the next LoadURL's arguments.
     */
    Bundle args = null;
    /**
     * Holds the view from the latest onCreateView call and is replaced each time the view is
     * recreated.
     */
    View rootView = null;
    /**
     * Points at the most recently pushed LoadURL; each click builds a new instance rather than
     * reusing the previous one.
     */
    LoadURL mLoadURL = null;
    AttorneyDesc attorneyDesc = null;
    /**
     * Public no-argument constructor, which Android needs to re-create the fragment by itself, for
     * example after a configuration change; any per-instance input therefore has to travel through
     * arguments.
     */
    public HomeTab3Fragment() {
    }

    /**
     * Runs every time the view is created, including when the fragment comes back from the back
     * stack, so the listener registration and the preference write below repeat on each creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView  = null;
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; passing true would give the view a parent before the framework tries to add it.
        rootView = inflater.inflate(R.layout.home3fragment,
                container, false);
        // Every image uses this fragment as its listener, so onClick must tell them apart by view
        // id; an image added to the layout needs both a line here and a matching case below.
        rootView.findViewById(R.id.ImageViewhomefragement1).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement2).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement3).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement4).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement5).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement6).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement7).setOnClickListener(this);

        // Images 8 to 16 register the same way; their cases differ from those of 1 to 7 only by
        // the extra "fragment" argument and their URLs.
        rootView.findViewById(R.id.ImageViewhomefragement8).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement9).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement10).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement11).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement12).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement13).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement14).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement15).setOnClickListener(this);
        rootView.findViewById(R.id.ImageViewhomefragement16).setOnClickListener(this);

        // Remember which home tab is currently displayed
        AppConstants.SharedPreferencesDisplayedFragment=getActivity().getSharedPreferences("displayedfragment",Context.MODE_PRIVATE);
        // The editor is kept in a shared static AppConstants field, so whichever fragment ran
        // onCreateView most recently decides the stored value.
        AppConstants.EditorSharedPreferences=AppConstants.SharedPreferencesDisplayedFragment.edit();
        // 30 is this fragment's value; HomeTab4Fragment writes 40 under the same key, so the key
        // holds whichever of the two created its view last.
        AppConstants.EditorSharedPreferences.putInt("status", 30);
        // commit writes synchronously on the calling thread, so the value is stored before
        // onCreateView returns.
        AppConstants.EditorSharedPreferences.commit();


        return rootView;
    }

    /**
     * Called on the main thread for a click on any of the sixteen images registered in
     * onCreateView.
     */
    @Override
    public void onClick(View v) {
        // Each case repeats the same check, build, push sequence and differs only in the URL and
        // whether "fragment" is set.
        switch (v.getId()) {
            case R.id.ImageViewhomefragement1:
                // One NetworkStatus is built for the check and another for the alert; when the
                // check fails, nothing is pushed and mLoadURL keeps its previous value.
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    // For images 1 to 7, "video" is the only key set, so a renamed key here must
                    // match the key LoadURL reads.
                    args.putString("video",
                            "http://vendor.example/EF/1-S-MemberOne.html");

                    // Arguments are attached before the push because a fragment's arguments are
                    // meant to be set before it is added to a manager.
                    mLoadURL.setArguments(args);
                    // Every case in this class passes the same tag "2" and the same two true
                    // flags, so all sixteen pages go through one identical push call.
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();
                // Each break stops a branch, including the alert branch, from falling into the
                // next case.
                break;
            case R.id.ImageViewhomefragement2:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("video",
                            "http://vendor.example/EF/2-S-MemberTwo.html");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();
                break;
            case R.id.ImageViewhomefragement3:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("video",
                            "http://vendor.example/EF/3-S-MemberThree.html");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            case R.id.ImageViewhomefragement4:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("video",
                            "http://vendor.example/EF/4-S-MemberFour.html");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;
            case R.id.ImageViewhomefragement5:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("video",
                            "http://vendor.example/EF/5-S-MemberFive.html");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            case R.id.ImageViewhomefragement6:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("video",
                            "http://vendor.example/EF/6-S-MemberSix.html");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            // Image 7 follows the same flow with a page on another site and, like images 1 to 6,
            // sends no "fragment" key.
            case R.id.ImageViewhomefragement7:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("video",
                            "https://www.samplelaw-ca.example/meet-your-team/member-seven/");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            // From image 8 on, "fragment" is set to "attorney" before the URL, which gives LoadURL
            // a second argument alongside "video".
            case R.id.ImageViewhomefragement8:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","attorney");
                    args.putString("video",
                            "http://vendor.example/EF/8-S-MemberEight.html");


                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);


                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;


            case R.id.ImageViewhomefragement9:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","attorney");
                    args.putString("video",
                            "http://vendor.example/EF/10-S-MemberTen.html");


                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);


                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;


            case R.id.ImageViewhomefragement10:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","attorney");
                    args.putString("video",
                            "http://vendor.example/EF/9-S-MemberNine.html");


                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);


                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            // Images 11 to 16 keep the "attorney" value while pointing at pages on other sites;
            // only the URL string changes between these cases.
            case R.id.ImageViewhomefragement11:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","attorney");
                    args.putString("video",
                            "http://www.second-firm.example/team/member-eleven-legal-assistant/");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            case R.id.ImageViewhomefragement12:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","attorney");
                    args.putString("video",
                            "http://www.second-firm.example/team/member-twelve/");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;


            case R.id.ImageViewhomefragement13:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","attorney");
                    args.putString("video",
                            "http://www.third-firm.example/Meet-Our-Team/Member-Thirteen.aspx");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;
            case R.id.ImageViewhomefragement14:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","attorney");
                    args.putString("video",
                            "http://www.third-firm.example/Meet-Our-Team/Member-Fourteen.aspx");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            case R.id.ImageViewhomefragement15:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","attorney");
                    args.putString("video",
                            "http://www.third-firm.example/Meet-Our-Team/Member-Fifteen.aspx");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;
            case R.id.ImageViewhomefragement16:
                if (new NetworkStatus(getActivity()).isNetWorkAvailable(getActivity())) {
                    mLoadURL = null;
                    mLoadURL = new LoadURL();
                    args = new Bundle();
                    args.putString("fragment","attorney");
                    args.putString("video",
                            "http://www.third-firm.example/Meet-Our-Team/Member-Sixteen.aspx");

                    mLoadURL.setArguments(args);
                    mActivity.pushFragments("2",mLoadURL, true, true);

                } else
                    new NetworkStatus(getActivity()).AlerttoSwitchOnInternet();


                break;

            // Ids outside the sixteen images land here and the click has no effect.
            default:
        }
    }

}
