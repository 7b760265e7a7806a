/*
 * Splash screen that shows its layout for 2 seconds, then reads "ads" from the "SDK" preferences.
 * It opens Checking on one branch, which asks for ad consent, or DrawList on the other, and
 * finishes itself.
 */
package com.jallerio.drawsuperheros;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    public SharedPreferences sp;
    Handler handler = new Handler();
    /**
     * Kept so onDestroy can remove the posted runnable.
     */
    Runnable runnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sp = getSharedPreferences("SDK", MODE_PRIVATE);
        sp.edit();


        // The runnable is assigned to the field as it is posted, with a delay of 2000 ms on the
        // handler created with this activity.
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                if (sp.getString("ads", "") == "") {
                    Intent i = new Intent(MainActivity.this.getApplicationContext(), Checking.class);
                    MainActivity.this.startActivity(i);
                    // Finishing the splash keeps Back from returning to it.
                    MainActivity.this.finish();
                } else {
                    Intent i = new Intent(MainActivity.this.getApplicationContext(), DrawList.class);
                    MainActivity.this.startActivity(i);
                    MainActivity.this.finish();
                }
            }
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash screen early cancels the wait, so no next screen opens later.
        handler.removeCallbacks(runnable);
    }
}
