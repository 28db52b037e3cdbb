/*
 * Opens settings from home tile 0 and checks that both call-screen preferences start ticked. It
 * then taps list row 1, the outgoing one, and expects only that preference to be stored as false.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import org.junit.Test;

public class SettingsTest extends AppTest {

	@SuppressWarnings("deprecation")
	@Test
	public void bothCallScreensStartOnAndUntickingStoresFalse() {
		Settings settings = openTile(0);
		assertTrue(((CheckBoxPreference) settings.findPreference("incomingcall")).isChecked());
		assertTrue(((CheckBoxPreference) settings.findPreference("outgoingcall")).isChecked());

		settings.getListView().performItemClick(null, 1, 1);

		// Each getBoolean default is the opposite of the expected value, so a key that was never
		// stored fails the check.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings)
				.getBoolean("outgoingcall", true));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(settings)
				.getBoolean("incomingcall", false));
	}
}
