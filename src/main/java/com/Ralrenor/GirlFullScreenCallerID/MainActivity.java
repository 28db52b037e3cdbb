/*
 * Looks up the carrier or area for the leading digits of a phone number the user types, using a
 * prebuilt SQLite database copied from the app's assets on first start. On Submit the country
 * chosen in the spinner sets the prefix length, 3 digits for USA and CANADA and 4 for INDIA.
 * DatabaseHandler.getContactVal returns the matching rows, and the first row fills the result
 * panel and the operator icon. That row's coordinates and state name go into static fields: the
 * map button passes them to AndroidGoogleMapsActivity, and OutGoingCall also writes areaAddress.
 * Each options menu item shows an ad, then opens a store page or a share chooser.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pushads.sdk.MA;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class MainActivity extends Activity {
	Button Submit;
	EditText mobilenum;
	int backClick;
	TextView tv1, tv4, tv3;
	String mobile;
	int mobilestrts;
	RelativeLayout tl;
	Boolean invalidmobile = false;
	List<Contact> contacts;
	DatabaseHandler db;
	int operatoriconid;
	String operator;
	Button download;
	Button showMap;
	String state;
	ImageView operatoricon;
	TextView operatorname;
	Spinner countryType;
	/**
	 * Set to the state name of the latest match, both here and in OutGoingCall, so it holds
	 * whichever lookup ran last.
	 */
	public static String areaAddress;
	/**
	 * Together with lng, this is null until the first successful lookup; both are replaced on
	 * every match and read by the map button.
	 */
	static String lat;
	static String lng;
	String mobileno;
	String operatorVal, stateVal;
	MA ma;
	String moreApps = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
	String rateing = "https://play.google.com/store/apps/details?id=com.Ralrenor.GirlFullScreenCallerID";
	Context context;

	/**
	 * Indexed by Contact.getIconVal(): index 0 is the invalid icon, and positions 17 and 18 both
	 * show tatadocomo. An icon value outside 0–23 throws ArrayIndexOutOfBoundsException where the
	 * icon is set.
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
	int subpress = 2;
	/**
	 * The country checks below compare with ==. They match because getSelectedItem returns these
	 * same interned literal objects from the adapter.
	 */
	String[] select = { "INDIA", "USA", "CANADA" };
	ProgressDialog Dialog;
	AssetManager assetManager;
	AlertDialog.Builder alertbox;
	DatabaseHandler DH;
	ImageView app1, app2;
	public Context ctx;

	/**
	 * Shows msg as the input field's error, coloured red over its whole length from 0 to
	 * msg.length().
	 */
	protected void ErrorMessege(String msg) {
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.RED);
		SpannableStringBuilder ssbuilder = new SpannableStringBuilder(msg);
		ssbuilder.setSpan(fgcspan, 0, msg.length(), 0);
		mobilenum.setError(ssbuilder);

	}

	/**
	 * Needs alertbox to exist already; it is only built inside the Submit click handler. The OK
	 * button does nothing beyond closing the dialog.
	 */
	protected void alertShow() {
		alertbox.setNeutralButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});

		// display box
		alertbox.show();

	}
	private static final String DB_NAME = "mobileNumberfinderdatabase.db";

	/**
	 * Copies the asset database in 1024-byte chunks to the app's database path. It creates the
	 * parent directory first, because a fresh install may not have it yet.
	 */
	public void createNewDatabase() {
		InputStream myInput;
		OutputStream myOutput;
		try {
			myInput = getAssets().open(DB_NAME);

			String outFileName = getDatabasePath(DB_NAME).getPath();

			File f = getDatabasePath(DB_NAME).getParentFile();
			if (!f.isDirectory()) {

				f.mkdir();
			}

			File t = new File(outFileName);
			// An existing file is never overwritten, so the asset is copied at most once per
			// install unless a failed copy deleted it.
			if (t.exists()) {
				return;
			}

			myOutput = new FileOutputStream(outFileName);
		} catch (IOException e) {
			// failures while opening are ignored silently
			return;
		}

		try {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();

			myOutput.close();

			myInput.close();

		} catch (IOException e) {
			e.printStackTrace();
			try {
				myOutput.close();
				myInput.close();
			} catch (IOException e1) {
			}
			// A partly written copy is removed, so the next start copies it again.
			getDatabasePath(DB_NAME).delete();
			Toast.makeText(MainActivity.this, "Could not create new database...",
					Toast.LENGTH_LONG).show();
		}
	}
	
	public static StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		 // startAppAd is static and replaced on every onCreate. The map and menu handlers call it,
		 // so it must be set before any of them can run.
		 startAppAd= new StartAppAd(this);  
		 StartAppAd.showSlider(this); 
		if (ma == null) {

			ma = new MA(this, null, true);

		}

		ma.callSmartWallAd();
		ma.callAppWall();
		ma.call360Ad(this, 0, false, null);

		operatorname = (TextView) findViewById(R.id.operator);
		operatoricon = (ImageView) findViewById(R.id.operatorImage);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);

		tl = (RelativeLayout) findViewById(R.id.rellayout);
		mobilenum = (EditText) findViewById(R.id.et1);
		Submit = (Button) findViewById(R.id.submit);
		countryType = (Spinner) findViewById(R.id.spincountry);
		showMap=(Button)findViewById(R.id.showmap);
		
		// Sends the last match's coordinates under the keys "lat" and "log". Before any successful
		// lookup, both extras are null.
		showMap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(MainActivity.this,AndroidGoogleMapsActivity.class);
				i.putExtra("lat", lat);
				i.putExtra("log", lng);
				startActivity(i);
				 startAppAd.showAd(); 
			     startAppAd.loadAd(); // load the next ad
			}
		});
		
		
		

		// The database file must exist before DatabaseHandler is created below.
		File database = getDatabasePath(DB_NAME);
		if (database.exists()) {
		} else {
			createNewDatabase();
		}

		DH = new DatabaseHandler(this);

		ArrayAdapter<String> typeoperator = new ArrayAdapter<String>(this,
				R.layout.simple_spinner, select);
		typeoperator
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countryType.setAdapter(typeoperator);

		// Selecting a country only changes the input hint and the label text. It also clears any
		// error left over from the previous country.
		countryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int arg2, long arg3) {

				 

				String country = (String) countryType.getSelectedItem();

				if (country == "USA" || country == "CANADA") {

					mobilenum.setError(null);
					mobilenum.setHint("First 3 or 10 digits.");
					operatorname.setText("Area:");
				} else {

					mobilenum.setError(null);
					mobilenum.setHint("First 4 or 10 digits.");
					operatorname.setText("Operator:");

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		// Hides the result panel first, so a failed or too-short lookup leaves nothing from the
		// previous result on screen. Example: with USA selected, "4155550123" is trimmed and
		// reduced to the prefix "415" before the query.
		Submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				mobilenum.setError(null);

				alertbox = new AlertDialog.Builder(MainActivity.this);

				mobileno = mobilenum.getText().toString().trim();

				tl.setVisibility(View.GONE);

				String country = (String) countryType.getSelectedItem();

				if (mobileno != null && mobileno.length() > 0) {

					if (country == "USA" || country == "CANADA") {
						// Input that is too short only shows an error. The following block's >= 3
						// check then skips the query.
						if (mobileno.length() < 3) {

							ErrorMessege("Please enter atlest 3 numbers.");

						}

					}

					if (country == "USA" || country == "CANADA") {
						if (mobileno.length() >= 3) {

							mobile = mobileno.substring(0, 3);
							DatabaseHandler db = new DatabaseHandler(
									MainActivity.this);
							// This uses a new DatabaseHandler for each click rather than the DH
							// field.
							contacts = db.getContactVal(mobile);
							if (contacts.size() > 0) {

								// The icon is made visible only when at least one row came back.
								operatoricon.setVisibility(View.VISIBLE);

							}
							if (contacts.isEmpty()) {

								ErrorMessege("Phone number not found.");

							} else {

								// only the first match is shown
								Contact cn = contacts.iterator().next();
								String log = "OperatorName: "
										+ cn.getOperatorname()
										+ " ,State Name: "
										+ cn.getStatename() + " ,Icon Val: "
										+ cn.getIconVal();

								tv3.setText(cn.getOperatorname());
								tv4.setText(cn.getStatename());

								tl.setVisibility(View.VISIBLE);
								operatoricon.setImageDrawable(getResources().getDrawable(icons[cn.getIconVal()]));
								
								// These static values, together with areaAddress, are what the map
								// screen and the other screen read later.
								lat=cn.getLat();
								lng=cn.getLang();
								
								areaAddress=cn.getStatename();

							}

						}
					}

					// The INDIA path mirrors the USA/CANADA one with a 4-digit prefix. For
					// example, "9876543210" is queried as "9876".
					if (country == "INDIA") {
						if (mobileno.length() < 4) {

							ErrorMessege("Please enter atlest 4 numbers.");

						}
					}

					if (country == "INDIA") {
						if (mobileno.length() >= 4) {

							mobile = mobileno.substring(0, 4);
							DatabaseHandler db = new DatabaseHandler(
									MainActivity.this);
							contacts = db.getContactVal(mobile);
							if (contacts.size() > 0) {

								operatoricon.setVisibility(View.VISIBLE);

							}

							if (contacts.isEmpty()) {

								ErrorMessege("Phone number not found.");

							} else {

								// only the first match is shown
								Contact cn = contacts.iterator().next();
								String log = "OperatorName: "
										+ cn.getOperatorname()
										+ " ,State Name: "
										+ cn.getStatename() + " ,Icon Val: "
										+ cn.getIconVal();

								tv3.setText(cn.getOperatorname());
								tv4.setText(cn.getStatename());
								
								tl.setVisibility(View.VISIBLE);
								operatoricon.setImageDrawable(getResources().getDrawable(icons[cn.getIconVal()]));
								
								lat=cn.getLat();
								lng=cn.getLang();
								
								areaAddress=cn.getStatename();
								
							}

						}
					}

				} else {
					// This case is reached when the field is empty after trimming.
					ErrorMessege("Please enter any number.");

				}

				

			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);

		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Each handled item shows an ad and loads the next one before starting its intent. The call to
	 * super runs for every item.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		Uri uri;
		Intent i;
		switch (item.getItemId()) {
		case R.id.more:
			
			startAppAd.showAd(); 
		     startAppAd.loadAd(); // load the next ad
			 
				uri = Uri.parse(moreApps);
				
				i = new Intent(Intent.ACTION_VIEW, uri); 
				
				startActivity(i);

				break;

			case R.id.rate:
				 
				startAppAd.showAd(); 
			     startAppAd.loadAd(); // load the next ad
			     uri = Uri.parse(rateing);
 			i = new Intent(Intent.ACTION_VIEW, uri);
 			startActivity(i);
 			break;

		case R.id.share:
			
			startAppAd.showAd(); 
		     startAppAd.loadAd(); // load the next ad
			
			// The share text is the string resource followed by the app's store link.
			String shareBody = getResources().getString(R.string.check_it_out_) + rateing;
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources()
					.getString(R.string.app_name));
			startActivity(Intent.createChooser(sharingIntent, getResources()
					.getString(R.string.share_using)));

			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

}
