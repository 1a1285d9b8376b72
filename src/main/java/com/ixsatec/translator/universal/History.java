/*
 * Shows the saved translation history as a list alongside ads. onCreate initialises the StartApp
 * SDK, loads a banner and an interstitial whose listener shows it once loaded, then reads every
 * history record through DbAdapterHistory, copies them into an array and hands that to
 * MyListAdapter. refresh repeats the database load and binds a new adapter, also registering the
 * list for a context menu.
 */
package com.ixsatec.translator.universal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.ixsatec.translator.database.DbAdapterHistory;
import com.ixsatec.translator.database.OneRecord;

import java.util.List;

public class History extends AppCompatActivity {

    String wordToBeDeleted = "";
    int wordId = 0;

    Button support;
    Button moreapps;
    Button fbtextview;
    private InterstitialAd interstitial;

    @Override
    public void onCreate(Bundle savedData) {
        super.onCreate(savedData);
        setContentView(R.layout.list_single);
        StartAppSDK.init(this,"YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
        StartAppAd.init(this,"YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
        AdView adView = this.findViewById(R.id.adViewa);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adView.loadAd(bannerRequest);
        this.interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getResources().getString(R.string.ADUNIT));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
        // The listener shows the interstitial the moment it loads, so it appears without any user
        // action while the history screen is open.
        interstitial.setAdListener(new InterstitialListener());
        getSupportActionBar().setTitle("History");
        ListView list = findViewById(R.id.listView1_single);
        DbAdapterHistory history = new DbAdapterHistory(this);
        // The database is opened, read in full and closed before the list is built, so no
        // connection stays open while the list is shown.
        history.open();
        List<OneRecord> DatabaseRecods = history.fetchAllTasks();
        history.close();
        // Sized to the record count so that array index i matches list position i, which
        // MyListAdapter uses to pick each row's record; an empty history gives an empty list.
        OneRecord[] _data = new OneRecord[DatabaseRecods.size()];
        for (int i = 0; i < DatabaseRecods.size(); i++) {
            OneRecord comment = new OneRecord("", "", "","");
            comment.setId(DatabaseRecods.get(i).getId());
            comment.setWord(DatabaseRecods.get(i).getWord());
            comment.setMeaning(DatabaseRecods.get(i).getMeaning());
            comment.setSourceLang(DatabaseRecods.get(i).getSourceLang());
            comment.setDestinationLang(DatabaseRecods.get(i).getDestinationLang());
            _data[i] = comment;
        }
        MyListAdapter listAdapter = new MyListAdapter(this, R.layout.list_item_single, _data);
        list.setAdapter(listAdapter);
    }
    /**
     * Rebuilds the list from the database the same way as onCreate, replacing the adapter rather
     * than updating the old one.
     */
    private void refresh() {


        ListView list = findViewById(R.id.listView1_single);
        // Registers the list for a long-press context menu; onCreate does not, so this only takes
        // effect once refresh runs.
        registerForContextMenu(list);
        DbAdapterHistory history = new DbAdapterHistory(this);
        history.open();
        List<OneRecord> DatabaseRecods = history.fetchAllTasks();
        history.close();
        OneRecord[] _data = new OneRecord[DatabaseRecods.size()];
        for (int i = 0; i < DatabaseRecods.size(); i++) {

            OneRecord comment = new OneRecord("","","","");
            comment.setId(DatabaseRecods.get(i).getId());
            comment.setWord(DatabaseRecods.get(i).getWord());
            comment.setMeaning(DatabaseRecods.get(i).getMeaning());
            comment.setSourceLang(DatabaseRecods.get(i).getSourceLang());
            comment.setDestinationLang(DatabaseRecods.get(i).getDestinationLang());

            _data[i] = comment;
        }


        MyListAdapter adapter = new MyListAdapter(this, R.layout.list_item_single, _data);

        list.setAdapter(adapter);


    }

    public class InterstitialListener extends AdListener {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            interstitial.show();
        }
    }
}
