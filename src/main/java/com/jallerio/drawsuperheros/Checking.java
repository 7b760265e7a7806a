/*
 * Asks the ads consent SDK for the user's consent status, saves the resulting ad type under "ads"
 * in the "SDK" preferences and then opens DrawList. onCreate also posts a 20-second fallback that
 * saves PERSONALIZED and moves on unless a consent branch or onDestroy removes it first. An
 * UNKNOWN status inside the EEA, or at an unknown location, shows a consent form instead, and the
 * form's close or error callback saves the value and redirects. Every path that leaves writes
 * "ads" before starting DrawList.
 */
package com.jallerio.drawsuperheros;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class Checking extends AppCompatActivity {
    public ConsentInformation consentInformation;
    public ConsentForm form;
    /**
     * Set once the consent form has loaded and been shown.
     */
    boolean formShown = false;
    Handler handler = new Handler();
    /**
     * Holds the fallback so the consent callbacks and onDestroy can cancel it; fallback() assigns
     * it.
     */
    Runnable runnable;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checking);
        sp = getSharedPreferences("SDK", MODE_PRIVATE);
        editor = sp.edit();
        // commit writes synchronously, so the value is stored before the consent request starts.
        editor.putString("Stat", "yes");
        editor.commit();
        CheckConsent();
        // fallback() stores the runnable in the field before it is posted, so a later
        // removeCallbacks(runnable) finds it.
        handler.postDelayed(fallback(), 20000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen cancels the fallback, so it no longer opens DrawList later.
        handler.removeCallbacks(runnable);
    }

    private Runnable fallback() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // If no consent answer arrives within 20 seconds, the app carries on as
                // PERSONALIZED.
                editor.putString("ads", "PERSONALIZED");
                editor.commit();
                Intent intent = new Intent(Checking.this, DrawList.class);
                startActivity(intent);
                finish();
            }
        };

        return runnable;
    }

    public void CheckConsent() {
        consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {


                // The two known statuses save the value, cancel the 20-second timer and open
                // DrawList.
                switch (consentStatus) {
                    case PERSONALIZED: {
                        editor.putString("ads", "PERSONALIZED");
                        editor.commit();
                        handler.removeCallbacks(runnable);
                        redirect(getApplicationContext());
                    }
                    break;
                    case NON_PERSONALIZED: {
                        editor.putString("ads", "NON_PERSONALIZED");
                        editor.commit();
                        handler.removeCallbacks(runnable);
                        redirect(getApplicationContext());
                    }
                    break;
                    case UNKNOWN: {

                        // In the EEA or at an unknown location, the timer is cancelled and the
                        // flow waits on the form's callbacks. Elsewhere, NOT_EU is saved and
                        // DrawList opens at once.
                        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                            ShowForm();
                           handler.removeCallbacks(runnable);
                        } else {
                            editor.putString("ads", "NOT_EU");
                            editor.commit();
                            handler.removeCallbacks(runnable);
                            redirect(getApplicationContext());
                        }

                    }

                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String s) {

            }
        });
    }

    /**
     * Builds a consent form with a privacy-policy URL and three choices: personalized,
     * non-personalized and ad-free. load() only starts loading; the form appears from
     * onConsentFormLoaded.
     */
    public void ShowForm() {
        URL url = null;
        try {
            url = new URL("https://www.your.com/privacyurl");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        form = new ConsentForm.Builder(this, url).withListener(new ConsentFormListener() {


            @Override
            public void onConsentFormLoaded() {
                form.show();
                formShown = true;
            }

            @Override
            public void onConsentFormOpened() {

            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean aBoolean) {
                // Saves the status's string form. LoadingBanner in the other screens adds a banner
                // only for PERSONALIZED, NON_PERSONALIZED or NOT_EU.
                editor.putString("ads", consentStatus.toString());
                editor.commit();
                redirect(getApplicationContext());
            }

            @Override
            public void onConsentFormError(String s) {
                // A form error falls back to PERSONALIZED, the same as the timer.
                editor.putString("ads", "PERSONALIZED");
                editor.commit();
                redirect(getApplicationContext());
            }
        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().withAdFreeOption().build();
        form.load();
    }

    /**
     * Finishing this activity keeps Back on DrawList from returning to the consent check.
     */
    private void redirect(Context context) {
        Intent intent = new Intent(context, DrawList.class);
        startActivity(intent);
        finish();

    }
}
