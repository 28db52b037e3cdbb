/*
 * Stores phone-number details and two code tables in a local SQLite database, and maps rows to and
 * from Contact objects. onCreate builds three tables: one row per mobile number (operator, state,
 * icon value and coordinates), city to STD code, and country to ISD code. The add and delete
 * methods open the handler's writable database, write to it and close it again. The query methods
 * return either Contact lists or plain String arrays. ISD and STD rows reuse Contact's statename
 * for the place name and iconVal for the numeric code, and getContactVal alone reads through the
 * connection opened in the constructor.
 */
package com.Ralrenor.GirlFullScreenCallerID;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	/**
	 * File name used by this helper's own getWritableDatabase and getReadableDatabase;
	 * DbManager.DATABASE_NAME adds ".db", so the inner helper below opens a separate file.
	 */
	private static final String DATABASE_NAME = "mobileNumberfinderdatabase";
	/**
	 * Raising this above the version stored in the file makes onUpgrade drop and rebuild every
	 * table.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String KEY_MOBILENUMBER = "mobilenumber";
	private static final String KEY_ICONVAL = "iconval";
	private static final String KEY_OPERATORNAME = "operatorname";
	private static final String KEY_STATENAME = "statename";
	private static final String KEY_LAT = "lat";
	private static final String KEY_LANG = "lang";
	private static final String KEY_COUNTRY = "country";
	private static final String KEY_ISDCODE = "isdcode";
	private static final String KEY_CITY = "city";
	private static final String KEY_STDCODE = "stdcode";
	private static final String TABLE_ISDCODES = "isdcodes";
	private static final String TABLE_STDCODES = "stdcodes";
	private static final String TABLE_MOBILENUMBERFINDER = "mobileNumberfinder";
	/**
	 * Connection to the DbManager.DATABASE_NAME file, opened once in the constructor; only
	 * getContactVal reads through it.
	 */
	private SQLiteDatabase db;
	Context context;
	/**
	 * The empty onCreate means a fresh file opened by this helper gets none of the tables that the
	 * outer onCreate defines.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		Context myContext = null;
		public DatabaseHelper(Context context) {
			super(context, DbManager.DATABASE_NAME, null, DATABASE_VERSION);
			this.myContext = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w("DBHelper", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
			// onCreate here is empty, so this call creates and changes no tables.
			onCreate(db);
		}
	}

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		DatabaseHelper dataHelper = new DatabaseHelper(this.context);
		// Opening eagerly creates the DbManager.DATABASE_NAME file at construction if it does not
		// exist yet, while the outer helper's file is only opened on first use.
		this.db = dataHelper.getWritableDatabase();
	}

	/**
	 * Writes all six columns; mobilenumber is the INTEGER PRIMARY KEY, so a repeated number makes
	 * insert return -1 and the row is not added, and that result is discarded here.
	 */
	void addContact(Contact mobilenumberfinder) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_MOBILENUMBER, mobilenumberfinder.getMobilenumber());
		values.put(KEY_OPERATORNAME, mobilenumberfinder.getOperatorname());
		values.put(KEY_STATENAME, mobilenumberfinder.getStatename());
		values.put(KEY_ICONVAL, mobilenumberfinder.getIconVal());
		values.put(KEY_LAT, mobilenumberfinder.getLat());
		values.put(KEY_LANG, mobilenumberfinder.getLang());
		db.insert(TABLE_MOBILENUMBERFINDER, null, values);
		// Closing ends the helper's cached connection; the next getWritableDatabase call opens a
		// new one.
		db.close();
	}

	/**
	 * Country comes from getStatename and code from getIconVal, so a Contact with statename
	 * "India" and iconVal 91 becomes the isdcodes row (India, 91).
	 */
	void addIsdValue(Contact mobilenumberfinder) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_COUNTRY, mobilenumberfinder.getStatename());
		values.put(KEY_ISDCODE, mobilenumberfinder.getIconVal());
		db.insert(TABLE_ISDCODES, null, values);
		db.close();
	}

	/**
	 * City comes from getStatename and STD code from getIconVal, in the same way as addIsdValue.
	 */
	void addStdValue(Contact mobilenumberfinder) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_CITY, mobilenumberfinder.getStatename());
		values.put(KEY_STDCODE, mobilenumberfinder.getIconVal());
		db.insert(TABLE_STDCODES, null, values);
		db.close();
	}

	/**
	 * Matches on the mobile number alone and ignores the other fields; if no row matches, nothing
	 * is deleted.
	 */
	public void deleteContact(Contact mobilenumberfinder) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE_MOBILENUMBERFINDER, "mobilenumber = ?",
				new String[] { String.valueOf(mobilenumberfinder.getMobilenumber()) });
		db.close();
	}

	public List<Contact> getAllContacts() {
		List<Contact> mobilenumberfinderList = new ArrayList<Contact>();
		// SELECT * returns columns in onCreate order (mobilenumber, operatorname, statename,
		// iconval, lat, lang), which the indexes 0 to 5 below depend on.
		String countQuery = "SELECT  * FROM " + TABLE_MOBILENUMBERFINDER;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		// An empty table makes moveToFirst return false, so the method returns an empty list.
		if (cursor.moveToFirst()) {
			do {
				Contact mobilenumberfinder = new Contact();
				// The INTEGER column is read as text and parsed, so a stored value above
				// 2147483647, such as 9876543210, or a null makes parseInt throw
				// NumberFormatException.
				mobilenumberfinder.setMobilenumber(Integer.parseInt(cursor.getString(0)));
				mobilenumberfinder.setOperatorname(cursor.getString(1));
				mobilenumberfinder.setStatename(cursor.getString(2));
				mobilenumberfinder.setIconVal(Integer.parseInt(cursor.getString(3)));
				mobilenumberfinder.setLat(cursor.getString(4));
				mobilenumberfinder.setLang(cursor.getString(5));
				mobilenumberfinderList.add(mobilenumberfinder);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mobilenumberfinderList;
	}

	public List<Contact> getAllSTDContacts() {
		List<Contact> mobilenumberfinderList = new ArrayList<Contact>();
		// stdcodes has columns city then stdcode, so index 0 fills statename and index 1 is parsed
		// into iconVal.
		String countQuery = "SELECT  * FROM " + TABLE_STDCODES;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Contact mobilenumberfinder = new Contact();
				mobilenumberfinder.setStatename(cursor.getString(0));
				mobilenumberfinder.setIconVal(Integer.parseInt(cursor.getString(1)));
				mobilenumberfinderList.add(mobilenumberfinder);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mobilenumberfinderList;
	}

	/**
	 * Several cities can share a code, so every match is returned; the text argument matches the
	 * INTEGER column because SQLite applies the column's numeric affinity, so "11" finds 11.
	 */
	public List<Contact> getCity(String stdCode) {
		List<Contact> mobilenumberfinderList = new ArrayList<Contact>();
		String selecticonval = "SELECT city FROM stdcodes WHERE stdcode = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selecticonval, new String[] { String.valueOf(stdCode) });
		if (cursor.moveToFirst()) {
			do {
				Contact MobilenumberFinderContacts = new Contact();
				MobilenumberFinderContacts.setStatename(cursor.getString(0));
				mobilenumberfinderList.add(MobilenumberFinderContacts);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mobilenumberfinderList;
	}

	/**
	 * Returns null, not an empty array, when stdcodes has no rows. The array is sized from
	 * getCount, and the cursor starts before the first row, so moveToNext fills slots 0 to count-1
	 * (3 rows fill indexes 0, 1 and 2).
	 */
	public String[] getCityVal() {
		String[] cities = null;
		Cursor cursor = getWritableDatabase().rawQuery("SELECT city FROM stdcodes", null);
		if (cursor.getCount() > 0) {
			cities = new String[cursor.getCount()];
			int i = 0;
			while (cursor.moveToNext()) {
				cities[i] = cursor.getString(cursor.getColumnIndex("city"));
				i++;
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return cities;
	}

	/**
	 * moveToFirst's result is not checked, so a number with no row makes getString throw
	 * CursorIndexOutOfBoundsException.
	 */
	Contact getContact(int mobilenumber) {
		SQLiteDatabase db = this.getReadableDatabase();
		String[] columns = { KEY_MOBILENUMBER, KEY_OPERATORNAME,
				KEY_STATENAME, KEY_ICONVAL, KEY_LAT, KEY_LANG };
		String selection = "mobilenumber=?";
		String[] whereArgs = new String[] { String.valueOf(mobilenumber) };
		Cursor cursor = db.query(TABLE_MOBILENUMBERFINDER, columns, selection,
				whereArgs, null, null, null, null);
		if (cursor != null)
			cursor.moveToFirst();
		Contact mobilenumberfinder = new Contact(
				Integer.parseInt(cursor.getString(0)), cursor.getString(1),
				cursor.getString(2), Integer.parseInt(cursor.getString(3)),
				cursor.getString(4), cursor.getString(5));
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mobilenumberfinder;
	}

	/**
	 * Reads the constructor's connection rather than this helper's file. The mobilenumber column
	 * is not selected, so indexes start at operatorname and the returned Contacts keep the default
	 * mobile number.
	 */
	public List<Contact> getContactVal(String mobilenumber) {
		List<Contact> mobilenumberfinderList = new ArrayList<Contact>();
		String selecticonval = "SELECT operatorname, statename,iconval,lat,lang FROM mobileNumberfinder WHERE mobilenumber = ?";
		Cursor cursor = this.db.rawQuery(selecticonval, new String[] { String.valueOf(mobilenumber) });
		if (cursor.moveToFirst()) {
			do {
				Contact MobilenumberFinderContacts = new Contact();
				MobilenumberFinderContacts.setOperatorname(cursor.getString(0));
				MobilenumberFinderContacts.setStatename(cursor.getString(1));
				MobilenumberFinderContacts.setIconVal(Integer
						.parseInt(cursor.getString(2)));
				MobilenumberFinderContacts.setLat(cursor.getString(3));
				MobilenumberFinderContacts.setLang(cursor.getString(4));
				mobilenumberfinderList.add(MobilenumberFinderContacts);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mobilenumberfinderList;
	}

	// Getting contacts Count
	public int getContactsCount() {
		// Counts by loading every row and asking the cursor for its size.
		String countQuery = "SELECT  * FROM " + TABLE_MOBILENUMBERFINDER;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Same lookup as getCity but on isdcodes, with the country name placed in statename.
	 */
	public List<Contact> getCountry(String isdCode) {
		List<Contact> mobilenumberfinderList = new ArrayList<Contact>();
		String selecticonval = "SELECT country FROM isdcodes WHERE isdcode = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selecticonval, new String[] { String.valueOf(isdCode) });
		if (cursor.moveToFirst()) {
			do {
				Contact MobilenumberFinderContacts = new Contact();
				MobilenumberFinderContacts.setStatename(cursor.getString(0));
				mobilenumberfinderList.add(MobilenumberFinderContacts);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mobilenumberfinderList;
	}

	/**
	 * Returns null when isdcodes is empty, and otherwise one country per row in cursor order.
	 */
	public String[] getCountryVal() {
		String[] countries = null;
		Cursor cursor = getWritableDatabase().rawQuery("SELECT country FROM isdcodes", null);
		if (cursor.getCount() > 0) {
			countries = new String[cursor.getCount()];
			int i = 0;
			while (cursor.moveToNext()) {
				countries[i] = cursor
						.getString(cursor.getColumnIndex("country"));
				i++;
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return countries;
	}

	public List<Contact> getISDCODEVal(String country) {
		List<Contact> mobilenumberfinderList = new ArrayList<Contact>();
		// LIKE with no wildcards acts as a match that ignores ASCII case; any % or _ in the
		// argument works as a wildcard.
		String selecticonval = "SELECT isdcode FROM isdcodes WHERE country LIKE ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selecticonval, new String[] { String.valueOf(country) });
		if (cursor.moveToFirst()) {
			do {
				Contact MobilenumberFinderContacts = new Contact();
				MobilenumberFinderContacts.setIconVal(Integer
						.parseInt(cursor.getString(0)));
				mobilenumberfinderList.add(MobilenumberFinderContacts);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mobilenumberfinderList;
	}

	/**
	 * Codes come back as the text form of the stored integers, with null for an empty table.
	 */
	public String[] getIsdCodes() {
		String[] isdCodes = null;
		Cursor cursor = getWritableDatabase().rawQuery("SELECT isdcode FROM isdcodes", null);
		if (cursor.getCount() > 0) {
			isdCodes = new String[cursor.getCount()];
			int i = 0;
			while (cursor.moveToNext()) {
				isdCodes[i] = cursor.getString(cursor.getColumnIndex("isdcode"));
				i++;
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return isdCodes;
	}

	public List<Contact> getSTDCODEVal(String city) {
		List<Contact> mobilenumberfinderList = new ArrayList<Contact>();
		// Same LIKE matching as getISDCODEVal, applied to city names in stdcodes.
		String selecticonval = "SELECT stdcode FROM stdcodes WHERE city LIKE ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selecticonval, new String[] { String.valueOf(city) });
		if (cursor.moveToFirst()) {
			do {
				Contact MobilenumberFinderContacts = new Contact();
				MobilenumberFinderContacts.setIconVal(Integer.parseInt(cursor.getString(0)));
				mobilenumberfinderList.add(MobilenumberFinderContacts);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return mobilenumberfinderList;
	}

	public String[] getStdCodes() {
		String[] stdCodes = null;
		Cursor cursor = getWritableDatabase().rawQuery("SELECT stdcode FROM stdcodes", null);
		if (cursor.getCount() > 0) {
			stdCodes = new String[cursor.getCount()];
			int i = 0;
			while (cursor.moveToNext()) {
				stdCodes[i] = cursor.getString(cursor.getColumnIndex("stdcode"));
				i++;
			}
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return stdCodes;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when this helper's file is first created; INTEGER PRIMARY KEY makes
		// mobilenumber the rowid, so numbers are unique, while the two code tables have no key and
		// accept duplicate rows.
		String createtablenumberfinder = "CREATE TABLE mobileNumberfinder"
				+ "(mobilenumber INTEGER PRIMARY KEY,"
				+ "operatorname TEXT,statename TEXT,iconval INTEGER, "
				+ "lat TEXT,lang TEXT)";
		db.execSQL(createtablenumberfinder);
		String createtablestdcodes = "CREATE TABLE stdcodes"
				+ "(city TEXT,stdcode INTEGER )";
		db.execSQL(createtablestdcodes);
		String createtableisdcodes = "CREATE TABLE isdcodes"
				+ "(country TEXT,isdcode INTEGER )";
		db.execSQL(createtableisdcodes);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every stored row in all three tables is lost before onCreate rebuilds the empty tables.
		db.execSQL("DROP TABLE IF EXISTS mobileNumberfinder");
		db.execSQL("DROP TABLE IF EXISTS stdcodes");
		db.execSQL("DROP TABLE IF EXISTS isdcodes");
		onCreate(db);
	}

	/**
	 * Finds the row by mobile number and rewrites only operator, state and icon value; lat and
	 * lang keep their stored values. The return is the number of rows changed, which is 0 or 1
	 * because of the primary key.
	 */
	public int updateContact(Contact mobilenumberfinder) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_OPERATORNAME, mobilenumberfinder.getOperatorname());
		values.put(KEY_STATENAME, mobilenumberfinder.getStatename());
		values.put(KEY_ICONVAL, mobilenumberfinder.getIconVal());
		return db.update(TABLE_MOBILENUMBERFINDER, values, "mobilenumber = ?",
				new String[] { String.valueOf(mobilenumberfinder
						.getMobilenumber()) });
	}

}
