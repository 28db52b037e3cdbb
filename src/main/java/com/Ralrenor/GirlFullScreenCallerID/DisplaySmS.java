/*
 * Activity that lists the device's SMS inbox, with each row showing the sender address as its
 * title and the message body as its subtitle, bound directly from a content-provider cursor that
 * onDestroy releases.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pushads.sdk.MA;

public class DisplaySmS extends Activity {
	SimpleCursorAdapter adapter;
	MA ma;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smslistview);
		// ma is created only while null, so each activity object builds one instance, and the
		// three calls below run on every onCreate.
		if(ma == null){
			ma = new MA(this, null, true);
		}
		ma.callSmartWallAd();
		ma.callAppWall();
		ma.call360Ad(this, 0, false, null);
		Uri inboxURI = Uri.parse("content://sms/inbox");

		String[] reqCols = new String[] { "_id", "address", "body" };

		ContentResolver cr = getContentResolver();

		// With no selection or sort order, every inbox row comes back; _id is requested because
		// the cursor adapter needs that column.
		Cursor c = cr.query(inboxURI, reqCols, null, null, null);

		// Pairs the source columns and target views by array position: body goes to subtitle and
		// address goes to title.
		adapter = new SimpleCursorAdapter(this, R.layout.smsdata, c,
				new String[] { "body", "address" }, new int[] { R.id.subtitle,
						R.id.title });

		ListView li = (ListView) findViewById(R.id.list);
		li.setAdapter(adapter);
		li.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {

			}
		});

	}

	@Override
	protected void onDestroy() {
		// Closes the inbox cursor the adapter holds.
		adapter.changeCursor(null);
		super.onDestroy();
	}

}
