/*
 * A base fragment that, in onCreate, checks the string form of the host activity's component name.
 * It casts the host into mActivity if that string contains HomeTabsActivity, otherwise into
 * mAccidentActivity if it contains AccidentTabActivity. At most one of the two fields is set, and
 * both stay null for any other host. Subclasses navigate through these fields in their click
 * handlers.
 */
package com.beldetec.sahagun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.beldetec.newaccident.AccidentTabActivity;

public class BaseWatchableFragment extends Fragment {
    public AccidentTabActivity mAccidentActivity;
    public HomeTabsActivity mActivity;
    String TAG = " BaseWatchableFragment ";
    Boolean mDontReload = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The HomeTabsActivity check runs first, so it wins if the name contains both class names.
        if (getActivity().getComponentName().toString().contains( HomeTabsActivity.class.getSimpleName()))
            mActivity = (HomeTabsActivity) getActivity();
        else if (getActivity().getComponentName().toString().contains( AccidentTabActivity.class.getSimpleName()))
            mAccidentActivity = (AccidentTabActivity) getActivity();

    }

    /**
     * Marks mDontReload true and returns false, leaving the back press for the caller to handle.
     */
    public boolean onBackPressed() {
        mDontReload = true;
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onPause() {
        Log.e(TAG, " onPause ");

        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e(TAG, " onResume ");

        super.onResume();
    }


}
