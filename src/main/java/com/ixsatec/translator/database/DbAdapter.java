/*
 * Reads and writes translated words in the bookmarks table of the database that SQliteHelper
 * creates. Each row is mapped to a OneRecord by cursorToObject, and cursorToList repeats that for
 * whole lists. Rows are found either by _id or by matching word and language columns.
 */
package com.ixsatec.translator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Data access for the bookmarks table. Only addTask and fetchoneRecord_for_Db open and close a
 * connection by themselves; every other method needs open() before and close() after.
 */
public class DbAdapter {
	SQliteHelper mDbHelper;
	Context mCtx;
	SQLiteDatabase mDb;

	public DbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Builds a new helper on every call and keeps its writable handle in mDb; returning this lets
	 * a caller chain a query straight after open().
	 */
	public DbAdapter open() throws SQLException {
		mDbHelper = new SQliteHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the helper from the latest open(), which must have run first, since mDbHelper is null
	 * until then.
	 */
	public void close() {
		mDbHelper.close();
	}

	public void addTask(OneRecord record) 
	{
		open();
		ContentValues initialValues = new ContentValues();
		initialValues.put(DbConstents.colWord, record.getWord());
		initialValues.put(DbConstents.colMeaning, record.getMeaning());
		initialValues.put(DbConstents.colSourceLanguage,
				record.getSourceLang());
		initialValues.put(DbConstents.colDestinationLanguage,
				record.getDestinationLang());
		mDb.insert(DbConstents.bookMarksTable, null, initialValues);
		
		close();
	}
	

public void deleteTaskss(String word,String sr,String me,String ds) {
	// Removes only rows equal in word, source language, meaning and destination language; the
	// array must follow that placeholder order.
	mDb.delete(DbConstents.bookMarksTable, DbConstents.colWord + " = ? AND "
			+ DbConstents.colSourceLanguage + "= ? AND "
			+DbConstents.colMeaning + "= ? AND "
			+DbConstents.colDestinationLanguage + "= ?", new String[] {word,sr,me,ds});
}

	/**
	 * Takes the id from the first row with this word and destination language, but the delete
	 * matches on word alone, so that word's rows go in every language.
	 */
	public int deleteTask(String wordtobedeleted, String destinationLang)
	
	{
		OneRecord record = fetchoneRecord(wordtobedeleted, destinationLang);
		mDb.delete(DbConstents.bookMarksTable, DbConstents.colWord + " = ?",
				new String[] { wordtobedeleted });
	
		
		return record.getId();
		
	}

	public boolean updateTask(String keyRowIdRecord, OneRecord record) {
		ContentValues args = new ContentValues();
		args.put(DbConstents.colWord, record.getWord());
		args.put(DbConstents.colMeaning, record.getMeaning());
		args.put(DbConstents.colSourceLanguage, record.getSourceLang());
		args.put(DbConstents.colDestinationLanguage,
				record.getDestinationLang());
		// Matches the primary key, so at most one row changes, and true means that row existed.
		String where = DbConstents.colID + "=?";
		String[] whereArgs = { String.valueOf(keyRowIdRecord) };
		return mDb.update(DbConstents.bookMarksTable, args, where, whereArgs) > 0;
	}
	
	
	

	public ArrayList<OneRecord> fetchAllTasks() {
		// Newest bookmarks come first because _id grows with each insert: ids 1, 2, 3 come back as
		// 3, 2, 1.
		Cursor mCursor = mDb.query(DbConstents.bookMarksTable, new String[] {
				DbConstents.colID, DbConstents.colWord, DbConstents.colMeaning,
				DbConstents.colSourceLanguage,
				DbConstents.colDestinationLanguage }, null, null, null, null,
				DbConstents.colID + " DESC");

		ArrayList<OneRecord> mArrayList = cursorToList(mCursor);
		mCursor.close();
		return mArrayList;
	}

	public OneRecord fetchoneRecord(String word, String destinationLang) {
		OneRecord aRecord;
		Cursor mCursor = mDb.query(DbConstents.bookMarksTable, new String[] {
				DbConstents.colID, DbConstents.colWord, DbConstents.colMeaning,
				DbConstents.colSourceLanguage,
				DbConstents.colDestinationLanguage }, DbConstents.colWord
				+ " = ?" + " AND " + DbConstents.colDestinationLanguage + " = ? ", 
				new String[] { word, destinationLang }, null, null, null);
		// A null cursor yields a record with "1" in all four text fields and an id left at 0.
		if (mCursor == null) {
			aRecord = new OneRecord("1", "1", "1", "1");
		}

		else {
			// cursorToObject reads the current row, so the cursor is moved onto the first match;
			// any further matches are ignored.
			mCursor.moveToFirst();

			aRecord = cursorToObject(mCursor);
			mCursor.close();
		}

		return aRecord;

	}
	
	/**
	 * Opens and closes its own connection, like addTask, and returns "found" if any row has this
	 * word and destination language, "no" otherwise.
	 */
	public String fetchoneRecord_for_Db(String word, String destinationLang) 
	{
		open();
		
		Cursor mCursor = mDb.query(DbConstents.bookMarksTable, new String[] {
				DbConstents.colWord, DbConstents.colMeaning,
				DbConstents.colSourceLanguage,
				DbConstents.colDestinationLanguage 
				}, DbConstents.colWord + " = ?" +
						" AND " + DbConstents.colDestinationLanguage + " = ?" , 
				new String[] { word, destinationLang }, null, null, null);
				
		// Only the row count decides the answer; the cursor is closed on both paths before the
		// connection is.
		if (mCursor == null || mCursor.getCount()<=0) 
		{	
			if (mCursor != null)
				mCursor.close();
			close();
			return "no";
		}
			
			
		else 
		{

			mCursor.moveToFirst();
			mCursor.close();
			close();
			return "found";
		}
			

		
	}

	/**
	 * Reads columns by position, so the cursor's projection must be id, word, meaning, source
	 * language, destination language, in that order.
	 */
	public OneRecord cursorToObject(Cursor mCursor) {
		OneRecord aRecord = new OneRecord("", "", "", "");
		aRecord.setId(mCursor.getInt(0));

		aRecord.setWord(mCursor.getString(1));
		aRecord.setMeaning(mCursor.getString(2));
		aRecord.setSourceLang(mCursor.getString(3));
		aRecord.setDestinationLang(mCursor.getString(4));
		return aRecord;
	}

	ArrayList<OneRecord> cursorToList(Cursor mCursor) {
		ArrayList<OneRecord> mArrayList = new ArrayList<OneRecord>();
		// On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop never
		// runs and the list stays empty.
		mCursor.moveToFirst();
		while (mCursor.isAfterLast() == false) {
			mArrayList.add(cursorToObject(mCursor));
			mCursor.moveToNext();
		}
		return mArrayList;
	}
}
