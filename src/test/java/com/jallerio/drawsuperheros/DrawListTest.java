/*
 * Covers DrawList's tips dialog, its navigation drawer and back handling, the action-bar rate
 * item, and the Disclaimer screen's text. openHome empties the static Shared lists and keeps the
 * controller, so a test can pause and resume that same activity. openDrawer opens the drawer and
 * asserts that it is open. closes then reports whether a later action got it shut.
 */
package com.jallerio.drawsuperheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jallerio.drawsuperheros.common.Shared;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawListTest {
    private ActivityController<DrawList> controller;
    private DrawList home;

    @Before
    public void openHome() {
        Shared.cards.clear();
        Shared.banners.clear();
        controller = Robolectric.buildActivity(DrawList.class).setup();
        home = controller.get();
    }

    private DrawerLayout openDrawer() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // false skips the slide animation, so the drawer is open as soon as the looper idles.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    /** Lets the drawer's slide run; Robolectric draws no frames, so the frame's scroll is called. */
    private static boolean closes(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return !drawer.isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void tipsShowOnEachResumeUntilClosed() {
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        // Pausing and resuming the same activity while the tips are open leaves the shown-dialog
        // count at 1.
        controller.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A second DrawList shows the tips again, so 2 dialogs have been shown.
        Robolectric.setupActivity(DrawList.class);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // btn_close closes the tips. After that, neither a resume nor a new DrawList shows them,
        // so the count stays at 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().resume();
        Robolectric.setupActivity(DrawList.class);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void drawerItemsOpenTheirLinksShareAndDisclaimerAndCloseTheDrawer() {
        NavigationView nav = home.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_more, R.id.nav_share, R.id.nav_rate, R.id.nav_privacy,
                R.id.nav_disclaimer};
        // Each item gets a freshly opened drawer, because every item is expected to close it.
        for (int item : items) {
            DrawerLayout drawer = openDrawer();
            nav.getMenu().performIdentifierAction(item, 0);
            assertTrue(closes(drawer));
            // One started intent is expected per item, taken in turn from this activity's queue.
            Intent sent = shadowOf(home).getNextStartedActivity();
            if (item == R.id.nav_share) {
                assertEquals(Intent.ACTION_SEND, sent.getAction());
                assertEquals("text/plain", sent.getType());
                assertTrue(sent.hasExtra(Intent.EXTRA_TEXT));
            } else if (item == R.id.nav_disclaimer) {
                assertEquals(Disclaimer.class.getName(), sent.getComponent().getClassName());
            } else {
                // More, rate and privacy each open an https link with ACTION_VIEW.
                assertEquals(Intent.ACTION_VIEW, sent.getAction());
                assertTrue(sent.getDataString().startsWith("https://"));
            }
        }
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        DrawerLayout drawer = openDrawer();
        // The first back only closes the open drawer, and the activity stays. The second back,
        // with the drawer closed, finishes it.
        home.onBackPressed();
        assertTrue(closes(drawer));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateInTheActionBarOpensTheRateLink() {
        // clickMenuItem runs the options-item handling as if action_rate were tapped in the action
        // bar.
        shadowOf(home).clickMenuItem(R.id.action_rate);
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertTrue(sent.getDataString().contains("details?id="));
    }

    @Test
    public void disclaimerShowsItsText() {
        Disclaimer disclaimer = Robolectric.setupActivity(Disclaimer.class);
        ViewGroup content = disclaimer.findViewById(android.R.id.content);
        // The disclaimer is expected as the first child of the content view, a TextView holding
        // disclaimer_text.
        TextView text = (TextView) content.getChildAt(0);
        assertEquals(disclaimer.getString(R.string.disclaimer_text), text.getText().toString());
    }
}
