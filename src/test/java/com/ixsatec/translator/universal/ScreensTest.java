/*
 * Drives the Bookmarks, History and About activities under Robolectric. Rows are seeded straight
 * into the stores before a screen is started. The checks cover the list rows, the action bar
 * title, the long-press delete dialog, the toasts, and the log lines that InterstitialAd writes
 * when it shows.
 */
package com.ixsatec.translator.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsatec.translator.database.DbAdapter;
import com.ixsatec.translator.database.DbAdapterHistory;
import com.ixsatec.translator.database.OneRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static final String SALAM = "\u0633\u0644\u0627\u0645";

	/**
	 * setup() runs the activity through create, start and resume. Idling the main looper then runs
	 * posted work, such as the interstitial's load callback; without it the log checks would find
	 * nothing.
	 */
	private static <T extends Activity> T start(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Bookmarks and History both use the list id listView1_single.
	 */
	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.listView1_single);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String title(Activity activity) {
		return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
	}

	private static void bookmark(String word, String meaning, String src, String dst) {
		new DbAdapter(RuntimeEnvironment.getApplication()).addTask(new OneRecord(word, meaning, src, dst));
	}

	private static int bookmarkCount() {
		// open() returns the adapter, so it can be chained; the store must be open before
		// fetchAllTasks and is closed again afterwards.
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		int count = db.fetchAllTasks().size();
		db.close();
		return count;
	}

	@Test
	public void bookmarksListsNewestFirstAboveTheBanner() {
		assertEquals(0, list(start(Bookmarks.class)).getCount());

		bookmark("hello", SALAM, "English", "Farsi");
		bookmark("book", "ketab", "English", "Malay");
		Bookmarks screen = start(Bookmarks.class);
		ListView list = list(screen);

		assertEquals("Book Marks", title(screen));
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(0);
		assertEquals("book", text(row, R.id.PlayerName_Single));
		row = list.getChildAt(1);
		assertEquals("hello", text(row, R.id.PlayerName_Single));
		// The meaning is shown shaped through Convert, and both languages are shown in
		// parentheses.
		assertEquals(FarsiSupport.Convert(SALAM), text(row, R.id.Score_single));
		assertEquals("(English)", text(row, R.id.i_src_lang));
		assertEquals("(Farsi)", text(row, R.id.i_dst_lang));
		assertTrue(row.getBottom() <= screen.findViewById(R.id.adViewa).getTop());
		// A log line means the screen loaded the interstitial and showed it.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	/**
	 * Calls the long-click listener directly with the row at position, checks the latest dialog's
	 * title and message, presses the given button, then idles so any work the click posts has run.
	 */
	private static void longPressAndAnswer(Bookmarks screen, int position, int button) {
		ListView list = list(screen);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete", shadowOf(dialog).getTitle().toString());
		assertEquals("Click ok to delete!", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void deleteAsksThenRemovesEveryBookmarkOfTheWord() {
		bookmark("hello", SALAM, "English", "Farsi");
		bookmark("hello", "salut", "English", "French");
		bookmark("book", "ketab", "English", "Malay");
		Bookmarks screen = start(Bookmarks.class);

		// Rows are newest first (book, hello/French, hello/Farsi), so position 1 is hello/French;
		// cancelling keeps all three rows.
		longPressAndAnswer(screen, 1, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(3, bookmarkCount());

		// Confirming on hello/Farsi removes both hello rows, which leaves book. The shown list
		// also refreshes to one row.
		longPressAndAnswer(screen, 2, AlertDialog.BUTTON_POSITIVE);
		assertEquals("BookMark item Deleted", ShadowToast.getTextOfLatestToast());
		assertEquals(1, bookmarkCount());
		assertEquals(1, list(screen).getCount());
	}

	@Test
	public void deleteOfAnEmptyWordDeletesNothing() {
		// A row with an empty word cannot be deleted: a toast reports it and the row stays.
		bookmark("", "nothing", "English", "Farsi");
		Bookmarks screen = start(Bookmarks.class);

		longPressAndAnswer(screen, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Cannot Delete This Time", ShadowToast.getTextOfLatestToast());
		assertEquals(1, bookmarkCount());
	}

	@Test
	public void historyListsEverySavedRow() {
		DbAdapterHistory history = new DbAdapterHistory(RuntimeEnvironment.getApplication());
		history.addTask(new OneRecord("hello", SALAM, "English", "Farsi"));
		history.addTask(new OneRecord("book", "ketab", "English", "Malay"));
		History screen = start(History.class);

		assertEquals("History", title(screen));
		assertEquals(2, list(screen).getChildCount());
		// History lists oldest first, so book, which was added second, is at position 1.
		assertEquals("(Malay)", text(list(screen).getChildAt(1), R.id.i_dst_lang));
	}

	@Test
	public void aboutShowsTheInterstitialOnceLoaded() {
		About screen = start(About.class);
		assertEquals("About", title(screen));
		// About sets the ad unit from R.string.ADUNIT, and the interstitial logs that unit once it
		// has loaded and been shown.
		assertEquals("shown: " + screen.getString(R.string.ADUNIT),
				ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
	}
}
