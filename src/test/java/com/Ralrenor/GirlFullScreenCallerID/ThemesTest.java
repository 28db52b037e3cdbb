/*
 * Exercises the theme picker opened from home tile 1 and the Second preview screen. Tapping a grid
 * tile opens a dialog: its choose entry stores the tile position under "id", and its preview entry
 * starts Second with that picture. The call-screen tests share counterAfterOneSecond and
 * answerTwiceThenClose to check the one-second call counter.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.IntSupplier;

public class ThemesTest extends AppTest {

	static Dialog tapTheme(Themes themes, int position) {
		((GridView) themes.findViewById(R.id.gridView1)).performItemClick(null, position, position);
		// A tap shows a dialog rather than starting a screen, so the latest shown dialog is
		// returned for its choose and preview entries.
		return ShadowDialog.getLatestDialog();
	}

	/** Waits past the first tick of a screen's one-second call counter. */
	static String counterAfterOneSecond(android.app.Activity screen) throws InterruptedException {
		// Waiting 1.5 s of real time lets the counter's one-second tick fall due, and idling the
		// main looper then runs that tick.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) screen.findViewById(R.id.texttimer)).getText().toString();
	}

	/**
	 * Answers twice: the counter must keep one tick a second, and stop once the screen is
	 * destroyed.
	 */
	static void answerTwiceThenClose(ActivityController<?> call, IntSupplier ticks) throws InterruptedException {
		// Real time is measured from before the first answer, so the tick count can be bounded by
		// the whole seconds that elapsed.
		long start = System.nanoTime();
		call.get().findViewById(R.id.bttnre).performClick();
		// A second tap must not add a second counter. If it did, the ticks would outrun the clock,
		// for example 4 ticks in 3 s.
		call.get().findViewById(R.id.bttnre).performClick();
		Thread.sleep(2500);
		// The screen is destroyed before the looper is idled, so any tick still queued must be
		// dropped rather than counted.
		call.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// Integer division rounds down, so 2.6 s counts as 2 and at most 2 ticks are allowed.
		long seconds = (System.nanoTime() - start) / 1000000000L;
		int answered = ticks.getAsInt();
		assertTrue(answered + " ticks in " + seconds + " s", answered <= seconds);

		// After another 1.5 s with the screen gone, the count must not have moved.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(answered, ticks.getAsInt());
	}

	@Test
	public void choosingAThemeStoresItsPosition() {
		Themes themes = openTile(1);
		assertEquals(6, ((GridView) themes.findViewById(R.id.gridView1)).getAdapter().getCount());

		// Position 3 is read back below with -1 as the default, so a choice that was never saved
		// fails the check.
		Dialog dialog = tapTheme(themes, 3);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.textchoose).performClick();

		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(themes).getInt("id", -1));
		assertEquals(themes.getString(R.string.image_selected), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void previewShowsThePictureAndItsCallButtons() throws InterruptedException {
		Themes themes = openTile(1);
		// Previewing tile 2 must show drawable c. Answering then puts the reject background on the
		// disconnect button.
		tapTheme(themes, 2).findViewById(R.id.textpreview).performClick();
		Second preview = launch(shadowOf(themes).getNextStartedActivity());
		assertEquals(R.drawable.c, NumberLocatorTest.drawableOf(preview, R.id.imageView11));

		preview.findViewById(R.id.bttnre).performClick();
		assertEquals(R.drawable.button_background_reject,
				shadowOf(preview.findViewById(R.id.disconnect).getBackground()).getCreatedFromResId());
		assertEquals("00:00:0", counterAfterOneSecond(preview));

		preview.findViewById(R.id.disconnect).performClick();
		// Tapping disconnect ends the preview by finishing it.
		assertTrue(preview.isFinishing());
	}

	@Test
	public void previewCounterRunsOnceAndStopsWithTheScreen() throws InterruptedException {
		// Here Second gets its picture position directly in the "id" extra, instead of through the
		// dialog.
		ActivityController<Second> preview = Robolectric.buildActivity(Second.class,
				new Intent().putExtra("id", 0)).setup();
		answerTwiceThenClose(preview, () -> preview.get().count);
	}
}
