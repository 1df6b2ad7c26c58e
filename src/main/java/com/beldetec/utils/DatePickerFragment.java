package com.beldetec.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Date picker that starts at the "year", "month" and "day" arguments and reports to the listener
 * given with setCallBack.
 */
public class DatePickerFragment extends DialogFragment {
	DatePickerDialog.OnDateSetListener ondateSet;

	public void setCallBack(DatePickerDialog.OnDateSetListener ondate) {
		ondateSet = ondate;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new DatePickerDialog(getActivity(), ondateSet, getArguments().getInt("year"),
				getArguments().getInt("month"), getArguments().getInt("day"));
	}
}
