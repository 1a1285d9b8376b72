/*
 * Names the database file, its two tables and the five columns both tables share, so the adapters
 * and the schema helper build their SQL from one place.
 */
package com.ixsatec.translator.database;

public class DbConstents {
	// Database Name
	public static final String dbName = "BookMarksAndHistory";
	// Table Name
	public static final String bookMarksTable = "BookMarks";
	public static final String historyTable = "History";
	// Column Name
	public static final String colID = "_id";
	public static final String colWord = "en_word";
	public static final String colMeaning = "bn_word";
	public static final String colSourceLanguage = "src_lang";
	public static final String colDestinationLanguage = "dst_lang";
}
