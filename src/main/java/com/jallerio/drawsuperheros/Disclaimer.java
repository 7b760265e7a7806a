/*
 * Shows the static disclaimer layout, opened from DrawList's navigation drawer; it holds no state.
 */
package com.jallerio.drawsuperheros;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Disclaimer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
    }
}
