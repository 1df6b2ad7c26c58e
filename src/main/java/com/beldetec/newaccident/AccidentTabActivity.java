/*
 * Builds a FragmentTabHost of four tabs and labels each tab in the chosen language. Each tag "0"
 * to "3" maps to a stack in mStacks. mCurrentTab is the state shared by the tab listener,
 * paintTabs and onBackPressed. Every screen change goes through a replace in realtabcontent:
 * pushFragments does it when a tab is shown or a child screen is opened, and onBackPressed does it
 * after a pop.
 */
package com.beldetec.newaccident;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.beldetec.sahagun.BaseWatchableFragment;
import com.beldetec.sahagun.R;
import com.beldetec.sahagun.WatchableActivity;
import com.beldetec.utils.AppConstants;

import java.util.HashMap;
import java.util.Stack;

/**
 * The accident report's tabs: Camera, Location, People and MyInfo, holding Step1Fragment to
 * Step4Fragment under the tags "0" to "3". Like HomeTabsActivity, each tab keeps its own fragment
 * stack, and Back pops it; Back at a tab's root leaves the report.
 */
public class AccidentTabActivity extends WatchableActivity {

	private FragmentTabHost mTabHost;
	private HashMap<String, Stack<Fragment>> mStacks;
	/**
	 * Starting at "0" makes addTab show the first tab's step at once. paintTabs compares it with a
	 * child index turned to text, so tags must be digits.
	 */
	private String mCurrentTab = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_tabs);

		mStacks = new HashMap<String, Stack<Fragment>>();
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab, or the tab host has no manager or container.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		boolean spanish = AppConstants.STRING_ACCIDENT_TYPE.equals(AppConstants.STRING_TYPE2);
		// The tabs are added in tag order so that child index i in paintTabs is the tab tagged
		// String.valueOf(i).
		addTab("0", spanish ? AppConstants.STRING_ACCIDENTTAB1 : AppConstants.STRING_EACCIDENTTAB1, new Step1Fragment());
		addTab("1", spanish ? AppConstants.STRING_ACCIDENTTAB2 : AppConstants.STRING_EACCIDENTTAB2, new Step2Fragment());
		addTab("2", spanish ? AppConstants.STRING_ACCIDENTTAB3 : AppConstants.STRING_EACCIDENTTAB3, new Step3Fragment());
		addTab("3", spanish ? AppConstants.STRING_ACCIDENTTAB4 : AppConstants.STRING_EACCIDENTTAB4, new Step4Fragment());

		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				mCurrentTab = tabId;
				paintTabs();
				// shouldAdd is false because the fragment is already the top of that tab's stack.
				// mStacks.get cannot be null, since addTab put a stack for all four tags.
				pushFragments(tabId, mStacks.get(tabId).lastElement(), false, false);
			}
		});
		// The listener is attached only after the tabs exist, so the first colouring is done here.
		paintTabs();
	}

	/** Adds a tab whose indicator shows the label, and starts its stack with the step. */
	private void addTab(String tag, String label, Fragment step) {
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.bottom_tab_navigation, null, false);
		((TextView) tabIndicator.findViewById(R.id.tab_text)).setText(label);
		// The tab host gets only the step's class. The content seen comes from the stacks, because
		// pushFragments replaces whatever is in realtabcontent.
		mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(tabIndicator), step.getClass(), null);
		mStacks.put(tag, new Stack<Fragment>());
		// Only the current tab's step is pushed and committed now. The others wait in their stacks
		// until their tab is selected.
		if (tag.equals(mCurrentTab)) {
			pushFragments(tag, step, false, true);
		} else {
			mStacks.get(tag).push(step);
		}
	}

	/** Colours the current tab as selected and the others as normal. */
	private void paintTabs() {
		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			boolean selected = String.valueOf(i).equals(mCurrentTab);
			View tab = mTabHost.getTabWidget().getChildAt(i);
			// The colour constants must be strings that Color.parseColor accepts, or it throws
			// IllegalArgumentException.
			tab.findViewById(R.id.LinearLayout_tabsLayout).setBackgroundColor(Color.parseColor(
					selected ? AppConstants.selectedbackground : AppConstants.normalbackground));
			((TextView) tab.findViewById(R.id.tab_text)).setTextColor(Color.parseColor(
					selected ? AppConstants.selectedtextcolor : AppConstants.normaltextcolor));
		}
	}

	public void pushFragments(String tag, Fragment fragment, boolean shouldAnimate, boolean shouldAdd) {
		// With shouldAdd true the fragment becomes the new top, and Back pops it to return to the
		// one below.
		if (shouldAdd)
			mStacks.get(tag).push(fragment);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (shouldAnimate) {
			ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		ft.replace(R.id.realtabcontent, fragment);
		// commit does not apply at once. It runs later on the main thread.
		ft.commit();
	}

	@Override
	public void onBackPressed() {
		Stack<Fragment> stack = mStacks.get(mCurrentTab);
		// The top fragment may consume Back by returning true. The cast needs every stacked
		// fragment to extend BaseWatchableFragment.
		if (((BaseWatchableFragment) stack.lastElement()).onBackPressed()) {
			return;
		}
		// A tab's root fragment is the only one in its stack, so Back there closes the whole
		// report.
		if (stack.size() == 1) {
			finish();
			return;
		}
		stack.pop();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// These animations are the mirror of the slide used by pushFragments.
		ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
		ft.replace(R.id.realtabcontent, stack.lastElement());
		ft.commit();
	}
}
