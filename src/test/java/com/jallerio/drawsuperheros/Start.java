package com.jallerio.drawsuperheros;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, from the launcher activity as a device would, lets time
 * pass and prints each screen the user is taken to. Where the consent form asks, the user picks
 * personalized ads. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws ClassNotFoundException {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        Dialog answered = null;
        for (int second = 0; second < 30 && !(screen instanceof DrawList); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog != answered && dialog.isShowing()) {
                System.out.println("Consent form shown; the user picks personalized ads");
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                answered = dialog;
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(screen.getApplication()).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("Screen: " + screen.getClass().getSimpleName());
            }
        }
    }
}
