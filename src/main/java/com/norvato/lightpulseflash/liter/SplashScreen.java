/*
 * Launcher activity that starts MainActivity and finishes at once, so Back from MainActivity does
 * not return to this screen.
 */
package com.norvato.lightpulseflash.liter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher activity: opens MainActivity, then finishes.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
