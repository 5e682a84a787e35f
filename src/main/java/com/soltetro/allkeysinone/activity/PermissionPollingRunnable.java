/*
 * Checks every 500 ms whether the permission named by target is granted, then brings MainActivity
 * forward again. target selects the check: "Overlays" or "Accessibility".
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.soltetro.allkeysinone.application.MyApp;

class PermissionPollingRunnable implements java.lang.Runnable {
    final MainActivity activity;
    final String target;

    PermissionPollingRunnable(MainActivity mainActivity, String targetStr) {
        this.activity = mainActivity;
        this.target = targetStr;
    }

    @Override
    public void run() {
        // Polling stops when the target is "Overlays", the API level is 23 or higher, and overlays
        // may be drawn, or when the target is "Accessibility" and the service is enabled;
        // canDrawOverlays is only reached from API 23 on, where it exists.
        if ((MyApp.sdkVersion < Build.VERSION_CODES.M || !this.target.equals("Overlays") || !Settings.canDrawOverlays(this.activity)) && !(this.target.equals("Accessibility") && this.activity.isAccessibilityServiceEnabled())) {
            // Reposts itself on the activity's handler, so each check schedules the next one.
            this.activity.handler.postDelayed(this, 500);
            return;
        }
        Intent intent = new Intent(this.activity, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.activity.startActivity(intent);
    }
}
