/*
 * Creates two tables with an identical schema and rebuilds them when the schema version changes.
 */
package com.ixsatec.translator.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQliteHelper extends SQLiteOpenHelper {

	public SQliteHelper(Context ctx) {
		// 1 is the schema version; raising it makes the framework call onUpgrade on an existing
		// database.
		super(ctx, DbConstents.dbName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created; the NOT NULL columns reject a null
		// word, meaning or language.
		db.execSQL("CREATE TABLE " + DbConstents.bookMarksTable + "("
				+ DbConstents.colID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ DbConstents.colWord + " TEXT NOT NULL, "
				+ DbConstents.colMeaning + " TEXT NOT NULL, "
				+ DbConstents.colSourceLanguage + " Text NOT NULL, "
				+ DbConstents.colDestinationLanguage + " TEXT NOT NULL);");

		db.execSQL("CREATE TABLE " + DbConstents.historyTable + "("
				+ DbConstents.colID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ DbConstents.colWord + " TEXT NOT NULL, "
				+ DbConstents.colMeaning + " TEXT NOT NULL,"
				+ DbConstents.colSourceLanguage + " Text NOT NULL, "
				+ DbConstents.colDestinationLanguage + " TEXT NOT NULL);");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Dropping both tables discards every bookmark and history row before onCreate builds them
		// again.
		db.execSQL("DROP TABLE IF EXISTS " + DbConstents.bookMarksTable);
		db.execSQL("DROP TABLE IF EXISTS " + DbConstents.historyTable);

		onCreate(db);

	}
}
