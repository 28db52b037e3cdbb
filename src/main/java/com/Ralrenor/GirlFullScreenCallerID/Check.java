/*
 * Looks up the operator or area for the leading digits of a phone number in a bundled SQLite
 * database and shows the result with an operator icon. On first creation it copies the database
 * from assets into the app's database directory if it is not already there, and fills the country
 * spinner from select. Each Submit click takes 3 leading digits for USA or CANADA, or 4 for INDIA,
 * and queries DatabaseHandler.getContactVal. It then shows the first matching Contact. The match's
 * coordinates go into static fields that the map button passes on to AndroidGoogleMapsActivity.
 * Menu items open the store pages or a share chooser, each preceded by an interstitial ad.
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
import java.util.Iterator;
import java.util.List;

public class Check extends Activity{
	EditText mobilenum;
	 Button Submit,showMap, download;
	Spinner countryType;
	TextView tv1,operatorname,tv3,tv4;
	String mobileno;
    public Context ctx;
	List<Contact> contacts;
	RelativeLayout tl;
	DatabaseHandler db;
	DatabaseHandler DH;
	ProgressDialog Dialog;
	String stateVal,operatorVal;
	String operator;
	int mobilestrts;
	ImageView operatoricon;
	Context context;
	String mobile;
	Boolean invalidmobile=false;
	int operatoriconid;
	String moreApps="https://play.google.com/store/apps/developer?id=ExampleDeveloper";
	String rateing="https://play.google.com/store/apps/details?id=com.Ralrenor.GirlFullScreenCallerID";
	/**
	 * Indexed directly by Contact.getIconVal(), so icon values stored in the database must fall in
	 * 0..23 (24 entries), with 0 being the invalid image. Any other value throws
	 * ArrayIndexOutOfBoundsException when a result is shown.
	 */
	Integer icons[]=
		{R.drawable.invalid,
		R.drawable.aircel,
		R.drawable.airtel,
		R.drawable.bsnlcdma,
		R.drawable.bsnlgsm,
		R.drawable.datacom,
		R.drawable.mtnldolphin,
		R.drawable.etisalatindia,
		R.drawable.idea,
		R.drawable.loopmobile,
		R.drawable.mtsindia,
		R.drawable.pingcdma,
		R.drawable.reliancemobilecdma,
		R.drawable.reliancemobilegsm,
		R.drawable.spicecommunications,
		R.drawable.stel,
		R.drawable.ttewntyfour, 
		R.drawable.tatadocomo,
		R.drawable.tatadocomo,
		R.drawable.uninor,
		R.drawable.virginmobilecdma,
		R.drawable.virginmobilegsm,
		R.drawable.vodafone,
		R.drawable.videoconmobile
		};
	/**
	 * The same name serves as the asset file to copy and as the target file under the app's
	 * database directory.
	 */
	private static final String DB_NAME = "mobileNumberfinderdatabase.db";
	ImageView app1;
	ImageView app2;
	AssetManager assetManager;
	int backClick;
	String state;
	AlertDialog.Builder alertbox;
	 MA adManager;
	 public static String areaAddress;
	 public static StartAppAd startAppAd;

	/**
	 * Set by the last successful lookup and read by the map button, so they are null until a
	 * number has been found.
	 */
	static String lat;
	static String lng;

	/**
	 * Wraps the message in a red span and attaches it as the input field's error, so it needs
	 * mobilenum bound in onCreate.
	 */
	protected void ErrorMessege(String msg)
	{
		ForegroundColorSpan fgcspan11 = new ForegroundColorSpan(Color.RED);
		SpannableStringBuilder ssbuilder1 = new SpannableStringBuilder(msg);
		ssbuilder1.setSpan(fgcspan11, 0, msg.length(), 0);
		mobilenum.setError(ssbuilder1);

	}


	/**
	 * alertbox is built anew on every Submit click, so this must not run before the first click.
	 * The OK button only dismisses the dialog.
	 */
	protected void alertShow()
	{
		alertbox.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});

		alertbox.show();
	}

	int subpress=2;
	
	/**
	 * Copies the bundled asset database to getDatabasePath in 1 KB chunks. It returns without
	 * copying if the target already exists or if opening either stream fails.
	 */
	public void createNewDatabase() {
		InputStream is;
		OutputStream os;
        try {
			is = getAssets().open(DB_NAME);

			File file = getDatabasePath(DB_NAME).getParentFile();
			if (!file.isDirectory()) {
				// mkdir creates only the last directory level, the databases folder itself.
				file.mkdir();
			}
			File outFile = getDatabasePath(DB_NAME);
			if(outFile.exists())
				return;
			 
			os = new FileOutputStream(outFile);
		} catch (IOException e) {
			return;
		}
		try {
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at end of stream, which ends the loop.
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}
			os.flush();
			os.close();
			is.close();

		} catch (IOException e) {
			e.printStackTrace();
			try {
				os.close();
				is.close();
			} catch (IOException e1) {
			}
			// A partly written copy is removed, so the next start copies it again.
			getDatabasePath(DB_NAME).delete();
			// Failure is reported only as a toast, and onCreate still goes on to create the
			// DatabaseHandler.
			Toast.makeText(this, "Could not create new database...", Toast.LENGTH_LONG).show();
		}

    }
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        startAppAd = new StartAppAd(this);
        StartAppAd.showSlider(this);
		// adManager starts null on each new activity instance, so the ad manager is created once
		// per instance.
		if (adManager == null) {
			adManager = new MA(this, null, true);
		}

		adManager.callSmartWallAd();
		adManager.callAppWall();
		adManager.call360Ad(this, 0, false, null);
		operatorname=(TextView) findViewById(R.id.operator);
		operatoricon=(ImageView)findViewById(R.id.operatorImage);
		tv3=(TextView) findViewById(R.id.tv3);
		tv4=(TextView) findViewById(R.id.tv4);
		tl = (RelativeLayout) findViewById(R.id.rellayout);
		mobilenum = (EditText)findViewById(R.id.et1);
		Submit = (Button)findViewById(R.id.submit);
		countryType = (Spinner)findViewById(R.id.spincountry);
		showMap = (Button)findViewById(R.id.showmap);
		// The coordinates go under the keys "lat" and "log", and the map activity must read those
		// same keys. The interstitial is shown after the launch and the next one is preloaded.
		showMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new  Intent(Check.this, AndroidGoogleMapsActivity.class);
				i.putExtra("lat", lat);
				i.putExtra("log",lng);
				startActivity(i);
				startAppAd.showAd();
				startAppAd.loadAd();

			}
		});
		// The copy runs before the handler is created and before any lookup can happen. An
		// existing copy is reused as it is.
		File database = getDatabasePath(DB_NAME);
		if(!database.exists())
		{
			createNewDatabase();
		}
		DH = new DatabaseHandler(this);
		// select is declared at the end of the class, but field initializers run before onCreate,
		// so it is already filled here.
		ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(Check.this,
				R.layout.simple_spinner, select);
		adapter_state
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countryType.setAdapter(adapter_state);
		countryType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int i,
									   long id) {
				// USA and CANADA look up a 3-digit area prefix and relabel the result as an area.
				// Every other choice, here only INDIA, uses a 4-digit operator prefix.
				String country=(String) countryType.getSelectedItem();
				if(country=="USA" || country=="CANADA"){
					mobilenum.setError(null);
					mobilenum.setHint("First 3 or 10 digits.");
					operatorname.setText("Area:");
				}
				else
				{
					mobilenum.setError(null);
					mobilenum.setHint("First 4 or 10 digits.");
					operatorname.setText("Operator:");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		Submit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// The previous error is cleared and the result panel hidden, so a failed lookup
				// never leaves the last result on screen.
				mobilenum.setError(null);
				alertbox = new AlertDialog.Builder(Check.this);
				mobileno=mobilenum.getText().toString().trim();
				tl.setVisibility(View.GONE);
				String country=(String)countryType.getSelectedItem();
				// The input is trimmed, so an entry of only spaces counts as empty and gets the
				// "enter any number" error.
				if(mobileno!=null && mobileno.length()>0)
				{
					if((country=="USA"||country=="CANADA"))
				 	{
					  if(mobileno.length()<3)
					   {
						
						ErrorMessege("Please enter atlest 3 numbers.");
					   }
					}
					// Example: "2125550100" with USA gives mobile "212" for the query. An entry of
					// "21" shows the 3-digit error above and runs no lookup.
					if((country=="USA"||country=="CANADA") && mobileno.length()>=3)
					{

								mobile = mobileno.substring(0, 3);
								DatabaseHandler dbHandler = new DatabaseHandler(
										Check.this);
								contacts = dbHandler.getContactVal(mobile);
								if (contacts.size() > 0)
								{
									operatoricon.setVisibility(View.VISIBLE);
								}

								Iterator<Contact> iterator = contacts.iterator();
								if (contacts.isEmpty()) {
									ErrorMessege("Phone number not found.");
								} else {
									// Only the first match is displayed, even when the query
									// returns several rows.
									Contact contact = iterator.next();
									String log = "OperatorName: "
											+ contact.getOperatorname()
											+ " ,State Name: "
											+ contact.getStatename()
											+ " ,Icon Val: " + contact.getIconVal();
									tv3.setText(contact.getOperatorname());
									tv4.setText(contact.getStatename());
									tl.setVisibility(View.VISIBLE);
									// The icon value selects the drawable by position in icons.
									operatoricon.setImageDrawable(getResources().getDrawable(
											icons[contact.getIconVal()]));

									// These values stay in the static fields for the map button
									// and for other classes that read areaAddress.
									lat = contact.getLat();
									lng = contact.getLang();
									areaAddress = contact.getStatename();

								}

					}

				if(country=="INDIA")
				{
					if(mobileno.length()<4)
					{

						ErrorMessege("Please enter atlest 4 numbers.");
					}
				}
				// Example: "9876543210" with INDIA queries "9876". An entry of three digits or
				// fewer stops at the error above.
				if(country=="INDIA" && mobileno.length()>=4)
				{

						mobile = mobileno.substring(0, 4);
						DatabaseHandler dbHandler = new DatabaseHandler(
								Check.this);
						contacts = dbHandler.getContactVal(mobile);
						if (contacts.size() > 0)
						{
							operatoricon.setVisibility(View.VISIBLE);
						}
						Iterator<Contact> iterator = contacts.iterator();
						if (contacts.isEmpty()) {
							ErrorMessege("Phone number not found.");
						} else {
							Contact contact = iterator.next();
							String log = "OperatorName: "
									+ contact.getOperatorname()
									+ " ,State Name: "
									+ contact.getStatename()
									+ " ,Icon Val: " + contact.getIconVal();
							tv3.setText(contact.getOperatorname());
							tv4.setText(contact.getStatename());
							tl.setVisibility(View.VISIBLE);
							operatoricon.setImageDrawable(getResources().getDrawable(
									icons[contact.getIconVal()]));

							lat = contact.getLat();
							lng = contact.getLang();
							areaAddress = contact.getStatename();
						}

				}
				}
				else {
					ErrorMessege("Please enter any number.");

				}

			}
			});


	}

	public boolean onCreateOptionsMenu(Menu menu) {

		 getMenuInflater().inflate(R.menu.main, menu);
	      
		return super.onCreateOptionsMenu(menu);
	}
	/**
	 * Each handled item shows an interstitial and preloads the next one before opening its target.
	 * Share builds its text from a string resource followed by the store link.
	 */
	public boolean onMenuItemSelected(int val,MenuItem mopt)
	{

		switch(mopt.getItemId()){
		case R.id.rate:{
			startAppAd.showAd();
			startAppAd.loadAd();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(rateing));
		 	startActivity(intent);
		 	break;
		}

	    case R.id.more:{
			startAppAd.showAd();
			startAppAd.loadAd();
	    	Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(moreApps));
		 	startActivity(intent2); 
		 	break;
		}
	    case R.id.share:{
			startAppAd.showAd();
			startAppAd.loadAd();
	    	String msg=getResources().getString(R.string.check_it_out_)+rateing;
	    	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, msg);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
			startActivity(Intent.createChooser(sharingIntent,getResources().getString(R.string.share_using)));

	    	break;
		}
	}
		return super.onMenuItemSelected(val, mopt);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		finish();
	}
	
	/**
	 * The order here sets the spinner order, so INDIA is the item selected by default.
	 */
	String[] select = {"INDIA", "USA", "CANADA"};
}
