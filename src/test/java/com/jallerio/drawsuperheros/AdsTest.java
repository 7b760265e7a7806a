/*
 * Checks how the ad choice stored under "ads" in the "SDK" preferences shapes the banner requests
 * on DrawList and Animator and what a card tap does with an interstitial. homeWithChoice writes
 * the choice with commit, so it is on disk before DrawList reads it, and empties the static Shared
 * lists first, so each DrawList starts from the same state. bannerRequest and npa read back what a
 * banner was last asked to load, and nextScreen pops the next activity the application started.
 */
package com.jallerio.drawsuperheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jallerio.drawsuperheros.adapter.RecyDrawAdapter;
import com.jallerio.drawsuperheros.common.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private DrawList homeWithChoice(String choice) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK", Context.MODE_PRIVATE).edit()
                .putString("ads", choice).commit();
        Shared.cards.clear();
        Shared.banners.clear();
        return Robolectric.setupActivity(DrawList.class);
    }

    private static AdRequest bannerRequest(Activity screen, int slot) {
        ViewGroup ads = screen.findViewById(slot);
        // An empty slot means no AdView was added, and null is returned for it, which is how the
        // UNKNOWN case below is asserted.
        return ads.getChildCount() == 0 ? null : ((AdView) ads.getChildAt(0)).lastRequest;
    }

    private static String npa(AdRequest request) {
        // containsKey is checked first because get gives null for a missing adapter, and getString
        // on that null would throw.
        return request.networkExtras.containsKey(AdMobAdapter.class)
                ? request.networkExtras.get(AdMobAdapter.class).getString("npa") : null;
    }

    private static Intent nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void bannerRequestsFollowTheStoredChoice() {
        for (String choice : new String[] {"PERSONALIZED", "NON_PERSONALIZED", "NOT_EU"}) {
            DrawList home = homeWithChoice(choice);
            // Animator reads the same stored choice, so its ln_ad2 banner must carry the same
            // settings as DrawList's ln_ad1.
            Animator steps = Robolectric.buildActivity(Animator.class).setup().get();
            for (AdRequest request : new AdRequest[] {bannerRequest(home, R.id.ln_ad1),
                    bannerRequest(steps, R.id.ln_ad2)}) {
                // Expected values per choice: NON_PERSONALIZED sets npa to "1", and the others set
                // no npa. NOT_EU sets childDirected to true and leaves tagForUnderAgeOfConsent at
                // its unset -1. PERSONALIZED and NON_PERSONALIZED set that tag to 1.
                assertEquals(choice.equals("NON_PERSONALIZED") ? "1" : null, npa(request));
                assertEquals(choice.equals("NOT_EU") ? Boolean.TRUE : null, request.childDirected);
                assertEquals(choice.equals("NOT_EU") ? -1 : 1, request.tagForUnderAgeOfConsent);
            }
        }
        // With UNKNOWN, the ad-free pick, no AdView is added at all.
        assertNull(bannerRequest(homeWithChoice("UNKNOWN"), R.id.ln_ad1));
    }

    @Test
    public void aLoadedInterstitialOpensTheStepsOnlyWhenItCloses() {
        DrawList home = homeWithChoice("PERSONALIZED");
        RecyclerView grid = home.findViewById(R.id.recycle);
        RecyDrawAdapter adapter = (RecyDrawAdapter) grid.getAdapter();
        // The private inters field is reached by reflection and marked loaded, because
        // InterstitialAd's loadAd here never fills it.
        ReflectionHelpers.<InterstitialAd>getField(adapter, "inters").setLoaded(true);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A loaded interstitial is shown instead of Animator being started. The close is posted to
        // the main looper, so nothing has started until the looper idles. Only then does Animator
        // start, with Shared.type 2 from the second card.
        assertNull(nextScreen());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Animator.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(2, Shared.type);
    }

    @Test
    public void afterTheAdFreePickATapOpensTheStepsAtOnce() {
        RecyclerView grid = homeWithChoice("UNKNOWN").findViewById(R.id.recycle);
        // Without an interstitial, tapping the first card starts Animator with no looper idling
        // and sets Shared.type to 1.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Animator.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(1, Shared.type);
    }
}
