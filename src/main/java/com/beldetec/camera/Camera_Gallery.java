/*
 * Lists the files in the app's external pictures folder as downscaled images, most recently
 * modified first. An empty or unreadable folder shows a one-line message instead, in Spanish when
 * the accident type is the second type.
 */
package com.beldetec.camera;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetec.utils.AppConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Step 1's "view photos": the photos in the app's pictures folder, newest first, or a line saying
 * there are none.
 */
public class Camera_Gallery extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File[] files = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		// listFiles gives null when the folder cannot be read, so null is turned into an empty
		// array and shows the message.
		ArrayList<File> photos = new ArrayList<File>(Arrays.asList(files == null ? new File[0] : files));
		if (photos.isEmpty()) {
			TextView textView = new TextView(this);
			textView.setText(AppConstants.STRING_ACCIDENT_TYPE.equals(AppConstants.STRING_TYPE2)
					? "No hay fotos." : "There are no photos.");
			setContentView(textView);
			return;
		}
		Collections.sort(photos, new Comparator<File>() {
			public int compare(File a, File b) {
				// The arguments are swapped so that later times sort first. For a file at 1000 and
				// one at 2000, compare(1000-file, 2000-file) is Long.compare(2000, 1000), which is
				// 1, so the newer file goes ahead.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		ListView listView = new ListView(this);
		// The resource id 0 is never inflated, because getView builds its own views.
		listView.setAdapter(new ArrayAdapter<File>(this, 0, photos) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view is reused and gets a new bitmap.
				ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 4 decodes a quarter of each side. A 4000x3000 photo becomes
				// 1000x750, which is a sixteenth of the pixels.
				options.inSampleSize = 4;
				// decodeFile returns null for a file it cannot decode, which leaves the row empty.
				imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
				imageView.setAdjustViewBounds(true);
				return imageView;
			}
		});
		setContentView(listView);
	}
}
