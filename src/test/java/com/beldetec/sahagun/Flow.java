package com.beldetec.sahagun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Test helper: walks the app from its start as a person would. */
public class Flow {

	/** Runs AsyncTask work on the calling thread; its results still arrive through the main looper. */
	public static void inlineAsyncTasks() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts Splash, taps the view with that id and starts the activity it asks for. */
	public static HomeTabsActivity home(int splashButton) {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.findViewById(splashButton).performClick();
		return next(splash, HomeTabsActivity.class);
	}

	/** Taps, sees the permission asked for, denies it once as a user does, and sees the next tap ask again. */
	public static void askedAgainAfterADenial(Activity activity, String permission, Runnable tap) {
		tap.run();
		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		assertArrayEquals(new String[] { permission }, asked.requestedPermissions);
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
		tap.run();
		assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
	}

	/** Starts the activity that the given one asked for last. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())) {
			intent = shadowOf(from).getNextStartedActivity();
		}
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The fragment on top of the tab content. */
	@SuppressWarnings("unchecked")
	public static <T extends Fragment> T top(FragmentActivity activity) {
		idle();
		return (T) activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	/** Taps the view with that id in the fragment on top. */
	public static void tap(FragmentActivity activity, int id) {
		top(activity).getView().findViewById(id).performClick();
		idle();
	}

	/** Types the text into the EditText with that id in the fragment on top. */
	public static void type(FragmentActivity activity, int id, String text) {
		((EditText) top(activity).getView().findViewById(id)).setText(text);
	}

	/** The text of the view with that id in the fragment on top. */
	public static String text(FragmentActivity activity, int id) {
		return ((TextView) top(activity).getView().findViewById(id)).getText().toString();
	}

	/** The next intent with that action that the activity started, passing over the others. */
	public static Intent started(Activity activity, String action) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		while (!action.equals(intent.getAction())) {
			intent = shadowOf(activity).getNextStartedActivity();
		}
		return intent;
	}

	/** The intent inside the chooser that the activity started last. */
	public static Intent chosen(Activity activity) {
		return started(activity, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** Shows the tab at that index. */
	public static void tab(FragmentActivity activity, int index) {
		((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(index);
		idle();
	}

	/** The row view at that position of the list with that id in the fragment on top. */
	public static View row(FragmentActivity activity, int listId, int position) {
		ListView list = top(activity).getView().findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	public static int rows(FragmentActivity activity, int listId) {
		ListView list = top(activity).getView().findViewById(listId);
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Taps the row at that position of the list with that id in the fragment on top. */
	public static void tapRow(FragmentActivity activity, int listId, int position) {
		ListView list = top(activity).getView().findViewById(listId);
		list.performItemClick(row(activity, listId, position), position, position);
		idle();
	}

	/** Taps the button of the dialog shown last. */
	public static void answer(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		idle();
	}

	/** The messages of the alert dialogs shown so far. */
	public static List<String> messages() {
		List<String> messages = new ArrayList<String>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && shadowOf((AlertDialog) dialog).getMessage() != null) {
				messages.add(shadowOf((AlertDialog) dialog).getMessage().toString());
			}
		}
		return messages;
	}

	public static List<String> tabLabels(FragmentActivity activity) {
		TabWidget tabs = activity.findViewById(android.R.id.tabs);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			labels.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tab_text)).getText().toString());
		}
		return labels;
	}
}
