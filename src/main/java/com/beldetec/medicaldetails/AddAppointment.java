/*
 * Shows a form that either books a new doctor's appointment or displays a stored one. The two
 * fragment arguments choose the mode: an appointmentdatetime of "-1" means a new booking, and any
 * other value is looked up, together with appointmentname, as a stored appointment. onCreateView
 * binds the views, picks the label strings and starts loadAppointmentList. That task reads the
 * database off the UI thread, fills the spinner and then builds the date and time pickers. A
 * confirmed submit calls setAppointmentReminder, which turns the date and time button texts into
 * millis, schedules two alarms, stores the row and leaves the screen.
 */
package com.beldetec.medicaldetails;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.notification.AlarmReciever;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.AppConstants;
import com.beldetec.utils.DatePickerFragment;
import com.beldetec.utils.DateTime;
import com.beldetec.utils.DialogUtils;
import com.beldetec.utils.TimePickerFragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Serves as the click listener for the back, corner submit, date, time and set-appointment
 * buttons, so all their handling is routed through onClick by view id.
 */
public class AddAppointment extends BaseWatchableFragment implements View.OnClickListener {
    ContentResolver resolver=null;
    TextView txt_heading=null;
    TextView textViewSelectdoctor = null;
    TextView textViewDate = null;
    TextView textViewTime = null;
    TextView textViewHaveyoudonewithappointment = null;
    TextView textViewAppointmentdetails = null;
    Button mButtonBack=null;
    Button mButtonSubmit=null;
    TextView textViewAppoinmentStatus = null;
    TextView textViewDescription = null;
    EditText editTextDescription = null;
    ToggleButton toggleButtonYesNo = null;
    DatePickerFragment datePickerFragment = null;
    TimePickerFragment timePickerFragment = null;
    Spinner spinnerDoctors = null;
    Button buttonDate = null;
    Button buttonTime = null;
    Button buttonSetAppointment = null;
    /**
     * Doctor names in spinner order, filled only in new-booking mode. setAppointmentReminder
     * indexes it by spinner position. In stored mode it stays null.
     */
    ArrayList<String> arrayListDoctorsList=null;
    /**
     * In stored mode it holds at most one entry, the stored event name, which becomes the only
     * spinner item.
     */
    ArrayList<String> arrayListAppointmentList=null;
    /**
     * Holds the stored appointment's eventdate as an epoch-millis string. showDatePicker and
     * showTimePicker read it at index 0.
     */
    ArrayList<String> arrayAppointmentDateTime=null;
    Intent intent=null;
    /**
     * Spinner position of the chosen doctor. It starts at 0 and is updated by the spinner listener
     * only while the doctor list exists.
     */
    int docName = 0;
    String appointmentname="";
    /**
     * "-1" marks a new booking. Otherwise it holds the stored start time in millis as text, the
     * same form that setAppointmentReminder stores.
     */
    String  appointmentdatetime="";
    AppointmentList mAppointmentList=null;
    /**
     * Pattern used to show a stored appointment's date, day first. Picked dates are written month
     * first instead.
     */
    public final static String DATE_FORMAT = "dd-MM-yyyy";
    /**
     * Twelve-hour clock with an AM/PM marker and a leading space, used only to show a stored
     * appointment's time.
     */
    public final static String TIME_FORMAT = " hh:mm aa";
    View viewFragment=null;
    /**
     * Holds the confirmation dialog most recently shown by onClick.
     */
    AlertDialog builder=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        viewFragment=null;
        viewFragment=inflater.inflate(R.layout.addappointment,container,false);
        resolver=getActivity().getContentResolver();
        // Both keys are read from the arguments bundle, so the caller must supply it with both
        // values set.
        appointmentname=getArguments().getString("appointmentname");
        appointmentdatetime=getArguments().getString("appointmentdatetime");
        txt_heading=(TextView)viewFragment.findViewById(R.id.TextView_heading);
        textViewSelectdoctor = (TextView)viewFragment.findViewById(R.id.TextViewselectdoctor);
        textViewDate = (TextView)viewFragment.findViewById(R.id.TextViewdate);
        textViewTime = (TextView)viewFragment.findViewById(R.id.TextViewtime);
        textViewHaveyoudonewithappointment = (TextView)viewFragment.findViewById(R.id.TextViewappointmentstatus);
        textViewAppointmentdetails = (TextView)viewFragment.findViewById(R.id.TextViewshortdescription);
        mButtonBack=(Button)viewFragment.findViewById(R.id.Button_leftcorner);
        mButtonBack.setOnClickListener(this);
        mButtonSubmit=(Button)viewFragment.findViewById(R.id.Button_rightcorner);
        mButtonSubmit.setOnClickListener(this);
        spinnerDoctors = (Spinner)viewFragment.findViewById(R.id.Spinnerselectdoctor);
        buttonDate = (Button)viewFragment.findViewById(R.id.Buttondate);
        buttonTime = (Button)viewFragment.findViewById(R.id.Buttontime);
        textViewAppoinmentStatus = (TextView)viewFragment.findViewById(R.id.TextViewappointmentstatus);
        toggleButtonYesNo = (ToggleButton)viewFragment.findViewById(R.id.ToggleButtonyesorno);
        textViewDescription = (TextView)viewFragment.findViewById(R.id.TextViewshortdescription);
        editTextDescription = (EditText)viewFragment.findViewById(R.id.EditTextDescription);
        // The status toggle and its description stay hidden until the loader finds a stored
        // appointment whose time has already passed.
        textViewAppoinmentStatus.setVisibility(View.GONE);
        toggleButtonYesNo.setVisibility(View.GONE);
        textViewDescription.setVisibility(View.GONE);
        editTextDescription.setVisibility(View.GONE);
        buttonSetAppointment = (Button)viewFragment.findViewById(R.id.Buttonsetappointment);
        buttonDate.setOnClickListener(this);
        buttonTime.setOnClickListener(this);
        buttonSetAppointment.setOnClickListener(this);
        spinnerDoctors.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // In stored mode the doctor list is null, so selecting an item leaves docName
                // unchanged.
                if(arrayListDoctorsList!=null) {
                    docName = position;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // When STRING_ACCIDENT_TYPE is "type2", the plain string ids are used. Otherwise the
        // "e"-prefixed ids are used. onPostExecute, onClick and setAppointmentReminder repeat this
        // check to choose their Spanish or English texts.
        if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
            textViewSelectdoctor.setText(R.string.selectdoctor);
            textViewDate.setText(R.string.date);
            textViewTime.setText(R.string.time);
            textViewHaveyoudonewithappointment.setText(R.string.haveyoudonewithappointment);
            textViewAppointmentdetails.setText(R.string.appointmentdetails);
            txt_heading.setText(R.string.addappoinment);
            mButtonSubmit.setText(R.string.submit);
            mButtonBack.setText(R.string.back);
        }
        else {
            textViewSelectdoctor.setText(R.string.eselectdoctor);
            textViewDate.setText(R.string.edate);
            textViewTime.setText(R.string.etime);
            textViewHaveyoudonewithappointment.setText(R.string.ehaveyoudonewithappointment);
            textViewAppointmentdetails.setText(R.string.eappointmentdetails);
            txt_heading.setText(R.string.eappointmentlist);
            mButtonSubmit.setText(R.string.esubmit);
            mButtonBack.setText(R.string.eback);
        }
        // Started only after every view is bound, because the task shows and hides these views.
        // The picker fragments used by the date and time buttons are created in its onPostExecute.
        new loadAppointmentList().execute();
        return viewFragment;
    }

    /**
     * Returns the spinner contents: all doctor names for a new booking, or the single stored event
     * name otherwise. Its cursor field is shared by doInBackground, the runnable it posts to the
     * UI thread, and onPostExecute, which closes it.
     */
    public class loadAppointmentList extends AsyncTask<Void, Void, ArrayList<String>>
    {
        /**
         * Shown as non-cancelable, so the user cannot leave the loading state until onPostExecute
         * dismisses it.
         */
        ProgressDialog prgDialog = null;
        /**
         * Kept as a field rather than a local so the UI-thread runnable and onPostExecute can read
         * and close the same cursor.
         */
        Cursor cursor=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            prgDialog = new ProgressDialog(getActivity());
            prgDialog.setMessage("Loading please wait...");
            prgDialog.setCancelable(false);
            prgDialog.show();
        }
        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            // Stays null if an exception is thrown before either branch assigns its list.
            ArrayList<String> arrayListDoctorsList1 = null;
            try{
                if(appointmentdatetime.equalsIgnoreCase("-1")) {
                    arrayListDoctorsList=new ArrayList<String>();
                    arrayListDoctorsList.clear();
                    cursor = DataBaseHelper.getDoctors(getActivity());
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        // Walks the rows by count, reading the "name" column and then advancing.
                        // Three rows give three names in query order.
                        for (int i = 0; i < cursor.getCount(); i++) {
                            arrayListDoctorsList.add(cursor.getString(cursor.getColumnIndex("name")));
                            cursor.moveToNext();
                        }
                    }
                    // Returns the same list object held in the field, so spinner positions line up
                    // with the indices setAppointmentReminder uses.
                    arrayListDoctorsList1=arrayListDoctorsList;
                }
                else {
                    arrayListAppointmentList=new ArrayList<String>();
                    arrayListAppointmentList.clear();
                    arrayAppointmentDateTime=new ArrayList<String>();
                    arrayAppointmentDateTime.clear();
                    // Looks the appointment up by doctor name and start-millis text. Only the
                    // first row is read.
                    cursor = DataBaseHelper.getAppointmentDetails(getActivity(),appointmentname,appointmentdatetime);
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                            arrayListAppointmentList.add(cursor.getString(cursor.getColumnIndex("eventname")));
                            arrayAppointmentDateTime.add(cursor.getString(cursor.getColumnIndex("eventdate")));
                            // eventdate is stored as epoch millis in text form. For example, a
                            // stored "1000" is below any current time, so the status controls are
                            // revealed.
                            if(Long.parseLong(cursor.getString(cursor.getColumnIndex("eventdate")))<System.currentTimeMillis()) {
                                // View changes must run on the UI thread, so they are posted from
                                // this background thread. The runnable reads the shared cursor
                                // when it runs.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        textViewAppoinmentStatus.setVisibility(View.VISIBLE);
                                        toggleButtonYesNo.setVisibility(View.VISIBLE);
                                        // An eventstatus of "yes" in any letter case checks the
                                        // toggle. New bookings are stored with "no".
                                        if(cursor.getString(cursor.getColumnIndex("eventstatus")).equalsIgnoreCase("yes"))
                                            toggleButtonYesNo.setChecked(true);
                                        else
                                            toggleButtonYesNo.setChecked(false);
                                        textViewDescription.setVisibility(View.VISIBLE);
                                        editTextDescription.setVisibility(View.VISIBLE);
                                        editTextDescription.setText(cursor.getString(cursor.getColumnIndex("eventstatusdesc")));
                                    }
                                });
                            }
                    }
                        // In stored mode the result is this list of at most one event name.
                        arrayListDoctorsList1=arrayListAppointmentList;
                }
            }catch (Exception e) {
                // Failures are only printed. The result is then whatever list had been assigned,
                // which is null unless the branch finished.
                e.printStackTrace();
            }
            return arrayListDoctorsList1;
        }

        @Override
        protected void onPostExecute(ArrayList<String> result) {
            super.onPostExecute(result);
            try{
                if(prgDialog!=null) {
                    // The dialog is made cancelable again before it is dismissed.
                    prgDialog.setCancelable(true);
                    prgDialog.dismiss();
                }
                // A non-empty result is shown in the spinner using the inflatertextview row
                // layout.
                if(result.size()>0) {
                    ArrayAdapter<String> adapterDoctorsList = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, result);
                    spinnerDoctors.setAdapter(adapterDoctorsList);
                    if (appointmentdatetime.equalsIgnoreCase("-1")) {
                        spinnerDoctors.setSelection(0);
                        // A new booking leaves the spinner enabled so any doctor can be chosen.
                        spinnerDoctors.setEnabled(true);
                    }
                    else {
                        spinnerDoctors.setSelection(0);
                        // A stored appointment is shown read-only: the spinner and description
                        // cannot be edited.
                        spinnerDoctors.setEnabled(false);
                        editTextDescription.setEnabled(false);
                        // Nothing is saved from a stored appointment, so its submit buttons go.
                        mButtonSubmit.setVisibility(View.GONE);
                        buttonSetAppointment.setVisibility(View.GONE);
                    }
                }
                else {
                    // An empty result in either mode shows a message that no doctor is available.
                    // The form is still set up below.
                    if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2"))
                    new DialogUtils(getActivity()).validEntries("Hay para su nombramiento no más de un médico.");
                    else
                        new DialogUtils(getActivity()).validEntries("There are no more doctor's for appointment.");
                }
                // The pickers are built after the list is in place, because in stored mode they
                // read arrayAppointmentDateTime, which the task has filled by now.
                showDatePicker();
                showTimePicker();
                // The posted runnable has read the stored appointment by now.
                if(cursor != null)
                    cursor.close();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The corner submit and set-appointment buttons show the same confirmation dialog. Its
     * positive button passes the current spinner position to setAppointmentReminder.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Button_leftcorner:
                // Back is delegated to the host activity's back handling.
                mActivity.onBackPressed();
                break;
            case R.id.Button_rightcorner:
                if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
                    // The dialog text promises a reminder 2 hours before and a check 3 hours
                    // after, matching timemin and timemin2 in setAppointmentReminder.
                    builder = new AlertDialog.Builder(getActivity())
                            .setTitle("Nota:")
                            .setMessage("Su conseguirá un recordatorio de cita 2 horas antes de la cita con su médico. También recibirá un recordatorio de confirmación 3 horas después de la cita con su médico.")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if(docName>-1)
                                        setAppointmentReminder(docName);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling only closes the dialog. Nothing is scheduled or
                                    // stored.
                                    dialog.cancel();
                                }
                            })
                            .setIcon(R.mipmap.ic_launcher)
                            .show();
                }
                else {
                    builder = new AlertDialog.Builder(getActivity())
                            .setTitle("Note:")
                            .setMessage("Your will get an appointment reminder 2 hours prior to your doctor's appointment. You will also get a confirmation reminder 3 hours after your doctor's appointment.")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if(docName>-1)
                                        setAppointmentReminder(docName);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setIcon(R.mipmap.ic_launcher)
                            .show();
                }
                break;
            case R.id.Buttondate:
                // datePickerFragment and timePickerFragment are created by showDatePicker and
                // showTimePicker once loading has finished.
                datePickerFragment.show(getFragmentManager(), "DatePicker");
                break;
            case R.id.Buttontime:
                timePickerFragment.show(getFragmentManager(), "TimePicker");
                break;
            // Handled the same way as the corner submit button.
            case R.id.Buttonsetappointment:
                if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
                    builder = new AlertDialog.Builder(getActivity())
                            .setTitle("Nota:")
                            .setMessage("Su conseguirá un recordatorio de cita 2 horas antes de la cita con su médico. También recibirá un recordatorio de confirmación 3 horas después de la cita con su médico.")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if(docName>-1)
                                        setAppointmentReminder(docName);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setIcon(R.mipmap.ic_launcher)
                            .show();
                }
                else {
                    builder = new AlertDialog.Builder(getActivity())
                            .setTitle("Note:")
                            .setMessage("Your will get an appointment reminder 2 hours prior to your doctor's appointment. You will also get a confirmation reminder 3 hours after your doctor's appointment.")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    if(docName>-1)
                                        setAppointmentReminder(docName);
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setIcon(R.mipmap.ic_launcher)
                            .show();
                }
                break;
            default:break;
        }
    }

    /**
     * DatePicker months are 0-based, so 1 is added. monthOfYear 0 and dayOfMonth 9 produce text
     * starting "1-9-", the month-day-year form that setAppointmentReminder splits.
     */
    DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            buttonDate.setText((monthOfYear +1) + "-"+ dayOfMonth +"-"+ year);

        }
    };

    /**
     * Creates the date picker seeded with today's year, month and day. A new booking shows today
     * as month-day-year on an enabled button. A stored one shows its date in DATE_FORMAT on a
     * disabled button. A bad millis string or an empty list is caught and leaves the button text
     * as it was.
     */
    private void showDatePicker() {
        try{
            datePickerFragment = new DatePickerFragment();
            Calendar calender = Calendar.getInstance();
            Bundle args = new Bundle();
            args.putInt("year", calender.get(Calendar.YEAR));
            args.putInt("month", calender.get(Calendar.MONTH));
            args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
            datePickerFragment.setArguments(args);
            datePickerFragment.setCallBack(ondate);
            if(appointmentdatetime.equalsIgnoreCase("-1")) {
                buttonDate.setText(calender.get(Calendar.MONTH) + 1 + "-" + calender.get(Calendar.DAY_OF_MONTH) + "-" + calender.get(Calendar.YEAR));
                buttonDate.setEnabled(true);
            }
            else if(!appointmentdatetime.equalsIgnoreCase("-1")) {
                // Index 0 was filled by loadAppointmentList in stored mode.
                buttonDate.setText(new DateTime().getDateTime(Long.parseLong(arrayAppointmentDateTime.get(0)), DATE_FORMAT));
                buttonDate.setEnabled(false);
            }
        }
        catch (NumberFormatException | IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    /**
     * Hours and minutes are written without zero padding. For example, 9:05 becomes "9:5", which
     * setAppointmentReminder parses back as 9 and 5.
     */
    TimePickerDialog.OnTimeSetListener ontime = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            buttonTime.setText(hourOfDay+":"+minute);
        }
    };

    /**
     * Mirrors showDatePicker for the time button, seeding the picker with the current hour of day
     * and minute.
     */
    private void showTimePicker()
    {
        try{
            timePickerFragment = new TimePickerFragment();
            Calendar calender =  Calendar.getInstance();
            Bundle args = new Bundle();
            args.putInt("hour", calender.get(Calendar.HOUR_OF_DAY));
            args.putInt("min", calender.get(Calendar.MINUTE));
            timePickerFragment.setArguments(args);
            timePickerFragment.setCallBack(ontime);
            if(appointmentdatetime.equalsIgnoreCase("-1")) {
                // Uses a 24-hour hour and an unpadded minute, the same "hour:minute" form that
                // ontime writes and setAppointmentReminder parses.
                buttonTime.setText(calender.get(Calendar.HOUR_OF_DAY) + ":" + calender.get(Calendar.MINUTE));
                buttonTime.setEnabled(true);
            }
            else if(!appointmentdatetime.equalsIgnoreCase("-1")) {
                // Stored mode shows the time in TIME_FORMAT on a disabled button.
                buttonTime.setText(new DateTime().getDateTime(Long.parseLong(arrayAppointmentDateTime.get(0)),TIME_FORMAT));
                buttonTime.setEnabled(false);
            }
        }
        catch (NumberFormatException | IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    /**
     * The parameter is a spinner position and is used as an index into arrayListDoctorsList. The
     * method checks for a duplicate booking first. Otherwise it schedules both alarms, inserts the
     * row, shows a toast and goes back.
     */
    public void setAppointmentReminder(int appointmentname) {
        long currentTimeMillis=System.currentTimeMillis();
        try{
            // Casting the millis to int keeps only the low 32 bits, so the value can be negative.
            // It becomes the stored row id and the base for both alarm ids.
            int _id=(int)currentTimeMillis;
            long whenAppointmentHappendm;
            // 120 minutes is 7,200,000 ms and 180 minutes is 10,800,000 ms.
            long timemin=120*60*1000;
            long timemin2=180*60*1000;
            String dateparts=buttonDate.getText().toString();
            // A limit of 3 gives at most three parts, so "3-5-2030" splits into "3", "5" and
            // "2030".
            String  dateparts1[]=dateparts.split("-",3);
            String timeparts=buttonTime.getText().toString();
            String  timeparts1[]=timeparts.split(":",2);
            Calendar calendarAlarmTime =Calendar.getInstance();
            // The date button holds "month-day-year" with a 1-based month, so parts[2] is the
            // year, parts[0] - 1 is the Calendar month and parts[1] is the day. The time button
            // holds "hour:minute" on a 24-hour clock, e.g. "14:5" gives hour 14, minute 5. Seconds
            // and milliseconds are 0, so the same booking gives the same millis.
            calendarAlarmTime.set(Integer.parseInt(dateparts1[2]), Integer.parseInt(dateparts1[0]) - 1, Integer.parseInt(dateparts1[1]), Integer.parseInt(timeparts1[0]), Integer.parseInt(timeparts1[1]));
            calendarAlarmTime.set(Calendar.SECOND, 0);
            calendarAlarmTime.set(Calendar.MILLISECOND, 0);
            long startAlarmMillis = calendarAlarmTime.getTimeInMillis();
            // A booking counts as a duplicate when the doctor and the exact start-millis text
            // match a stored row. In that case only a message is shown and nothing is scheduled or
            // inserted.
            Cursor cursor = DataBaseHelper.getAppointmentDetails(getActivity(), arrayListDoctorsList.get(appointmentname) ,String.valueOf(startAlarmMillis));
            if (cursor != null && cursor.getCount() > 0) {
                new DialogUtils(getActivity()).validEntries("Ya existe detalles de la cita.");
            }
            else {
                    AlarmReciever mAlarmReciever=new AlarmReciever();
                    // The reminder fires 2 hours before the start. A start of S ms gives S -
                    // 7,200,000.
                    whenAppointmentHappendm=startAlarmMillis-timemin;
                    // Each alarm gets a different MedicalAppConstants value added to _id, along
                    // with its own type string and the doctor name.
                    mAlarmReciever.setAlarm(getActivity(),_id+MedicalAppConstants.APPONTMENT_REMINDER,"appointmentreminder", arrayListDoctorsList.get(appointmentname),whenAppointmentHappendm);
                    // The status check fires 3 hours after the start, at S + 10,800,000.
                    whenAppointmentHappendm=timemin2+startAlarmMillis;
                    mAlarmReciever.setAlarm(getActivity(),_id+MedicalAppConstants.APPONTMENT_OFFSETTIME,"appointmentstaus", arrayListDoctorsList.get(appointmentname),whenAppointmentHappendm);
                    if(AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
                        // Stores the start as the same millis text that the loader compares with
                        // the current time and the duplicate check matches against. The status
                        // starts as "no" with an empty description.
                        DataBaseHelper.insertAppointmentDetails(getActivity(), String.valueOf(_id), arrayListDoctorsList.get(appointmentname),String.valueOf(startAlarmMillis), "Cita con el doctor", "Usted tiene cita con el médico  "+arrayListDoctorsList.get(appointmentname)+ " at "+buttonTime.getText().toString() + ".","no", "");
                        Toast.makeText(getActivity(), arrayListDoctorsList.get(appointmentname) + " \ncita con el médico guardado correctamente!", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        DataBaseHelper.insertAppointmentDetails(getActivity(), String.valueOf(_id), arrayListDoctorsList.get(appointmentname),String.valueOf(startAlarmMillis), "Doctor's Appointment", "You have appointment with doctor  "+arrayListDoctorsList.get(appointmentname)+ " at "+buttonTime.getText().toString() + ".","no", "");
                        Toast.makeText(getActivity(), arrayListDoctorsList.get(appointmentname) + " doctor appointment  saved successfully!", Toast.LENGTH_SHORT).show();
                    }
                }
            // Reached after both a duplicate and a new booking, so the screen is left in both
            // cases.
            cursor.close();
            mAppointmentList=new AppointmentList();
            mActivity.onBackPressed();
        }
        catch (Exception e){
            // Button text that does not split into numeric parts ends here. Nothing is stored and
            // the form stays open.
            e.printStackTrace();
        }
    }
}
