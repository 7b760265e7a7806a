/*
 * Steps through the drawing images of the category held in Shared.type, one image at a time.
 * onCreate loads the step names from the database, wires two buttons that move index down or up,
 * and keeps a counter showing "current/total". onResume redraws whichever step index points at. A
 * banner ad is added or left out according to the "ads" value saved in the "SDK" preferences.
 */
package com.jallerio.drawsuperheros;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallerio.drawsuperheros.Database.Helper;
import com.jallerio.drawsuperheros.common.Shared;
import com.jallerio.drawsuperheros.model.Animat;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class Animator extends AppCompatActivity {
    private AdView ad2;
    private Helper data;
    InterstitialAd inters;
    /**
     * Filled once in onCreate in the order the query returns rows; each Animat's animation field
     * names a drawable resource.
     */
    private ArrayList<Animat> steps;
     ImageView img;
    /**
     * Position in steps of the step on screen. The two buttons keep it within 0 to
     * steps.size()-1.
     */
    private int index=0;
    Button btn_remove,btn_draw;
    TextView count ;
    SharedPreferences sharedPreferences ;
    SharedPreferences.Editor editor ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animator);
        sharedPreferences = getSharedPreferences("SDK",MODE_PRIVATE);
        editor = sharedPreferences.edit();
        data=new Helper(this);
        steps=new ArrayList<>();
        // The steps must be loaded before the counter, the buttons and onResume read
        // steps.size() or steps.get(index).
        LoadingSteps(Shared.type);
        // Reads the saved ad type before the views are looked up; LoadingBanner finds its own
        // container, so this order works.
        LoadingBanner(getTypeads());
         img=findViewById(R.id.img_anim);
         btn_remove=findViewById(R.id.btn_remove);
         btn_draw=findViewById(R.id.btn_draw);
         count=findViewById(R.id.count);
         // index starts at 0, so the counter opens at step 1; with no loaded steps it reads "1/0".
         count.setText("1/"+String.valueOf(steps.size()));
         btn_remove.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Back stops at the first step: at index 0 a press does nothing. The index is
                 // decremented before showStep so the earlier image is drawn.
                 if(index>0){
                     showStep(--index);
                     count.setText(String.valueOf(index+1)+"/"+String.valueOf(steps.size()));
                 }
             }
         });
         btn_draw.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // Stops at the last step. With 5 steps, index goes no higher than 4 and the
                 // counter reads "5/5".
                 if(index<steps.size()-1){
                     showStep(++index);
                     count.setText(String.valueOf(index+1)+"/"+String.valueOf(steps.size()));
                 }
             }
         });

        getTypeads();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the current step on every resume, including the first one after onCreate. This
        // needs at least one loaded step, because steps.get(0) throws on an empty list.
        showStep(index);
    }
    /**
     * Selects the step column of every steps row whose idc equals id, joined to categorie on idc.
     * It passes id as the query argument and appends one Animat per row to steps. The database is
     * opened before the query and closed after the cursor, so no connection stays open between
     * calls.
     */
    private void LoadingSteps(int id){
        data.openDB();
        Cursor cursor=data.queryargs("select steps.step from steps,categorie where categorie.idc=steps.idc and Steps.idc=?",id);
        cursor.moveToFirst();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                steps.add(new Animat(cursor.getString(0)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        data.closeDB();
    }

    /**
     * Looks up a drawable's resource id by its name in this app's package; getIdentifier returns 0
     * when no drawable has that name.
     */
    private int getdrawable(String drawablename) {
        return getResources().getIdentifier(drawablename, "drawable" , getPackageName());
    }

    /**
     * Uses the step image as the view background rather than its source; an id of 0 removes the
     * background.
     */
    private void setdrawable(ImageView img, String drawablename) {
        img.setBackgroundResource(getdrawable(drawablename));
    }

    /**
     * Shows step i as the image background. i must be a valid index into steps.
     */
    private void showStep(int i){

        setdrawable(img,steps.get(i).animation);
    }
    /**
     * Creates a BANNER-size AdView, loads a request and adds it to the ln_ad2 layout. PERSONALIZED
     * tags the request for users under the age of consent with a G rating cap; NON_PERSONALIZED
     * adds the same tags plus the npa extras from getExtra; NOT_EU tags it as child-directed. Any
     * other string matches no case and adds no banner.
     */
    private void LoadingBanner(String s) {
        switch (s) {
            case "PERSONALIZED": {
                ad2 = new AdView(this);
                LinearLayout llayout = findViewById(R.id.ln_ad2);
                ad2.setAdSize(AdSize.BANNER);
                ad2.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                ad2.loadAd(new AdRequest.Builder().setTagForUnderAgeOfConsent(1).setMaxAdContentRating("G").build());
                llayout.addView(ad2);
            }

            break;
            case "NON_PERSONALIZED": {
                ad2 = new AdView(this);
                LinearLayout llayout = findViewById(R.id.ln_ad2);
                ad2.setAdSize(AdSize.BANNER);
                ad2.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                ad2.loadAd(new AdRequest.Builder().setTagForUnderAgeOfConsent(1).setMaxAdContentRating("G").addNetworkExtrasBundle(AdMobAdapter.class,getExtra()).build());
                llayout.addView(ad2);
            }

            break;
            case "NOT_EU": {
                ad2 = new AdView(this);
                LinearLayout llayout = findViewById(R.id.ln_ad2);
                ad2.setAdSize(AdSize.BANNER);
                ad2.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
                ad2.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
                llayout.addView(ad2);
            }

            break;
        }
    }

    /**
     * Opens the "SDK" preferences afresh and falls back to PERSONALIZED when no "ads" value has
     * been saved.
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

        extras.putString("npa","1");
        return extras;
    }
}
