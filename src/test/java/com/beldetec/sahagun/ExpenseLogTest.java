/*
 * Drives the expense log from Splash through its list and form fragments, adding, reopening and
 * deleting medical, pharmacy and care bills and lost wages, and checks the totals, list rows and
 * mailed report that result. Every test reaches the log through expenseLog, and addBill and
 * addWage fill the form of the fragment on top and save it with the right-corner button. Setup
 * runs AsyncTask work inline on the calling thread, so results only need the main looper idled.
 * One test swaps the executor to hold a list reload back, then restores inline execution.
 */
package com.beldetec.sahagun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.beldetec.database.DataBaseHelper;
import com.beldetec.expenselog.LostWagesCalculator;
import com.beldetec.expenselog.MedicalBills_Details;
import com.beldetec.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Bills with their totals, lost wages and the emailed expense report. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseLogTest {
	/**
	 * Application context, used by the report test to write rows straight into the database before
	 * any screen is opened.
	 */
	Context context;

	@Before
	public void setUp() {
		// STRING_ACCIDENT_TYPE is static state that outlives a single test, so it is set again
		// before each one instead of being left as an earlier test set it.
		AppConstants.STRING_ACCIDENT_TYPE = AppConstants.STRING_TYPE1;
		// Background work then runs during the tap itself; its result is still posted to the main
		// looper, which Flow.tap and Flow.idle drain.
		Flow.inlineAsyncTasks();
		context = RuntimeEnvironment.getApplication();
	}

	/** The expense log of a fresh start. */
	private static HomeTabsActivity expenseLog() {
		// Tab index 1 holds ImageViewmydata1, and tapping it puts the expense log on top of the
		// tab content.
		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		Flow.tab(home, 1);
		Flow.tap(home, R.id.ImageViewmydata1);
		return home;
	}

	/**
	 * The description is built from the name, and the cost string is passed through unchanged, so
	 * an empty string lets tests save a bill with a blank cost.
	 */
	private static void addBill(HomeTabsActivity home, String name, String cost) {
		Flow.tap(home, R.id.Button_addnew);
		Flow.type(home, R.id.EditText_nameoffee, name);
		Flow.type(home, R.id.EditText_cost, cost);
		Flow.type(home, R.id.EditText_description, name + " visit");
		Flow.tap(home, R.id.Button_rightcorner);
	}

	/**
	 * way is the id of the button that picks the entry kind; values holds pay and missed count for
	 * the hourly and salary ways, or the single dollar amount for any other id.
	 */
	private static void addWage(HomeTabsActivity home, String title, int way, String... values) {
		Flow.tap(home, R.id.Button_addnew);
		Flow.type(home, R.id.EditText_lostwagetitle, title);
		Flow.tap(home, way);
		// Hourly and salary tap their calculate button before saving, so the computed total is
		// already in the form when it is stored.
		if (way == R.id.Button_hourly) {
			Flow.type(home, R.id.EditText_hourlypay, values[0]);
			Flow.type(home, R.id.EditText_hourlymissed, values[1]);
			Flow.tap(home, R.id.Button_calculatehourly);
		} else if (way == R.id.Button_salary) {
			Flow.type(home, R.id.EditText_salary, values[0]);
			Flow.type(home, R.id.EditText_daysmissed, values[1]);
			Flow.tap(home, R.id.Button_calculatesalary);
		} else {
			Flow.type(home, R.id.EditText_dollar, values[0]);
		}
		Flow.tap(home, R.id.Button_rightcorner);
	}

	@Test
	public void medicalBillIsAddedWithItsDateListedInTheTotalShownAndDeletedWithNoStaleRowMeanwhile() {
		HomeTabsActivity home = expenseLog();
		Flow.tap(home, R.id.ImageButton_medicalbills);
		Flow.tap(home, R.id.Button_addnew);
		Flow.type(home, R.id.EditText_nameoffee, "ER visit");
		Flow.type(home, R.id.EditText_cost, "120.5");
		Flow.tap(home, R.id.Button_date);
		// Tapping the date button shows a DatePickerDialog, which is the latest dialog at that
		// moment.
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 10 appears as 11 in the button text, which
		// puts the month first, then the day, then the year.
		date.updateDate(2026, 10, 3);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("11-03-2026", Flow.text(home, R.id.Button_date));
		Flow.tap(home, R.id.Button_rightcorner);
		addBill(home, "X-ray", "80");
		// The total adds the two saved costs, 120.5 + 80 = 200.5.
		assertEquals("Total: $200.5", Flow.text(home, R.id.TextView_total));
		assertEquals(2, Flow.rows(home, R.id.ListView_medicalbills));

		// Tapping a saved row reopens the bill form filled from that row.
		Flow.tapRow(home, R.id.ListView_medicalbills, 0);
		MedicalBills_Details shown = Flow.top(home);
		assertEquals("120.5", Flow.text(home, R.id.EditText_cost));
		assertEquals("11-03-2026", Flow.text(home, R.id.Button_date));
		// The reopened form is read-only: the cost field is disabled and the save button is gone.
		assertFalse(shown.getView().findViewById(R.id.EditText_cost).isEnabled());
		assertEquals(View.GONE, shown.getView().findViewById(R.id.Button_rightcorner).getVisibility());
		home.onBackPressed();

		// The ListView itself is kept so its state can be read after the delete, before any reload
		// has reached the adapter.
		ListView list = Flow.top(home).getView().findViewById(R.id.ListView_medicalbills);
		List<Runnable> reload = new ArrayList<Runnable>();
		// AsyncTask runnables are now queued instead of run, which holds back the reload that
		// follows a delete.
		ShadowPausedAsyncTask.overrideExecutor(reload::add);
		Flow.row(home, R.id.ListView_medicalbills, 0).findViewById(R.id.Button_delete).performClick();
		// Right after the delete, before the reload runs, the list has no children, so no row of
		// the deleted bill is left on screen to tap.
		assertEquals("no row left to tap on the emptied lists", 0, list.getChildCount());
		// Runs the held reload; its result is posted to the main looper, which idle then drains.
		reload.remove(0).run();
		Flow.idle();
		// Only the 80 bill remains, so the total drops to 80.0.
		assertEquals("Total: $80.0", Flow.text(home, R.id.TextView_total));
		assertEquals(1, Flow.rows(home, R.id.ListView_medicalbills));

		// Inline execution is restored so the second delete reloads without being held.
		Flow.inlineAsyncTasks();
		Flow.row(home, R.id.ListView_medicalbills, 0).findViewById(R.id.Button_delete).performClick();
		Flow.idle();
		assertEquals("Total: $0.0", Flow.text(home, R.id.TextView_total));
		// The same ListView kept above now reports an empty adapter.
		assertEquals(0, list.getCount());
	}

	@Test
	public void pharmacyAndCareBillsTotalTheirCostsAndABlankCostAddsNothing() {
		HomeTabsActivity home = expenseLog();
		Flow.tap(home, R.id.ImageButton_pharmacybills);
		addBill(home, "Ibuprofen", "12.25");
		// The bill with a blank cost is still saved as a row (two rows below), but it adds
		// nothing, so the total stays 12.25.
		addBill(home, "Bandages", "");
		assertEquals("Total: $12.25", Flow.text(home, R.id.TextView_total));
		assertEquals(2, Flow.rows(home, R.id.ListView_pharmacybills));
		home.onBackPressed();
		Flow.tap(home, R.id.ImageButton_careservices);
		// Care services follow the same rule: the blank-cost row adds nothing and the total is
		// 60.0, always shown with at least one decimal.
		addBill(home, "Home nurse", "");
		addBill(home, "Physio", "60");
		assertEquals("Total: $60.0", Flow.text(home, R.id.TextView_total));
	}

	@Test
	public void lostWagesAreCalculatedEachWayTotalledShownAndDeleted() {
		HomeTabsActivity home = expenseLog();
		// The lost wages button puts LostWagesCalculator on top of the tab content.
		Flow.top(home).getView().findViewById(R.id.ImageButton_lostwages).performClick();
		assertTrue(Flow.top(home) instanceof LostWagesCalculator);
		// Hourly pay 20 for 8 hours gives 20 × 8 = 160.0; a salary of 3000 with 2 days missed must
		// come to 200.0; the manual 45 is kept as typed.
		addWage(home, "Shifts", R.id.Button_hourly, "20", "8");
		addWage(home, "Office", R.id.Button_salary, "3000", "2");
		addWage(home, "Tips", R.id.Button_manually, "45");
		assertEquals("Hours Pay: $160.0", Flow.text(home, R.id.TextView_hourspay));
		assertEquals("Salary: $200.0", Flow.text(home, R.id.TextView_salalry));
		assertEquals("Manual: $45.0", Flow.text(home, R.id.TextView_manual));

		// Rows keep the order they were added, so row 1 is the salary entry, and it reopens with
		// its computed total.
		Flow.tapRow(home, R.id.ListView_lostwagescal, 1);
		assertEquals("200.0", Flow.text(home, R.id.EditText_salarytotalpaylost));
		home.onBackPressed();
		// Row 0 is the hourly entry, so deleting it drops Hours Pay to 0.0 and leaves two rows.
		Flow.row(home, R.id.ListView_lostwagescal, 0).findViewById(R.id.Button_delete).performClick();
		Flow.idle();
		assertEquals("Hours Pay: $0.0", Flow.text(home, R.id.TextView_hourspay));
		assertEquals(2, Flow.rows(home, R.id.ListView_lostwagescal));

		// A fresh form with nothing typed in it: both calculate buttons must leave their total
		// fields empty instead of filling in a figure.
		Flow.tap(home, R.id.Button_addnew);
		Flow.tap(home, R.id.Button_calculatehourly);
		Flow.tap(home, R.id.Button_salary);
		Flow.tap(home, R.id.Button_calculatesalary);
		assertEquals("", Flow.text(home, R.id.EditText_hourlytotalpaylost) + Flow.text(home, R.id.EditText_salarytotalpaylost));
	}

	@Test
	public void expenseReportMailsEachTotalAndEveryRowEvenWithABlankCost() {
		// Rows are written straight to the database so the report has data without any typing; the
		// second bill has an empty cost.
		DataBaseHelper.insert_Medicalbill(context, "ER visit", "120.5", "11-03-2026", "night visit");
		DataBaseHelper.insert_Medicalbill(context, "Follow-up", "", "11-10-2026", "no charge yet");
		DataBaseHelper.insert_Pharmacybill(context, "Ibuprofen", "12.25", "11-04-2026", "");
		DataBaseHelper.insert_CareServices(context, "Physio", "60", "11-05-2026", "");
		// This lost wage row carries hourly pay, hours and a total of 160.0, with the salary and
		// manual fields empty.
		DataBaseHelper.insert_LostwagesCal(context, "Shifts", "20", "8", "160.0", "", "", "", "");
		HomeTabsActivity home = expenseLog();
		// On the expense log the right-corner button sends the report through a chooser, and
		// Flow.chosen unwraps the mail intent inside it.
		Flow.tap(home, R.id.Button_rightcorner);
		Intent mail = Flow.chosen(home);
		assertEquals("text/plain", mail.getType());
		String text = mail.getStringExtra(Intent.EXTRA_TEXT);
		// The medical total counts only the 120.5 bill, yet the blank-cost bill is still listed by
		// name further down.
		assertTrue(text, text.contains("Total Medical Bills $:120.5"));
		assertTrue(text, text.contains("Total Pharmacy Bills $:12.25"));
		assertTrue(text, text.contains("Total Care & Services Bills $:60.0"));
		assertTrue(text, text.contains("Hours Pay: $:160.0"));
		assertTrue(text, text.contains("Name of Fee :Follow-up"));
		assertTrue(text, text.contains("Lost Wage Title : Shifts"));
		// Mailing the report leaves both medical bills stored.
		Cursor bills = DataBaseHelper.Get_MedicalBills(context);
		assertEquals(2, bills.getCount());
		bills.close();

		// A cost of a lone dot is stored as given; the next attempt to mail must then show the
		// alert saying the report could not be read.
		DataBaseHelper.insert_Medicalbill(context, "Copay", ".", "11-12-2026", "");
		Flow.tap(home, R.id.Button_rightcorner);
		assertTrue(Flow.messages().contains("The expense report could not be read."));
	}
}
