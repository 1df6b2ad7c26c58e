/*
 * Drives the app under Robolectric from the splash screen into HomeTabsActivity and checks what a
 * user sees: the tab labels for each start button, what back does at a tab root, the office call
 * behind the call-phone permission, and that each tab keeps its own fragment stack. Flow supplies
 * the shared steps: opening the home tabs from a start button's id, reading the labels, finding
 * the top fragment and tapping views.
 */
package com.beldetec.sahagun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import com.beldetec.hometabfragments.HomeTab1Fragment;
import com.beldetec.hometabfragments.HomeTab2Fragment;
import com.beldetec.utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The start, the home tabs in each language, the office call and the tab stacks. */
@RunWith(RobolectricTestRunner.class)
public class StartAndTabsTest {

	@Before
	public void freshProcess() {
		// The app keeps the accident type in a static field, which can still hold the value a
		// previous test in the same run left, so each test starts from type 1.
		AppConstants.STRING_ACCIDENT_TYPE = AppConstants.STRING_TYPE1;
	}

	@Test
	public void typeButtonsOpenTheHomeTabsInTheirLanguage() {
		// Button_type1 gives the English labels and Button_type2 the Spanish ones for the same
		// three tabs.
		assertEquals(Arrays.asList("Home", "MyData", "Contact"), Flow.tabLabels(Flow.home(R.id.Button_type1)));
		assertEquals(Arrays.asList("Casa", "Mis Datos", "Contactenos"), Flow.tabLabels(Flow.home(R.id.Button_type2)));
	}

	@Test
	public void skipOpensTheHomeTabsAndBackAtATabRootReturnsToSplash() {
		// Skipping from the corner button still opens the English tabs.
		HomeTabsActivity home = Flow.home(R.id.Button_rightcorner);
		assertEquals(Arrays.asList("Home", "MyData", "Contact"), Flow.tabLabels(home));
		home.onBackPressed();
		// At a tab root, back does not just close the activity: it starts Splash and finishes the
		// home screen.
		assertEquals(Splash.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void splashPictureAsksForCallPhoneAndThenDialsTheOffice() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Flow.askedAgainAfterADenial(splash, Manifest.permission.CALL_PHONE,
				() -> splash.findViewById(R.id.ImageView_splash).performClick());
		// While the permission is not granted, the click must not start a call.
		assertNotEquals(Intent.ACTION_CALL, shadowOf(splash).getNextStartedActivity().getAction());

		// Granting the permission and clicking again is what places the call.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		splash.findViewById(R.id.ImageView_splash).performClick();
		Intent call = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:(555)555-0100", call.getDataString());
	}

	@Test
	public void eachTabKeepsItsStackAndBackPopsIt() {
		HomeTabsActivity home = Flow.home(R.id.Button_type1);
		// At start the fragment manager holds only the root of the first tab.
		assertEquals(Arrays.asList(Flow.top(home)), home.getSupportFragmentManager().getFragments());
		assertTrue(Flow.top(home) instanceof HomeTab1Fragment);
		Flow.tap(home, R.id.ImageView_homescreen1);
		assertTrue(Flow.top(home) instanceof WhatToDo);

		FragmentTabHost tabHost = home.findViewById(android.R.id.tabhost);
		tabHost.setCurrentTab(1);
		assertTrue(Flow.top(home) instanceof HomeTab2Fragment);
		// Coming back to tab 0 shows WhatToDo again, so the tab's pushed fragment survived the
		// switch.
		tabHost.setCurrentTab(0);
		assertTrue(Flow.top(home) instanceof WhatToDo);

		// Back pops the tab's stack instead of leaving the activity.
		home.onBackPressed();
		assertTrue(Flow.top(home) instanceof HomeTab1Fragment);
	}
}
