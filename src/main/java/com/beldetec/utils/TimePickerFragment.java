package com.beldetec.utils;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Time picker that starts at the "hour" and "min" arguments and reports to the listener given
 * with setCallBack.
 */
public class TimePickerFragment extends DialogFragment {
	TimePickerDialog.OnTimeSetListener ontimeSet;

	public void setCallBack(TimePickerDialog.OnTimeSetListener ontime) {
		ontimeSet = ontime;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new TimePickerDialog(getActivity(), ontimeSet, getArguments().getInt("hour"),
				getArguments().getInt("min"), false);
	}
}
