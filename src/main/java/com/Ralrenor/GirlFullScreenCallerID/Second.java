/*
 * Shows a full-size image chosen by the launching intent's "id" extra, with two buttons. The start
 * button vibrates and starts a once-a-second counter in a text view, and the disconnect button
 * closes the screen. The counter's timer ticks on its own thread and hands each update to the UI
 * thread, and onDestroy cancels it.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Second extends Activity {
	ImageView iv;
	Button btng, disconnect;
	int position;
	Vibrator vibrator;
	TextView txttimer;
	boolean b = false;
	/**
	 * count is only ever incremented, so a second tap restarts the timer but keeps counting from
	 * where it was.
	 */
	Timer timer;int count = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second1);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		txttimer = (TextView) findViewById(R.id.texttimer);
		btng = (Button) findViewById(R.id.bttnre);
		disconnect = (Button) findViewById(R.id.disconnect);

		disconnect.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
				Second.this.finish();
				vibrator.vibrate(20);
			}
		});

		btng.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				
				vibrator.vibrate(20);
				// A new tap replaces the running timer, so the counter keeps one tick a second.
				if (timer != null)
					timer.cancel();
				timer = new Timer();
				timer.scheduleAtFixedRate(new TimerTask()
				{
					public void run()
					{
						Second.this.runOnUiThread(new Runnable()
						{
							public void run()
							{
								// The number is appended as is: the first tick, one second after
								// the tap, shows 00:00:0 and the twelfth shows 00:00:11.
								txttimer.setText("00:00:" + count);
								count++;
							}
						});             
					}
				}, 1000,1000);
				
				disconnect.setBackgroundResource(R.drawable.button_background_reject);
				// After the first tap, disconnect is restyled and its listener replaced, so from
				// then on it closes the screen without vibrating.
				disconnect.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
			}
		});

		iv = (ImageView) findViewById(R.id.imageView11);
		Intent i = getIntent();
		position = i.getExtras().getInt("id");

		// Positions 0 to 5 follow the Themes grid order, where the sixth tile also uses the first
		// image; any other value leaves the image view as the layout set it.
		if (position == 0) {
			iv.setImageResource(R.drawable.a);
		}
		if (position == 1) {
			iv.setImageResource(R.drawable.b);

		}
		if (position == 2) {
			iv.setImageResource(R.drawable.c);

		}
		if (position == 3) {
			iv.setImageResource(R.drawable.d);

		}
		if (position == 4) {
			iv.setImageResource(R.drawable.e);

		}
		if (position == 5) {

			iv.setImageResource(R.drawable.a);

		}

	}

	@Override
	protected void onDestroy() {
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}

}
