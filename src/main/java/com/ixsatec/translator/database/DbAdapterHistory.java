/*
 * Keeps the translation history in the History table, using the same row mapping as the bookmark
 * adapter plus ways to count rows and drop the oldest. addTask and deleteRandomTask open and close
 * their own connection. The other queries use mDb and need open() before and close() after, and
 * close() itself needs a prior open().
 */
package com.ixsatec.translator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DbAdapterHistory {

	SQliteHelper mDbHelper;
	Context mCtx;
	SQLiteDatabase mDb;

	public DbAdapterHistory(Context ctx) {
		this.mCtx = ctx;
	}

	public DbAdapterHistory open() throws SQLException {
		mDbHelper = new SQliteHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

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
		mDb.insert(DbConstents.historyTable, null, initialValues);
		
		close();
	}
	
	/**
	 * Deletes only rows equal in all four columns; the array follows the word, source, meaning,
	 * destination order of the placeholders.
	 */
	public void deleteTask(String word,String sr,String me,String ds) {
		mDb.delete(DbConstents.historyTable, DbConstents.colWord + " = ? AND " + DbConstents.colSourceLanguage + "= ? AND "
				+DbConstents.colMeaning + "= ? AND "
				+DbConstents.colDestinationLanguage + "= ?", new String[] {word,sr,me,ds});
	}
	
	/**
	 * Maps the first row with this word and destination language; a null cursor yields a record
	 * with "1" in every text field and id 0.
	 */
	public OneRecord fetchoneRecord(String word, String destinationLang) {
		OneRecord aRecord;
		Cursor mCursor = mDb.query(DbConstents.historyTable, new String[] {
				DbConstents.colID, DbConstents.colWord, DbConstents.colMeaning,
				DbConstents.colSourceLanguage,
				DbConstents.colDestinationLanguage }, DbConstents.colWord
				+ " = ?" + " AND " + DbConstents.colDestinationLanguage + " = ? ", 
				new String[] { word, destinationLang }, null, null, null);
		if (mCursor == null) {
			aRecord = new OneRecord("1", "1", "1", "1");
		}

		else {
			mCursor.moveToFirst();

			aRecord = cursorToObject(mCursor);
			mCursor.close();
		}

		return aRecord;

	}
	
	
	

	/**
	 * Returns the id of the first row with this word and destination language, yet the delete
	 * matches word alone and removes that word in every language.
	 */
	public int deleteTasks(String word, String destinationLang) {
		OneRecord record = fetchoneRecord(word, destinationLang);
		mDb.delete(DbConstents.historyTable, DbConstents.colWord + " = ?",
				new String[] { word });
	
		
		return record.getId();
	
	}
	
	// Removes the oldest history entry
	public int deleteRandomTask() 
	{
		open();
		// For ids 4, 7 and 9 the subquery yields 4 and only that row is deleted. On an empty table
		// MIN gives NULL, nothing matches and nothing is deleted. The method returns 0 either way.
		mDb.delete(DbConstents.historyTable, DbConstents.colID + " = "
				+ "(SELECT MIN(" + DbConstents.colID + ") FROM "
				+ DbConstents.historyTable + ");", null);
		close();
		return 0;
	}

	public boolean updateTask(String keyRowIdRecord, OneRecord record) {
		ContentValues args = new ContentValues();
		args.put(DbConstents.colWord, record.getWord());
		args.put(DbConstents.colMeaning, record.getMeaning());
		args.put(DbConstents.colSourceLanguage, record.getSourceLang());
		args.put(DbConstents.colDestinationLanguage,
				record.getDestinationLang());
		String where = DbConstents.colID + "=?";
		String[] whereArgs = { String.valueOf(keyRowIdRecord) };
		return mDb.update(DbConstents.historyTable, args, where, whereArgs) > 0;
	}

	public ArrayList<OneRecord> fetchAllTasks() 
	{
		ArrayList<OneRecord> mArrayList;
		Cursor mCursor;
		// With no ORDER BY, the list follows whatever order SQLite returns the rows in.
		mCursor = mDb.query(DbConstents.historyTable, new String[] {
				DbConstents.colID, DbConstents.colWord, DbConstents.colMeaning,
				DbConstents.colSourceLanguage,
				DbConstents.colDestinationLanguage }, null, null, null, null,
				null);
		
		mArrayList = cursorToList(mCursor);
		mCursor.close();
		return mArrayList;
	}
	

	public int fetchAllForCount() 
	{
		
		
		// The count is the number of rows this query returns from the whole table.
		Cursor cursor=mDb.rawQuery("SELECT * FROM "+DbConstents.historyTable, null);
		int count=cursor.getCount();
		cursor.close();
		if(cursor==null)
			count=0;
		
		return count;
	}

	/**
	 * Matches on word alone, so when one word is saved for several languages, the first row
	 * returned is mapped.
	 */
	public OneRecord fetchoneRecord(String word) 
	{
		OneRecord aRecord;
		Cursor mCursor = mDb.query(DbConstents.historyTable, new String[] {
				DbConstents.colID, DbConstents.colWord, DbConstents.colMeaning,
				DbConstents.colSourceLanguage,
				DbConstents.colDestinationLanguage },  DbConstents.colWord
				+ " = ?" , new String[] { word },
				 null, null, null);
		if (mCursor != null)
		{

			mCursor.moveToFirst();
		}
	

		aRecord = cursorToObject(mCursor);
		mCursor.close();

		return aRecord;
	}

	
	/**
	 * Reads by position, so the projection must list id, word, meaning, source and destination
	 * language in that order.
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
		// An empty cursor leaves isAfterLast true after moveToFirst, so an empty list is returned.
		mCursor.moveToFirst();
		while (mCursor.isAfterLast() == false) {
			mArrayList.add(cursorToObject(mCursor));
			mCursor.moveToNext();
		}
		return mArrayList;
	}

}
