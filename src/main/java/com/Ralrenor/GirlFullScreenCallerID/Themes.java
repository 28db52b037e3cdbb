/*
 * Shows six theme thumbnails in a grid, and tapping one opens a dialog with two choices. The
 * preview text launches Second with the tapped position as its "id" extra. The choose text saves
 * that position under "id" in the default shared preferences. Every tap vibrates through
 * WelcomeActivity's static vibrator, so that activity must have run onCreate first.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;

public class Themes extends Activity {
	ImageView imv;
	GridView gridView;

	/**
	 * List order is the position later passed as "id", so it must stay aligned with Second's
	 * position-to-image mapping.
	 */
	ArrayList<Item> gridArray = new ArrayList<Item>();
	CustomGridViewAdapter customGridAdapter;
	ProgressDialog dialog;
	SharedPreferences prefer;
	SharedPreferences.Editor editor;
	Timer timer;
	/**
	 * Lets the anonymous listeners hand the activity to the Dialog, since this inside them refers
	 * to the listener.
	 */
	final Context context = this;
	TextView previewText, chooseText;
	MediaPlayer mp;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme);
		prefer = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		editor = prefer.edit();
		Bitmap a = BitmapFactory.decodeResource(getResources(),
				R.drawable.a1);
		Bitmap b = BitmapFactory.decodeResource(getResources(),
				R.drawable.b1);
		Bitmap c = BitmapFactory.decodeResource(getResources(),
				R.drawable.c1);
		Bitmap d = BitmapFactory.decodeResource(getResources(),
				R.drawable.d1);
		Bitmap e = BitmapFactory.decodeResource(getResources(),
				R.drawable.e1);
		// The sixth tile reuses a1, so positions 0 and 5 look the same.
		Bitmap f = BitmapFactory.decodeResource(getResources(),
				R.drawable.a1);

		gridArray.add(new Item(a, ""));
		gridArray.add(new Item(b, ""));
		gridArray.add(new Item(c, ""));
		gridArray.add(new Item(d, ""));
		gridArray.add(new Item(e, ""));
		gridArray.add(new Item(f, ""));


		gridView = (GridView) findViewById(R.id.gridView1);
		customGridAdapter = new CustomGridViewAdapter(this, R.layout.row_grid,gridArray);
		gridView.setAdapter(customGridAdapter);


		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v,final int position, long arg3) {


				WelcomeActivity.vibrate.vibrate(50);
				// A fresh dialog is built on each tap, and both text listeners capture the final
				// position parameter.
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// the dialog uses the function layout
				dialog.setContentView(R.layout.function);

				// Looked up in the dialog's layout, not the activity's.
				previewText = (TextView) dialog.findViewById(R.id.textpreview);
				previewText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						WelcomeActivity.vibrate.vibrate(50);
						Intent i = new Intent(getApplicationContext(),
								Second.class);
						 // Second reads this extra to pick its image.
						 i.putExtra("id", position);
						startActivity(i);
						dialog.dismiss();

					}
				});

				chooseText = (TextView) dialog.findViewById(R.id.textchoose);
				chooseText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						WelcomeActivity.vibrate.vibrate(50);
						editor.putInt("id", position);
						System.out.println("*******$$$$$$$$$$$********"+ position);
						// commit writes the choice synchronously before the toast confirms it.
						editor.commit();
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(
										R.string.image_selected),
										Toast.LENGTH_LONG).show();
						dialog.dismiss();

					}
				});
				dialog.show();

			}
		});

	}
}
