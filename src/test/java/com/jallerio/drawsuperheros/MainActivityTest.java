/*
 * Checks that the splash screen waits two seconds and then starts Checking when no choice is
 * stored under "ads" in the "SDK" preferences, or DrawList when one is.
 */
package com.jallerio.drawsuperheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private String nextScreenAfterSplash() {
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        ShadowApplication app = shadowOf(splash.getApplication());
        // At 1900 ms nothing has started. The next 100 ms reach 2000 ms, and by then the next
        // screen must have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(app.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartOpensCheckingAfterTwoSeconds() {
        assertEquals(Checking.class.getName(), nextScreenAfterSplash());
    }

    @Test
    public void storedChoiceOpensDrawList() {
        // commit writes synchronously, so the choice is there when the splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK", Context.MODE_PRIVATE)
                .edit().putString("ads", "NOT_EU").commit();
        assertEquals(DrawList.class.getName(), nextScreenAfterSplash());
    }
}
