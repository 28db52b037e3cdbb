/*
 * Checks the home screen without the AppTest fake providers. The home screen first starts the
 * Check screen, shows eight titled tiles, opens the matching screen for each of the first seven,
 * and asks before exiting on Back.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void homeMenuOpensCheckThenEachTileItsScreen() {
		WelcomeActivity home = Robolectric.setupActivity(WelcomeActivity.class);
		// Check is started before any tile is tapped, so it is taken off the started-screen queue
		// here before the tiles are checked.
		assertEquals(Check.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		GridView grid = (GridView) home.findViewById(R.id.gridview);
		String[] titles = { "Settings", "Themes", "Number locator", "Call log", "Contacts",
				"Dialer", "Messages", "Exit" };
		assertEquals(8, grid.getAdapter().getCount());
		for (int i = 0; i < 8; i++) {
			TextView title = (TextView) grid.getAdapter().getView(i, null, grid)
					.findViewById(R.id.grid_item_text);
			assertEquals(titles[i], title.getText().toString());
		}

		Class<?>[] screens = { Settings.class, Themes.class, MainActivity.class,
				CallLogActivity.class, ContactListActivity.class, DialerAppActivity.class,
				DisplaySmS.class };
		// The eighth tile, Exit, is not tapped; the loop covers only the seven screens.
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(null, i, i);
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		home.onBackPressed();
		// Back shows a dialog titled Exit Alert instead of closing the app at once.
		AlertDialog exit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Exit Alert", shadowOf(exit).getTitle().toString());
	}
}
