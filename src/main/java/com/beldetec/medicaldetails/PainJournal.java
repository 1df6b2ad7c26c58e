/*
 * Shows one pain journal entry as a form of 70 drop-down lists plus a notes box, either blank for
 * a new entry or filled from the database and disabled for an existing one. onCreateView reads two
 * arguments, the mode and the entry's time key, before widgetsInitialiazation runs. That method
 * binds each spinner to one of four shared string lists in MedicalAppConstants and, in "old" mode,
 * selects the stored strings from a DataBaseHelper cursor. Both save buttons run backPressed,
 * which maps each spinner position back to its string and inserts or updates the row before
 * navigating back. A spinner's adapter, its loading and its saving must all use the same list,
 * because positions are indices into it.
 */
package com.beldetec.medicaldetails;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.utils.DateTime;

/**
 * Fragment that keeps the whole form in fields: widgetsInitialiazation fills each view reference
 * once, and onClick, backPressed and sendEmail read them later, so those handlers assume setup
 * finished. It is also its own click listener for the three buttons and dispatches on view id in
 * onClick.
 */
public class PainJournal extends BaseWatchableFragment implements View.OnClickListener {
	ContentResolver resolver = null;
	/**
	 * Reassigned to a new ACTION_SEND intent on each sendEmail call; no other method in the class
	 * reads it.
	 */
	Intent intent = null;
	/**
	 * Holds the row cursor only while an old entry is being loaded. widgetsInitialiazation closes
	 * it right after copying values into the widgets. If setup throws between the query and that
	 * close, the cursor stays open, and the back button's guarded close in onClick is what
	 * releases it.
	 */
	Cursor cursor = null;
	/**
	 * Seventy spinners in two parallel sets of 35: a status spinner per topic (twelve body areas,
	 * thirteen activities, four emotions, three sleep qualities, three medicines) and a matching
	 * Amount spinner for the same topic. The position each one reports is an index into the
	 * MedicalAppConstants list its adapter was built from, so loading, saving and emailing must go
	 * through that same list or they read the wrong string.
	 */
	private Spinner spinnerHead = null, spinnerJaw = null, spinnerNeck = null, spinnerShoulder = null, 
			spinnerArm = null, spinnerWrist = null, spinnerHand = null, spinnerLowerBack = null, 
			spinnerHip = null, spinnerKnee = null, spinnerAnkle = null, spinnerFoot = null, spinnerSleeping = null,
			spinnerLyingDown = null, spinnerSitting = null, spinnerWalking = null, spinnerRunning = null, 
			spinnerExercising = null, spinnerWorking = null, spinnerDriving = null, spinnerCleaning = null, 
			spinnerLaundry = null, spinnerCooking = null, spinnerHousework = null, spinnerMissingOutOnSports = null, 
			spinnerHappy = null, spinnerFrustrated = null, spinnerAngry = null, spinnerDepressed = null, 
			spinnerGood = null, spinnerDisturbed = null, spinnerInsomnia = null, spinnerAspirin = null, 
			spinnerIbuprofen = null, spinnerAcetaminophen = null, spinnerHeadAmount = null, spinnerJawAmount = null, 
			spinnerNeckAmount = null, spinnerShoulderAmount = null, spinnerArmAmount = null, spinnerWristAmount = null, 
			spinnerHandAmount = null, spinnerLowerBackAmount = null, spinnerHipAmount = null, spinnerKneeAmount = null, 
			spinnerAnkleAmount = null, spinnerFootAmount = null, spinnerSleepingAmount = null, spinnerLyingDownAmount = null, 
			spinnerSittingAmount = null, spinnerWalkingAmount = null, spinnerRunningAmount = null, spinnerExercisingAmount = null, 
			spinnerWorkingAmount = null, spinnerDrivingAmount = null, spinnerCleaningAmount = null, 
			spinnerLaundryAmount = null, spinnerCookingAmount = null, spinnerHouseworkAmount = null, 
			spinnerMissingOutOnSportsAmount = null, spinnerHappyAmount = null, spinnerFrustratedAmount = null, 
			spinnerAngryAmount = null, spinnerDepressedAmount = null, spinnerGoodAmount = null, 
			spinnerDisturbedAmount = null, spinnerInsomniaAmount = null, spinnerAspirinAmount = null, 
			spinnerIbuprofenAmount = null, spinnerAcetaminophenAmount = null;
	/**
	 * Free-text notes. Its text is the last value stored by the insert or update, and for an old
	 * entry it is filled from the othernotes column.
	 */
	EditText editTextOtherNotes = null;
	/**
	 * One adapter per spinner, each wrapping a MedicalAppConstants list directly, so a spinner's
	 * visible items and the list used in the get and indexOf calls are the same sequence. These
	 * fields are only assigned; after setAdapter the spinners keep their own reference to them.
	 */
	private SpinnerAdapter spinnerAdapterHead = null, spinnerAdapterJaw = null, spinnerAdapterNeck = null, 
			spinnerAdapterShoulder = null, spinnerAdapterArm = null, spinnerAdapterWrist = null, 
			spinnerAdapterHand = null, spinnerAdapterLowerBack = null, spinnerAdapterHip = null, 
			spinnerAdapterKnee = null, spinnerAdapterAnkle = null, spinnerAdapterFoot = null,	spinnerAdapterSleeping = null, 
			spinnerAdapterLyingDown = null, spinnerAdapterSitting = null, spinnerAdapterWalking = null,	spinnerAdapterRunning = null, 
			spinnerAdapterExercising = null, spinnerAdapterWorking = null, spinnerAdapterDriving = null, spinnerAdapterCleaning = null, 
			spinnerAdapterLaundry = null, spinnerAdapterCooking = null, spinnerAdapterHousework = null, 
			spinnerAdapterMissingOutOnSports = null, spinnerAdapterHappy = null, spinnerAdapterFrustrated = null, 
			spinnerAdapterAngry = null, spinnerAdapterDepressed = null, spinnerAdapterGood = null, 
			spinnerAdapterDisturbed = null,	spinnerAdapterInsomnia = null, spinnerAdapterAspirin = null, 
			spinnerAdapterIbuprofen = null, spinnerAdapterAcetaminophen = null, spinnerAdapterHeadAmount = null, 
			spinnerAdapterJawAmount = null, spinnerAdapterNeckAmount = null, spinnerAdapterShoulderAmount = null, 
			spinnerAdapterArmAmount = null,	spinnerAdapterWristAmount = null, spinnerAdapterHandAmount = null, 
			spinnerAdapterLowerBackAmount = null, spinnerAdapterHipAmount = null, spinnerAdapterKneeAmount = null, 
			spinnerAdapterAnkleAmount = null, spinnerAdapterFootAmount = null, spinnerAdapterSleepingAmount = null, 
			spinnerAdapterLyingDownAmount = null, spinnerAdapterSittingAmount = null, spinnerAdapterWalkingAmount = null, 
			spinnerAdapterRunningAmount = null, spinnerAdapterExercisingAmount = null, spinnerAdapterWorkingAmount = null, 
			spinnerAdapterDrivingAmount = null, spinnerAdapterCleaningAmount = null, spinnerAdapterLaundryAmount = null, 
			spinnerAdapterCookingAmount = null,	spinnerAdapterHouseworkAmount = null, spinnerAdapterMissingOutOnSportsAmount = null, 
			spinnerAdapterHappyAmount = null, spinnerAdapterFrustratedAmount = null, spinnerAdapterAngryAmount = null, 
			spinnerAdapterDepressedAmount = null, spinnerAdapterGoodAmount = null, spinnerAdapterDisturbedAmount = null,	
			spinnerAdapterInsomniaAmount = null, spinnerAdapterAspirinAmount = null, spinnerAdapterIbuprofenAmount = null, 
			spinnerAdapterAcetaminophenAmount = null;
	/**
	 * Title bar text, set from the painjournal string resource.
	 */
	TextView txt_heading=null;
	/**
	 * Two corner buttons and a separate submit button. The left corner is relabelled back and
	 * leaves without saving. The right corner is relabelled submit and saves through backPressed,
	 * like buttonSubmit.
	 */
	Button mButtonBack = null,mButtonMail=null,buttonSubmit=null;
	/**
	 * Entry key taken from the journaldatetime argument. getPainJournalDetails receives it as a
	 * String. The update and the email header parse it with Long.parseLong, so on those paths it
	 * must be a decimal long such as "12345"; any other text throws NumberFormatException. A new
	 * entry does not save under it, because the insert uses System.currentTimeMillis() instead.
	 */
	String journalDateTime; 
	/**
	 * Only used for the email header. There are two spaces between date and time, and the 12-hour
	 * clock carries its AM/PM marker, so 14:05 prints as 02:05 PM.
	 */
	public static final String DATETIME_FORMAT = "dd-MM-yyyy  hh:mm aa";
	/**
	 * Mode switch, always compared case-insensitively, so "OLD" counts as old. "old" loads and
	 * disables the form; any other value enables a blank form. On save, "new" inserts, "old"
	 * updates, and any other value saves nothing but still navigates back. onCreateView replaces
	 * the "new" initialiser with the argument value, which must not be null because
	 * equalsIgnoreCase is called on it.
	 */
	String journalOldOrNew = "new";
	/**
	 * Root view inflated in onCreateView; widgetsInitialiazation does all its findViewById lookups
	 * on it.
	 */
	View viewFragment = null;
	/**
	 * Builds the form in a fixed order: inflate the layout, read the mode and key from the
	 * arguments, then initialise the widgets. The arguments have to be read first because
	 * widgetsInitialiazation branches on journalOldOrNew and queries with journalDateTime.
	 * getArguments() must return a Bundle here, so the fragment has to be created with one that
	 * carries both keys.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to container
		// itself. Passing container still lets the layout's root parameters be resolved against
		// it.
		viewFragment = inflater.inflate(R.layout.painjournal, container,false);
		resolver = getActivity().getContentResolver();
		// The keys are lower-case and must match exactly what the caller put into the Bundle.
		// Bundle.getString returns null for an absent key.
		journalOldOrNew = getArguments().getString("journaloldornew");
		journalDateTime = getArguments().getString("journaldatetime");	
		widgetsInitialiazation(viewFragment);
		return viewFragment;
	}
	/**
	 * Routes the three buttons by view id. Buttonsubmit and the right-corner button share the save
	 * path, backPressed, which writes the entry and then navigates back. The left-corner button
	 * only navigates back, so any changes made on the form are dropped. Any other id falls through
	 * to the empty default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Buttonsubmit:
			backPressed();
			break;
		// Before leaving, closes the cursor if it is still open. On the normal load path
		// widgetsInitialiazation has already closed it, so it is open here only when setup threw
		// after the query.
		case R.id.Button_leftcorner:
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			// mActivity comes from BaseWatchableFragment. This hands navigation to the activity's
			// back handling without any database write.
			mActivity.onBackPressed();
			break;
			
		// widgetsInitialiazation labels this button submit, and it behaves exactly like
		// Buttonsubmit.
		case R.id.Button_rightcorner:
			backPressed();
			break;

		default:
			break;
		}

	}
	/**
	 * Widgets initialisation added to variables and performed click listeners
	 * @param view
	 */
	private void widgetsInitialiazation(View view) {
		// Looks up every view, binds the adapters, hides part of the amount column and then fills
		// the form for the current mode. The whole body sits in one try block. Any exception, such
		// as a missing view id, a wrong view type, a cursor error or a null journalOldOrNew, is
		// printed and all later steps are skipped, yet onCreateView still returns the view.
		// Adapters must be set before setSelection, because setting an adapter resets a spinner's
		// selection.
		try {
			
		txt_heading=(TextView)view.findViewById(R.id.TextView_heading);
		txt_heading.setText(R.string.painjournal);
		
		// Becomes the no-save back action; this fragment receives its clicks in onClick.
		mButtonBack = (Button) view.findViewById(R.id.Button_leftcorner);
		mButtonBack.setText(R.string.back);	
		mButtonBack.setOnClickListener(this);	
	     // Relabelled submit; it shares the save path with buttonSubmit.
	     mButtonMail = (Button) view.findViewById(R.id.Button_rightcorner);
		 mButtonMail.setText(R.string.submit);
		 mButtonMail.setOnClickListener(this);
		 // Keeps its label from the layout; only its listener is set here.
		 buttonSubmit = (Button) view.findViewById(R.id.Buttonsubmit);
		 buttonSubmit.setOnClickListener(this);			
		 // Status spinners, one per topic, looked up by id. The cast throws ClassCastException at
		 // runtime if the layout uses another view type for an id, which the surrounding try then
		 // catches.
		 spinnerHead = (Spinner) view.findViewById(R.id.Spinnerhead);
		 spinnerJaw = (Spinner) view.findViewById(R.id.Spinnerjaw);
		 spinnerNeck = (Spinner) view.findViewById(R.id.Spinnerneck);
		 spinnerShoulder = (Spinner)view.findViewById(R.id.Spinnershoulder);
		 spinnerArm = (Spinner) view.findViewById(R.id.Spinnerarm);
		 spinnerWrist = (Spinner) view.findViewById(R.id.Spinnerwrist);
		 spinnerHand = (Spinner) view.findViewById(R.id.Spinnerhand);
		 spinnerLowerBack = (Spinner) view.findViewById(R.id.Spinnerlowerback);
		 spinnerHip = (Spinner) view.findViewById(R.id.Spinnerhip);
		 spinnerKnee = (Spinner) view.findViewById(R.id.Spinnerknee);
		 spinnerAnkle = (Spinner) view.findViewById(R.id.Spinnerankle);
		 spinnerFoot = (Spinner) view.findViewById(R.id.Spinnerfoot);
		 // Thirteen activity spinners, from sleeping to missing out on sports. This order is the
		 // same as their order in the insert and update arguments.
		 spinnerSleeping = (Spinner) view.findViewById(R.id.Spinnersleeping);
		 spinnerLyingDown = (Spinner) view.findViewById(R.id.Spinnerlyingdown);
		 spinnerSitting = (Spinner) view.findViewById(R.id.Spinnersitting);
		 spinnerWalking = (Spinner) view.findViewById(R.id.Spinnerwalking);
		 spinnerRunning = (Spinner) view.findViewById(R.id.Spinnerrunning);
		 spinnerExercising = (Spinner) view.findViewById(R.id.Spinnerexercising);
		 spinnerWorking = (Spinner)view.findViewById(R.id.Spinnerworking);
		 spinnerDriving = (Spinner)view.findViewById(R.id.Spinnerdriving);
		 spinnerCleaning = (Spinner)view.findViewById(R.id.Spinnercleaning);
		 spinnerLaundry = (Spinner)view.findViewById(R.id.Spinnerlaundry);
		 spinnerCooking = (Spinner)view.findViewById(R.id.Spinnercooking);
		 spinnerHousework = (Spinner)view.findViewById(R.id.Spinnerhousework);
		 spinnerMissingOutOnSports = (Spinner)view.findViewById(R.id.Spinnermissingoutonsports);
		 // Four emotion spinners, then the three sleep ones from spinnerGood to spinnerInsomnia.
		 spinnerHappy = (Spinner)view.findViewById(R.id.Spinnerhappy);
		 spinnerFrustrated = (Spinner)view.findViewById(R.id.Spinnerfrustrated);
		 spinnerAngry = (Spinner)view.findViewById(R.id.Spinnerangry);
		 spinnerDepressed = (Spinner)view.findViewById(R.id.Spinnerdepressed);
		 spinnerGood = (Spinner)view.findViewById(R.id.Spinnergood);
		 spinnerDisturbed = (Spinner)view.findViewById(R.id.Spinnerdisturbed);
		 spinnerInsomnia = (Spinner)view.findViewById(R.id.Spinnerinsomnia);
		 // Three medicine spinners close the status set. Apart from the body areas, they are the
		 // only topics whose amount spinner stays visible.
		 spinnerAspirin = (Spinner)view.findViewById(R.id.Spinneraspirin);
		 spinnerIbuprofen = (Spinner)view.findViewById(R.id.Spinneribuprofen);
		 spinnerAcetaminophen = (Spinner)view.findViewById(R.id.Spinneracetaminophen);
		 // Amount spinners, in the same topic order as the status spinners above, so each pair can
		 // be checked line by line against the load and save code.
		 spinnerHeadAmount = (Spinner)view.findViewById(R.id.Spinnerheadamount);
		 spinnerJawAmount = (Spinner)view.findViewById(R.id.Spinnerjawamount);
		 spinnerNeckAmount = (Spinner)view.findViewById(R.id.Spinnerneckamount);
		 spinnerShoulderAmount = (Spinner)view.findViewById(R.id.Spinnershoulderamount);
		 spinnerArmAmount = (Spinner)view.findViewById(R.id.Spinnerarmamount);
		 spinnerWristAmount = (Spinner)view.findViewById(R.id.Spinnerwristamount);
		 spinnerHandAmount = (Spinner)view.findViewById(R.id.Spinnerhandamount);
		 spinnerLowerBackAmount = (Spinner)view.findViewById(R.id.Spinnerlowerbackamount);
		 spinnerHipAmount = (Spinner)view.findViewById(R.id.Spinnerhipamount);
		 spinnerKneeAmount = (Spinner)view.findViewById(R.id.Spinnerkneeamount);
		 spinnerAnkleAmount = (Spinner)view.findViewById(R.id.Spinnerankleamount);
		 spinnerFootAmount = (Spinner)view.findViewById(R.id.Spinnerfootamount);
		 spinnerSleepingAmount = (Spinner)view.findViewById(R.id.Spinnersleepingamount);
		 spinnerLyingDownAmount = (Spinner)view.findViewById(R.id.Spinnerlyingdownamount);
		 spinnerSittingAmount = (Spinner)view.findViewById(R.id.Spinnersittingamount);
		 spinnerWalkingAmount = (Spinner)view.findViewById(R.id.Spinnerwalkingamount);
		 spinnerRunningAmount = (Spinner)view.findViewById(R.id.Spinnerrunningamount);
		 spinnerExercisingAmount = (Spinner)view.findViewById(R.id.Spinnerexercisingamount);
		 spinnerWorkingAmount = (Spinner)view.findViewById(R.id.Spinnerworkingamount);
		 spinnerDrivingAmount = (Spinner)view.findViewById(R.id.Spinnerdrivingamount);
		 spinnerCleaningAmount = (Spinner)view.findViewById(R.id.Spinnercleaningamount);
		 spinnerLaundryAmount = (Spinner)view.findViewById(R.id.Spinnerlaundryamount);
		 spinnerCookingAmount = (Spinner)view.findViewById(R.id.Spinnercookingamount);
		 spinnerHouseworkAmount = (Spinner)view.findViewById(R.id.Spinnerhouseworkamount);
		 spinnerMissingOutOnSportsAmount = (Spinner)view.findViewById(R.id.Spinnermissingoutonsportsamount);
		 spinnerHappyAmount = (Spinner)view.findViewById(R.id.Spinnerhappyamount);
		 spinnerFrustratedAmount = (Spinner)view.findViewById(R.id.Spinnerfrustratedamount);
		 spinnerAngryAmount = (Spinner)view.findViewById(R.id.Spinnerangryamount);
		 spinnerDepressedAmount = (Spinner)view.findViewById(R.id.Spinnerdepressedamount);
		 spinnerGoodAmount = (Spinner)view.findViewById(R.id.Spinnergoodamount);
		 spinnerDisturbedAmount = (Spinner)view.findViewById(R.id.Spinnerdisturbedamount);
		 spinnerInsomniaAmount = (Spinner)view.findViewById(R.id.Spinnerinsomniaamount);
		 spinnerAspirinAmount = (Spinner)view.findViewById(R.id.Spinneraspirinamount);
		 spinnerIbuprofenAmount = (Spinner)view.findViewById(R.id.Spinneribuprofenamount);
		 spinnerAcetaminophenAmount = (Spinner)view.findViewById(R.id.Spinneracetaminophenamount);
		 	
		 editTextOtherNotes = (EditText) view.findViewById(R.id.EditTextotherNotes);
		 
		 // Each adapter draws its items with the inflatertextview layout and takes them straight
		 // from a shared MedicalAppConstants list. Head is the only spinner built on
		 // arrayListHeadStatus, and its load, save and email sites use that list too.
		 spinnerAdapterHead = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListHeadStatus);
		 spinnerHead.setAdapter(spinnerAdapterHead);
		 // Jaw and the other body areas except head and neck use arrayListPainPosition, ten
		 // spinners in all.
		 spinnerAdapterJaw = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainPosition);		
		 spinnerJaw.setAdapter(spinnerAdapterJaw);
		 // Neck is the one body area built on arrayListPainStatus rather than
		 // arrayListPainPosition. Loading, saving and the email all read it through
		 // arrayListPainStatus as well. Changing its list means changing every site, or positions
		 // will map to the wrong strings or fall outside the list.
		 spinnerAdapterNeck = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);		
		 spinnerNeck.setAdapter(spinnerAdapterNeck);
		 spinnerAdapterShoulder = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainPosition);		
		 spinnerShoulder.setAdapter(spinnerAdapterShoulder);
		 spinnerAdapterArm = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainPosition);		 				
		 spinnerArm.setAdapter(spinnerAdapterArm);
		 spinnerAdapterWrist = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainPosition);
		 spinnerWrist.setAdapter(spinnerAdapterWrist);
		 spinnerAdapterHand = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainPosition);
		 spinnerHand.setAdapter(spinnerAdapterHand);
		 spinnerAdapterLowerBack = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainPosition);
		 spinnerLowerBack.setAdapter(spinnerAdapterLowerBack);
		 spinnerAdapterHip = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainPosition);
		 spinnerHip.setAdapter(spinnerAdapterHip);
		 spinnerAdapterKnee = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainPosition);
		 spinnerKnee.setAdapter(spinnerAdapterKnee);
		 spinnerAdapterAnkle = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainPosition);
		 spinnerAnkle.setAdapter(spinnerAdapterAnkle);
		 spinnerAdapterFoot = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainPosition);
		 spinnerFoot.setAdapter(spinnerAdapterFoot);
		 // From here on, every activity, emotion, sleep and medicine status spinner uses
		 // arrayListPainStatus: twenty-three spinners, or twenty-four counting Neck.
		 spinnerAdapterSleeping = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerSleeping.setAdapter(spinnerAdapterSleeping);
		 spinnerAdapterLyingDown = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerLyingDown.setAdapter(spinnerAdapterLyingDown);
		 spinnerAdapterSitting = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerSitting.setAdapter(spinnerAdapterSitting);
		 spinnerAdapterWalking = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerWalking.setAdapter(spinnerAdapterWalking);
		 spinnerAdapterRunning = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerRunning.setAdapter(spinnerAdapterRunning);
		 spinnerAdapterExercising = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerExercising.setAdapter(spinnerAdapterExercising);
		 spinnerAdapterWorking = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerWorking.setAdapter(spinnerAdapterWorking);
		 spinnerAdapterDriving = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerDriving.setAdapter(spinnerAdapterDriving);
		 spinnerAdapterCleaning = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerCleaning.setAdapter(spinnerAdapterCleaning);
		 spinnerAdapterLaundry = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerLaundry.setAdapter(spinnerAdapterLaundry);
		 spinnerAdapterCooking = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerCooking.setAdapter(spinnerAdapterCooking);
		 spinnerAdapterHousework = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerHousework.setAdapter(spinnerAdapterHousework);
		 spinnerAdapterMissingOutOnSports = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerMissingOutOnSports.setAdapter(spinnerAdapterMissingOutOnSports);
		 // The emotion spinners start here; like the sleep spinners after them, they share
		 // arrayListPainStatus with the activities.
		 spinnerAdapterHappy = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerHappy.setAdapter(spinnerAdapterHappy);
		 spinnerAdapterFrustrated = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerFrustrated.setAdapter(spinnerAdapterFrustrated);
		 spinnerAdapterAngry = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerAngry.setAdapter(spinnerAdapterAngry);
		 spinnerAdapterDepressed = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerDepressed.setAdapter(spinnerAdapterDepressed);
		 spinnerAdapterGood = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerGood.setAdapter(spinnerAdapterGood);
		 spinnerAdapterDisturbed = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerDisturbed.setAdapter(spinnerAdapterDisturbed);
		 spinnerAdapterInsomnia = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerInsomnia.setAdapter(spinnerAdapterInsomnia);
		 // The medicine status spinners also use arrayListPainStatus. Unlike the other users of
		 // that list, they stay on their first item for a new entry, because the defaults block
		 // below leaves them out.
		 spinnerAdapterAspirin = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerAspirin.setAdapter(spinnerAdapterAspirin);
		 spinnerAdapterIbuprofen = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerIbuprofen.setAdapter(spinnerAdapterIbuprofen);
		 spinnerAdapterAcetaminophen = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPainStatus);
		 spinnerAcetaminophen.setAdapter(spinnerAdapterAcetaminophen);
		 
		 // All 35 amount spinners share arrayListPercentageOfPain, so a given index means the same
		 // amount string for every topic.
		 spinnerAdapterHeadAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerHeadAmount.setAdapter(spinnerAdapterHeadAmount);
		 spinnerAdapterJawAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerJawAmount.setAdapter(spinnerAdapterJawAmount);
		 spinnerAdapterNeckAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerNeckAmount.setAdapter(spinnerAdapterNeckAmount);
		 spinnerAdapterShoulderAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerShoulderAmount.setAdapter(spinnerAdapterShoulderAmount);
		 spinnerAdapterArmAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerArmAmount.setAdapter(spinnerAdapterArmAmount);
		 spinnerAdapterWristAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerWristAmount.setAdapter(spinnerAdapterWristAmount);
		 spinnerAdapterHandAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerHandAmount.setAdapter(spinnerAdapterHandAmount);
		 spinnerAdapterLowerBackAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerLowerBackAmount.setAdapter(spinnerAdapterLowerBackAmount);
		 spinnerAdapterHipAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerHipAmount.setAdapter(spinnerAdapterHipAmount);
		 spinnerAdapterKneeAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerKneeAmount.setAdapter(spinnerAdapterKneeAmount);
		 spinnerAdapterAnkleAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerAnkleAmount.setAdapter(spinnerAdapterAnkleAmount);
		 spinnerAdapterFootAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerFootAmount.setAdapter(spinnerAdapterFootAmount);
		 spinnerAdapterSleepingAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerSleepingAmount.setAdapter(spinnerAdapterSleepingAmount);
		 spinnerAdapterLyingDownAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerLyingDownAmount.setAdapter(spinnerAdapterLyingDownAmount);
		 spinnerAdapterSittingAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerSittingAmount.setAdapter(spinnerAdapterSittingAmount);
		 spinnerAdapterWalkingAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerWalkingAmount.setAdapter(spinnerAdapterWalkingAmount);
		 spinnerAdapterRunningAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerRunningAmount.setAdapter(spinnerAdapterRunningAmount);
		 spinnerAdapterExercisingAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerExercisingAmount.setAdapter(spinnerAdapterExercisingAmount);
		 spinnerAdapterWorkingAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerWorkingAmount.setAdapter(spinnerAdapterWorkingAmount);
		 spinnerAdapterDrivingAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerDrivingAmount.setAdapter(spinnerAdapterDrivingAmount);
		 spinnerAdapterCleaningAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerCleaningAmount.setAdapter(spinnerAdapterCleaningAmount);
		 spinnerAdapterLaundryAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerLaundryAmount.setAdapter(spinnerAdapterLaundryAmount);
		 spinnerAdapterCookingAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerCookingAmount.setAdapter(spinnerAdapterCookingAmount);
		 spinnerAdapterHouseworkAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerHouseworkAmount.setAdapter(spinnerAdapterHouseworkAmount);
		 spinnerAdapterMissingOutOnSportsAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerMissingOutOnSportsAmount.setAdapter(spinnerAdapterMissingOutOnSportsAmount);
		 spinnerAdapterHappyAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerHappyAmount.setAdapter(spinnerAdapterHappyAmount);
		 spinnerAdapterFrustratedAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerFrustratedAmount.setAdapter(spinnerAdapterFrustratedAmount);
		 spinnerAdapterAngryAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerAngryAmount.setAdapter(spinnerAdapterAngryAmount);
		 spinnerAdapterDepressedAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerDepressedAmount.setAdapter(spinnerAdapterDepressedAmount);
		 spinnerAdapterGoodAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerGoodAmount.setAdapter(spinnerAdapterGoodAmount);
		 spinnerAdapterDisturbedAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerDisturbedAmount.setAdapter(spinnerAdapterDisturbedAmount);
		 spinnerAdapterInsomniaAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerInsomniaAmount.setAdapter(spinnerAdapterInsomniaAmount);
		 spinnerAdapterAspirinAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerAspirinAmount.setAdapter(spinnerAdapterAspirinAmount);
		 spinnerAdapterIbuprofenAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerIbuprofenAmount.setAdapter(spinnerAdapterIbuprofenAmount);
		 spinnerAdapterAcetaminophenAmount = new ArrayAdapter<String>(getActivity(), R.layout.inflatertextview, MedicalAppConstants.arrayListPercentageOfPain);
		 spinnerAcetaminophenAmount.setAdapter(spinnerAdapterAcetaminophenAmount);
		
		// Twenty amount spinners are hidden: the thirteen activity, four emotion and three sleep
		// ones. Visible amounts remain for the twelve body areas and the three medicines. GONE
		// also removes them from the layout space. Hidden spinners keep their adapter and
		// selection, so backPressed still saves a value for each: the first list entry, unless an
		// old entry loaded another.
		spinnerSleepingAmount.setVisibility(View.GONE);
		spinnerLyingDownAmount.setVisibility(View.GONE);
		spinnerSittingAmount.setVisibility(View.GONE);
		spinnerWalkingAmount.setVisibility(View.GONE);
		spinnerRunningAmount.setVisibility(View.GONE);
		spinnerExercisingAmount.setVisibility(View.GONE);
		spinnerWorkingAmount.setVisibility(View.GONE);
		spinnerDrivingAmount.setVisibility(View.GONE);
		spinnerCleaningAmount.setVisibility(View.GONE);
		spinnerLaundryAmount.setVisibility(View.GONE);
		spinnerCookingAmount.setVisibility(View.GONE);
		spinnerHouseworkAmount.setVisibility(View.GONE);
		spinnerMissingOutOnSportsAmount.setVisibility(View.GONE);
		// The emotion and sleep amounts are hidden, but sendEmail still writes their values into
		// the message.
		spinnerHappyAmount.setVisibility(View.GONE);
		spinnerFrustratedAmount.setVisibility(View.GONE);
		spinnerAngryAmount.setVisibility(View.GONE);
		spinnerDepressedAmount.setVisibility(View.GONE);
		spinnerGoodAmount.setVisibility(View.GONE);
		spinnerDisturbedAmount.setVisibility(View.GONE);
		spinnerInsomniaAmount.setVisibility(View.GONE);
		
	// Existing-entry branch: query by key, copy the first row into the widgets, close the cursor,
	// then disable the widgets. The disabling runs whether or not a row was found.
	if (journalOldOrNew.equalsIgnoreCase("old")) {
			// journalDateTime is passed as the raw String, not parsed here.
			cursor = DataBaseHelper.getPainJournalDetails(getActivity(),journalDateTime);
			// Guards against both a null result and an empty one. In either case no selection is
			// changed, so every spinner stays on the first item that setAdapter gave it.
			if (cursor != null && cursor.getCount() > 0) {
				// Only row 0 is read, even if several rows came back. Columns are found by name
				// with getColumnIndex, so the column order of the query does not matter.
				cursor.moveToFirst();
				// Each stored string is turned back into a position with indexOf on the spinner's
				// own list. indexOf uses String.equals, so the match is exact and case-sensitive.
				// If arrayListHeadStatus were [a, b, c] and the column held "b", indexOf would
				// give 1 and the spinner would show b. A stored value that is not in the list
				// gives -1 instead of a valid position.
				spinnerHead.setSelection(MedicalAppConstants.arrayListHeadStatus.indexOf(cursor.getString(cursor.getColumnIndex("head"))));
				spinnerJaw.setSelection(MedicalAppConstants.arrayListPainPosition.indexOf(cursor.getString(cursor.getColumnIndex("jaw"))));
				spinnerNeck.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("neck"))));
				spinnerShoulder.setSelection(MedicalAppConstants.arrayListPainPosition.indexOf(cursor.getString(cursor.getColumnIndex("shoulder"))));
				spinnerArm.setSelection(MedicalAppConstants.arrayListPainPosition.indexOf(cursor.getString(cursor.getColumnIndex("arm"))));
				spinnerWrist.setSelection(MedicalAppConstants.arrayListPainPosition.indexOf(cursor.getString(cursor.getColumnIndex("wrist"))));
				spinnerHand.setSelection(MedicalAppConstants.arrayListPainPosition.indexOf(cursor.getString(cursor.getColumnIndex("hand"))));
				spinnerLowerBack.setSelection(MedicalAppConstants.arrayListPainPosition.indexOf(cursor.getString(cursor.getColumnIndex("lowerback"))));
				spinnerHip.setSelection(MedicalAppConstants.arrayListPainPosition.indexOf(cursor.getString(cursor.getColumnIndex("hip"))));
				spinnerKnee.setSelection(MedicalAppConstants.arrayListPainPosition.indexOf(cursor.getString(cursor.getColumnIndex("knee"))));
				spinnerAnkle.setSelection(MedicalAppConstants.arrayListPainPosition.indexOf(cursor.getString(cursor.getColumnIndex("ankle"))));
				spinnerFoot.setSelection(MedicalAppConstants.arrayListPainPosition.indexOf(cursor.getString(cursor.getColumnIndex("foot"))));
				spinnerSleeping.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("sleeping"))));
				spinnerLyingDown.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("lyingdown"))));
				spinnerSitting.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("sitting"))));
				spinnerWalking.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("walking"))));
				spinnerRunning.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("running"))));
				// The exercising spinner reads the column named exercise, not exercising; its
				// amount below reads exerciseamount.
				spinnerExercising.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("exercise"))));
				spinnerWorking.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("working"))));
				spinnerDriving.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("driving"))));
				spinnerCleaning.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("cleaning"))));
				spinnerLaundry.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("laundry"))));
				spinnerCooking.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("cooking"))));
				spinnerHousework.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("housework"))));
				spinnerMissingOutOnSports.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("missingoutonsports"))));
				spinnerHappy.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("happy"))));
				spinnerFrustrated.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("frustrated"))));
				spinnerAngry.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("angry"))));
				spinnerDepressed.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("depressed"))));
				spinnerGood.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("good"))));
				// The Disturbed spinner reads the column named distributed, and its amount below
				// reads distributedamount. These column names must stay as written, whatever the
				// spinner is called.
				spinnerDisturbed.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("distributed"))));
				spinnerInsomnia.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("insomnia"))));
				spinnerAspirin.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("aspirin"))));
				spinnerIbuprofen.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("ibuprofen"))));
				spinnerAcetaminophen.setSelection(MedicalAppConstants.arrayListPainStatus.indexOf(cursor.getString(cursor.getColumnIndex("acetaminophen"))));
				// Amounts are mapped through arrayListPercentageOfPain in the same topic order.
				// Each amount column name is the status column name followed by amount, for
				// example headamount or lowerbackamount.
				spinnerHeadAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("headamount"))));
				spinnerJawAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("jawamount"))));
				spinnerNeckAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("neckamount"))));
				spinnerShoulderAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("shoulderamount"))));
				spinnerArmAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("armamount"))));
				spinnerWristAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("wristamount"))));
				spinnerHandAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("handamount"))));
				spinnerLowerBackAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("lowerbackamount"))));
				spinnerHipAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("hipamount"))));
				spinnerKneeAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("kneeamount"))));
				spinnerAnkleAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("ankleamount"))));
				spinnerFootAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("footamount"))));
				// Hidden amount spinners are still set from the row, so updating an old entry
				// writes back the loaded values instead of the first list entries.
				spinnerSleepingAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("sleepingamount"))));
				spinnerLyingDownAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("lyingdownamount"))));
				spinnerSittingAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("sittingamount"))));
				spinnerWalkingAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("walkingamount"))));
				spinnerRunningAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("runningamount"))));
				spinnerExercisingAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("exerciseamount"))));
				spinnerWorkingAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("workingamount"))));
				spinnerDrivingAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("drivingamount"))));
				spinnerCleaningAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("cleaningamount"))));
				spinnerLaundryAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("laundryamount"))));
				spinnerCookingAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("cookingamount"))));
				spinnerHouseworkAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("houseworkamount"))));
				spinnerMissingOutOnSportsAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("missingoutonsportsamount"))));
				spinnerHappyAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("happyamount"))));
				spinnerFrustratedAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("frustratedamount"))));
				spinnerAngryAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("angryamount"))));
				spinnerDepressedAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("depressedamount"))));
				spinnerGoodAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("goodamount"))));
				spinnerDisturbedAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("distributedamount"))));
				spinnerInsomniaAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("insomniaamount"))));
				spinnerAspirinAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("aspirinamount"))));
				spinnerIbuprofenAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("ibuprofenamount"))));
				spinnerAcetaminophenAmount.setSelection(MedicalAppConstants.arrayListPercentageOfPain.indexOf(cursor.getString(cursor.getColumnIndex("acetaminophenamount"))));

				// The notes text is copied as stored in the othernotes column.
				editTextOtherNotes.setText(cursor.getString(cursor.getColumnIndex("othernotes")));
			}
			// Closed right after the copy because the selections now hold everything the later
			// steps need. The only later read of the field is the guard on the back button.
			if (cursor != null && !cursor.isClosed())
				cursor.close();
			// Disabled after loading, so an old entry can be viewed but not edited. The save
			// buttons stay enabled, so submitting an old entry runs the update with the loaded
			// values.
			widgetsDisabled();
		} else {
			// New entry: the widgets are enabled here rather than left to whatever state the
			// layout gives them.
			widgetsEnabled();

			// Neck and the twenty activity, emotion and sleep status spinners start on the last
			// entry of arrayListPainStatus, at index size()-1; with a four-item list that is index
			// 3. Head, the ten position spinners, the three medicine spinners and all amount
			// spinners keep their first item.
			spinnerNeck.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerSleeping.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerLyingDown.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerSitting.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerWalking.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerRunning.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerExercising.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerWorking.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerDriving.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerCleaning.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerLaundry.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerCooking.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerHousework.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerMissingOutOnSports.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerHappy.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerFrustrated.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerAngry.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerDepressed.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerGood.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerDisturbed.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
			spinnerInsomnia.setSelection(MedicalAppConstants.arrayListPainStatus.size()-1);
		}
		} catch (Exception e) {
			// The failure is only printed. The caller gets no signal, and the form may be only
			// partly wired.
			e.printStackTrace();
		}
	
	}
/**
 * Turns on the status spinners, the amount spinners it names and the notes field. Only the
 * new-entry branch calls it. Its list of views is the same as the one in widgetsDisabled, so both
 * cover the same widgets.
 */
private void widgetsEnabled() {
	spinnerHead.setEnabled(true);
	spinnerJaw.setEnabled(true);
	spinnerNeck.setEnabled(true);
	spinnerShoulder.setEnabled(true);
	spinnerArm.setEnabled(true);
	spinnerWrist.setEnabled(true);
	spinnerHand.setEnabled(true);
	spinnerLowerBack.setEnabled(true);
	spinnerHip.setEnabled(true);
	spinnerKnee.setEnabled(true);
	spinnerAnkle.setEnabled(true);
	spinnerFoot.setEnabled(true);
	spinnerSleeping.setEnabled(true);
	spinnerLyingDown.setEnabled(true);
	spinnerSitting.setEnabled(true);
	spinnerWalking.setEnabled(true);
	spinnerRunning.setEnabled(true);
	spinnerExercising.setEnabled(true);
	spinnerWorking.setEnabled(true);
	spinnerDriving.setEnabled(true);
	spinnerCleaning.setEnabled(true);
	spinnerLaundry.setEnabled(true);
	spinnerCooking.setEnabled(true);
	spinnerHousework.setEnabled(true);
	spinnerMissingOutOnSports.setEnabled(true);
	spinnerHappy.setEnabled(true);
	spinnerFrustrated.setEnabled(true);
	spinnerAngry.setEnabled(true);
	spinnerDepressed.setEnabled(true);
	spinnerGood.setEnabled(true);
	spinnerDisturbed.setEnabled(true);
	spinnerInsomnia.setEnabled(true);
	spinnerAspirin.setEnabled(true);
	spinnerIbuprofen.setEnabled(true);
	spinnerAcetaminophen.setEnabled(true);
	// Amount spinners in topic order. Enabling a spinner that is GONE changes nothing on screen
	// while it stays hidden.
	spinnerHeadAmount.setEnabled(true);
	spinnerJawAmount.setEnabled(true);
	spinnerNeckAmount.setEnabled(true);
	spinnerShoulderAmount.setEnabled(true);
	spinnerArmAmount.setEnabled(true);
	spinnerWristAmount.setEnabled(true);
	spinnerHandAmount.setEnabled(true);
	spinnerLowerBackAmount.setEnabled(true);
	spinnerHipAmount.setEnabled(true);
	spinnerKneeAmount.setEnabled(true);
	spinnerAnkleAmount.setEnabled(true);
	spinnerFootAmount.setEnabled(true);
	spinnerSittingAmount.setEnabled(true);
	spinnerWalkingAmount.setEnabled(true);
	spinnerRunningAmount.setEnabled(true);
	spinnerExercisingAmount.setEnabled(true);
	spinnerWorkingAmount.setEnabled(true);
	spinnerDrivingAmount.setEnabled(true);
	spinnerCleaningAmount.setEnabled(true);
	spinnerLaundryAmount.setEnabled(true);
	spinnerCookingAmount.setEnabled(true);
	spinnerHouseworkAmount.setEnabled(true);
	spinnerMissingOutOnSportsAmount.setEnabled(true);
	spinnerHappyAmount.setEnabled(true);
	spinnerFrustratedAmount.setEnabled(true);
	spinnerAngryAmount.setEnabled(true);
	spinnerDepressedAmount.setEnabled(true);
	spinnerGoodAmount.setEnabled(true);
	spinnerDisturbedAmount.setEnabled(true);
	spinnerInsomniaAmount.setEnabled(true);
	spinnerAspirinAmount.setEnabled(true);
	spinnerIbuprofenAmount.setEnabled(true);
	spinnerAcetaminophenAmount.setEnabled(true);
	editTextOtherNotes.setEnabled(true);
}
/**
 * Counterpart of widgetsEnabled with false; it runs after an old entry is loaded. Disabling stops
 * the user from opening the drop-downs or typing, but the selections can still be read, which is
 * what backPressed and sendEmail rely on.
 */
private void widgetsDisabled() {
	spinnerHead.setEnabled(false);
	spinnerJaw.setEnabled(false);
	spinnerNeck.setEnabled(false);
	spinnerShoulder.setEnabled(false);
	spinnerArm.setEnabled(false);
	spinnerWrist.setEnabled(false);
	spinnerHand.setEnabled(false);
	spinnerLowerBack.setEnabled(false);
	spinnerHip.setEnabled(false);
	spinnerKnee.setEnabled(false);
	spinnerAnkle.setEnabled(false);
	spinnerFoot.setEnabled(false);
	spinnerSleeping.setEnabled(false);
	spinnerLyingDown.setEnabled(false);
	spinnerSitting.setEnabled(false);
	spinnerWalking.setEnabled(false);
	spinnerRunning.setEnabled(false);
	spinnerExercising.setEnabled(false);
	spinnerWorking.setEnabled(false);
	spinnerDriving.setEnabled(false);
	spinnerCleaning.setEnabled(false);
	spinnerLaundry.setEnabled(false);
	spinnerCooking.setEnabled(false);
	spinnerHousework.setEnabled(false);
	spinnerMissingOutOnSports.setEnabled(false);
	spinnerHappy.setEnabled(false);
	spinnerFrustrated.setEnabled(false);
	spinnerAngry.setEnabled(false);
	spinnerDepressed.setEnabled(false);
	spinnerGood.setEnabled(false);
	spinnerDisturbed.setEnabled(false);
	spinnerInsomnia.setEnabled(false);
	spinnerAspirin.setEnabled(false);
	spinnerIbuprofen.setEnabled(false);
	spinnerAcetaminophen.setEnabled(false);
	// Amount spinners, in the same order as in widgetsEnabled.
	spinnerHeadAmount.setEnabled(false);
	spinnerJawAmount.setEnabled(false);
	spinnerNeckAmount.setEnabled(false);
	spinnerShoulderAmount.setEnabled(false);
	spinnerArmAmount.setEnabled(false);
	spinnerWristAmount.setEnabled(false);
	spinnerHandAmount.setEnabled(false);
	spinnerLowerBackAmount.setEnabled(false);
	spinnerHipAmount.setEnabled(false);
	spinnerKneeAmount.setEnabled(false);
	spinnerAnkleAmount.setEnabled(false);
	spinnerFootAmount.setEnabled(false);
	spinnerSittingAmount.setEnabled(false);
	spinnerWalkingAmount.setEnabled(false);
	spinnerRunningAmount.setEnabled(false);
	spinnerExercisingAmount.setEnabled(false);
	spinnerWorkingAmount.setEnabled(false);
	spinnerDrivingAmount.setEnabled(false);
	spinnerCleaningAmount.setEnabled(false);
	spinnerLaundryAmount.setEnabled(false);
	spinnerCookingAmount.setEnabled(false);
	spinnerHouseworkAmount.setEnabled(false);
	spinnerMissingOutOnSportsAmount.setEnabled(false);
	spinnerHappyAmount.setEnabled(false);
	spinnerFrustratedAmount.setEnabled(false);
	spinnerAngryAmount.setEnabled(false);
	spinnerDepressedAmount.setEnabled(false);
	spinnerGoodAmount.setEnabled(false);
	spinnerDisturbedAmount.setEnabled(false);
	spinnerInsomniaAmount.setEnabled(false);
	spinnerAspirinAmount.setEnabled(false);
	spinnerIbuprofenAmount.setEnabled(false);
	spinnerAcetaminophenAmount.setEnabled(false);
	// The notes field is disabled too, so an old entry's text stays as loaded when the update
	// runs.
	editTextOtherNotes.setEnabled(false);
}
/**
 * Saves the form and then navigates back; both save buttons call it. Each spinner's selected
 * position is turned back into its string with get on the list its adapter uses, so the stored
 * values are list strings, not indices. For example, position 2 of a spinner built on
 * arrayListPercentageOfPain stores that list's third string. Nothing here catches exceptions, so a
 * failure ends the click before navigation happens.
 */
private void backPressed() {
	// In "new" mode the row is inserted with System.currentTimeMillis() as its time. That time is
	// the value the update branch later passes as its key for this entry. Hidden amount spinners
	// contribute their current selection like the visible ones, and the notes are read as plain
	// text from the field.
	if (journalOldOrNew.equalsIgnoreCase("new")) 
		DataBaseHelper.insertPainJournalDetails(getActivity(),
				System.currentTimeMillis(),
				MedicalAppConstants.arrayListHeadStatus.get(spinnerHead.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainPosition.get(spinnerJaw.getSelectedItemPosition()), 
				MedicalAppConstants.arrayListPainStatus.get(spinnerNeck.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainPosition.get(spinnerShoulder.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainPosition.get(spinnerArm.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainPosition.get(spinnerWrist.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainPosition.get(spinnerHand.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainPosition.get(spinnerLowerBack.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainPosition.get(spinnerHip.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainPosition.get(spinnerKnee.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainPosition.get(spinnerAnkle.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainPosition.get(spinnerFoot.getSelectedItemPosition()),

				MedicalAppConstants.arrayListPainStatus.get(spinnerSleeping.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerLyingDown.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerSitting.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerWalking.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerRunning.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerExercising.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerWorking.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerDriving.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerCleaning.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerLaundry.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerCooking.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerHousework.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerMissingOutOnSports.getSelectedItemPosition()),

				MedicalAppConstants.arrayListPainStatus.get(spinnerHappy.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerFrustrated.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerAngry.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerDepressed.getSelectedItemPosition()),

				MedicalAppConstants.arrayListPainStatus.get(spinnerGood.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerDisturbed.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerInsomnia.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerAspirin.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerIbuprofen.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPainStatus.get(spinnerAcetaminophen.getSelectedItemPosition()),

				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHeadAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerJawAmount.getSelectedItemPosition()),		
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerNeckAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerShoulderAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerArmAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerWristAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHandAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerLowerBackAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHipAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerKneeAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerAnkleAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerFootAmount.getSelectedItemPosition()),

				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerSleepingAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerLyingDownAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerSittingAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerWalkingAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerRunningAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerExercisingAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerWorkingAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerDrivingAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerCleaningAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerLaundryAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerCookingAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHouseworkAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerMissingOutOnSportsAmount.getSelectedItemPosition()),

				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHappyAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerFrustratedAmount.getSelectedItemPosition()),		
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerAngryAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerDepressedAmount.getSelectedItemPosition()),

				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerGoodAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerDisturbedAmount.getSelectedItemPosition()),		
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerInsomniaAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerAspirinAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerIbuprofenAmount.getSelectedItemPosition()),
				MedicalAppConstants.arrayListPercentageOfPain.get(spinnerAcetaminophenAmount.getSelectedItemPosition()),													

				editTextOtherNotes.getText().toString());

		else if (journalOldOrNew.equalsIgnoreCase("old")) {
			
			// The update takes the same 73 arguments in the same order as the insert: context,
			// time, 35 status values, 35 amounts and the notes. All values are Strings passed by
			// position, so a swapped pair still compiles and is stored under the wrong column.
			// Change this call, the insert call and the DataBaseHelper signatures together. The
			// time passed is the entry's journalDateTime, the key the update matches.
			DataBaseHelper.updatePainJournalDetails(
					getActivity(),
					Long.parseLong(journalDateTime),
					MedicalAppConstants.arrayListHeadStatus.get(spinnerHead.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainPosition.get(spinnerJaw.getSelectedItemPosition()), 
					MedicalAppConstants.arrayListPainStatus.get(spinnerNeck.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainPosition.get(spinnerShoulder.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainPosition.get(spinnerArm.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainPosition.get(spinnerWrist.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainPosition.get(spinnerHand.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainPosition.get(spinnerLowerBack.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainPosition.get(spinnerHip.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainPosition.get(spinnerKnee.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainPosition.get(spinnerAnkle.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainPosition.get(spinnerFoot.getSelectedItemPosition()),

					MedicalAppConstants.arrayListPainStatus.get(spinnerSleeping.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerLyingDown.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerSitting.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerWalking.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerRunning.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerExercising.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerWorking.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerDriving.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerCleaning.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerLaundry.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerCooking.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerHousework.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerMissingOutOnSports.getSelectedItemPosition()),

					MedicalAppConstants.arrayListPainStatus.get(spinnerHappy.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerFrustrated.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerAngry.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerDepressed.getSelectedItemPosition()),

					MedicalAppConstants.arrayListPainStatus.get(spinnerGood.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerDisturbed.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerInsomnia.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerAspirin.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerIbuprofen.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPainStatus.get(spinnerAcetaminophen.getSelectedItemPosition()),

					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHeadAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerJawAmount.getSelectedItemPosition()),		
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerNeckAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerShoulderAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerArmAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerWristAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHandAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerLowerBackAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHipAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerKneeAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerAnkleAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerFootAmount.getSelectedItemPosition()),

					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerSleepingAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerLyingDownAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerSittingAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerWalkingAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerRunningAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerExercisingAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerWorkingAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerDrivingAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerCleaningAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerLaundryAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerCookingAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHouseworkAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerMissingOutOnSportsAmount.getSelectedItemPosition()),

					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHappyAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerFrustratedAmount.getSelectedItemPosition()),		
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerAngryAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerDepressedAmount.getSelectedItemPosition()),

					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerGoodAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerDisturbedAmount.getSelectedItemPosition()),		
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerInsomniaAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerAspirinAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerIbuprofenAmount.getSelectedItemPosition()),
					MedicalAppConstants.arrayListPercentageOfPain.get(spinnerAcetaminophenAmount.getSelectedItemPosition()),													

					editTextOtherNotes.getText().toString());
		}
		
		// Runs in every mode after the save branches, including a journalOldOrNew that is neither
		// new nor old, in which case nothing is saved. Because it comes after the write, the
		// insert or update has already been called before the screen goes away.
		mActivity.onBackPressed();
				
		}

/**
 * Sending the Email 
 */
private void sendEmail() {
	// Builds a plain-text share intent that summarises the form and lets the user choose an app to
	// send it. Each value shown is the string backPressed would save for that spinner, read
	// through the same list. The header parses journalDateTime as a long and formats it with
	// DATETIME_FORMAT, which throws NumberFormatException unless the key is a decimal long.
	intent = new Intent(Intent.ACTION_SEND);
	// text/plain lets any app that accepts plain text handle the intent, so the chooser may list
	// more than mail clients.
	intent.setType("text/plain");
	intent.putExtra(Intent.EXTRA_EMAIL," ");
	intent.putExtra(Intent.EXTRA_SUBJECT, "Pain Journal");
	// Body layout: a header line with the formatted time, then the Pain section with area and
	// amount for all twelve body areas. Next comes the While doing section, with one value for
	// each of the thirteen activities and no amount. The Emotional State and Quality of Sleep
	// sections show both values, and the notes come last. Medicine values are not included. Every
	// row is labelled Area of Pain, whichever list its value comes from.
	intent.putExtra(Intent.EXTRA_TEXT,
		"Journal Date & Time:" + new DateTime().getDateTime(Long.parseLong(journalDateTime), DATETIME_FORMAT)
		+ "\n\n Pain \n\n\n Head:  Area of Pain: "+MedicalAppConstants.arrayListHeadStatus.get(spinnerHead.getSelectedItemPosition())+
		"\n  Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHeadAmount.getSelectedItemPosition())+
		"\n\n Jaw:  Area of Pain: "+MedicalAppConstants.arrayListPainPosition.get(spinnerJaw.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerJawAmount.getSelectedItemPosition())+
		"\n\n Neck:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerNeck.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerNeckAmount.getSelectedItemPosition())+
		"\n\n Shoulder:  Area of Pain: "+MedicalAppConstants.arrayListPainPosition.get(spinnerShoulder.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerShoulderAmount.getSelectedItemPosition())+
		"\n\n Arm:  Area of Pain: "+MedicalAppConstants.arrayListPainPosition.get(spinnerArm.getSelectedItemPosition())+
		"\n\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerArmAmount.getSelectedItemPosition())+
		"\n\n Wrist:  Area of Pain: "+MedicalAppConstants.arrayListPainPosition.get(spinnerWrist.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerWristAmount.getSelectedItemPosition())+
		"\n\n Hand:  Area of Pain: "+MedicalAppConstants.arrayListPainPosition.get(spinnerHand.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHandAmount.getSelectedItemPosition())+
		"\n\n Lower Back:  Area of Pain: "+MedicalAppConstants.arrayListPainPosition.get(spinnerLowerBack.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerLowerBackAmount.getSelectedItemPosition())+
		"\n\n Hip:  Area of Pain: "+MedicalAppConstants.arrayListPainPosition.get(spinnerHip.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHipAmount.getSelectedItemPosition())+
		"\n\n Knee:  Area of Pain: "+MedicalAppConstants.arrayListPainPosition.get(spinnerKnee.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerKneeAmount.getSelectedItemPosition())+
		"\n\n Ankle:  Area of Pain: "+MedicalAppConstants.arrayListPainPosition.get(spinnerAnkle.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerAnkleAmount.getSelectedItemPosition())+
		"\n\n Foot:  Area of Pain: "+MedicalAppConstants.arrayListPainPosition.get(spinnerFoot.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerFootAmount.getSelectedItemPosition())+
		"\n\n While doing: \n\n Sleeping:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerSleeping.getSelectedItemPosition())+
		"\n\n Lying down:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerLyingDown.getSelectedItemPosition())+
		"\n\n Sitting:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerSitting.getSelectedItemPosition())+
		"\n\n Walking:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerWalking.getSelectedItemPosition())+
		"\n\n Running:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerRunning.getSelectedItemPosition())+
		"\n\n Exercising:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerExercising.getSelectedItemPosition())+
		"\n\n Working:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerWorking.getSelectedItemPosition())+
		"\n\n Driving:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerDriving.getSelectedItemPosition())+
		"\n\n Cleaning:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerCleaning.getSelectedItemPosition())+
		"\n\n Laundry:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerLaundry.getSelectedItemPosition())+
		"\n\n Cooking:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerCooking.getSelectedItemPosition())+
		"\n\n Housework:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerHousework.getSelectedItemPosition())+
		"\n\n Missing out on sports or other activities:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerMissingOutOnSports.getSelectedItemPosition())+
		"\n\n Emotional State \n\n\n Happy:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerHappy.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerHappyAmount.getSelectedItemPosition())+
		"\n\n Frustrated:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerFrustrated.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerFrustratedAmount.getSelectedItemPosition())+
		"\n\n Angry:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerAngry.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerAngryAmount.getSelectedItemPosition())+
		"\n\n Depressed:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerDepressed.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerDepressedAmount.getSelectedItemPosition())+
		"\n\n Quality of Sleep \n\n\n Good:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerGood.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerGoodAmount.getSelectedItemPosition())+
		"\n\n Disturbed:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerDisturbed.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerDisturbedAmount.getSelectedItemPosition())+
		"\n\n Insomnia:  Area of Pain: "+MedicalAppConstants.arrayListPainStatus.get(spinnerInsomnia.getSelectedItemPosition())+
		"\n Amount of Pain: "+MedicalAppConstants.arrayListPercentageOfPain.get(spinnerInsomniaAmount.getSelectedItemPosition())+
		"\n\n Other Notes:   "+editTextOtherNotes.getText().toString()		
	);
	// createChooser wraps the intent so the system shows an app picker titled Send Email.
	// startActivity is the fragment's own method, so the fragment must be attached to its activity
	// when this runs.
	startActivity(Intent.createChooser(intent, "Send Email"));
}
}
