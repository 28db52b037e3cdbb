package com.Ralrenor.GirlFullScreenCallerID;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app as Android would, and plays the phone's own content providers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** The phone's data a test hands out: each URI prefix maps to its column names, then its rows. */
	static final Map<String, Object[][]> PHONE_DATA = new HashMap<String, Object[][]>();

	/** Every URI the app asked the phone's providers for. */
	static final List<Uri> ASKED = new ArrayList<Uri>();

	public static class PhoneProvider extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			ASKED.add(uri);
			for (Map.Entry<String, Object[][]> table : PHONE_DATA.entrySet()) {
				if (uri.toString().startsWith(table.getKey())) {
					MatrixCursor cursor = new MatrixCursor((String[]) table.getValue()[0]);
					for (int i = 1; i < table.getValue().length; i++) {
						cursor.addRow(table.getValue()[i]);
					}
					return cursor;
				}
			}
			return new MatrixCursor(new String[0]);
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void clearPhoneData() {
		PHONE_DATA.clear();
		ASKED.clear();
	}

	static void phoneHas(Uri uri, String[] columns, Object[]... rows) {
		Object[][] table = new Object[rows.length + 1][];
		table[0] = columns;
		System.arraycopy(rows, 0, table, 1, rows.length);
		PHONE_DATA.put(uri.toString(), table);
		Robolectric.setupContentProvider(PhoneProvider.class, uri.getAuthority());
	}

	/** Starts WelcomeActivity, then the Check screen it opens, which puts the prefix database in place. */
	static WelcomeActivity startApp() {
		WelcomeActivity home = Robolectric.setupActivity(WelcomeActivity.class);
		launch(shadowOf(home).getNextStartedActivity());
		return home;
	}

	/** Starts the app and opens the home menu tile at this position. */
	static <T extends Activity> T openTile(int position) {
		WelcomeActivity home = startApp();
		((GridView) home.findViewById(R.id.gridview)).performItemClick(null, position, position);
		return launch(shadowOf(home).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T launch(Intent intent) {
		try {
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
