package com.beldetec.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a message in a dialog with an OK button; the caller goes on without waiting.
 */
public class DialogUtils {
	Context context = null;

	public DialogUtils(Context context) {
		this.context = context;
	}

	public void validEntries(String message) {
		new AlertDialog.Builder(context).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
