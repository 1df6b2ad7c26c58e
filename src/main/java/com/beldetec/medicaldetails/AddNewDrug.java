/*
 * Fragment screen that either creates a drug entry with reminder slots or shows a saved one
 * read-only so its reminders can be scheduled again. onCreateView binds the views and fills four
 * spinners from MedicalAppConstants lists. When the "drugname" argument is not "new", it also
 * loads the stored row through DataBaseHelper into locked fields. The frequency spinner drives
 * showFrequency, which shows the morning, noon and night tables for its position. setReminder uses
 * the same position table to decide which columns get a slot index and which get "skip", and which
 * of setMorningRemainder, setNoonRemainder and setNightRemainder run. Both submit buttons confirm
 * in a dialog before anything is written, and the alarm calendar, the cursor and _id are fields
 * shared across these steps.
 */
package com.beldetec.medicaldetails;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TableLayout;
import android.widget.TextView;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.notification.AlarmReciever;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;

import java.util.Calendar;

public class AddNewDrug extends BaseWatchableFragment implements View.OnClickListener {

	TextView txt_heading=null,textViewName=null,textViewDosage=null,
			textViewInstruction=null,textViewWhatitsfor=null,
			textViewWhoprescribedit=null,textViewFrequency=null,
			textViewMorning=null,textViewNoon=null,textViewNight=null;
	Button mButtonBack=null,
			mButtonEmail=null;
	TableLayout tableLayoutMorning=null,tableLayoutNoon=null,tableLayoutNight=null;
	EditText editTextDrugName=null,editTextDosage=null,editTextInstruction=null,
			editTextWhatItsFor=null,editTextWhoPrescibedIt=null;
	Spinner spinnerFrequency=null,spinnerMorning=null,spinnerNoon=null,spinnerNight=null;
	SpinnerAdapter spinnerAdapterFrequency=null,spinnerAdapterMorning=null,
			spinnerAdapterNoon=null,spinnerAdapterNight=null;
	Button buttonSubmit=null;
	Intent intent=null;
	/**
	 * One calendar shared by all three slot setters. It is moved to tomorrow when the view is
	 * created, and each setter overwrites only hour and minute, so the seconds and milliseconds of
	 * the creation moment carry into every alarm time.
	 */
	Calendar calendarAlarmTime=null;
	PendingIntent pendingIntent=null;
	AlarmManager alarmManager=null;
	/**
	 * Replaced by a new receiver object for each alarm that is set.
	 */
	AlarmReciever mAlarmReciever=null;
	int frequencyPosition=0;
	/**
	 * Holds the "drugname" argument: the text "new" in any letter case selects the empty entry
	 * form, and any other value is the name used to look up the stored drug.
	 */
	String drugOldNew=null;
	/**
	 * For a new drug, set on save from the current time cast to int, so it may be negative; a saved
	 * drug keeps its stored id. It is both the stored id of the drug and the base for the alarm
	 * request codes: +700 morning, +800 noon, +900 night.
	 */
	int _id=0;
	ContentResolver resolver=null;
	/**
	 * Row of the saved drug, left on its first row so setReminder can read drug_id from it later.
	 */
	Cursor cursor=null;
	View viewFragment=null;
	/**
	 * Created after each confirmed save; only the right corner path hands it to pushFragments.
	 */
	DrugReminder drugReminder=null;
	AlertDialog builder=null;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		viewFragment = null;
		viewFragment = inflater.inflate(R.layout.addnewdrug, container, false);
		resolver = getActivity().getContentResolver();
		// Adding one day up front puts every alarm built later on the next day, whatever hour a
		// setter picks, which is the start the confirmation dialog announces. Example: created at
		// 15:20 on day D, morning slot 0 gives 08:00 on D+1.
		calendarAlarmTime = Calendar.getInstance();
		calendarAlarmTime.add(Calendar.DATE,1);
		// Callers must always pass this argument, since a null value fails the equalsIgnoreCase
		// test below.
		drugOldNew=getArguments().getString("drugname");

		txt_heading= (TextView) viewFragment.findViewById(R.id.TextView_heading);
		textViewName= (TextView) viewFragment.findViewById(R.id.TextViewdrugname);
		textViewDosage= (TextView) viewFragment.findViewById(R.id.TextViewdosage);
		textViewInstruction= (TextView) viewFragment.findViewById(R.id.TextViewinstruction);
		textViewWhatitsfor= (TextView) viewFragment.findViewById(R.id.TextViewwhatitsfor);
		textViewWhoprescribedit= (TextView) viewFragment.findViewById(R.id.TextViewwhoprescribedit);
		textViewFrequency= (TextView) viewFragment.findViewById(R.id.TextViewfrequency);
		textViewMorning= (TextView) viewFragment.findViewById(R.id.TextViewmorning);
		textViewNoon= (TextView) viewFragment.findViewById(R.id.TextViewnoon);
		textViewNight= (TextView) viewFragment.findViewById(R.id.TextViewnight);
		mButtonBack=(Button) viewFragment.findViewById(R.id.Button_leftcorner);
		mButtonBack.setOnClickListener(this);
		mButtonEmail=(Button) viewFragment.findViewById(R.id.Button_rightcorner);
		mButtonEmail.setOnClickListener(this);

		tableLayoutMorning= (TableLayout) viewFragment.findViewById(R.id.TableLayoutmorning);
		tableLayoutNoon= (TableLayout) viewFragment.findViewById(R.id.TableLayoutnoon);
		tableLayoutNight= (TableLayout) viewFragment.findViewById(R.id.TableLayoutnight);

		editTextDrugName=(EditText) viewFragment.findViewById(R.id.EditTextdrugname);
		editTextDosage=(EditText) viewFragment.findViewById(R.id.EditTextdosage);
		editTextInstruction=(EditText) viewFragment.findViewById(R.id.EditTextinstruction);
		editTextWhatItsFor=(EditText) viewFragment.findViewById(R.id.EditTextwhatitsfor);
		editTextWhoPrescibedIt=(EditText) viewFragment.findViewById(R.id.EditTextwhoprescribedit);
		spinnerFrequency=(Spinner) viewFragment.findViewById(R.id.Spinnerfrequency);
		spinnerMorning=(Spinner) viewFragment.findViewById(R.id.Spinnermorning);
		spinnerNoon=(Spinner) viewFragment.findViewById(R.id.Spinnernoon);
		spinnerNight=(Spinner) viewFragment.findViewById(R.id.Spinnernight);
		buttonSubmit=(Button) viewFragment.findViewById(R.id.Buttonsubmit);
		buttonSubmit.setOnClickListener(this);

		// Each adapter wraps a list from MedicalAppConstants. The spinner position, not the shown
		// text, is what gets stored and what setReminder and the slot setters branch on.
		spinnerAdapterFrequency=new ArrayAdapter<String>(getActivity(),R.layout.inflatertextview,MedicalAppConstants.arrayListFrequency);
		spinnerFrequency.setAdapter((SpinnerAdapter)spinnerAdapterFrequency);

		spinnerAdapterMorning=new ArrayAdapter<String>(getActivity(),R.layout.inflatertextview,MedicalAppConstants.arrayListMorning);
		spinnerMorning.setAdapter((SpinnerAdapter) spinnerAdapterMorning);

		spinnerAdapterNoon=new ArrayAdapter<String>(getActivity(),R.layout.inflatertextview,MedicalAppConstants.arrayListNoon);
		spinnerNoon.setAdapter((SpinnerAdapter) spinnerAdapterNoon);

		spinnerAdapterNight=new ArrayAdapter<String>(getActivity(),R.layout.inflatertextview,MedicalAppConstants.arrayListNight);
		spinnerNight.setAdapter((SpinnerAdapter) spinnerAdapterNight);

		if(!drugOldNew.equalsIgnoreCase("new")){

			// Saved drug: the frequency and slot columns hold spinner positions stored as strings,
			// parsed back with Integer.parseInt to restore the selections.
			cursor= DataBaseHelper.getDrugDetails(getActivity(), drugOldNew);
			// If no row is found the form stays as laid out, and setReminder still takes the
			// update path and keeps the time-based _id.
			if(cursor!=null && cursor.getCount()>0){



				cursor.moveToFirst();
				editTextDrugName.setText(cursor.getString(cursor.getColumnIndex("drugname")));
				// Locked fields are still read later: the name goes to updateDrugDetails and to
				// every alarm.
				editTextDrugName.setEnabled(false);
				editTextDosage.setText(cursor.getString(cursor.getColumnIndex("dosage")));
				editTextDosage.setEnabled(false);
				editTextInstruction.setText(cursor.getString(cursor.getColumnIndex("instruction")));
				editTextInstruction.setEnabled(false);
				editTextWhatItsFor.setText(cursor.getString(cursor.getColumnIndex("whatitsfor")));
				editTextWhatItsFor.setEnabled(false);
				editTextWhoPrescibedIt.setText(cursor.getString(cursor.getColumnIndex("whoprescribedit")));
				editTextWhoPrescibedIt.setEnabled(false);
				spinnerFrequency.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("frequency"))));
				spinnerFrequency.setEnabled(false);
				// A slot column holding "skip" is unused for the stored frequency, so its spinner
				// is hidden instead of being set, since parseInt could not read that text.
				if(!cursor.getString(cursor.getColumnIndex("morning")).equalsIgnoreCase("skip")){
					spinnerMorning.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("morning"))));
					spinnerMorning.setEnabled(false);
				}else{
					spinnerMorning.setVisibility(View.GONE);
				}

				if(!cursor.getString(cursor.getColumnIndex("noon")).equalsIgnoreCase("skip")){
					spinnerNoon.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("noon"))));
					spinnerNoon.setEnabled(false);
				}else{
					spinnerNoon.setVisibility(View.GONE);
				}

				if(!cursor.getString(cursor.getColumnIndex("night")).equalsIgnoreCase("skip")){
					spinnerNight.setSelection(Integer.parseInt(cursor.getString(cursor.getColumnIndex("night"))));
					spinnerNight.setEnabled(false);
				}else{
					spinnerNight.setVisibility(View.GONE);
				}

			}


		}else{
			editTextDrugName.setEnabled(true);
			editTextDosage.setEnabled(true);
			editTextInstruction.setEnabled(true);
			editTextWhatItsFor.setEnabled(true);
			editTextWhoPrescibedIt.setEnabled(true);
			// New drugs start at frequency position 6, where all three tables show, with the first
			// time selected in each slot.
			spinnerFrequency.setSelection(6);
			spinnerMorning.setSelection(0);
			spinnerNoon.setSelection(0);
			spinnerNight.setSelection(0);
		}


		// Attached after the selections above. Whenever the spinner reports its selection,
		// showFrequency lays out the tables for that position, the stored or default one included.
		spinnerFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				showFrequency(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		// The global AppConstants.STRING_ACCIDENT_TYPE picks one of two sets of label resources:
		// "type2" uses the plain ids, and any other value uses the ids prefixed with e.
		if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2")){

			txt_heading.setText(R.string.addnewdrug);
			textViewName.setText(R.string.name);
			textViewDosage.setText(R.string.dosage);
			textViewInstruction.setText(R.string.instruction);
			textViewWhatitsfor.setText(R.string.whatitsfor);
			textViewWhoprescribedit.setText(R.string.whoprescribedit);
			textViewFrequency.setText(R.string.frequency);
			textViewMorning.setText(R.string.morning);
			textViewNoon.setText(R.string.noon);
			textViewNight.setText(R.string.night);
			mButtonEmail.setText(R.string.submit);
			mButtonBack.setText(R.string.back);

		}else{

			txt_heading.setText(R.string.eaddnewdrug);
			textViewName.setText(R.string.ename);
			textViewDosage.setText(R.string.edosage);
			textViewInstruction.setText(R.string.einstruction);
			textViewWhatitsfor.setText(R.string.ewhatitsfor);
			textViewWhoprescribedit.setText(R.string.ewhoprescribedit);
			textViewFrequency.setText(R.string.efrequency);
			textViewMorning.setText(R.string.emorning);
			textViewNoon.setText(R.string.enoon);
			textViewNight.setText(R.string.enight);
			mButtonEmail.setText(R.string.esubmit);
			mButtonBack.setText(R.string.eback);

		}
		return viewFragment;
	}

	/**
	 * Maps a frequency position to visible tables: 0 morning, 1 noon, 2 night, 3 morning and noon,
	 * 4 morning and night, 5 noon and night, 6 all three. Any other position leaves visibility as
	 * it was. setReminder uses the same mapping, so the two must change together.
	 */
	public void showFrequency(int spinnerPos){

		switch (spinnerPos) {
			case 0:
				tableLayoutMorning.setVisibility(View.VISIBLE);
				tableLayoutNoon.setVisibility(View.GONE);
				tableLayoutNight.setVisibility(View.GONE);
				break;
			case 1:
				tableLayoutMorning.setVisibility(View.GONE);
				tableLayoutNoon.setVisibility(View.VISIBLE);
				tableLayoutNight.setVisibility(View.GONE);
				break;
			case 2:
				tableLayoutMorning.setVisibility(View.GONE);
				tableLayoutNoon.setVisibility(View.GONE);
				tableLayoutNight.setVisibility(View.VISIBLE);
				break;
			case 3:
				tableLayoutMorning.setVisibility(View.VISIBLE);
				tableLayoutNoon.setVisibility(View.VISIBLE);
				tableLayoutNight.setVisibility(View.GONE);
				break;
			case 4:
				tableLayoutMorning.setVisibility(View.VISIBLE);
				tableLayoutNoon.setVisibility(View.GONE);
				tableLayoutNight.setVisibility(View.VISIBLE);
				break;
			case 5:
				tableLayoutMorning.setVisibility(View.GONE);
				tableLayoutNoon.setVisibility(View.VISIBLE);
				tableLayoutNight.setVisibility(View.VISIBLE);
				break;
			case 6:
				tableLayoutMorning.setVisibility(View.VISIBLE);
				tableLayoutNoon.setVisibility(View.VISIBLE);
				tableLayoutNight.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

			// Nothing is saved until the positive button is pressed; the negative one only closes
			// the dialog. This branch saves and stays on the screen, while the right corner branch
			// saves the same way and then moves on.
			case R.id.Buttonsubmit:

				builder = new AlertDialog.Builder(getActivity())
						.setTitle("Nota:")
						.setMessage("Sus recordatorios de medicamentos conseguirán activado a partir de mañana")
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The frequency position is read when the user confirms, not when
								// the button was clicked.
								setReminder(spinnerFrequency.getSelectedItemPosition());
								drugReminder=new DrugReminder();

							}
						})
						.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
						.setIcon(R.mipmap.ic_launcher)
						.show();


				break;

			// mActivity comes from BaseWatchableFragment; going back saves nothing.
			case R.id.Button_leftcorner:
				mActivity.onBackPressed();
				break;
			case R.id.Button_rightcorner:

				builder = new AlertDialog.Builder(getActivity())
						.setTitle("Nota:")
						.setMessage("Sus recordatorios de medicamentos conseguirán activado a partir de mañana")
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								setReminder(spinnerFrequency.getSelectedItemPosition());
								drugReminder=new DrugReminder();
								// The save runs first, so DrugReminder is pushed only after the
								// row and alarms are written.
								mActivity.pushFragments("1", drugReminder, true, true);

							}
						})
						.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
						.setIcon(R.mipmap.ic_launcher)
						.show();

				break;

			default:
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The stored drug's cursor stays open for setReminder while the screen is shown.
		if (cursor != null && !cursor.isClosed())
			cursor.close();
	}

	/**
	 * Writes the drug row for the chosen frequency, then schedules one alarm per used slot; unused
	 * slots are stored as "skip", which onCreateView reads back to hide those spinners. A new drug
	 * is inserted with _id and every text field lowercased, while a saved drug is updated with
	 * only its lowercased name, frequency and slot values. Example: frequency 4 with morning 1 and
	 * night 2 stores "4", "1", "skip", "2" and sets alarms at 09:00 and 22:00 the next day.
	 */
	public void setReminder(int frequencyPosition){
		// A new drug gets a fresh id; a saved one keeps its stored id, so rescheduling replaces its
		// alarms and deleting it cancels them. Example: _id 1000 gives codes 1700, 1800 and 1900.
		_id = (int) System.currentTimeMillis();
		// The id comes from the cursor kept since onCreateView, so it must still be open here.
		// Cancelling all three codes first means a slot dropped by the new frequency loses its old
		// alarm.
		if (!drugOldNew.equalsIgnoreCase("new") && cursor != null && cursor.getCount() > 0) {
			_id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("drug_id")));
			new AlarmReciever().cancelAlarm(getActivity(), _id + MedicalAppConstants.MORNING_DRUGID_OFFSETTIME);
			new AlarmReciever().cancelAlarm(getActivity(), _id + MedicalAppConstants.NOON_DRUGID_OFFSETTIME);
			new AlarmReciever().cancelAlarm(getActivity(), _id + MedicalAppConstants.NIGHT_DRUGID_OFFSETTIME);
		}
		// For a position outside 0 to 6 no row is written and no alarm is set, though a saved
		// drug's old alarms were already cancelled above.
		switch (frequencyPosition) {
			case 0:

				// Same mode test as onCreateView in every case: the saved branch updates by name,
				// and the new branch inserts with the fresh _id.
				if(!drugOldNew.equalsIgnoreCase("new")){
					DataBaseHelper.updateDrugDetails(getActivity(),  editTextDrugName.getText().
									toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()),
							String.valueOf(spinnerMorning.getSelectedItemPosition()), "skip", "skip");
				}else {
					DataBaseHelper.insertDrugDetails(getActivity(), String.valueOf(_id),
							editTextDrugName.getText().toString().toLowerCase(),
							editTextDosage.getText().toString().toLowerCase(),
							editTextInstruction.getText().toString().toLowerCase(),
							editTextWhatItsFor.getText().toString().toLowerCase(),
							editTextWhoPrescibedIt.getText().toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()),
							String.valueOf(spinnerMorning.getSelectedItemPosition()), "skip", "skip");
				}
				// Alarms are set after the database write, and each case calls only the setters
				// for the slots it stored.
				setMorningRemainder(spinnerMorning.getSelectedItemPosition());

				break;
			case 1:

				if(!drugOldNew.equalsIgnoreCase("new")){
					DataBaseHelper.updateDrugDetails(getActivity(),  editTextDrugName.getText().
									toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()),"skip",
							String.valueOf(spinnerNoon.getSelectedItemPosition()), "skip");
				}else {
					DataBaseHelper.insertDrugDetails(getActivity(), String.valueOf(_id),
							editTextDrugName.getText().toString().toLowerCase(),
							editTextDosage.getText().toString().toLowerCase(),
							editTextInstruction.getText().toString().toLowerCase(),
							editTextWhatItsFor.getText().toString().toLowerCase(),
							editTextWhoPrescibedIt.getText().toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()), "skip",
							String.valueOf(spinnerNoon.getSelectedItemPosition()), "skip");
				}
				setNoonRemainder(spinnerNoon.getSelectedItemPosition());

				break;
			case 2:

				if(!drugOldNew.equalsIgnoreCase("new")){
					DataBaseHelper.updateDrugDetails(getActivity(),  editTextDrugName.getText().
									toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()),"skip","skip",
							String.valueOf(spinnerNight.getSelectedItemPosition()));
				}else {
					DataBaseHelper.insertDrugDetails(getActivity(), String.valueOf(_id),
							editTextDrugName.getText().toString().toLowerCase(),
							editTextDosage.getText().toString().toLowerCase(),
							editTextInstruction.getText().toString().toLowerCase(),
							editTextWhatItsFor.getText().toString().toLowerCase(),
							editTextWhoPrescibedIt.getText().toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()), "skip", "skip",
							String.valueOf(spinnerNight.getSelectedItemPosition()));
				}
				setNightRemainder(spinnerNight.getSelectedItemPosition());

				break;
			case 3:

				if(!drugOldNew.equalsIgnoreCase("new")){
					DataBaseHelper.updateDrugDetails(getActivity(),  editTextDrugName.getText().
									toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()),
							String.valueOf(spinnerMorning.getSelectedItemPosition()),
							String.valueOf(spinnerNoon.getSelectedItemPosition()), "skip");
				}else {
					DataBaseHelper.insertDrugDetails(getActivity(), String.valueOf(_id),
							editTextDrugName.getText().toString().toLowerCase(),
							editTextDosage.getText().toString().toLowerCase(),
							editTextInstruction.getText().toString().toLowerCase(),
							editTextWhatItsFor.getText().toString().toLowerCase(),
							editTextWhoPrescibedIt.getText().toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()),
							String.valueOf(spinnerMorning.getSelectedItemPosition()),
							String.valueOf(spinnerNoon.getSelectedItemPosition()), "skip");
				}
				// Both setters share calendarAlarmTime, but each sets its own hour and minute
				// before reading the time, so their order does not change the result.
				setMorningRemainder(spinnerMorning.getSelectedItemPosition());
				setNoonRemainder(spinnerNoon.getSelectedItemPosition());

				break;
			case 4:

				if(!drugOldNew.equalsIgnoreCase("new")){
					DataBaseHelper.updateDrugDetails(getActivity(),  editTextDrugName.getText().
									toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()),
							String.valueOf(spinnerMorning.getSelectedItemPosition()),"skip",
							String.valueOf(spinnerNight.getSelectedItemPosition()));
				}else {
					DataBaseHelper.insertDrugDetails(getActivity(), String.valueOf(_id),
							editTextDrugName.getText().toString().toLowerCase(),
							editTextDosage.getText().toString().toLowerCase(),
							editTextInstruction.getText().toString().toLowerCase(),
							editTextWhatItsFor.getText().toString().toLowerCase(),
							editTextWhoPrescibedIt.getText().toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()),
							String.valueOf(spinnerMorning.getSelectedItemPosition()), "skip",
							String.valueOf(spinnerNight.getSelectedItemPosition()));
				}
				setMorningRemainder(spinnerMorning.getSelectedItemPosition());
				setNightRemainder(spinnerNight.getSelectedItemPosition());

				break;
			case 5:

				if(!drugOldNew.equalsIgnoreCase("new")){
					DataBaseHelper.updateDrugDetails(getActivity(),  editTextDrugName.getText().
									toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()),"skip",
							String.valueOf(spinnerNoon.getSelectedItemPosition()),
							String.valueOf(spinnerNight.getSelectedItemPosition()));
				}else {
					DataBaseHelper.insertDrugDetails(getActivity(), String.valueOf(_id),
							editTextDrugName.getText().toString().toLowerCase(),
							editTextDosage.getText().toString().toLowerCase(),
							editTextInstruction.getText().toString().toLowerCase(),
							editTextWhatItsFor.getText().toString().toLowerCase(),
							editTextWhoPrescibedIt.getText().toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()), "skip",
							String.valueOf(spinnerNoon.getSelectedItemPosition()),
							String.valueOf(spinnerNight.getSelectedItemPosition()));
				}
				setNoonRemainder(spinnerNoon.getSelectedItemPosition());
				setNightRemainder(spinnerNight.getSelectedItemPosition());

				break;
			case 6:

				if(!drugOldNew.equalsIgnoreCase("new")){
					DataBaseHelper.updateDrugDetails(getActivity(),  editTextDrugName.getText().
									toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()),
							String.valueOf(spinnerMorning.getSelectedItemPosition()),
							String.valueOf(spinnerNoon.getSelectedItemPosition()),
							String.valueOf(spinnerNight.getSelectedItemPosition()));
				}else {
					DataBaseHelper.insertDrugDetails(getActivity(), String.valueOf(_id),
							editTextDrugName.getText().toString().toLowerCase(),
							editTextDosage.getText().toString().toLowerCase(),
							editTextInstruction.getText().toString().toLowerCase(),
							editTextWhatItsFor.getText().toString().toLowerCase(),
							editTextWhoPrescibedIt.getText().toString().toLowerCase(),
							String.valueOf(spinnerFrequency.getSelectedItemPosition()),
							String.valueOf(spinnerMorning.getSelectedItemPosition()),
							String.valueOf(spinnerNoon.getSelectedItemPosition()),
							String.valueOf(spinnerNight.getSelectedItemPosition()));
				}
				setMorningRemainder(spinnerMorning.getSelectedItemPosition());
				setNoonRemainder(spinnerNoon.getSelectedItemPosition());
				setNightRemainder(spinnerNight.getSelectedItemPosition());

				break;
			default:
				break;
		}


	}

	/**
	 * Morning positions 0, 1 and 2 give 08:00, 09:00 and 10:00 on the calendar's date; any other
	 * position sets no alarm. The request code _id plus MORNING_DRUGID_OFFSETTIME is the one
	 * setReminder cancels, and the alarm carries the type "drug" and the lowercased name.
	 */
	public void setMorningRemainder(int pos){
		// Alarm for the morning
		switch (pos) {
			case 0:
				calendarAlarmTime.set(Calendar.HOUR_OF_DAY, 8);
				calendarAlarmTime.set(Calendar.MINUTE, 00);

				mAlarmReciever = new AlarmReciever();
				// The name is read from the field again, matching the lowercased value just
				// stored.
				mAlarmReciever.setAlarm(getActivity(),_id+MedicalAppConstants.MORNING_DRUGID_OFFSETTIME, "drug",
						editTextDrugName.getText().toString().toLowerCase(),
						calendarAlarmTime.getTimeInMillis());
				break;
			case 1:
				calendarAlarmTime.set(Calendar.HOUR_OF_DAY, 9); // saat
				calendarAlarmTime.set(Calendar.MINUTE, 00); // dakika



				mAlarmReciever = new AlarmReciever();
				mAlarmReciever.setAlarm(getActivity(),_id+MedicalAppConstants.MORNING_DRUGID_OFFSETTIME, "drug",
						editTextDrugName.getText().toString().toLowerCase(),
						calendarAlarmTime.getTimeInMillis());
				break;
			case 2:
				calendarAlarmTime.set(Calendar.HOUR_OF_DAY, 10); // saat
				calendarAlarmTime.set(Calendar.MINUTE, 00); // dakika


				mAlarmReciever = new AlarmReciever();
				mAlarmReciever.setAlarm(getActivity(),_id+MedicalAppConstants.MORNING_DRUGID_OFFSETTIME, "drug",
						editTextDrugName.getText().toString().toLowerCase(),
						calendarAlarmTime.getTimeInMillis());
				break;
			default:
				break;
		}

	}

	/**
	 * Noon positions 0, 1 and 2 give 12:00, 13:00 and 14:00 under request code _id plus
	 * NOON_DRUGID_OFFSETTIME; any other position sets no alarm.
	 */
	public void setNoonRemainder(int pos){
		// Alarm for noon
		switch (pos) {
			case 0:
				calendarAlarmTime.set(Calendar.HOUR_OF_DAY, 12);
				calendarAlarmTime.set(Calendar.MINUTE, 00);

				mAlarmReciever = new AlarmReciever();
				mAlarmReciever.setAlarm(getActivity(),_id+MedicalAppConstants.NOON_DRUGID_OFFSETTIME, "drug",
						editTextDrugName.getText().toString().toLowerCase(),
						calendarAlarmTime.getTimeInMillis());
				break;
			case 1:
				calendarAlarmTime.set(Calendar.HOUR_OF_DAY, 13); // saat
				calendarAlarmTime.set(Calendar.MINUTE, 00); // dakika


				mAlarmReciever = new AlarmReciever();
				mAlarmReciever.setAlarm(getActivity(),_id+MedicalAppConstants.NOON_DRUGID_OFFSETTIME, "drug",
						editTextDrugName.getText().toString().toLowerCase(),
						calendarAlarmTime.getTimeInMillis());
				break;
			case 2:
				calendarAlarmTime.set(Calendar.HOUR_OF_DAY, 14); // saat
				calendarAlarmTime.set(Calendar.MINUTE, 00); // dakika


				mAlarmReciever = new AlarmReciever();
				mAlarmReciever.setAlarm(getActivity(),_id+MedicalAppConstants.NOON_DRUGID_OFFSETTIME, "drug",
						editTextDrugName.getText().toString().toLowerCase(),
						calendarAlarmTime.getTimeInMillis());
				break;
			default:
				break;
		}

	}

	/**
	 * Night positions 0, 1 and 2 give 20:00, 21:00 and 22:00 under request code _id plus
	 * NIGHT_DRUGID_OFFSETTIME; any other position sets no alarm.
	 */
	public void setNightRemainder(int pos){
		// Alarm for the night
		switch (pos) {
			case 0:
				calendarAlarmTime.set(Calendar.HOUR_OF_DAY, 20);
				calendarAlarmTime.set(Calendar.MINUTE, 00);

				mAlarmReciever = new AlarmReciever();
				mAlarmReciever.setAlarm(getActivity(),_id+MedicalAppConstants.NIGHT_DRUGID_OFFSETTIME, "drug",
						editTextDrugName.getText().toString().toLowerCase(),
						calendarAlarmTime.getTimeInMillis());
				break;
			case 1:
				calendarAlarmTime.set(Calendar.HOUR_OF_DAY, 21); // saat
				calendarAlarmTime.set(Calendar.MINUTE, 00); // dakika


				mAlarmReciever = new AlarmReciever();
				mAlarmReciever.setAlarm(getActivity(),_id+MedicalAppConstants.NIGHT_DRUGID_OFFSETTIME, "drug",
						editTextDrugName.getText().toString().toLowerCase(),
						calendarAlarmTime.getTimeInMillis());
				break;
			case 2:
				calendarAlarmTime.set(Calendar.HOUR_OF_DAY, 22); // saat
				calendarAlarmTime.set(Calendar.MINUTE, 00); // dakika


				mAlarmReciever = new AlarmReciever();
				mAlarmReciever.setAlarm(getActivity(),_id+MedicalAppConstants.NIGHT_DRUGID_OFFSETTIME, "drug",
						editTextDrugName.getText().toString().toLowerCase(),
						calendarAlarmTime.getTimeInMillis());
				break;
			// A night position past the three listed times leaves that slot without an alarm,
			// though setReminder has already stored its position.
			default:
				break;
		}

	}




}
