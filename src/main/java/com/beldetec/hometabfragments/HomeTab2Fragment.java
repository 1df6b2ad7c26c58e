/*
 * Shows the second home tab: five image tiles, each of which pushes a new fragment onto tab "1"
 * through mActivity.pushFragments. The fragments are the expense log, doctors, drug reminder, pain
 * journal list and reminder list. The back button, right-corner button and heading are all hidden.
 * Four tile images switch between two drawable sets according to
 * AppConstants.STRING_ACCIDENT_TYPE.
 */
package com.beldetec.hometabfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.beldetec.expenselog.ExpensesLog;
import com.beldetec.medicaldetails.DrugReminder;
import com.beldetec.medicaldetails.MyDoctors;
import com.beldetec.medicaldetails.MyReminderList;
import com.beldetec.medicaldetails.PainJournalList;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;

public class HomeTab2Fragment extends BaseWatchableFragment implements View.OnClickListener{

	View rootView = null;
	Button buttonEmail = null;
	TextView textViewHeading = null;
	Intent intent = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = null;
		rootView = inflater.inflate(R.layout.home2fragment, container, false);
		rootView.findViewById(R.id.ImageViewmydata1)
				.setOnClickListener(this);
		rootView.findViewById(R.id.ImageViewmydata2)
				.setOnClickListener(this);
		rootView.findViewById(R.id.ImageViewmydata3)
				.setOnClickListener(this);
		rootView.findViewById(R.id.ImageViewmydata4)
				.setOnClickListener(this);
		rootView.findViewById(R.id.ImageViewmydata5)
				.setOnClickListener(this);
		// A listener is attached although the button is hidden next, and onClick has no case for
		// it.
		rootView.findViewById(R.id.Button_leftcorner).setOnClickListener(this);

		rootView.findViewById(R.id.Button_leftcorner).setVisibility(
				View.GONE);

		buttonEmail = (Button) rootView.findViewById(R.id.Button_rightcorner);
		buttonEmail.setVisibility(View.GONE);

		textViewHeading = (TextView) rootView
				.findViewById(R.id.TextView_heading);
		// The heading text is set and then hidden, so it is never seen unless made visible.
		textViewHeading.setText("Medical Details");
		textViewHeading.setVisibility(View.GONE);

		// Tile 4 gets no background in either branch, so it keeps whatever the layout gives it.
		if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
			rootView.findViewById(R.id.ImageViewmydata1).setBackgroundResource(
					R.drawable.mydata1);
			rootView.findViewById(R.id.ImageViewmydata2).setBackgroundResource(
					R.drawable.mydata2);
			rootView.findViewById(R.id.ImageViewmydata3).setBackgroundResource(
					R.drawable.mydata3);
			rootView.findViewById(R.id.ImageViewmydata5).setBackgroundResource(
					R.drawable.mydata5);
		} else {
			rootView.findViewById(R.id.ImageViewmydata1).setBackgroundResource(
					R.drawable.emydata1);
			rootView.findViewById(R.id.ImageViewmydata2).setBackgroundResource(
					R.drawable.emydata2);
			rootView.findViewById(R.id.ImageViewmydata3).setBackgroundResource(
					R.drawable.emydata3);
			rootView.findViewById(R.id.ImageViewmydata5).setBackgroundResource(
					R.drawable.emydata5);
		}

		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each tap builds a fresh fragment and pushes it onto tab "1", the key this tab uses,
		// where the first home tab uses "0".
		case R.id.ImageViewmydata1:
		{
			ExpensesLog mExpensesLog = new ExpensesLog();
			mActivity.pushFragments("1", mExpensesLog, true,
					true);
			break;
		}
		case R.id.ImageViewmydata2:
		{
			MyDoctors mMyDoctors = new MyDoctors();
			mActivity.pushFragments("1", mMyDoctors, true,
					true);
			break;
		}
		case R.id.ImageViewmydata3:
		{
			DrugReminder drugReminder = new DrugReminder();
			mActivity.pushFragments("1", drugReminder, true,
					true);
			break;
		}
		case R.id.ImageViewmydata4:
		{
			PainJournalList painJournalList = new PainJournalList();
			mActivity.pushFragments("1", painJournalList,
					true, true);
			break;
		}
		case R.id.ImageViewmydata5:
		{
			MyReminderList mMyReminderList = new MyReminderList();
			mActivity.pushFragments("1", mMyReminderList,
					true, true);
			break;
		}
		}
	}
}
