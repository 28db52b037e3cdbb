/*
 * Drives the incoming and outgoing call screens the way the phone would: it sets the telephony
 * state, sends the phone's broadcast, waits for the screen that broadcast starts, and launches
 * that screen through the shared AppTest helpers. Contact names come from a fake PhoneLookup table
 * registered with phoneHas. Each test first calls startApp so that the prefix database is in
 * place. The tests check the shown caller, the operator or area, the circle or state, and the
 * chosen theme. They also check that both screens strip dialing codes, that closing the screen
 * releases the wake lock and re-enables the keyguard lock, and that unticked settings keep the
 * screens from opening.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

public class CallScreensTest extends AppTest {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Sends the phone's broadcast and returns the screen it starts within three seconds, or null. */
	static Intent broadcast(Intent phoneIntent) throws InterruptedException {
		// Idling the main looper runs the registered receivers. The loop then polls 30 times at
		// 100 ms each, so a screen that is started after that idle is still caught.
		app().sendBroadcast(phoneIntent);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			Intent started = shadowOf(app()).getNextStartedActivity();
			if (started != null) {
				return started;
			}
		}
		return null;
	}

	static Intent ring(String number) throws InterruptedException {
		TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow TelephonyManager is set to ringing with this number before the broadcast is
		// sent, so any code that reads the call state sees the same call as the intent's extras.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		return broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
				.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
	}

	static Intent dial(String number) throws InterruptedException {
		return broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL)
				.putExtra(Intent.EXTRA_PHONE_NUMBER, number));
	}

	/**
	 * Registers one PhoneLookup row, with id 7 and this name, under the filter URI. The fake
	 * provider matches by prefix, so any number appended to that URI finds this row.
	 */
	static void contactIs(String name) {
		phoneHas(PhoneLookup.CONTENT_FILTER_URI,
				new String[] { PhoneLookup._ID, PhoneLookup.DISPLAY_NAME }, new Object[] { 7, name });
	}

	@Test
	public void ringingShowsCallerOperatorAndCircleOverTheChosenTheme() throws InterruptedException {
		startApp();
		// Stores theme position 4 under "id". The incoming screen is then expected to show
		// drawable e as its picture.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("id", 4).commit();
		contactIs("Asha");

		First screen = launch(ring("9810012345"));
		// The name field joins the contact name and the number with a single space.
		assertEquals("Asha 9810012345", NumberLocatorTest.text(screen, R.id.name));
		assertEquals("Airtel", NumberLocatorTest.text(screen, R.id.company));
		assertEquals("Delhi", NumberLocatorTest.text(screen, R.id.resion));
		assertEquals(R.drawable.airtel, NumberLocatorTest.drawableOf(screen, R.id.companyimage));
		assertEquals(R.drawable.e, NumberLocatorTest.drawableOf(screen, R.id.imageView11));

		// Answering starts the call counter, and after its first tick the test expects it to read
		// 00:00:0.
		screen.findViewById(R.id.bttnre).performClick();
		assertEquals("00:00:0", ThemesTest.counterAfterOneSecond(screen));
	}

	@Test
	public void unknownPrefixSaysCarrierNotFound() throws InterruptedException {
		startApp();
		// No contact row is registered here. Only the unknown prefix matters, and the screen
		// reports it in a toast.
		launch(ring("5555012345"));
		assertEquals("Carrier not found.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dialingShowsContactAreaAndState() throws InterruptedException {
		startApp();
		contactIs("Sam");

		// A plus-prefixed US number resolves to an area and a state, shown in the same views the
		// incoming screen uses for operator and circle.
		OutGoingCall screen = launch(dial("+14155550100"));
		assertEquals("Sam +14155550100", NumberLocatorTest.text(screen, R.id.name));
		assertEquals("San Francisco", NumberLocatorTest.text(screen, R.id.company));
		assertEquals("California", NumberLocatorTest.text(screen, R.id.resion));
	}

	@Test
	public void dialingLooksUpThePhotoOfTheDialledContact() throws InterruptedException {
		startApp();
		// The lookup row is registered under the exact encoded number rather than the bare filter
		// URI. Contact id 7 from that row must then lead to a query for that contact's photo
		// directory URI.
		phoneHas(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode("+14155550100")),
				new String[] { PhoneLookup._ID, PhoneLookup.DISPLAY_NAME }, new Object[] { 7, "Sam" });

		launch(dial("+14155550100"));
		assertTrue(ASKED.contains(Uri.withAppendedPath(ContentUris.withAppendedId(Contacts.CONTENT_URI, 7),
				Contacts.Photo.CONTENT_DIRECTORY)));
	}

	@Test
	public void closingTheIncomingScreenLetsGoOfScreenLockAndCounter() throws InterruptedException {
		startApp();
		// Built through a controller rather than launch, so that the test can destroy the screen
		// later.
		ActivityController<First> call = Robolectric.buildActivity(First.class, ring("9810012345")).setup();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// The screen's count field is read as the number of counter ticks.
		ThemesTest.answerTwiceThenClose(call, () -> call.get().count);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// Shadow.extract reaches the shadow of the screen's kl lock, and the test expects that
		// lock to be enabled again.
		assertTrue(((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(call.get().kl)).isEnabled());
	}

	@Test
	public void bothScreensStripDialingCodesBeforeTheLookup() {
		startApp();
		contactIs("Sam");
		// Each pair is a number written with a country or trunk prefix, followed by the operator
		// or area that both screens must show. For example, +919820012345, 919840012345 and
		// 09845012345 must all reach the Indian lookup, and 0014165550100 must reach the North
		// American one.
		String[][] cases = { { "+919820012345", "Vodafone" }, { "919840012345", "Airtel" },
				{ "09845012345", "Airtel" }, { "+16175550100", "Boston" }, { "12125550100", "Manhattan" },
				{ "0014165550100", "Toronto" }, { "+0016045550100", "Vancouver" }, { "9447012345", "BSNL GSM" } };
		for (String[] c : cases) {
			// The incoming screen reads its number from the static PhoneListner.num, not from an
			// intent, so that field is set before the screen is built. The outgoing screen gets
			// its number as EXTRA_PHONE_NUMBER instead.
			PhoneListner.num = c[0];
			First incoming = Robolectric.buildActivity(First.class).setup().get();
			// c[0] is the failure message, so a failing case names its number.
			assertEquals(c[0], c[1], NumberLocatorTest.text(incoming, R.id.company));
			OutGoingCall outgoing = Robolectric.buildActivity(OutGoingCall.class,
					new Intent().putExtra(Intent.EXTRA_PHONE_NUMBER, c[0])).setup().get();
			assertEquals(c[0], c[1], NumberLocatorTest.text(outgoing, R.id.company));
		}
	}

	@Test
	public void untickedSettingsKeepTheirScreenClosed() throws InterruptedException {
		startApp();
		PreferenceManager.getDefaultSharedPreferences(app()).edit()
				.putBoolean("incomingcall", false).putBoolean("outgoingcall", false).commit();

		// A null result means no screen was started within the polling window.
		assertNull(ring("9810012345"));
		assertNull(dial("+14155550100"));
	}
}
