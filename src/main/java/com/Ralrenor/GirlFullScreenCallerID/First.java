/*
 * Shows a full-screen incoming-call screen over the lock screen. onCreate wakes the device,
 * disables the keyguard and takes the number from PhoneListner.num. It cuts a short prefix from
 * that number, looks the prefix up through DatabaseHandler and fills in the caller, carrier,
 * region text and carrier icon from the first match. The answer button broadcasts a headset-hook
 * event and starts a seconds counter, and the disconnect button ends the call through reflection
 * and exits. onDestroy undoes the wake lock and keyguard lock taken in onCreate, so those calls
 * stay paired.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class First extends Activity {

	Timer timer;
	int count = 0;
	List<Contact> contacts;
	private Object ctx;

	SharedPreferences pref;
	Integer[] icons;
	int position;

	Vibrator vibrator;

	Button connect;
	Button disconnect;
	TelephonyManager tm;

	Activity context;
	InputStream buf;
	boolean b = false;
	TextView starttimer;
	Toast imageToast;

	TextView txttimer;
	TextView phonenumber;
	String incomingNumber;
	String caller;
	KeyguardManager.KeyguardLock kl;
	KeyguardManager km;
	PowerManager pm;
	PowerManager.WakeLock wl;
	TextView name;
	String mobileno;
	String mobile;
	String contactID;
	private static final int REQUEST_CODE_PICK_CONTACTS = 1;
	private Uri uriContact;
	private First objItem;
	ImageView iv;

	/**
	 * Carrier icons are indexed by Contact.getIconVal(), with slot 0 holding the invalid drawable.
	 * There are 24 slots, so valid values run from 0 to 23. One drawable fills two neighbouring
	 * slots, so each later index is shifted by one.
	 */
	public First() {
		this.icons = new Integer[] { R.drawable.invalid, R.drawable.aircel,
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
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The second argument is the mask. FLAG_DISMISS_KEYGUARD is in the mask but not in the
		// flags, so that flag is cleared while the other three are set.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| LayoutParams.FLAG_TURN_SCREEN_ON, LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| LayoutParams.FLAG_TURN_SCREEN_ON | LayoutParams.FLAG_DISMISS_KEYGUARD);

		Log.i("INFO", "onCreate() in DismissLock");
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		kl = km.newKeyguardLock("INFO");
		// ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the lock is acquired.
		// ON_AFTER_RELEASE keeps it lit briefly after the release in onDestroy.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "INFO");
		wl.acquire();
		kl.disableKeyguard();

		setContentView(R.layout.second1);
		iv = (ImageView) findViewById(R.id.imageView11);

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		pref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

		this.mobileno = PhoneListner.num.trim();

		// The branches are tried in order and the first hit wins. For example, "+919876543210"
		// gives "9876", "09876543210" falls through to the "0" branch and gives "9876", and
		// "9876543210" reaches the default branch and also gives "9876". A number too short for
		// its substring throws, and the catch leaves mobile unassigned.
		try {
			// The plus-prefixed tests use contains over the whole string, while the later tests
			// only look at the leading characters.
			if (this.mobileno.contains("+91")) {
				this.mobile = this.mobileno.substring(3, 7); 
			} else if (this.mobileno.contains("+1")) {
				this.mobile = this.mobileno.substring(2, 5); 
			} else if (this.mobileno.contains("+001")) {
				this.mobile = this.mobileno.substring(4, 7); 
				
			} else if (this.mobileno.substring(0, 2).contains("91")) {
				this.mobile = this.mobileno.substring(2, 6); 
			} else if (this.mobileno.substring(0, 1).contains("1")){
				this.mobile = this.mobileno.substring(1, 4); 
				
			} else if (this.mobileno.substring(0, 3).contains("001")) {
				this.mobile = this.mobileno.substring(3, 6);
			} else if (this.mobileno.substring(0, 1).contains("0")) {
				this.mobile = this.mobileno.substring(1, 5);

			} else if (this.mobileno.substring(0,1).contains("+")) {
				this.mobile = this.mobileno.substring(1, 5);
			} else {
				this.mobile = this.mobileno.substring(0, 4);

			}

		} catch (Exception e) {
		}
		

		DatabaseHandler db = new DatabaseHandler(this);
		this.contacts = db.getContactVal(this.mobile);
		if (this.contacts.isEmpty())
			Toast.makeText(this, "Carrier not found.", Toast.LENGTH_LONG).show();
		else {
			// Only the first matching row is used, even when the lookup returns several.
			Contact contact = this.contacts.iterator().next();
			String log = "OperatorName: " + contact.getOperatorname()
					+ " ,State Name: " + contact.getStatename()
					+ " ,Icon Val: " + contact.getIconVal();

			// Publishes the region name in a static field of MainActivity.
			MainActivity.areaAddress = contact.getStatename();
			ImageView operatoricon = (ImageView) findViewById(R.id.companyimage);
			name = (TextView) findViewById(R.id.name);
			txttimer = (TextView) findViewById(R.id.company);
			phonenumber = (TextView) findViewById(R.id.resion);
			operatoricon = (ImageView) findViewById(R.id.companyimage);
			String callerName = PhoneListner.name;
			txttimer.setText(contact.getOperatorname());
			phonenumber.setText(contact.getStatename());

			// With no caller name, only the trimmed number is shown.
			if (callerName == null) {
				name.setText(this.mobileno);
			} else {
				name.setText(callerName + " " + this.mobileno);

			}
			// An icon value outside 0 to 23 throws here.
			operatoricon.setImageDrawable(getResources().getDrawable(
					this.icons[contact.getIconVal()]));

			pref = PreferenceManager
					.getDefaultSharedPreferences(getBaseContext());
		}

		
		// The buttons are wired whether or not a carrier was found, so the call can still be
		// handled after the "Carrier not found." toast.
		starttimer = (TextView) findViewById(R.id.texttimer);
		connect = (Button) findViewById(R.id.bttnre);
		disconnect = (Button) findViewById(R.id.disconnect);

		// Answers by broadcasting a headset-hook key event on release (ACTION_UP). Only
		// receivers holding CALL_PRIVILEGED get it.
		connect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vibrator.vibrate(20L);
				Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
				intent.putExtra(Intent.EXTRA_KEY_EVENT,new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
				sendOrderedBroadcast(intent,"android.permission.CALL_PRIVILEGED");
				// A new tap replaces the running timer, so the shared count keeps one tick a second.
				if (timer != null)
					timer.cancel();
				timer = new Timer();
				// The TimerTask runs off the UI thread, so the label update goes through
				// runOnUiThread.
				timer.scheduleAtFixedRate(
						new TimerTask() {

							@Override
							public void run() {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										// count is appended as a raw number and is never reset on
										// a new tap. After 65 ticks the label reads "00:00:65",
										// and a restarted timer continues from the last value.
										starttimer.setText("00:00:" + count);
										count++;
									}
								});
							}
						}, 1000, 1000);
				

			}
		});
		disconnect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				vibrator.vibrate(20L);
				// finish() is followed directly by System.exit(0), which ends the whole process.
				disconnectPhoneItelephony(First.this);
				finish();
				System.exit(0);
				

			}
		});

	}

	/**
	 * Looks up the hidden getITelephony method on the runtime TelephonyManager class and makes it
	 * accessible. It casts the result to ITelephony and calls endCall. Any failure is printed and
	 * swallowed, so the disconnect handler goes on to finish and exit regardless.
	 */
	public static void disconnectPhoneItelephony(Context context){
		TelephonyManager telephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	    try {
			Class<?> c = Class.forName(telephony.getClass().getName());
			Method m = c.getDeclaredMethod("getITelephony");
			m.setAccessible(true);
			ITelephony telephonyService = (ITelephony) m.invoke(telephony);
			telephonyService.endCall();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	/**
	 * Re-shows imageToast every 1850 ms on a background thread with no exit condition. An
	 * exception cancels the toast, logs it, and the outer loop starts showing it again.
	 */
	private void fireLongToast() {
		new Thread() {
			public void run() {
				int i = 0;
				while (true) {
					try {
						while (true) {
							First.this.imageToast.show();
							sleep(1850L);
							i++;
						}
					} catch (Exception e) {
						Log.e("LongToast", "", e);
						First.this.imageToast.cancel();
					}
				}
			}
		}.start();
	}

	
	/**
	 * Finds the first PhoneLookup row for the number and builds a Contacts URI from its _ID. It
	 * decodes that contact's photo stream when one exists. If there is no matching row or no
	 * photo, it falls back to the system ic_menu_report_image bitmap.
	 */
	public Bitmap getFacebookPhoto(String phoneNumber) {

		Uri phoneUri = Uri.withAppendedPath(
				PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));
		ContentResolver cr = getContentResolver();
		Cursor contact = cr.query(phoneUri, new String[] { PhoneLookup._ID },
				null, null, null);

		Bitmap photo = null;

		if (contact.moveToFirst()) {
			long userId = contact.getLong(contact
					.getColumnIndex(PhoneLookup._ID));
			Uri photoUri = ContentUris.withAppendedId(
					Contacts.CONTENT_URI, userId);
			if (photoUri != null) {
				InputStream input = Contacts
						.openContactPhotoInputStream(cr, photoUri);
				if (input != null) {
					photo = BitmapFactory.decodeStream(input);
					try {
						input.close();
					} catch (IOException e) {
					}
				} else {
					photo = BitmapFactory.decodeResource(getResources(),
							android.R.drawable.ic_menu_report_image);

				}
			} else {
				photo = BitmapFactory.decodeResource(getResources(),
						android.R.drawable.ic_menu_report_image);

			}
		} else {
			photo = BitmapFactory.decodeResource(getResources(),
					android.R.drawable.ic_menu_report_image);

		}
		contact.close();

		return photo;
	}

	/**
	 * Does the same work as disconnectPhoneItelephony but calls endCall reflectively on the
	 * service's runtime class. It returns true only if every reflective step succeeded and false
	 * on any exception.
	 */
	public boolean killCall(Context context) {
		boolean z = false;

		try {
			tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			Class c = Class.forName(tm.getClass().getName());
			Method m = c.getDeclaredMethod("getITelephony");
			m.setAccessible(true);
			Object telephonyService = m.invoke(tm); // Get the internal ITelephony
													// object
			c = Class.forName(telephonyService.getClass().getName());
			m = c.getDeclaredMethod("endCall"); // Get its
												// "endCall" method
			m.invoke(telephonyService); // invoke endCall() method of that
										// interface
			z = true;
		} catch (Exception e) {
		}
		return z;
	}

	/**
	 * Returns the DISPLAY_NAME of the first PhoneLookup match for the number, or null when the
	 * cursor is null or empty. The cursor is closed on both of those paths.
	 */
	private String getContactName(Context context, String number) {
		String name = null;
		String[] projection = new String[] { PhoneLookup.DISPLAY_NAME,
				PhoneLookup._ID };

		Uri contactUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(number));

		ContentResolver contentResolver = context.getContentResolver();
		Cursor contactLookup = contentResolver.query(contactUri,
				projection,
				null, null, null);

		if (contactLookup != null) {
			if (contactLookup.moveToFirst()) {
				name = contactLookup.getString(contactLookup
						.getColumnIndex(PhoneLookup.DISPLAY_NAME));
			}
			contactLookup.close();
		}
		return name;
	}

	@Override
	protected void onResume() {
		// The stored "id" picks the background: 0 (also the default) and 5 both show drawable a,
		// and 1 to 4 show b to e. Any other value leaves the image unchanged. pref and iv are set
		// in onCreate, which always runs before onResume.
		if (pref.getInt("id", 0) == 0)
			this.iv.setImageResource(R.drawable.a);
		if (pref.getInt("id", 0) == 1)
			this.iv.setImageResource(R.drawable.b);
		if (pref.getInt("id", 0) == 2)
			this.iv.setImageResource(R.drawable.c);
		if (pref.getInt("id", 0) == 3)
			this.iv.setImageResource(R.drawable.d);
		if (pref.getInt("id", 0) == 4)
			this.iv.setImageResource(R.drawable.e);
		if (pref.getInt("id", 0) == 5)
			this.iv.setImageResource(R.drawable.a);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (timer != null)
			timer.cancel();
		// Releases the wake lock and re-enables the keyguard taken in onCreate, restoring normal
		// screen timeout and lock behaviour.
		wl.release();
		kl.reenableKeyguard();
		super.onDestroy();
	}

}
