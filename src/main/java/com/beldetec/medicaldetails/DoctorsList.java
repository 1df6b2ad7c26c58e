/*
 * Lists stored doctor names and leads to a doctor's details, to adding a doctor, or to deleting
 * one from its row. AsyncTaskLoadDrugsList fills the shared arrayDoctorList from
 * DataBaseHelper.getDoctors and then installs a DoctorlistAdapter built on that list. Item taps
 * index arrayDoctorList by position to open DisplayDetails. Each row's delete button removes the
 * doctor by name and then either starts a new load or empties the adapter. All labels switch on
 * AppConstants.STRING_ACCIDENT_TYPE.
 */
package com.beldetec.medicaldetails;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.DialogUtils;

import java.util.ArrayList;

public class DoctorsList extends BaseWatchableFragment implements View.OnClickListener {
	ContentResolver resolver = null;
	Button mButtonBack = null, buttonAddNew = null;
	TextView txt_heading = null;
	ListView listViewDoctorList = null;
	/**
	 * The loader replaces this list on each run, and item taps read it by list position, so row
	 * order matches cursor order.
	 */
	ArrayList<String> arrayDoctorList = null;
	Intent intent = null;
	View viewFragment = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewFragment = null;
		viewFragment = inflater.inflate(R.layout.doctorslist, container, false);
		resolver = getActivity().getContentResolver();
		txt_heading = (TextView) viewFragment.findViewById(R.id.TextView_heading);
		mButtonBack = (Button) viewFragment.findViewById(R.id.Button_leftcorner);
		buttonAddNew = (Button) viewFragment.findViewById(R.id.Buttonaddnewdoctor);
		mButtonBack.setOnClickListener(this);
		viewFragment.findViewById(R.id.Button_rightcorner).setVisibility(
				View.GONE);
		listViewDoctorList = (ListView) viewFragment
				.findViewById(R.id.ListViewdoctorslist);
		viewFragment.findViewById(R.id.Buttonaddnewdoctor).setOnClickListener(
				this);
		// execute() runs onPreExecute at once and posts onPostExecute to the UI thread. The
		// adapter therefore appears only after this method has set the listener and labels below.
		new AsyncTaskLoadDrugsList().execute();

		listViewDoctorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DisplayDetails mDisplayDetails = new DisplayDetails();
				Bundle args = new Bundle();
				// The name tapped here becomes DisplayDetails' lookup key.
				args.putString("doctorname", arrayDoctorList.get(position));
				mDisplayDetails.setArguments(args);
				mActivity.pushFragments("1", mDisplayDetails, true, true);
			}
		});

		// "type2" selects one set of heading and button strings, and any other value selects the
		// e-prefixed set.
		if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
			txt_heading.setText(R.string.doctorlist);
			mButtonBack.setText(R.string.back);
			buttonAddNew.setText(R.string.addnewdoctor);
		} else {
			txt_heading.setText(R.string.edoctorlist);
			mButtonBack.setText(R.string.eback);
			buttonAddNew.setText(R.string.eaddnewdoctor);
		}

		return viewFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Buttonaddnewdoctor:
			// -1 marks a new doctor entry
			AddNewDoctor mAddNewDoctor = new AddNewDoctor();
			Bundle args = new Bundle();
			args.putInt("doctorpos", -1);
			mAddNewDoctor.setArguments(args);
			mActivity.pushFragments("1", mAddNewDoctor, true, true);
			break;

		case R.id.Button_leftcorner:
			mActivity.onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * Holds its own copy of the names, so the rows and the delete handler read that copy even
	 * after a reload replaces arrayDoctorList.
	 */
	public class DoctorlistAdapter extends ArrayAdapter<String> {
		Context context = null;
		ArrayList<String> arrayListData = null;
		TextView textViewDrugName = null;
		Button buttonDelete = null;

		public DoctorlistAdapter(Context con, int resource,
				ArrayList<String> arrayListData) {
			super(con, resource, arrayListData);
			this.context = con;
			this.arrayListData = new ArrayList<String>();
			this.arrayListData.addAll(arrayListData);
		}

		/**
		 * Returns the size of the copy, which is at least 1 because the adapter is built only for
		 * a non-empty result. clear() empties the base list, not this copy.
		 */
		@Override
		public int getViewTypeCount() {
			return arrayListData.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			ViewHolder holder = null;

			// A new row is inflated only when no recycled view exists. The looked-up views are
			// stored in the tag, so reused rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = li.inflate(R.layout.inflatertextviewbutton, null);
				holder.textViewDoctorName = (TextView) convertView
						.findViewById(R.id.TextViewHeading);
				holder.buttonDelete = (Button) convertView
						.findViewById(R.id.Buttondelete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textViewDoctorName.setText(arrayListData.get(position));

			// The listener is reset on every bind, so a recycled row deletes the name at its
			// current position rather than the one it showed first.
			holder.buttonDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					DataBaseHelper.deleteDoctor(context,
							arrayListData.get(position));
					// With more than one row left, the list reloads from the database. For the
					// last row the adapter is emptied instead, so no reload shows the empty
					// dialog.
					if (arrayListData.size() > 1) {
						new AsyncTaskLoadDrugsList().execute();
					} else {
						// clear() empties the list handed to the base ArrayAdapter, which is the
						// loader's result, and the ListView then shows no rows.
						clear();
						setNotifyOnChange(true);
					}
				}

			});
			return convertView;
		}

		private class ViewHolder {
			TextView textViewDoctorName = null;
			Button buttonDelete = null;
		}

	}

	/**
	 * Loads doctor names off the UI thread while a non-cancelable progress dialog blocks input.
	 * The same task also serves as the reload after a delete.
	 */
	public class AsyncTaskLoadDrugsList extends AsyncTask<Void, Void, ArrayList<String>> {
		ProgressDialog prgDialog = null;

		@Override
		protected void onPreExecute() {
			// The lists are refilled off the UI thread, so no adapter reads them until
			// onPostExecute sets a new one.
			listViewDoctorList.setAdapter(null);
			super.onPreExecute();
			prgDialog = new ProgressDialog(getActivity());
			prgDialog.setMessage("Loading please wait...");
			prgDialog.setCancelable(false);
			prgDialog.show();
			// A fresh list is made on every run. doInBackground fills it and returns the same
			// object to onPostExecute.
			arrayDoctorList = new ArrayList<String>();
			arrayDoctorList.clear();
		}

		@Override
		protected ArrayList<String> doInBackground(Void... params) {
			try {
				// Rows are read in cursor order from the "name" column. Any exception is printed,
				// and the names added before it are still returned.
				Cursor cursor = DataBaseHelper.getDoctors(getActivity());
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					for (int index = 0; index < cursor.getCount(); index++) {
						arrayDoctorList.add(cursor.getString(cursor
								.getColumnIndex("name")));
						cursor.moveToNext();
					}
				}
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return arrayDoctorList;
		}

		@Override
		protected void onPostExecute(ArrayList<String> result) {

			super.onPostExecute(result);
			try {
				if (prgDialog != null) {
					// The dialog is made cancelable again before dismissal, which ends the input
					// block set in onPreExecute.
					prgDialog.setCancelable(true);
					prgDialog.dismiss();
				}
				// An empty result shows a message and leaves the list empty.
				if (result.size() > 0) {
					listViewDoctorList
							.setAdapter(new DoctorlistAdapter(getActivity(),
									R.layout.inflatertextviewbutton, result));
				} else {
					// The empty-list message follows the same "type2" switch as the labels.
					if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
						new DialogUtils(getActivity())
								.validEntries("Lista del doctor est\u00e1 vac\u00eda!");
					} else {
						new DialogUtils(getActivity())
								.validEntries("Doctor's list is empty!");
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
