// Stand-in for an outside ad-wall SDK, which is not rebuilt here: every call does nothing.
package com.pushads.sdk;

import android.app.Activity;

public class MA {
	public MA(Activity activity, AdListener listener, boolean caching) {
	}

	public void callSmartWallAd() {
	}

	public void callAppWall() {
	}

	public void call360Ad(Activity activity, int adSpace, boolean showAd, AdListener listener) {
	}

	public void showCachedAd(Activity activity, AdListener.AdType adType) {
	}
}
