// Stand-in for an outside ad-wall SDK's listener type, which is not rebuilt here.
package com.pushads.sdk;

public interface AdListener {
	enum AdType {
		smartwall
	}
}
