/*
 * Main screen: categories appear in a two-column grid and banner images in a pager with a dot
 * indicator. Both come from the Shared lists, which are filled from the database only while both
 * are empty. A banner ad is placed according to the saved "ads" value. A tips dialog appears on
 * resume until the user closes it once. The toolbar menu and the navigation drawer open store or
 * privacy pages in a browser, share a text, or start Disclaimer.
 */
package com.jallerio.drawsuperheros;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallerio.drawsuperheros.Database.Helper;
import com.jallerio.drawsuperheros.adapter.PagerAdBanner;
import com.jallerio.drawsuperheros.adapter.RecyDrawAdapter;
import com.jallerio.drawsuperheros.common.Shared;
import com.jallerio.drawsuperheros.model.Banners;
import com.jallerio.drawsuperheros.model.Cards;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class DrawList extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    static boolean isclose = false;
    private ViewPager mViewPager;
    SpringDotsIndicator springDotsIndicator;
    private PagerAdBanner badapter;
    private RecyDrawAdapter rdapter;
    private RecyclerView mRecyclerView;

    /**
     * Created only when the Shared lists are loaded; otherwise it stays null.
     */
    private Helper data;
    private AdView ad1;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private AlertDialog al;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        sharedPreferences = getSharedPreferences("SDK", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        LoadingBanner(getTypeads());
        // The database is copied and read only when both Shared lists are empty, so a recreated
        // DrawList reuses the rows already loaded instead of appending them again.
        if (Shared.cards.size() == 0 && Shared.banners.size() == 0) {
            data = new Helper(DrawList.this);
            // copyDB runs before LoadCards and LoadBanners, which query through the same Helper.
            data.copyDB();
            LoadCards();
            LoadBanners();
        }




        // The adapters receive the Shared lists themselves, filled or not, just above.
        badapter = new PagerAdBanner(this, Shared.banners);
        rdapter = new RecyDrawAdapter(Shared.cards, this);
        springDotsIndicator = findViewById(R.id.spring_dots_indicator);
        mRecyclerView = findViewById(R.id.recycle);
        mViewPager = findViewById(R.id.pager_banner);
        mRecyclerView.setHasFixedSize(true);
        // Shows the category cards two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(rdapter);
        mViewPager.setAdapter(badapter);
        springDotsIndicator.setViewPager(mViewPager);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Links the toolbar's navigation button to the drawer; syncState sets the icon to match
        // whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a press with the drawer closed reaches the
        // default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.draw_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The rate item opens the app's store page through browser() and reports the item as
        // handled.
        if (id == R.id.action_rate) {
            String link = "https://play.google.com/store/apps/details?id=com.example.drawsuperheros";
            browser(link);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_more) {
            String link = "https://play.google.com/store/apps/developer?id=example_developer";
            browser(link);
        } else if (id == R.id.nav_share) {
            share();
        } else if (id == R.id.nav_rate) {
            String link = "https://play.google.com/store/apps/details?id=com.example.drawsuperheros";
            browser(link);
        } else if (id == R.id.nav_privacy) {
            String link = "https://privacy.example/superheroes";
            browser(link);

        } else if (id == R.id.nav_disclaimer) {
            Intent i = new Intent(DrawList.this, Disclaimer.class);
            // Starts Disclaimer in a new task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Reads every row of the banner table and builds a Banners from columns 0, 1 and 2 as int,
     * string and int, appending to Shared.banners. The Helper is opened and closed around the
     * query. synchronized locks on this activity.
     */
    synchronized private void LoadBanners() {
        data.openDB();
        Cursor cursor = data.simplequery("select * from banner");
        cursor.moveToFirst();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Shared.banners.add(new Banners(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        data.closeDB();
    }

    /**
     * Reads every row of categorie and builds a Cards from column 0 as an int and column 1 as a
     * string, appending to Shared.cards in query order.
     */
    synchronized private void LoadCards() {
        data.openDB();
        Cursor cursor = data.simplequery(" select * from categorie ");
        cursor.moveToFirst();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Shared.cards.add(new Cards(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        data.closeDB();
    }

    /**
     * Same three request types as in Animator, placed in ln_ad1. The NOT_EU case uses a different
     * ad unit id from the other two and also sets the G rating cap. An unmatched string adds no
     * banner.
     */
    private void LoadingBanner(String s) {
        switch (s) {
            case "PERSONALIZED": {
                ad1 = new AdView(this);
                LinearLayout llayout = findViewById(R.id.ln_ad1);
                ad1.setAdSize(AdSize.BANNER);
                ad1.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
                ad1.loadAd(new AdRequest.Builder().setTagForUnderAgeOfConsent(1)
                        .setMaxAdContentRating("G")
                        .build());
                llayout.addView(ad1);
            }

            break;
            case "NON_PERSONALIZED": {
                ad1 = new AdView(this);
                LinearLayout llayout = findViewById(R.id.ln_ad1);
                ad1.setAdSize(AdSize.BANNER);
                ad1.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
                ad1.loadAd(new AdRequest.Builder().setTagForUnderAgeOfConsent(1).setMaxAdContentRating("G").addNetworkExtrasBundle(AdMobAdapter.class, getExtra()).build());
                llayout.addView(ad1);
            }

            break;
            case "NOT_EU": {
                ad1 = new AdView(this);
                LinearLayout llayout = findViewById(R.id.ln_ad1);
                ad1.setAdSize(AdSize.BANNER);
                ad1.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                ad1.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).setMaxAdContentRating("G").build());
                llayout.addView(ad1);
            }

            break;
        }
    }

    /**
     * The tips dialog appears on every resume, unless one is already showing, until its close
     * button saves "close" as true.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The isShowing check keeps a second dialog from being stacked on one that is still open
        // when the activity resumes again.
        if (!sharedPreferences.getBoolean("close", false) && (al == null || !al.isShowing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Inflated with a null parent because the dialog supplies its own container.
            View dialog = LayoutInflater.from(this).inflate(R.layout.tips, null);
            builder.setView(dialog);
            al = builder.create();
            al.show();
            // The close button is looked up in the inflated view the dialog uses, so the listener
            // is attached to the shown button.
            Button btn = dialog.findViewById(R.id.btn_close);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    al.dismiss();
                    isclose = true;
                    // The saved flag stops the dialog on later resumes and later launches alike.
                    editor.putBoolean("close", true);
                    editor.commit();
                }
            });
        }
    }

    /**
     * Hands the link to whatever app handles ACTION_VIEW for that URI.
     */
    private void browser(String link) {
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(browser);
    }

    /**
     * Sends a fixed plain-text message through ACTION_SEND; the system lets the user pick the
     * receiving app.
     */
    private void share() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "Hi my freind i have perfect app for how to draw Cute Animal ");
        startActivity(share);
    }

    /**
     * Returns PERSONALIZED when no "ads" value has been saved.
     */
    private String getTypeads() {
        SharedPreferences sp = getSharedPreferences("SDK", MODE_PRIVATE);
        return sp.getString("ads", "PERSONALIZED");
    }

    /**
     * Extras passed to the AdMob adapter for the NON_PERSONALIZED request, with "npa" set to "1".
     */
    private Bundle getExtra() {
        Bundle extras = new Bundle();

        extras.putString("npa", "1");
        return extras;
    }

}
