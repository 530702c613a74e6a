package com.jaltenor.videomaker.humvideo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Plays the how-to video in a HumFullScreenDialog, whose close button leads back to the main screen. */
public class Humvideocraetor_AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new HumFullScreenDialog().show(getSupportFragmentManager(), HumFullScreenDialog.TAG);
    }
}
