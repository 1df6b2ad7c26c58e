/*
 * Hosts a bottom bar of three tabs and gives each tab its own back stack of fragments, kept in a
 * map keyed by the tab's tag. Selecting a tab records it as current, recolors the indicators and
 * shows the top fragment of that tab's stack. Fragments go deeper with pushFragments or
 * addFragments. A back press first asks the top fragment, then either pops to the fragment below
 * or, at a tab's root, opens Splash and finishes. The activity also forwards activity results to
 * the top fragment, turns swipe coordinates into a Direction, and registers a network-change
 * receiver whose callback only logs.
 */
package com.beldetec.sahagun;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.beldetec.hometabfragments.HomeTab1Fragment;
import com.beldetec.hometabfragments.HomeTab2Fragment;
import com.beldetec.hometabfragments.HomeTab3Fragment;
import com.beldetec.hometabfragments.HomeTab4Fragment;
import com.beldetec.interfaces.NetworkCallback;
import com.beldetec.interfaces.OnBackPressedListener;
import com.beldetec.receivers.NetworkChangeReceiver;
import com.beldetec.receivers.RegisterBroadcast;
import com.beldetec.utils.AppConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class HomeTabsActivity extends WatchableActivity implements
		NetworkCallback {

	/* Tab state and per-tab fragment stacks */
	private FragmentTabHost mTabHost;
	/**
	 * Back stack per tab, keyed by tab tag; the last element is the fragment meant to be on screen
	 * for that tab, and onBackPressed and onActivityResult both read it.
	 */
	private HashMap<String, Stack<Fragment>> mStacks;
	/**
	 * Tag of the selected tab, set by setTabDrawable and the tab listener; popFragments,
	 * onBackPressed and onActivityResult use it to pick the stack, so it must hold a key of
	 * mStacks.
	 */
	private String mCurrentTab;
	/**
	 * Scratch references reused while each tab indicator is built in initView and recolored in
	 * setTabDrawable; they keep no state between calls.
	 */
	private TabHost.TabSpec spec = null;
	View tabIndicator = null;
	LinearLayout linearLayoutTab = null;
	TextView textViewTab;
	ImageView tabImageView;
	OnBackPressedListener mlistener;
	private String TAG = "HomeTabsActivity";

	private SharedPreferences sharedPreferencesAuthentication = null;
	private DisplayMetrics displayMetrics = null;

	GestureDetector gestureDetector;

	NetworkChangeReceiver networkChangeReceiver;
	RegisterBroadcast registerBroadcast;

	ContentResolver contentResolver = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_tabs);

		// The stacks are created before initView because initView pushes each tab's root fragment
		// into them.
		mStacks = new HashMap<String, Stack<Fragment>>();
		mStacks.put("0", new Stack<Fragment>());
		mStacks.put("1", new Stack<Fragment>());
		// These keys are the tags of the three tabs added in initView.
		mStacks.put("3", new Stack<Fragment>());

		initView();
		// Attached after the tabs are built, so the listener serves later tab changes; the first
		// tab's look and mCurrentTab come from the direct call below.
		mTabHost.setOnTabChangedListener(listener);
		// Colors the first tab as selected and sets mCurrentTab to "0", which back handling needs
		// before any tab change happens.
		setTabDrawable(mTabHost, "0");

		networkChangeReceiver = new NetworkChangeReceiver();
		// The receiver reports connectivity changes to this activity through onConnectionChanged;
		// it is registered in onResume.
		networkChangeReceiver.initCallback(this);
		registerBroadcast = new RegisterBroadcast();

		contentResolver = getContentResolver();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Initiate View of Home Tabs
	 * 
	 */
	private void initView() {

		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		spec = mTabHost.newTabSpec("0");
		tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.bottom_tab_navigation, null, false);
		linearLayoutTab = (LinearLayout) tabIndicator
				.findViewById(R.id.LinearLayout_tabsLayout);
		textViewTab = (TextView) tabIndicator.findViewById(R.id.tab_text);

		// When the accident type is "type2", each tab gets a Spanish label; otherwise it gets the
		// English one.
		if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
			textViewTab.setText("Casa");
		} else {
			textViewTab.setText("Home");
		}
		spec.setIndicator(tabIndicator);
		mTabHost.addTab(spec, HomeTab1Fragment.class, null);
		// Each tab's root fragment is pushed here, so each stack starts at size 1. onBackPressed
		// treats size 1 as "leave the activity". Only the shown tab's root goes in the container;
		// the others are shown on their first tab change.
		pushFragments("0", new HomeTab1Fragment(), false, true);

		spec = mTabHost.newTabSpec("1");
		tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.bottom_tab_navigation, null, false);
		linearLayoutTab = (LinearLayout) tabIndicator
				.findViewById(R.id.LinearLayout_tabsLayout);
		textViewTab = (TextView) tabIndicator.findViewById(R.id.tab_text);

		if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
			textViewTab.setText("Mis Datos");
		} else {
			textViewTab.setText("MyData");
		}
		spec.setIndicator(tabIndicator);
		mTabHost.addTab(spec, HomeTab2Fragment.class, null);
		// The root only goes on the stack here; no fragment transaction runs until the tab is
		// selected and the listener shows the stack's top.
		mStacks.get("1").push(new HomeTab2Fragment());

		spec = mTabHost.newTabSpec("3");
		tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.bottom_tab_navigation, null, false);
		linearLayoutTab = (LinearLayout) tabIndicator
				.findViewById(R.id.LinearLayout_tabsLayout);
		textViewTab = (TextView) tabIndicator.findViewById(R.id.tab_text);

		if (AppConstants.STRING_ACCIDENT_TYPE.equals("type2")) {
			textViewTab.setText("Contactenos");
		} else {
			textViewTab.setText("Contact");
		}
		spec.setIndicator(tabIndicator);
		mTabHost.addTab(spec, HomeTab4Fragment.class, null);
		mStacks.get("3").push(new HomeTab4Fragment());

	}

	/**
	 * Function set current tab
	 * 
	 * @param val
	 *            Index Value
	 * 
	 */
	public void setCurrentTab(int val) {
		// The index is the tab's position in the widget, not its tag, so 2 selects the tab tagged
		// "3".
		mTabHost.setCurrentTab(val);
	}

	/**
	 * Function change the tab background as per the user clicked
	 * 
	 * @param t
	 *            the tab host
	 * @param tabTag
	 *            TabTag
	 * 
	 */
	public void setTabDrawable(TabHost t, String tabTag) {

		// Tags must be numeric strings; anything else makes parseInt throw NumberFormatException.
		int tabTagInt = Integer.parseInt(tabTag);

		mCurrentTab = tabTag;

		// Tags map to widget children as "0" to 0, "1" to 1 and "3" to 2. Each case paints the
		// matching child with the selected colors and the other two with the normal colors.
		switch (tabTagInt) {

		case 0:
			View tab0 = t.getTabWidget().getChildAt(0);
			View tab0_1 = t.getTabWidget().getChildAt(1);
			View tab0_2 = t.getTabWidget().getChildAt(2);

			linearLayoutTab = (LinearLayout) tab0
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab0.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.selectedbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.selectedtextcolor));

			linearLayoutTab = (LinearLayout) tab0_1
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab0_1.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.normalbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.normaltextcolor));

			linearLayoutTab = (LinearLayout) tab0_2
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab0_2.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.normalbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.normaltextcolor));

			break;

		case 1:
			View tab1 = t.getTabWidget().getChildAt(0);
			View tab1_1 = t.getTabWidget().getChildAt(1);
			View tab1_2 = t.getTabWidget().getChildAt(2);

			linearLayoutTab = (LinearLayout) tab1
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab1.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.normalbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.normaltextcolor));

			linearLayoutTab = (LinearLayout) tab1_1
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab1_1.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.selectedbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.selectedtextcolor));

			linearLayoutTab = (LinearLayout) tab1_2
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab1_2.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.normalbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.normaltextcolor));
			break;

		// No tab tagged "2" is added in initView, so this case paints all three indicators normal.
		case 2:
			View tab2 = t.getTabWidget().getChildAt(0);
			View tab2_1 = t.getTabWidget().getChildAt(1);
			View tab2_2 = t.getTabWidget().getChildAt(2);


			linearLayoutTab = (LinearLayout) tab2
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab2.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.normalbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.normaltextcolor));

			linearLayoutTab = (LinearLayout) tab2_1
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab2_1.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.normalbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.normaltextcolor));

			linearLayoutTab = (LinearLayout) tab2_2
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab2_2.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.normalbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.normaltextcolor));
			break;

		case 3:
			View tab3 = t.getTabWidget().getChildAt(0);
			View tab3_1 = t.getTabWidget().getChildAt(1);
			View tab3_2 = t.getTabWidget().getChildAt(2);

			linearLayoutTab = (LinearLayout) tab3
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab3.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.normalbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.normaltextcolor));

			linearLayoutTab = (LinearLayout) tab3_1
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab3_1.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.normalbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.normaltextcolor));

			linearLayoutTab = (LinearLayout) tab3_2
					.findViewById(R.id.LinearLayout_tabsLayout);
			textViewTab = (TextView) tab3_2.findViewById(R.id.tab_text);
			linearLayoutTab.setBackgroundColor(Color
					.parseColor(AppConstants.selectedbackground));
			textViewTab.setTextColor(Color
					.parseColor(AppConstants.selectedtextcolor));
			break;

		}

	}

	/**
	 * Function to push Fragment
	 * 
	 */
	public void pushFragments(String tag, Fragment fragment,
			boolean shouldAnimate, boolean shouldAdd) {
		// Pass shouldAdd false when the fragment is already on the stack, as the tab listener does
		// when it re-shows a tab's top, so it is not pushed twice.
		if (shouldAdd)
			mStacks.get(tag).push(fragment);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		if (shouldAnimate) {
			ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		// replace removes whatever fragment is in the container, so only the pushed one stays
		// attached. The tab's tag lets the tab host take the root shown at start as its own
		// instead of adding another.
		ft.replace(R.id.realtabcontent, fragment, tag);
		ft.commit();
	}

	/*
	 * Method to add the sub screen fragment to existing fragments.
	 * (Add and maintain both fragments)
	 */
	public void addFragments(String tag, Fragment fragment,
			boolean shouldAnimate, boolean shouldAdd) {
		if (shouldAdd)
			mStacks.get(tag).push(fragment);
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		if (shouldAnimate) {
			ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		// Unlike pushFragments, add keeps the previous fragment attached under the new one, and no
		// tag is given.
		ft.add(R.id.realtabcontent, fragment);
		ft.commit();
	}

	/**
	 * Function to Pop Fragment
	 * 
	 */
	public void popFragments() {
		// Reads the entry just below the top, which is the fragment to show after the pop. This
		// needs at least two entries: for [root, A, B], elementAt(1) is A, B is popped and A
		// replaces it. With one entry, elementAt(-1) throws.
		Fragment fragment = mStacks.get(mCurrentTab).elementAt(
				mStacks.get(mCurrentTab).size() - 2);
		/* remove top fragment from the stack */
		mStacks.get(mCurrentTab).pop();
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		// These slide the opposite way from the push animations, so going back moves left to
		// right.
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
		ft.replace(R.id.realtabcontent, fragment);
		ft.commit();
	}

	@Override
	public void onBackPressed() {
		// The top fragment gets the first chance to consume the press; it returns true when it
		// handled it. Every fragment on a stack must extend BaseWatchableFragment or this cast
		// throws.
		boolean shouldHandleBackPressed = ((BaseWatchableFragment) mStacks.get(
				mCurrentTab).lastElement()).onBackPressed();
		if (!shouldHandleBackPressed) {
			// At the tab's root there is nothing to pop, so the app goes to Splash and this
			// activity is finished.
			if (mStacks.get(mCurrentTab).size() == 1) {
				/** Only the root fragment of the tab is left. **/
				Intent intent = new Intent(HomeTabsActivity.this, Splash.class);
				startActivity(intent);
				finish();
			} else {
				popFragments();
			}
		}
	}

	/**
	 * Fragment OnActivityResult
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the current tab's top fragment receives the result; with an empty stack it is
		// dropped instead of making lastElement throw.
		if (mStacks.get(mCurrentTab).size() != 0)
			mStacks.get(mCurrentTab).lastElement()
					.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Initialized with the instance, before onCreate runs, so the field is non-null when onCreate
	 * attaches it to the tab host.
	 */
	TabHost.OnTabChangeListener listener = new TabHost.OnTabChangeListener() {
		@Override
		public void onTabChanged(String tabId) {
			// Also set inside setTabDrawable; the stack lookups below use tabId directly.
			mCurrentTab = tabId;
			setTabDrawable(mTabHost, tabId);
			/**
			 * If current tab is empty, add the first fragment of the current
			 * tab stack.
			 * **/
			if (mStacks.get(tabId).size() == 0) {
				// An empty stack gets a new root for that tab, pushed and shown.
				if (tabId.equals("0")) {
					pushFragments(tabId, new HomeTab1Fragment(), false, true);
				} else if (tabId.equals("1")) {
					pushFragments(tabId, new HomeTab2Fragment(), false, true);
				} else if (tabId.equals("2")) {
					pushFragments(tabId, new HomeTab3Fragment(), false, true);
				} else if (tabId.equals("3")) {
					pushFragments(tabId, new HomeTab4Fragment(), false, true);
				}
			} else {
				// The tab already has fragments, so its top is shown again without pushing it a
				// second time.
				pushFragments(tabId, mStacks.get(tabId).lastElement(), false,
						false);
			}
		}
	};

	/**
	 * Converts the swipe's start and end points to an angle with getAngle, then classifies the
	 * angle with Direction.get.
	 */
	public Direction getDirection(float x1, float y1, float x2, float y2) {
		double angle = getAngle(x1, y1, x2, y2);
		return Direction.get(angle);
	}

	/**
	 * 
	 * Finding the angle of swipe
	 * 
	 * @param x1
	 *            is start point along the x axis
	 * @param y1
	 *            is start point along the y axis
	 * @param x2
	 *            is end point along the x axis
	 * @param y2
	 *            is end point along the y axis
	 * @return angle of swipe
	 */
	public double getAngle(float x1, float y1, float x2, float y2) {

		// The y difference is taken as start minus end because screen y grows downward, so an
		// upward swipe gives a positive angle. Adding PI here and 180 degrees below adds 360
		// degrees in total, which the modulo removes, leaving atan2's angle in the range 0 to 360.
		double rad = Math.atan2(y1 - y2, x2 - x1) + Math.PI;
		// Example: a swipe from (0,0) to (0,-10) gives atan2(10,0) = PI/2, so rad = 3PI/2, which
		// is 270 degrees; 270 + 180 = 450, and 450 % 360 = 90, which Direction.get reads as up.
		return (rad * 180 / Math.PI + 180) % 360;
	}

	/*
	 * Enum types based on swipe direction
	 */
	public enum Direction {
		up, down, left, right;
		/**
		 * @param angle
		 *            is the angle of swipe
		 * @return an enum based on the angle
		 */
		public static Direction get(double angle) {
			// The checks run in order: 45 to 135 is up, 0 to 45 or 315 to 360 is right, 225 to 315
			// is down, and everything left over (135 to 225) is left. Boundaries go to the range
			// that starts there, so 135 is left and 45 is up.
			Direction direction = null;
			if (Direction.inRange(angle, 45, 135)) {
				Log.i("test", "when in up direction");
				direction = Direction.up;
			} else if (Direction.inRange(angle, 0, 45)
					|| Direction.inRange(angle, 315, 360)) {

				direction = Direction.right;
			} else if (Direction.inRange(angle, 225, 315)) {
				Log.i("test", "when in down direction");
				direction = Direction.down;
			} else {
				direction = Direction.left;
			}
			return direction;
		}

		/**
		 * The range includes its start and excludes its end, so adjacent ranges never both match
		 * an angle.
		 */
		private static boolean inRange(double angle, float init, float end) {
			return angle >= init && angle < end;
		}
	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}


	@Override
	public void onResume() {
		super.onResume();
		// The receiver is registered with the application context each time the activity resumes.
		registerBroadcast.registerContext(getApplicationContext(),
				networkChangeReceiver);
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before the superclass destroy, using the same application
		// context it was registered with.
		registerBroadcast.unregisterContext(getApplicationContext(),
				networkChangeReceiver);
		super.onDestroy();
	}

	@Override
	public void onConnectionChanged(boolean status) {
		// A connectivity change is only logged; status is the value passed by the receiver.
		Log.d(TAG, "Network reciever : " + status);
	}

	@Override
	public void onPause() {
		
		super.onPause();
	}

	

	/*
	 * Detecting whether the application is in background
	 */
	private boolean isApplicationBroughtToBackground() {
		// Asks for the single most recent running task and compares the package of its top
		// activity with this app's package.
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			// Returns true when another package's activity is on top; with no task reported, the
			// method returns false.
			if (!topActivity.getPackageName().equals(getPackageName())) {
				return true;
			}
		}
		return false;
	}

}
