/*
 * Lists all saved bookmarks, newest first, and lets the user delete one by long-pressing its row
 * and confirming a dialog. onCreate and refresh both read every row through DbAdapter between
 * open() and close(). They copy the rows into a OneRecord array and give it to a new
 * MyListAdapter. On confirmation, the word and destination language are read back from the row's
 * text views and deleted through DbAdapter.deleteTask. refresh then redraws the list.
 */
package com.ixsatec.translator.universal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.ixsatec.translator.database.DbAdapter;
import com.ixsatec.translator.database.OneRecord;

import java.util.List;

public class Bookmarks extends AppCompatActivity {

	Button support, fbtextview, moreapps;
	/**
	 * Set from the pressed row's word text inside the delete dialog; an empty value blocks the
	 * delete.
	 */
	String wordToBeDeleted = "";
	private InterstitialAd interstitial;
	private StartAppAd startAppAd = new StartAppAd(this);

	public void onCreate(Bundle savedData) {
		super.onCreate(savedData);
		setContentView(R.layout.list_single);
		StartAppSDK.init(Bookmarks.this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
		StartAppAd.init(Bookmarks.this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
		startAppAd.init(Bookmarks.this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
		AdView mAdView = findViewById(R.id.adViewa);
		AdRequest bannerRequest = new AdRequest.Builder().build();
		mAdView.loadAd(bannerRequest);

		interstitial = new InterstitialAd(Bookmarks.this);
		interstitial.setAdUnitId(getResources().getString(R.string.ADUNIT));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new InterstitialListener());
		getSupportActionBar().setTitle("Book Marks");
		final ListView list = findViewById(R.id.listView1_single);

		// The row is captured as final so that the OK handler, which runs later, can still read
		// that row's text views.
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			public boolean onItemLongClick(AdapterView<?> parent, final View row,
					int position, long rowId) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						Bookmarks.this);
				alertDialogBuilder.setTitle("Delete");
				alertDialogBuilder
						.setMessage("Click ok to delete!")
						.setCancelable(false)
						.setPositiveButton("ok",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int id) {
										TextView tv = row
												.findViewById(R.id.PlayerName_Single);

										TextView sc = row
												.findViewById(R.id.i_src_lang);

										TextView me = row
												.findViewById(R.id.Score_single);
										TextView ds = row
												.findViewById(R.id.i_dst_lang);
										wordToBeDeleted = tv.getText()
												.toString();
										String word_src = "";
										String word_meaning = "";
										String word_dst = "";
										if (sc.getText().toString()
												.contains("(")) {
											word_src = sc.getText().toString()
													.replace("(", "")
													.replace(")", "");
										}

										word_meaning = me.getText().toString();
										// The destination language is shown in parentheses
										if (ds.getText().toString()
												.contains("(")) {
											// For a shown value of "(English)" both parentheses
											// are removed, giving "English"; text without "("
											// leaves word_dst empty.
											word_dst = ds.getText().toString()
													.replace("(", "")
													.replace(")", "");
										}

										wordToBeDeleted = tv.getText()
												.toString();
										// An empty word shows a toast and deletes nothing.
										if (wordToBeDeleted.isEmpty()) {
											Toast.makeText(
													getApplicationContext(),
													"Cannot Delete This Time",
													Toast.LENGTH_SHORT).show();
										}

										else {
											DbAdapter DB = new DbAdapter(
													getApplicationContext());

											DB.open();
											// deleteTask matches the word alone, so every bookmark
											// with this word is removed, whatever language the row
											// showed.
											DB.deleteTask(wordToBeDeleted,
													word_dst);
											DB.close();

											Toast.makeText(
													getApplicationContext(),
													"BookMark item Deleted",
													Toast.LENGTH_SHORT).show();
											// Rebuilds the list from the table so the deleted row
											// disappears.
											refresh();

										}

									}

								})
						.setNegativeButton("cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();
									}
								});

				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();
				// Returning false leaves the long press unconsumed by this listener.
				return false;
			}
		});

		DbAdapter adapter = new DbAdapter(this);

		adapter.open();
		List<OneRecord> DatabaseRecods = adapter.fetchAllTasks();
		OneRecord[] _data = new OneRecord[DatabaseRecods.size()];
		// fetchAllTasks has already copied every row into the list, so the connection can close
		// before the loop reads it.
		adapter.close();
		// Copies each record field by field, id included, into a new OneRecord at the same index,
		// keeping the newest-first order.
		for (int i = 0; i < DatabaseRecods.size(); i++) {

			OneRecord comment;
			comment = new OneRecord("", "", "", "");
			comment.setId(DatabaseRecods.get(i).getId());
			comment.setWord(DatabaseRecods.get(i).getWord());
			comment.setMeaning(DatabaseRecods.get(i).getMeaning());
			comment.setSourceLang(DatabaseRecods.get(i).getSourceLang());
			comment.setDestinationLang(DatabaseRecods.get(i)
					.getDestinationLang());

			Log.i("db", "id :" + comment.getId() + " , word :"
					+ comment.getWord() + " ,  Meaning :"
					+ comment.getMeaning());
			_data[i] = comment;
		}

		// The adapter receives the array, which is sized to the row count, with list_item_single
		// as the row layout.
		MyListAdapter listAdapter = new MyListAdapter(this,
				R.layout.list_item_single, _data);
		list.setAdapter(listAdapter);
	}

	/**
	 * Repeats the load from onCreate and replaces the list's adapter with one built from the
	 * current rows. Each call also registers the list for a context menu.
	 */
	private void refresh() {
		ListView list = findViewById(R.id.listView1_single);
		registerForContextMenu(list);
		DbAdapter adapter = new DbAdapter(this);
		OneRecord comment;
		adapter.open();
		List<OneRecord> DatabaseRecods = adapter.fetchAllTasks();
		OneRecord[] _data = new OneRecord[DatabaseRecods.size()];
		for (int i = 0; i < DatabaseRecods.size(); i++) {

			comment = new OneRecord("", "", "", "");
			comment.setId(DatabaseRecods.get(i).getId());
			comment.setWord(DatabaseRecods.get(i).getWord());
			comment.setMeaning(DatabaseRecods.get(i).getMeaning());
			comment.setSourceLang(DatabaseRecods.get(i).getSourceLang());
			comment.setDestinationLang(DatabaseRecods.get(i)
					.getDestinationLang());

			_data[i] = comment;
		}
		// Closed only after the copy loop, though the list it reads was already fully built by
		// fetchAllTasks.
		adapter.close();
		MyListAdapter listAdapter = new MyListAdapter(this,
				R.layout.list_item_single, _data);
		list.setAdapter(listAdapter);
	}

	/**
	 * Shows the interstitial the moment it loads, over this screen, with no user action.
	 */
	public class InterstitialListener extends AdListener {
		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			interstitial.show();
		}
	}
}
