/*
 * Builds the main menu. On creation it starts two ad SDKs, shows their splash, slider and wall
 * ads, opens Check on top, stores the vibrator that other screens use, and fills a grid with eight
 * icon tiles. A tile tap vibrates, shows ads and opens a screen by position, while the last tile
 * closes the menu. Back shows a cached ad and asks for confirmation before ending the whole
 * process.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pushads.sdk.AdListener;
import com.pushads.sdk.MA;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class WelcomeActivity extends Activity {

	/**
	 * Static so Themes can reach it; it stays null until this activity's onCreate has run.
	 */
	static Vibrator vibrate;
	public static StartAppAd startAppAd ;
	MA ma;

	/**
	 * The index in this array is the grid position handled by the click switch and also the index
	 * into title; the contact icon appears at both 1 and 4.
	 */
	Integer[] imageIDs = {R.drawable.settings, R.drawable.contact,
	R.drawable.icon, R.drawable.calllog, R.drawable.contact,
	R.drawable.dialpad, R.drawable.message, R.drawable.exit };

	/**
	 * Read from the title array resource; it needs an entry for each icon, because getView indexes
	 * it with the same position.
	 */
	String[] title;
	String moreApps = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
	String rateing = "https://play.google.com/store/apps/details?id=com.example.fullscreencallerid";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",false);
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.welcome_activity);
		
		 title = getResources().getStringArray(R.array.title);
		 
		 startAppAd = new StartAppAd(this);
		 StartAppAd.showSlider(this);

		// Created once per activity instance and reused by the click handler.
		if (ma == null) {

			ma = new MA(this, null,true);

		}
		ma.callSmartWallAd();

		ma.callAppWall();
		Intent intent = new Intent(this, Check.class);
		startActivity(intent);
		vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		GridView grid;
		grid = (GridView) findViewById(R.id.gridview);
		grid.setAdapter(new ImageAdapter(this, R.layout.grid_item, imageIDs,
				title));

		grid.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				vibrate.vibrate(70);
				// Positions 0 to 5 each show a StartApp ad, load another, call both MA walls and
				// open a screen; position 6 skips the MA walls, and position 7 only finishes.
				switch (position) {
				case 0:
					startAppAd.showAd();
					startAppAd.loadAd();
					
					ma.callSmartWallAd();

					ma.callAppWall();
					startActivity(new Intent(WelcomeActivity.this,
							Settings.class));

					break;


				case 1:
					startAppAd.showAd();
					startAppAd.loadAd();
					ma.callSmartWallAd();

					ma.callAppWall();

					startActivity(new Intent(WelcomeActivity.this, Themes.class));

					break;

				case 2:
					startAppAd.showAd();
					startAppAd.loadAd();
					ma.callSmartWallAd();

					ma.callAppWall();
					
					startActivity(new Intent(WelcomeActivity.this,
							MainActivity.class));

					break;

				case 3:
					startAppAd.showAd();
					startAppAd.loadAd();
					ma.callSmartWallAd();

					ma.callAppWall();
					startActivity(new Intent(WelcomeActivity.this,
							CallLogActivity.class));
					break;

				case 4:
					startAppAd.showAd();
					startAppAd.loadAd();
					ma.callSmartWallAd();

					ma.callAppWall();
					startActivity(new Intent(WelcomeActivity.this,
							ContactListActivity.class));

					break;

				case 5:
					startAppAd.showAd();
					startAppAd.loadAd();
					ma.callSmartWallAd();

					ma.callAppWall();
					startActivity(new Intent(WelcomeActivity.this,
							DialerAppActivity.class));

					break;

				case 6:
					startAppAd.showAd();
					startAppAd.loadAd();
					startActivity(new Intent(WelcomeActivity.this,
							DisplaySmS.class));

					break;

				case 7:

					finish();
					break;

				}
			}

		});
	}

	/**
	 * Covers the two-argument AlertDialog.Builder constructor with a theme, which needs API level
	 * 11.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {

		// Any failure from the cached ad is swallowed so that the exit dialog still appears.
		try {
			ma.showCachedAd(this,AdListener.AdType.smartwall);
		} catch (Exception e) {


		}
		startAppAd.onBackPressed();
		
		AlertDialog alertDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT).create();
		alertDialog.setTitle("Exit Alert");
		alertDialog.setIcon(R.drawable.icon);
		alertDialog.setMessage("Do you really want to exit?");
		alertDialog.setButton("Yes", new
				OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// Yes ends the whole process, not only this activity.
				System.exit(0);
				finish();
			}
		});
		alertDialog.setButton2("No", new
				OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();

	}

	/**
	 * Adapts the icon array to grid tiles. It inflates the given layout only when no recycled view
	 * is offered and keeps the two child views in a ViewHolder stored as the view's tag.
	 */
	public class ImageAdapter extends ArrayAdapter<Object> {
		private Integer[] mImgGrid;
		private String[] mTitleText;
		String TAG = "ImageAdapter";
		private int resource;

		public class ViewHolder {
			private TextView txtTitle;
			private ImageView imgGrid;
		}

		public ImageAdapter(Context context, int resorce, Integer[] imgGrid,
				String[] titleText) {
			// The icon array goes to the superclass, so the tile count is its length.
			super(context, resorce, imgGrid);
			Log.i(TAG, " in set adapter lstRecipes " + imgGrid.length);
			resource = resorce;
			mImgGrid = imgGrid;
			mTitleText = titleText;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewHolder holder;
			if (view == null) {
				LayoutInflater layoutInflater = LayoutInflater
						.from(getContext());
				// Inflated without attaching, since the GridView adds the returned view itself.
				view = layoutInflater.inflate(resource, parent, false);

				holder = new ViewHolder();
				holder.txtTitle = (TextView) view
						.findViewById(R.id.grid_item_text);
				holder.imgGrid = (ImageView) view
						.findViewById(R.id.grid_item_image);

				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();
			}

			// If title is shorter than the icon array, the index exception skips both setters for
			// that tile. With 8 icons and 7 titles, position 7 keeps its inflated or recycled
			// content.
			try {
				holder.txtTitle.setText(mTitleText[position]);
				holder.imgGrid.setImageResource(mImgGrid[position]);

			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
		}

	}
}
