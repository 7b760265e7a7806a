/*
 * Drives Checking through each consent outcome and checks which choice lands under "ads" in the
 * "SDK" preferences and when DrawList is started. check sets Checking up and idles the main looper
 * once, which runs the posted consent update. consent is the per-application instance Checking
 * also gets. Robolectric gives each test a fresh application, so the status, location or error set
 * in a test holds only there.
 */
package com.jallerio.drawsuperheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CheckingTest {
    private final ConsentInformation consent =
            ConsentInformation.getInstance(RuntimeEnvironment.getApplication());

    private void check() {
        Robolectric.setupActivity(Checking.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SDK", Context.MODE_PRIVATE)
                .getString("ads", null);
    }

    private String nextScreen() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void inEeaOrUnknownTheFormShowsAndThePickIsStored() {
        check();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // Twenty seconds pass with the form open and no screen starts, so the fallback does not
        // cut short an open form.
        idleSeconds(20);
        assertNull(nextScreen());
        // The negative button is the form's non-personalized option, so NON_PERSONALIZED is stored
        // and DrawList follows.
        form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("NON_PERSONALIZED", stored());
        assertEquals(DrawList.class.getName(), nextScreen());
    }

    @Test
    public void outsideTheEeaStoresNotEuAndGoesOnAtOnce() {
        // false makes isRequestLocationInEeaOrUnknown false, so Checking stores NOT_EU and starts
        // DrawList without waiting for a pick.
        consent.setLocationInEea(false);
        check();
        assertEquals("NOT_EU", stored());
        assertEquals(DrawList.class.getName(), nextScreen());
    }

    @Test
    public void aKnownAnswerIsStoredAndTheFallbackDoesNotOverwriteIt() {
        // The update answers with this status instead of UNKNOWN, so Checking stores it and goes
        // on at once.
        consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        check();
        assertEquals(DrawList.class.getName(), nextScreen());
        // After the fallback's twenty seconds, the stored value is unchanged and no second
        // DrawList start is queued.
        idleSeconds(20);
        assertEquals("NON_PERSONALIZED", stored());
        assertNull(nextScreen());
    }

    @Test
    public void withoutAnAnswerTheFallbackStoresPersonalizedAfterTwentySeconds() {
        // With an error set, the update calls onFailedToUpdateConsentInfo instead of answering a
        // status.
        consent.setUpdateError("no network");
        check();
        // At 19 seconds nothing has started. The 20th second fires the fallback, which stores
        // PERSONALIZED and starts DrawList.
        idleSeconds(19);
        assertNull(nextScreen());
        idleSeconds(1);
        assertEquals("PERSONALIZED", stored());
        assertEquals(DrawList.class.getName(), nextScreen());
    }
}
