/*
 * Runs when the app process starts and turns AppCompat's default night mode off, so activities use
 * the light theme.
 */
package com.example.islamguide.util;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

public class AppEntryPoint extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

}
