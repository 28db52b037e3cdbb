/*
 * Checks the four phone screens opened from the home menu: the messages, call log and contacts
 * screens list what the fake providers hold, and the dialer starts a call. Each list test
 * registers its rows with phoneHas before calling openTile, so the screen's query in onCreate
 * finds them.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class PhoneListsTest extends AppTest {

	/** Checks each row's title and subtitle, in order. */
	static void assertListed(Activity screen, String... titleThenSubtitle) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		// Titles and subtitles alternate, so there must be half as many rows as strings; four
		// strings, for example, mean two rows.
		assertEquals(titleThenSubtitle.length / 2, list.getAdapter().getCount());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh through the adapter with no view to reuse, so scrolling and
			// list layout play no part in the check.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(titleThenSubtitle[2 * i], ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertEquals(titleThenSubtitle[2 * i + 1], ((TextView) row.findViewById(R.id.subtitle)).getText().toString());
		}
	}

	@Test
	public void messagesListAddressAndBody() {
		// The messages screen reads the sms inbox URI, so only that prefix is filled, and each row
		// shows the address and then the body.
		phoneHas(Uri.parse("content://sms/inbox"), new String[] { "_id", "address", "body" },
				new Object[] { 1, "+919810012345", "See you at six" }, new Object[] { 2, "5551234", "Call me" });
		assertListed(openTile(6), "+919810012345", "See you at six", "5551234", "Call me");
	}

	@Test
	public void callLogListsNumberAndName() {
		phoneHas(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME },
				new Object[] { 1, "9810012345", "Asha" }, new Object[] { 2, "4155550100", "Sam" });
		assertListed(openTile(3), "9810012345", "Asha", "4155550100", "Sam");
	}

	@Test
	public void contactsListNameAndNumber() {
		// Contact rows put the name as title and the number as subtitle, the reverse of the call
		// log.
		phoneHas(Phone.CONTENT_URI, new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER },
				new Object[] { 1, "Asha", "9810012345" }, new Object[] { 2, "Sam", "4155550100" });
		assertListed(openTile(4), "Asha", "9810012345", "Sam", "4155550100");
	}

	@Test
	public void dialerCallsTheTypedNumber() {
		DialerAppActivity dialer = openTile(5);
		((EditText) dialer.findViewById(R.id.number)).setText("9810012345");
		dialer.findViewById(R.id.call).performClick();

		Intent call = shadowOf(dialer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The typed text must come back unchanged after tel:.
		assertEquals("tel:9810012345", call.getDataString());
	}
}
