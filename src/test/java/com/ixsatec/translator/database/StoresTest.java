/*
 * Tests the bookmark store (DbAdapter) and the history store (DbAdapterHistory) against the
 * Robolectric application context. Each test adds rows with addTask without opening the store
 * first, then calls open() itself before listing or fetching, and close() at the end. The expected
 * counts assume every test starts with both stores empty. Lists are compared through words(), so
 * the assertions show both which rows remain and their order: bookmarks list newest first, history
 * lists oldest first.
 */
package com.ixsatec.translator.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.CursorIndexOutOfBoundsException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

	private final DbAdapter bookmarks = new DbAdapter(RuntimeEnvironment.getApplication());
	private final DbAdapterHistory history = new DbAdapterHistory(RuntimeEnvironment.getApplication());

	/**
	 * Joins each record's word and destination language with no separator, and separates records
	 * with a space; trim drops the last space, so hello/Farsi then book/Malay gives "helloFarsi
	 * bookMalay", and an empty list gives "".
	 */
	private static String words(ArrayList<OneRecord> records) {
		String words = "";
		for (OneRecord record : records)
			words += record.getWord() + record.getDestinationLang() + " ";
		return words.trim();
	}

	@Test
	public void bookmarkStoreSavesFindsAndListsNewestFirst() {
		bookmarks.addTask(new OneRecord("hello", "salam", "English", "Farsi"));
		bookmarks.addTask(new OneRecord("book", "ketab", "English", "Malay"));

		// fetchoneRecord_for_Db answers "found" or "no" and must match both the word and the
		// destination language. It closes the database before returning, as the isOpen checks
		// show, so open() must be called before fetchAllTasks.
		assertEquals("found", bookmarks.fetchoneRecord_for_Db("hello", "Farsi"));
		assertFalse(bookmarks.mDb.isOpen());
		assertEquals("no", bookmarks.fetchoneRecord_for_Db("hello", "Malay"));
		assertFalse(bookmarks.mDb.isOpen());
		bookmarks.open();
		// book was added after hello, so it comes first.
		assertEquals("bookMalay helloFarsi", words(bookmarks.fetchAllTasks()));
		OneRecord hello = bookmarks.fetchoneRecord("hello", "Farsi");
		assertEquals("salam", hello.getMeaning());
		assertEquals("English", hello.getSourceLang());
		bookmarks.close();
	}

	@Test
	public void bookmarkStoreUpdatesAndDeletes() {
		bookmarks.addTask(new OneRecord("hello", "salam", "English", "Farsi"));
		bookmarks.addTask(new OneRecord("hello", "salut", "English", "French"));
		bookmarks.addTask(new OneRecord("book", "ketab", "English", "Malay"));
		bookmarks.open();
		// Ids are read back from a fetched row rather than assumed.
		int bookId = bookmarks.fetchoneRecord("book", "Malay").getId();

		// updateTask takes the id as a string and returns true only when a row with that id was
		// rewritten; no row has id 99 here, so that call gives false.
		assertTrue(bookmarks.updateTask(String.valueOf(bookId), new OneRecord("pen", "qalam", "English", "Farsi")));
		assertFalse(bookmarks.updateTask("99", new OneRecord("x", "x", "x", "x")));
		// deleteTaskss must match all four fields, and this row's destination is Farsi, so nothing
		// is removed. The rewritten row keeps its old place, so "penFarsi" is still first.
		bookmarks.deleteTaskss("pen", "English", "qalam", "Malay");
		assertEquals("penFarsi helloFrench helloFarsi", words(bookmarks.fetchAllTasks()));
		bookmarks.deleteTaskss("pen", "English", "qalam", "Farsi");
		int helloId = bookmarks.fetchoneRecord("hello", "Farsi").getId();

		// deleteTask returns the id of the hello/Farsi row but also removes hello/French, which
		// leaves the store empty.
		assertEquals(helloId, bookmarks.deleteTask("hello", "Farsi"));
		assertEquals(0, bookmarks.fetchAllTasks().size());
		try {
			bookmarks.fetchoneRecord("hello", "Farsi");
			throw new AssertionError("no row to read");
		} catch (CursorIndexOutOfBoundsException expected) {
		}
		bookmarks.close();
	}

	@Test
	public void historyStoreCountsAndDropsTheOldest() {
		// Calling deleteRandomTask on an empty history must not throw. After three adds it removes
		// the oldest row, hello, which leaves book and pen.
		history.deleteRandomTask();
		history.addTask(new OneRecord("hello", "salam", "English", "Farsi"));
		history.addTask(new OneRecord("book", "ketab", "English", "Malay"));
		history.addTask(new OneRecord("pen", "qalam", "English", "Farsi"));
		history.deleteRandomTask();
		history.open();

		assertEquals(2, history.fetchAllForCount());
		assertEquals("bookMalay penFarsi", words(history.fetchAllTasks()));
		history.close();
	}

	@Test
	public void historyStoreFindsUpdatesAndDeletes() {
		history.addTask(new OneRecord("hello", "salam", "English", "Farsi"));
		history.addTask(new OneRecord("hello", "salut", "English", "French"));
		history.addTask(new OneRecord("book", "ketab", "English", "Malay"));
		history.open();

		assertEquals("salut", history.fetchoneRecord("hello", "French").getMeaning());
		// With no language given, the lookup returns the first hello that was added (salam).
		assertEquals("salam", history.fetchoneRecord("hello").getMeaning());
		int bookId = history.fetchoneRecord("book").getId();
		assertTrue(history.updateTask(String.valueOf(bookId), new OneRecord("pen", "qalam", "English", "Farsi")));
		// No row has destination Malay, so the count stays at 3.
		history.deleteTask("pen", "English", "qalam", "Malay");
		assertEquals(3, history.fetchAllForCount());
		history.deleteTask("pen", "English", "qalam", "Farsi");
		int helloId = history.fetchoneRecord("hello", "French").getId();

		// deleteTasks returns the hello/French id and removes both remaining hello rows, which
		// brings the count to 0.
		assertEquals(helloId, history.deleteTasks("hello", "French"));
		assertEquals(0, history.fetchAllForCount());
		history.close();
	}
}
