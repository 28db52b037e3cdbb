/*
 * Listens for telephony call-state changes and keeps the last reported number, a contact name and
 * a call-type letter in static fields that every instance shares. When the phone rings, it looks
 * the number up in the contacts provider through the Context passed to the constructor and marks
 * the call "I". Going idle ends the process, and off-hook only logs.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneListner extends PhoneStateListener {
	
	static String num,calltype,name;
	SharedPreferences pref;
	Context context;
	Boolean stopped;
	public PhoneListner(Context c) {
		Log.i("CallRecorder", "PhoneListner constructor");
		context = c;
	}
	Camera.Parameters params;	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		Log.d("CallRecorder", "PhoneListner::onCallStateChanged" + " state:" + state + " incomingNumber:" + incomingNumber);
		// Stored before the switch because the ringing branch passes num, not incomingNumber, to
		// the lookup.
		num = incomingNumber;		
		
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:		
			
			
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// call ended: terminate the whole process
			System.exit(0);
			
			System.out.println("hello!!!!!!!!!!!1");
			name = getContactName(num);
			num = incomingNumber;
			calltype = "O";					
			
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			Log.d("CallRecorder", "CALL_STATE_RINGING");
			Log.d("CallRecorder", "CALL_STATE_OFFHOOK starting recording");
			name = getContactName(num);
			num = incomingNumber;
			calltype = "I";
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			Log.d("CallRecorder", "CALL_STATE_OFFHOOK starting recording");
				
			break;
		
		}
	}
	
	/**
	 * Queries the PhoneLookup filter URI built from the encoded number and reads DISPLAY_NAME from
	 * the first row. A null cursor or no matching row yields null, and the result is also written
	 * to the static name field.
	 */
	private String getContactName(final String phoneNumber) {
		
		String[] projection = new String[] {PhoneLookup.DISPLAY_NAME, PhoneLookup._ID};

		String contactName = null;
		
		// encode the phone number and build the filter URI
		Uri contactUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

		// query time
		Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				contactName = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
			}
			cursor.close();
		}
		name =  contactName;
		return contactName;
	}		
}
