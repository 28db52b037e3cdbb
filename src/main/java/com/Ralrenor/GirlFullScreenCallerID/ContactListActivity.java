/*
 * Queries every phone-number row of the contacts provider, sorted by display name, and binds each
 * row into the shared list layout through a cursor adapter, so a contact with several numbers gets
 * one row per number.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.widget.SimpleCursorAdapter;
import android.widget.ListView;

/**
 * Lists the contacts' numbers, with the name as title and the number as subtitle.
 */
public class ContactListActivity extends Activity {
	SimpleCursorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smslistview);

		// _ID is fetched for the cursor adapter, which needs an _id column, not for display.
		String[] reqCols = new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER };
		Cursor c = getContentResolver().query(Phone.CONTENT_URI, reqCols, null, null,
				Phone.DISPLAY_NAME);

		adapter = new SimpleCursorAdapter(this, R.layout.smsdata, c,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER },
				new int[] { R.id.title, R.id.subtitle });
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
	}
}
