/*
 * Shows the first report step: buttons to take photos, browse photos, record a video, read a note,
 * and go on to the next step. Labels come from one of two string sets chosen by
 * AppConstants.STRING_ACCIDENT_TYPE. When "preferencesstep2" has status "old", the capture buttons
 * are hidden, so only browsing remains. Both capture paths check camera permission first. The step
 * button switches the activity's FragmentTabHost to its second tab.
 */
package com.beldetec.newaccident;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beldetec.camera.Camera_Gallery;
import com.beldetec.camera.Camera_Potrait;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;

public class Step1Fragment extends BaseWatchableFragment implements View.OnClickListener {

    /**
     * Reused by each click case that launches a screen. Each case replaces it with a new Intent.
     */
    Intent intent = null;
    View rootView = null;
    TextView textViewNote = null;
    Button buttonCamera = null;
    Button buttonCameraGallery = null;
    Button buttonVideo = null;
    Button buttonVideoGallery = null;
    Button buttonStep = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wires all five buttons to this fragment, keeps references for relabelling, and hides
        // capture buttons for old records.
        rootView = null;
        rootView = inflater.inflate(R.layout.step1fragment,container,false);
        ((Button)rootView.findViewById(R.id.Button_camera)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Button_camera_gallery)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Button_video)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Button_video_gallery)).setOnClickListener(this);
        ((Button)rootView.findViewById(R.id.Button_step)).setOnClickListener(this);

        buttonCamera = ((Button)rootView.findViewById(R.id.Button_camera));
        buttonCameraGallery = ((Button)rootView.findViewById(R.id.Button_camera_gallery));
        buttonVideo = ((Button)rootView.findViewById(R.id.Button_video));
        buttonVideoGallery = ((Button)rootView.findViewById(R.id.Button_video_gallery));
        textViewNote = (TextView) rootView.findViewById(R.id.TextViewnote);
        buttonStep = (Button)rootView.findViewById(R.id.Button_step);

        AppConstants.SharedPreferencesStep2 = getActivity().getSharedPreferences("preferencesstep2", Context.MODE_PRIVATE);

        // A missing status counts as "new", so capture stays available unless the record was
        // explicitly marked "old".
        if(AppConstants.SharedPreferencesStep2.getString("status","new").equals("old")) {
            (rootView.findViewById(R.id.Button_camera)).setVisibility(View.GONE);
            (rootView.findViewById(R.id.Button_video)).setVisibility(View.GONE);
        }

        // "type2" picks the plain strings. Every other value picks the "e"-prefixed set, which
        // matches the choice made in AddWitnesses.
        if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2")){
            buttonCamera.setText(getResources().getString(R.string.takephotos));
            buttonCameraGallery.setText(getResources().getString(R.string.viewphotos));
            buttonVideo.setText(getResources().getString(R.string.takevideo));
            buttonVideoGallery.setText(getResources().getString(R.string.viewvideos));
            textViewNote.setText(getResources().getString(R.string.note));
            buttonStep.setText(getResources().getString(R.string.step1));
        }else{
            buttonCamera.setText(getResources().getString(R.string.etakephotos));
            buttonCameraGallery.setText(getResources().getString(R.string.eviewphotos));
            buttonVideo.setText(getResources().getString(R.string.etakevideo));
            buttonVideoGallery.setText(getResources().getString(R.string.eviewvideos));
            textViewNote.setText(getResources().getString(R.string.enote));
            buttonStep.setText(getResources().getString(R.string.estep1));
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Button_camera:
                // Without camera permission, the permission is requested with code 9, again after
                // a denial. The result goes to the activity, and the camera does not open until
                // the next tap.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA},
                            AppConstants.REQUEST_PERMISSION);
                }else {
                    // Permission already held: opens the in-app portrait camera screen directly.
                    intent = new Intent(getActivity(), Camera_Potrait.class);
                    startActivity(intent);
                }
                break;
            case R.id.Button_camera_gallery:
                intent = new Intent(getActivity(), Camera_Gallery.class);
                startActivity(intent);
                break;
            case R.id.Button_video:
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA},
                            AppConstants.REQUEST_PERMISSION);
                }else {
                    // Uses the system video capture action. If no installed app resolves it,
                    // resolveActivity returns null and the tap does nothing.
                    intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        // The result is delivered to this fragment under
                        // AppConstants.REQUEST_VIDEO_CAPTURE.
                        startActivityForResult(intent, AppConstants.REQUEST_VIDEO_CAPTURE);
                    }
                }
                break;
            // Unlike Button_camera_gallery, this button opens no screen. It only shows the note in
            // an alert dialog with a single OK button.
            case R.id.Button_video_gallery:
                // Picks the note by the accident type, as the note text above does.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                // set dialog message
                alertDialogBuilder
                        .setMessage(AppConstants.STRING_ACCIDENT_TYPE.equals("type2") ? R.string.note : R.string.enote)
                        .setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.dismiss();
                            }
                        });
                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show it
                alertDialog.show();
                break;
            case R.id.Button_step:
                // Looks up the tab host in the hosting activity by android.R.id.tabhost. The cast
                // assumes that view is a FragmentTabHost.
                final FragmentTabHost host = (FragmentTabHost) getActivity().findViewById(android.R.id.tabhost);
                // Tab indexes start at zero, so 1 selects the second tab, the next step.
                host.setCurrentTab(1);
                break;
        }
    }
}
