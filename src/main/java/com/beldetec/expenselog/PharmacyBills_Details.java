/*
 * Shows a pharmacy bill form in one of two modes, chosen by the "status" argument. With "new", the
 * date button shows today's date, the user fills in provider, cost, date and description, and the
 * right-corner button inserts the row through DataBaseHelper and goes back. With any other status,
 * the bill matching the "name" and "date" arguments is loaded and shown read-only with the save
 * button hidden. pYear, pMonth and pDay are shared by setCurrentDateOnView, the date dialog and
 * its listener, and each path writes them to btn_date as MM-DD-YYYY through AddZero. The button
 * text is what gets saved.
 */
package com.beldetec.expenselog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;

import java.util.Calendar;

public class PharmacyBills_Details extends BaseWatchableFragment implements
		View.OnClickListener {

	/**
	 * Date shown on btn_date and the starting date of the picker dialog; pMonth is zero-based as
	 * in Calendar, so display code adds 1.
	 */
	int pYear;
	int pMonth;
	int pDay;
	Intent intent = null;
	Button btn_date = null, btn_back = null, btn_done = null;
	TextView txt_heading = null, txt_nameoffee = null, txt_cost = null,
			txt_date = null, txt_description = null;
	static final int DATE_DIALOG_ID = 999;
	int mmonth, myear, mday;
	/**
	 * Set when the fragment object is built, so setCurrentDateOnView shows the date of
	 * construction, not of each view creation.
	 */
	final Calendar mCalendar = Calendar.getInstance();
	EditText ed_nameoffee = null, ed_cost = null, ed_description = null;
	String str_date = null;
	Cursor cursor = null;
	View view = null;

	// create an OnDateSetListener
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		// Stores the picked date in the shared fields so reopening the dialog starts on it, then
		// rewrites the button text.
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			pYear = year;
			pMonth = monthOfYear;
			pDay = dayOfMonth;
			updateDisplay();

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = null;
		view = inflater.inflate(R.layout.pharmacybill_details, container, false);
		view.findViewById(R.id.Button_date).setOnClickListener(this);
		view.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
		view.findViewById(R.id.Button_leftcorner).setOnClickListener(this);
		txt_nameoffee = (TextView) view.findViewById(R.id.TextView_nameoffee);
		txt_cost = (TextView) view.findViewById(R.id.TextView_cost);
		txt_date = (TextView) view.findViewById(R.id.TextView_date);
		txt_description = (TextView) view
				.findViewById(R.id.TextView_description);
		ed_nameoffee = (EditText) view.findViewById(R.id.EditText_nameoffee);
		ed_cost = (EditText) view.findViewById(R.id.EditText_cost);
		ed_description = (EditText) view
				.findViewById(R.id.EditText_description);

		btn_date = (Button) view.findViewById(R.id.Button_date);

		btn_back = (Button) view.findViewById(R.id.Button_leftcorner);
		btn_done = (Button) view.findViewById(R.id.Button_rightcorner);

		// store the displayed fragment in sharedpreferences
		AppConstants.SharedPreferencesDisplayedFragment = getActivity()
				.getSharedPreferences("displayedfragment", Context.MODE_PRIVATE);
		AppConstants.EditorSharedPreferences = AppConstants.SharedPreferencesDisplayedFragment
				.edit();
		// 144 marks this screen in the "displayedfragment" preferences; commit writes
		// synchronously before the view is returned.
		AppConstants.EditorSharedPreferences.putInt("status", 144);
		AppConstants.EditorSharedPreferences.commit();

		// Needs arguments carrying a "status" string: "new" opens an empty form, any other value
		// opens a stored bill read-only.
		if (getArguments().getString("status").equals("new")) {
			setCurrentDateOnView();
		} else {
			// Looks up by the "name" and "date" arguments; only the first matching row is shown.
			cursor = DataBaseHelper.Get_PharmacyBill(getActivity(),
					getArguments().getString("name"), getArguments()
							.getString("date"));
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				ed_nameoffee.setText(cursor.getString(cursor
						.getColumnIndex("nameoffee")));
				ed_cost.setText(cursor.getString(cursor.getColumnIndex("cost")));
				btn_date.setText(cursor.getString(cursor
						.getColumnIndex("date")));
				ed_description.setText(cursor.getString(cursor
						.getColumnIndex("description")));
			}
			cursor.close();
			// Hiding save and disabling the inputs keeps a viewed bill from being inserted again
			// as a new row.
			view.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);
			ed_nameoffee.setEnabled(false);
			ed_cost.setEnabled(false);
			ed_description.setEnabled(false);
			btn_date.setClickable(false);
		}

		view.findViewById(R.id.TextView_heading).setVisibility(View.GONE);

		// "type2" selects one label set; any other value selects the e-prefixed strings.
		if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
			btn_back.setText(R.string.pharmacybills);
			btn_done.setText(R.string.done);

			txt_nameoffee.setText(R.string.provider);
			txt_cost.setText(R.string.cost);
			txt_date.setText(R.string.date);
			txt_description.setText(R.string.description);
		} else {
			btn_back.setText(R.string.epharmacybills);
			btn_done.setText(R.string.edone);

			txt_nameoffee.setText(R.string.eprovider);
			txt_cost.setText(R.string.ecost);
			txt_date.setText(R.string.edate);
			txt_description.setText(R.string.edescription);
		}

		return view;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.Button_date:

			// Opens on the shared date fields; a pick is delivered to mDateSetListener.
			@SuppressWarnings("deprecation")
			DatePickerDialog mDatePickerDialog = new DatePickerDialog(
					getActivity(), mDateSetListener, pYear, pMonth, pDay);
			mDatePickerDialog.show();

			break;

		case R.id.Button_leftcorner:
			mActivity.onBackPressed();
			break;

		// Values are passed exactly as typed, so empty fields become empty strings; the date comes
		// from the button text, not from the int fields.
		case R.id.Button_rightcorner: {
			DataBaseHelper.insert_Pharmacybill(getActivity(), ed_nameoffee
					.getText().toString(), ed_cost.getText().toString(),
					btn_date.getText().toString(), ed_description.getText()
							.toString());
			mActivity.onBackPressed();
			break;

		}

		}
	}

	/**
	 * Example: month index 2 and day 5 give "03-05-" followed by the four-digit year.
	 */
	public void setCurrentDateOnView() {

		// get the current date
		pYear = mCalendar.get(Calendar.YEAR);
		pMonth = mCalendar.get(Calendar.MONTH);
		pDay = mCalendar.get(Calendar.DAY_OF_MONTH);

		str_date = (AddZero(pMonth + 1) + "-" + AddZero(pDay) + "-" + pYear);
		btn_date.setText(str_date);

	}

	// updates the date we display in the TextView
	private void updateDisplay() {

		// Same MM-DD-YYYY form as setCurrentDateOnView, so saved dates match whichever path set
		// them; the trailing append("") adds nothing.
		btn_date.setText(new StringBuilder()
				// Month is 0 based so add 1
				.append(AddZero(pMonth + 1)).append("-").append(AddZero(pDay))
				.append("-").append(pYear).append(""));
	}

	/**
	 * Pads a single character to two: 7 gives "07", 0 gives "00", 12 stays "12"; -1 already has
	 * two characters and is left as "-1".
	 */
	public static String AddZero(int date_val) {
		StringBuilder Str_date = null;
		try {

			Str_date = new StringBuilder();
			Str_date.append(date_val);
			if (Str_date.length() < 2) {
				Str_date.insert(0, 0);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return Str_date.toString();

	}
}
