/*
 * Holds one translated word with its meaning and language pair, as read from or written to a table
 * row.
 */
package com.ixsatec.translator.database;

public class OneRecord {

	String word;
	String meaning;
	String srclang;
	String destlang;
	/**
	 * The constructor does not set this, so it stays 0 until setId copies the row's _id, as
	 * cursorToObject does.
	 */
	int id;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public OneRecord(String word, String meaning, String srclang,
			String destlang) {
		super();
		this.word = word;
		this.meaning = meaning;
		this.srclang = srclang;
		this.destlang = destlang;
	}
	public String getWord() {
		return word;
	}
	public void setWord(String word) {
		this.word = word;
	}
	public String getMeaning() {
		return meaning;
	}
	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}
	public String getSourceLang() {
		return srclang;
	}
	public String getDestinationLang() {
		return destlang;
	}
	public void setSourceLang(String src) {
		this.srclang = src;
	}
	public void setDestinationLang(String dst) {
		this.destlang = dst;
	}
}
