/*
 * Binds card images into a RecyclerView and puts an interstitial ad in front of opening the
 * Animator activity. Each bind builds a fresh InterstitialAd whose request depends on the "ads"
 * value in the "SDK" preferences. On tap, a loaded ad is shown and Animator opens once it closes;
 * otherwise a new ad is requested and Animator opens at once. Both paths put the card's idc in
 * Shared.type before starting the activity.
 */
package com.jallerio.drawsuperheros.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.drawsuperheros.Animator;
import com.jallerio.drawsuperheros.R;
import com.jallerio.drawsuperheros.common.Shared;
import com.jallerio.drawsuperheros.model.Cards;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class RecyDrawAdapter extends RecyclerView.Adapter<RecyDrawAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView img_recy;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_recy=itemView.findViewById(R.id.img_recycler);
        }
    }
    private List<Cards> drawcard=new ArrayList<>();
    /**
     * One ad object shared by all rows; every LoadingInters call replaces it, so a click sees
     * whichever ad was created last.
     */
    private  InterstitialAd inters;
    private LayoutInflater inflater;
    private Context mContext;
    SharedPreferences prefs;
    public RecyDrawAdapter(List<Cards> drawcard, Context mContext) {
        this.drawcard = drawcard;
        this.mContext = mContext;
        inflater=LayoutInflater.from(this.mContext);
        prefs=mContext.getSharedPreferences("SDK",Context.MODE_PRIVATE);
    }
    /**
     * Maps the stored consent value to an ad request. A value matching none of the three cases
     * creates no ad and leaves inters as it was.
     */
    private  void LoadingInters(String type){
        switch (type){
            case "PERSONALIZED":
                inters=new InterstitialAd(mContext);
                inters.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                inters.loadAd(new AdRequest.Builder().setTagForUnderAgeOfConsent(1).setMaxAdContentRating("G")
                        .build());
                // isLoaded is checked right after the request, and if it is false the identical
                // request is sent again.
                if (!inters.isLoaded()){
                    inters.loadAd(new AdRequest.Builder().setTagForUnderAgeOfConsent(1).setMaxAdContentRating("G")
                            .build());
                }
                break;
            // Same as the personalized case, plus network extras from getExtra that ask AdMob for
            // non-personalized ads.
            case "NON_PERSONALIZED":
                inters=new InterstitialAd(mContext);
                inters.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                inters.loadAd(new AdRequest.Builder().setTagForUnderAgeOfConsent(1).setMaxAdContentRating("G")
                        .addNetworkExtrasBundle(AdMobAdapter.class,getExtra())
                        .build());
                if (!inters.isLoaded()){
                    inters.loadAd(new AdRequest.Builder().setTagForUnderAgeOfConsent(1).setMaxAdContentRating("G")
                            .addNetworkExtrasBundle(AdMobAdapter.class,getExtra())
                            .build());
                }
                break;
                // Uses the child-directed treatment tag in place of the under-age-of-consent tag.
                case "NOT_EU":
                    inters=new InterstitialAd(mContext);
                    inters.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    inters.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).setMaxAdContentRating("G")
                            .build());
                    if (!inters.isLoaded()){
                        inters.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).setMaxAdContentRating("G")
                                .build());
                    }
                    break;
        }
    }
    private String getTypeads(){
        return mContext.getSharedPreferences("SDK",Context.MODE_PRIVATE).getString("ads","");
    }
    private Bundle getExtra(){
        Bundle extras=new Bundle();
        // AdMob reads "npa" set to "1" as a request for non-personalized ads.
        extras.putString("npa","1");
        return extras;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_recycler,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A new ad request runs on every bind, so scrolling keeps replacing inters.
        LoadingInters(getTypeads());
        // The image comes from Shared.cards by position, while the item count comes from drawcard,
        // so Shared.cards needs at least as many entries as drawcard.
        holder.img_recy.setBackgroundResource(getId(Shared.cards.get(position).im_card));
        holder.img_recy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // When an ad is shown, opening Animator waits for onAdClosed below.
                    if(inters!=null&&inters.isLoaded()){
                        inters.show();
                    }else{
                        // With no ad ready, another is requested for next time and navigation
                        // happens right away.
                        LoadingInters(getTypeads());
                        Intent intent = new Intent(mContext, Animator.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Shared.type = Shared.cards.get(position).idc;
                        mContext.startActivity(intent);
                    }
                // Set after the branch on the same click, so closing the ad reloads one and opens
                // Animator with this row's idc, the same steps as the else branch.
                if(inters!=null) inters.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        LoadingInters(getTypeads());
                        Intent intent = new Intent(mContext, Animator.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Shared.type = Shared.cards.get(position).idc;
                        mContext.startActivity(intent);
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the list passed to the constructor.
        return drawcard.size();
    }

    private  int getId(String resourcename){
        return mContext.getResources().getIdentifier(resourcename,"drawable",mContext.getPackageName());
    }
}
