/*
 * Drives the number locator screen opened from home tile 2. lookUp picks a country in the spinner,
 * types a number and taps submit, then text and drawableOf read the result views; the call-screen
 * and theme tests reuse these two readers. The tests cover an Indian number with its map link, a
 * US number, field errors for each bad case, and the options menu shared with the Check screen.
 * They also cover the prefix database's add, get, update, delete and code lookups.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class NumberLocatorTest extends AppTest {

	/**
	 * The country is selected before the text is set, so that submit reads both values.
	 */
	static void lookUp(MainActivity locator, int country, String number) {
		((Spinner) locator.findViewById(R.id.spincountry)).setSelection(country);
		((EditText) locator.findViewById(R.id.et1)).setText(number);
		locator.findViewById(R.id.submit).performClick();
	}

	static String text(Activity screen, int id) {
		CharSequence text = ((TextView) screen.findViewById(id)).getText();
		// Returns null rather than failing when the TextView holds no text.
		return text == null ? null : text.toString();
	}

	static int drawableOf(Activity screen, int id) {
		// Compares the resource id the drawable was created from, so the test checks which picture
		// is set rather than its pixels.
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void indiaNumberShowsOperatorCircleIconAndItsMap() {
		MainActivity locator = openTile(2);
		lookUp(locator, 0, "9810012345");

		// The result block should be visible only for a number that was found; the error cases
		// below expect it to be GONE.
		assertEquals(View.VISIBLE, locator.findViewById(R.id.rellayout).getVisibility());
		assertEquals("Airtel", text(locator, R.id.tv3));
		assertEquals("Delhi", text(locator, R.id.tv4));
		assertEquals(R.drawable.airtel, drawableOf(locator, R.id.operatorImage));

		// Show map starts the map screen. Its WebView is the only child of the content view, and
		// the loaded URL must end in the circle's latitude and longitude.
		locator.findViewById(R.id.showmap).performClick();
		Activity map = launch(shadowOf(locator).getNextStartedActivity());
		WebView web = (WebView) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("q=28.6139,77.2090"));
	}

	@Test
	public void usaNumberShowsAreaAndState() {
		MainActivity locator = openTile(2);
		lookUp(locator, 1, "4155550100");

		assertEquals("San Francisco", text(locator, R.id.tv3));
		assertEquals("California", text(locator, R.id.tv4));
	}

	@Test
	public void badNumbersPutTheirOwnErrorOnTheField() {
		MainActivity locator = openTile(2);
		// Each case gives a country position, the typed text and the expected field error. The
		// cases are empty text, too few digits (4 for position 0 and 3 for position 2), and
		// numbers whose prefix has no row.
		String[][] cases = { { "0", "", "Please enter any number." },
				{ "0", "981", "Please enter atlest 4 numbers." },
				{ "2", "41", "Please enter atlest 3 numbers." },
				{ "0", "1234567890", "Phone number not found." },
				{ "1", "999", "Phone number not found." } };
		for (String[] c : cases) {
			lookUp(locator, Integer.parseInt(c[0]), c[1]);
			// c[1], the typed text, is used as the failure message.
			assertEquals(c[1], c[2], ((EditText) locator.findViewById(R.id.et1)).getError().toString());
			assertEquals(View.GONE, locator.findViewById(R.id.rellayout).getVisibility());
		}
	}

	@Test
	public void optionsMenuStartsMoreAppsRateAndShare() {
		// The same three menu items are checked on both the locator and the Check screen, and each
		// screen is built with create only.
		for (Class<? extends Activity> screen : new Class[] { MainActivity.class, Check.class }) {
			Activity locator = Robolectric.buildActivity(screen).create().get();

			shadowOf(locator).clickMenuItem(R.id.more);
			Intent more = shadowOf(locator).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, more.getAction());
			assertTrue(more.getDataString().contains("/developer?id="));

			shadowOf(locator).clickMenuItem(R.id.rate);
			String rate = shadowOf(locator).getNextStartedActivity().getDataString();
			// The rate link is reused below, because the shared text must be the check_it_out_
			// string followed by exactly this link.
			assertTrue(rate.endsWith("details?id=com.Ralrenor.GirlFullScreenCallerID"));

			shadowOf(locator).clickMenuItem(R.id.share);
			Intent chooser = shadowOf(locator).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser carries the actual send intent in EXTRA_INTENT.
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals(locator.getString(R.string.check_it_out_) + rate,
					share.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void prefixStoreAddsGetsUpdatesDeletesAndFindsCodes() {
		// Opens the store directly on the test application, without starting any screen.
		DatabaseHandler store = new DatabaseHandler(RuntimeEnvironment.getApplication());
		// The constructor arguments are, in the order the getters read them back: prefix,
		// operator, state, icon value, latitude and longitude.
		store.addContact(new Contact(9999, "Uninor", "Bihar", 19, "25.59", "85.13"));
		Contact row = store.getContact(9999);
		assertEquals("Uninor", row.getOperatorname());
		assertEquals("Bihar", row.getStatename());
		assertEquals(19, row.getIconVal());
		assertEquals("85.13", row.getLang());

		// updateContact returns the number of rows it changed. The null coordinates passed here
		// still leave 25.59 as the stored latitude, as the getLat check below expects.
		assertEquals(1, store.updateContact(new Contact(9999, "Aircel", "Bihar", 1, null, null)));
		List<Contact> all = store.getAllContacts();
		assertEquals(1, all.size());
		assertEquals("Aircel", all.get(0).getOperatorname());
		assertEquals("25.59", all.get(0).getLat());

		store.deleteContact(row);
		// The delete uses the row that was read back, and leaves the table empty.
		assertEquals(0, store.getContactsCount());

		store.addStdValue(new Contact("Mumbai", 22));
		store.addIsdValue(new Contact("India", 91));
		// The code lookups ignore case, so mumbai and INDIA find the rows stored as Mumbai and
		// India. The code comes back in the icon value and the name comes back in the state name.
		assertEquals(22, store.getSTDCODEVal("mumbai").get(0).getIconVal());
		assertEquals("Mumbai", store.getCity("22").get(0).getStatename());
		assertEquals(91, store.getISDCODEVal("INDIA").get(0).getIconVal());
		assertEquals("India", store.getCountry("91").get(0).getStatename());
	}
}
