// Stand-in for an outside ad service, which is not rebuilt here: every call does nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public static void showSlider(Activity activity) {
	}

	public boolean showAd() {
		return false;
	}

	public void loadAd() {
	}

	public void onBackPressed() {
	}
}
