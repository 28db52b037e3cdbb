// Compile-time stand-in for the phone's hidden telephony interface: the platform's own class
// takes its place on a device.
package com.android.internal.telephony;

public interface ITelephony {
	boolean endCall();
}
