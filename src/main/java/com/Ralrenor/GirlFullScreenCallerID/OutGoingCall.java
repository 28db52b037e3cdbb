/*
 * Full-screen view of a call to the number in the starting intent's EXTRA_PHONE_NUMBER. It reduces
 * the number to a 3- or 4-digit prefix, looks that prefix up with DatabaseHandler.getContactVal,
 * and shows the contact name with the first match's operator, state and icon. The background image
 * is picked in onResume from the default preferences key "id", each time the screen comes back.
 * The disconnect button ends the call through the telephony service, reached by reflection, then
 * finishes and exits the process. It also writes MainActivity.areaAddress, which is shared with
 * the lookup screen.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

public class OutGoingCall extends Activity {

	Vibrator vibrator;
	ImageView iv;
	SharedPreferences pref;
	TextView txttimer, phonenumber, name;
	Button disconnect;
	String dialedNumber;
	String mobileno, mobile;
	List<Contact> contacts;
	int count = 0;
	/**
	 * The same index-to-drawable table as in MainActivity; Contact.getIconVal() selects the entry.
	 */
	Integer[] icons = { R.drawable.invalid, R.drawable.aircel,
			R.drawable.airtel, R.drawable.bsnlcdma, R.drawable.bsnlgsm,
			R.drawable.datacom, R.drawable.mtnldolphin,
			R.drawable.etisalatindia, R.drawable.idea,
			R.drawable.loopmobile, R.drawable.mtsindia,
			R.drawable.pingcdma, R.drawable.reliancemobilecdma,
			R.drawable.reliancemobilegsm, R.drawable.spicecommunications,
			R.drawable.stel, R.drawable.ttewntyfour, R.drawable.tatadocomo,
			R.drawable.tatadocomo, R.drawable.uninor,
			R.drawable.virginmobilecdma, R.drawable.virginmobilegsm,
			R.drawable.vodafone, R.drawable.videoconmobile };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call);

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		iv = (ImageView) findViewById(R.id.imageView11);
		pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		
		// Returns the contact's photo or a platform placeholder icon, scaled to width 600; only
		// its dimensions are printed to stderr.
		Bitmap img = getFacebookPhoto(getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER));
		Bitmap resImg = getResizedBitmap(img, 600);
		System.err.println(resImg.getWidth() + "x" + resImg.getHeight());

		// Spaces are trimmed here, and the prefix parsing runs for every number.
		mobileno = getIntent().getStringExtra(Intent.EXTRA_PHONE_NUMBER).trim();

		// Strips a country code and keeps the prefix. For example, "+919876543210" becomes "9876",
		// "+14155550123" becomes "415", "919876543210" becomes "9876" and "4155550123" becomes
		// "4155". The "001" test comes before the "0" test, so "001…" numbers keep 3 digits. A
		// number too short for its branch throws StringIndexOutOfBoundsException, which is
		// swallowed and leaves mobile null.
		try {
			if (mobileno.contains("+91")) {
				mobile = mobileno.substring(3, 7);
			} else if (mobileno.contains("+1")) {
				mobile = mobileno.substring(2, 5);
			} else if (mobileno.contains("+001")) {
				mobile = mobileno.substring(4, 7);
			} else if (mobileno.substring(0, 2).contains("91")) {
				mobile = mobileno.substring(2, 6);
			} else if (mobileno.substring(0, 1).contains("1")) {
				mobile = mobileno.substring(1, 4);
			} else if (mobileno.substring(0, 3).contains("001")) {
				mobile = mobileno.substring(3, 6);
			} else if (mobileno.substring(0, 1).contains("0")) {
				mobile = mobileno.substring(1, 5);
			} else if (mobileno.substring(0, 1).contains("+")) {
				mobile = mobileno.substring(1, 5);
			} else {
				mobile = mobileno.substring(0, 4);
			}
		} 
		catch (Exception e) {

		}
		
		DatabaseHandler db = new DatabaseHandler(this);
		
		contacts = db.getContactVal(mobile);

		if (contacts.isEmpty()) {

			Toast.makeText(OutGoingCall.this, "Carrier not found.",
					Toast.LENGTH_LONG).show();

		} else {

			// only the first match is shown
			Contact cn = contacts.iterator().next();
			String log = "OperatorName: " + cn.getOperatorname()
					+ " ,State Name: " + cn.getStatename() + " ,Icon Val: "
					+ cn.getIconVal();
			
			// Overwrites the static value shared with MainActivity.
			MainActivity.areaAddress=cn.getStatename();

			ImageView iv = (ImageView) findViewById(R.id.companyimage);
			ImageView operatoricon;

			name = (TextView) findViewById(R.id.name);
			txttimer = (TextView) findViewById(R.id.company);
			phonenumber = (TextView) findViewById(R.id.resion);
			operatoricon = (ImageView) findViewById(R.id.companyimage);

			dialedNumber = getIntent().getStringExtra(
					Intent.EXTRA_PHONE_NUMBER);

			// When the number is in the contacts, its display name is shown before the trimmed
			// number. The lookup is queried a second time to get that text.
			if (getContactName(dialedNumber) == null) {
				name.setText(mobileno);

			} else {
				name.setText(getContactName(dialedNumber) + " " + mobileno);

			}

			txttimer.setText(cn.getOperatorname());
			phonenumber.setText(cn.getStatename());
			operatoricon.setImageDrawable(getResources().getDrawable(
					icons[cn.getIconVal()]));

			

			pref = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());

		}

		disconnect = (Button) findViewById(R.id.disconnect);
		disconnect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				vibrator.vibrate(20);
				disconnectPhoneItelephony(OutGoingCall.this);
				finish();
				
				// Exits the whole app process after finish(), not just this screen.
				System.exit(0);
			}
		});

		

	}
	
	/**
	 * Scales to newWidth while keeping the aspect ratio. For example, 96×96 gives ratio 1 and
	 * height 600, so both scale factors are 6.25. The source bitmap is recycled, so the caller
	 * must not use bm afterwards.
	 */
	private Bitmap getResizedBitmap(Bitmap bm, int newWidth) {
	    int width = bm.getWidth();
	    int height = bm.getHeight();
	    float aspectRatio = (float) width / (float) height;
	    float newHeight = newWidth / aspectRatio;

	    float scaleWidth = newWidth;
	    float scaleHeight = newHeight;

	    Matrix matrix = new Matrix();
	    matrix.postScale(scaleWidth / width, scaleHeight / height);
	    Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	    bm.recycle();
	    return resizedBitmap;
	}

	/**
	 * Gets the hidden getITelephony method of the concrete TelephonyManager class and calls
	 * endCall on the result. Any failure is only printed, so the call may continue.
	 */
	public static void disconnectPhoneItelephony(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			Class c = Class.forName(telephonyManager.getClass().getName());
			Method m = c.getDeclaredMethod("getITelephony");
			m.setAccessible(true);
			ITelephony telephonyService = (ITelephony) m
					.invoke(telephonyManager);
			telephonyService.endCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		// Maps the stored "id" to a background: 0 and 5 both give drawable a, and 1–4 give b–e.
		// Any other value leaves the current image unchanged.
		int id = pref.getInt("id", 0);
		if (id == 0) {
			iv.setImageResource(R.drawable.a);
		}

		if (id == 1) {
			iv.setImageResource(R.drawable.b);
		}

		if (id == 2) {
			iv.setImageResource(R.drawable.c);
		}

		if (id == 3) {
			iv.setImageResource(R.drawable.d);
		}

		if (id == 4) {
			iv.setImageResource(R.drawable.e);
		}

		if (id == 5) {
			iv.setImageResource(R.drawable.a);
		}

		System.out.println("*************" + PhoneListner.num);
		super.onResume();
	}

	/**
	 * Finds the first contact matching the number through PhoneLookup and opens that contact's
	 * photo stream. If there is no match or no photo, it decodes the platform's
	 * ic_menu_report_image instead.
	 */
	public Bitmap getFacebookPhoto(String phoneNumber) {
	    Uri uri =  Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,Uri.encode(phoneNumber));
	    ContentResolver cr = this.getContentResolver();
	    Cursor cursor = cr.query(uri, new String[] {ContactsContract.Contacts._ID	}, null, null, null);
	    Bitmap photo = null;
	    if (cursor.moveToFirst()) {
	        long person_id = cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID));
	        Uri _id_uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, person_id);
	        if (_id_uri != null) {
	            InputStream input =  ContactsContract.Contacts.openContactPhotoInputStream(cr, 
	            		_id_uri);
	            if (input != null) {
	            	photo = BitmapFactory.decodeStream(input);
	            	try {
	            		input.close();
	            	} catch (IOException e) {
	            	}
	            } else{
	            	photo = BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_menu_report_image);
	            }
	        } else {
	        	photo = BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_menu_report_image);
	        }
	    } else {
	    	photo = BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_menu_report_image);
	    }
	    cursor.close();
	    return photo;
	}
	
	/**
	 * Returns the display name of the first contact whose number matches, or null when there is no
	 * match or the query returns no cursor.
	 */
	private String getContactName(String phoneNumber) {
	    String proj[] = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID };
	    Uri friendLookupUri = Uri.withAppendedPath(
	            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
	            Uri.encode(phoneNumber));
	    Cursor friendCursor = getContentResolver().query(friendLookupUri, proj,
	            null, null, null);
	    String contactName = null;
	    if (friendCursor != null) {
	        if (friendCursor.moveToFirst()) {
	            int nameIndex = friendCursor
	                    .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
	            contactName = friendCursor.getString(nameIndex);
	        }
	        friendCursor.close();
	    }
	    return contactName;
	}

}
