/*
 * Queries the phone's call log in the provider's default sort order and binds each call into the
 * shared list layout through a cursor adapter, with the number as title and the cached name as
 * subtitle.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.widget.SimpleCursorAdapter;
import android.widget.ListView;

/**
 * Lists the phone's calls, with the number as title and the cached name as subtitle.
 */
public class CallLogActivity extends Activity {
	SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smslistview);

		// _ID is requested though never shown, because a cursor adapter needs an _id column to
		// identify rows.
		String[] reqCols = new String[] { CallLog.Calls._ID, CallLog.Calls.NUMBER,
				CallLog.Calls.CACHED_NAME };
		Cursor c = getContentResolver().query(CallLog.Calls.CONTENT_URI, reqCols, null, null,
				CallLog.Calls.DEFAULT_SORT_ORDER);

		adapter = new SimpleCursorAdapter(this, R.layout.smsdata, c,
				new String[] { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME },
				new int[] { R.id.title, R.id.subtitle });
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
	}
}
