/*
 * Holds a SQLite connection to the file named by DATABASE_NAME and reads a symbol list from it.
 * The constructor only builds the helper, and openDB must run before getSymbol or close because
 * both use mDb, which openDB sets. The inner helper creates no tables, so getSymbol needs a Scrip
 * table that already exists in the file.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.sql.SQLException;

public class DbManager {
	/**
	 * DatabaseHandler's inner helper also opens this name, so both classes use the same file.
	 */
	static String DATABASE_NAME = "mobileNumberfinderdatabase.db";
	String DATABASE_PATH = "/data/data/com.GoldenBabbler.CallerLocatorFullScreenIDPro/databases/";
	private static final int DATABASE_VERSION = 1;
	private SQLiteDatabase mDb;
	Context ctx;
	private static class DatabaseHelper extends SQLiteOpenHelper {
		Context myContext = null;

		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			this.myContext = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("DBHelper", "Upgrading database from version " + oldVersion
					+ " to " + newVersion + ", which will destroy all old data");
			onCreate(db);
		}
	}

	private DatabaseHelper dataHelper;

	DbManager(Context context) {
		this.ctx = context;
		dataHelper = new DatabaseHelper(context);
	}

	public boolean checkDataBase() {
		// Checks for the file at a fixed absolute path and does not use the context's database
		// directory.
		return new File(this.DATABASE_PATH + DATABASE_NAME).exists();
	}

	public void close() {
		try {
			// Before openDB has run, mDb is null and the resulting exception is caught and
			// printed.
			this.mDb.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void createDataBase() {
	
	}

	public String[] getSymbol() {
		try {
			Cursor cursor = this.mDb
					.rawQuery(
							"select symbol,company_name from Scrip",
							null);
			// Fixed-size array; any slot past the number of rows read stays null.
			String[] ret = new String[1326];
			int count = 0;
			if (cursor.moveToFirst()) {
				do {
					ret[count] = cursor.getString(cursor
							.getColumnIndex("symbol"));
					count++;
				} while (cursor.moveToNext());
			}
			cursor.close();
			return ret;
		} catch (SQLiteException e) {
			// SQLiteException is rethrown as an Error, which catch (Exception) blocks in callers
			// do not catch.
			throw new Error(" *** ERROR in cursor *** "
					+ e.getMessage());
		}
	}

	public DbManager openDB() throws SQLException {
		mDb = dataHelper.getWritableDatabase();
		return this;
	}

}
