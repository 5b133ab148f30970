/*
 * Stand-in for the ad banner view of the ad SDK, which is not rebuilt here: a plain empty view that
 * the screens add to their layouts. It loads and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** There is no ad service here, so the request is dropped. */
	public void loadAd(AdRequest request) {
	}
}
