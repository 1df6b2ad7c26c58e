/*
 * Shows, in a WebView, the web page whose address arrives in the "video" argument, but only when
 * NetworkStatus reports a connection; otherwise an alert appears and its OK button sends a back
 * press through mActivity. A WebViewClient puts a centered, indeterminate progress bar over the
 * page from page start to page finish, and it loads followed links in the same WebView. The left
 * corner button is labeled Back and also calls the activity's back handling, while the right
 * corner button is hidden.
 */
package com.beldetec.sahagun;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.beldetec.utils.NetworkStatus;

/**
 * Shows the web page passed in the "video" argument.
 * 
 */

public class LoadURL extends BaseWatchableFragment implements View.OnClickListener{

	ProgressBar progressBar = null;
	RelativeLayout rl_main = null;
	NetworkStatus mNetworkStatus = null;
	RelativeLayout.LayoutParams mLayoutParams = null;
	Button mButtonBack = null;
	
	View viewLoadURL = null;
	WebView webviewLoadUrl = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		viewLoadURL = null;
	
		viewLoadURL = inflater.inflate(R.layout.loadurl, container, false);

		mNetworkStatus = new NetworkStatus(getActivity());
		rl_main = (RelativeLayout) viewLoadURL.findViewById(R.id.RelativeLayout_main);
		progressBar = null;
		// The progress bar is created in code rather than inflated; the WebViewClient attaches and
		// detaches it around each page load.
		progressBar = new ProgressBar(getActivity());
		progressBar.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		progressBar.setIndeterminate(true);
		mLayoutParams = null;
		mLayoutParams = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// These rules center the progress bar in rl_main; the centering rules are treated as on
		// for any non-zero value, so passing rl_main's id switches them on.
		mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, rl_main.getId());
		mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, rl_main.getId());
		
		mButtonBack = (Button) viewLoadURL.findViewById(R.id.Button_leftcorner);
		mButtonBack.setOnClickListener(this);
		mButtonBack.setText("Back");
		
		viewLoadURL.findViewById(R.id.Button_rightcorner).setOnClickListener(this);
		viewLoadURL.findViewById(R.id.Button_rightcorner).setVisibility(View.GONE);
		
		// The WebView is only set up and loaded when a connection is available; otherwise it stays
		// unconfigured and the alert is shown.
		if(mNetworkStatus.isNetWorkAvailable(getActivity())){
			
		
			webviewLoadUrl = (WebView) viewLoadURL.findViewById(R.id.WebView_loadUrl);
			webviewLoadUrl.getSettings().setJavaScriptEnabled(true);
			webviewLoadUrl.getSettings().setBuiltInZoomControls(true);
			webviewLoadUrl.getSettings().setLoadWithOverviewMode(true);
			webviewLoadUrl.getSettings().setUseWideViewPort(true);
			
			// The arguments must contain a "video" string; without arguments, getArguments()
			// returns null and this call throws.
			webviewLoadUrl.loadUrl(getArguments().getString("video"));
			
			webviewLoadUrl.setWebViewClient(new LoadWebview());
			
		}else{
			AlertDialog alertDialog_network = new AlertDialog.Builder(getActivity()).create();
			alertDialog_network.setTitle("Attention");
			alertDialog_network.setMessage("Please use the Internet available environment.");
			alertDialog_network.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								final int which) {
							dialog.cancel();
							mActivity.onBackPressed();
						}
					});
			alertDialog_network.show();
		}
		return viewLoadURL;
	}
	
	private class LoadWebview extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The bar is removed before it is added, so a second page start, such as from a
			// followed link, does not add a view that already has a parent, which addView rejects
			// with an exception.
			rl_main.removeViewInLayout(progressBar);
			rl_main.addView(progressBar, mLayoutParams);
			progressBar.setVisibility(ProgressBar.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			// Loads the followed link in this same WebView and returns true, so the page stays
			// inside the fragment and no other app is opened to handle the link.
			view.loadUrl(url);			
			return true;			
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			
			super.onPageFinished(view, url);
			// The bar is hidden and detached once the page finishes loading, so the next
			// onPageStarted can attach it again.
			progressBar.setVisibility(ProgressBar.GONE);
			rl_main.removeView(progressBar);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Button_leftcorner:
			// The Back button goes through the activity's back handling, the same path a hardware
			// back press takes.
			mActivity.onBackPressed();
			break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The inflated view is released once the fragment's view is destroyed; onCreateView
		// inflates a new one each time.
		viewLoadURL = null;
	}
}
