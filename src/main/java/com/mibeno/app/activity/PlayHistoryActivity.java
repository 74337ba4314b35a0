/*
 * Shows the play history as a ViewPager with one tab per game. The games come from a fixed ordered
 * list, filtered by an on/off flag for each game in settings. Tab names and the list of codes are
 * built in the same order, and the codes go to the pager adapter, so tab i and page i refer to the
 * same game. The page for the game passed in the "game" extra is selected when that game is
 * present, and back navigation returns to that game's selection screen or to the main screen.
 */
package com.mibeno.app.activity;

import pager.PagerAdapterSource;

import app.adapters.PagerSyncListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.mibeno.app.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayHistoryActivity extends BaseActivity {
    public String loggedInStatus, gameCode = "";
    public SharedPreferences loginPrefs;
    private final ArrayList arrayList = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        // With no game extra, back goes to the main screen; otherwise it reopens the selection
        // screen for the same game. super is not called, so this method does not finish the
        // activity.
        if (this.gameCode.equals("")) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent(this, PlaySelectionActivity.class);
            intent.putExtra("game", this.gameCode);
            startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        int itemIndex = 0;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_history);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }

        this.loginPrefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
        this.loggedInStatus = this.loginPrefs.getString("is_logged_in", null);
        this.loginPrefs.getString("logged_mobile", null);
        this.loginPrefs.getString("uid", null);

        String str = this.loggedInStatus;
        // Returning right after finish stops the tabs and pager from being built for a user who is
        // not logged in.
        if (str == null || str.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        Bundle extrasBundle = getIntent().getExtras();
        if (extrasBundle != null) {
            this.gameCode = extrasBundle.getString("game", "");
        }

        SharedPreferences prefs = getSharedPreferences("settingsPrefs", Context.MODE_PRIVATE);

// Master list: key = code, value = display name
        LinkedHashMap<String, String> allGames = new LinkedHashMap<>();
        // Insertion order is kept, and it sets both the tab order and the page order.
        allGames.put("ff", "Fatafat");
        allGames.put("sw", "Starline");
        allGames.put("ma", "Madhuri");
        allGames.put("ka", "Kalyan");
        allGames.put("mm", "Main Bazar");
        allGames.put("fm", "Prabhat");

// Filter by status == "on"
        ArrayList<String> codes = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (Map.Entry<String, String> entry : allGames.entrySet()) {
            // A missing key counts as "on", and the case of the value is ignored. If "sw_game" is
            // "off", the codes become ff, ma, ka, mm and fm.
            String status = prefs.getString(entry.getKey() + "_game", "on"); // default "on" if not found
            if ("on".equalsIgnoreCase(status)) {
                codes.add(entry.getKey());
                names.add(entry.getValue());
            }
        }

// Fallback: if no game has status "on", show all
        if (codes.isEmpty()) {
            // If every game is switched off, all six are shown rather than an empty pager.
            for (Map.Entry<String, String> entry : allGames.entrySet()) {
                codes.add(entry.getKey());
                names.add(entry.getValue());
            }
        }

// Create tabs from names
        TabLayout tabLayout = findViewById(R.id.pph_tabs);
        for (String name : names) {
            TabLayout.Tab tab = tabLayout.newTab();
            // set the tab text (and description), then add it, selected if it is the first tab
            tab.setText(name);
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
        // A gravity of 0 is TabLayout's fill mode, which spreads the tabs across the full width.
        tabLayout.setTabGravity(0);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(0);

// Pass the codes list to the pager adapter
        PagerAdapterSource adapterSource = new PagerAdapterSource(getSupportFragmentManager(), codes);
        viewPager.setAdapter(adapterSource);

        // Page swipes update the selected tab, and PagerSyncListener moves the pager when a tab is
        // tapped.
        TabLayout.TabLayoutOnPageChangeListener pageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageListener);
        tabLayout.setOnTabSelectedListener(new PagerSyncListener(viewPager, adapterSource));

        // In the example above, a "ma" extra gives index 1. An empty or filtered-out code gives
        // -1, which leaves the first page selected.
        int indexOf = codes.indexOf(this.gameCode);
        if (indexOf >= 0) itemIndex = indexOf;
        viewPager.setCurrentItem(itemIndex);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Losing the connection opens NoConnectionActivity without finishing this screen, while a
        // missing login finishes it.
        if (!BaseActivity.isConnected(getApplicationContext())) {
            startActivity(new Intent(this, NoConnectionActivity.class));
        }
        String str = this.loggedInStatus;
        if (str == null || str.equals("0")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

}
