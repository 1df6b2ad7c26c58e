package com.beldetec.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Step 1's "take photos": the system camera takes a photo into a new file in the app's pictures
 * folder, and this screen closes when the camera returns.
 */
public class Camera_Potrait extends Activity {

	private File photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			return;
		}
		photo = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				"IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivityForResult(intent, 1);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled camera may leave an empty file; it is no photo for the gallery.
		if (resultCode != RESULT_OK && photo != null) {
			photo.delete();
		}
		finish();
	}
}
