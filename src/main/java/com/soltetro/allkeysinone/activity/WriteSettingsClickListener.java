/*
 * Opens the system screen where the user grants this app permission to modify system settings. A
 * package: URI built from the app's own package name points that screen at this app.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.soltetro.allkeysinone.application.MyApp;

class WriteSettingsClickListener implements View.OnClickListener {
    final GestureConfigActivity activity;

    WriteSettingsClickListener(GestureConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs only on API level 23 or later; on older versions the click does nothing.
        if (MyApp.sdkVersion >= Build.VERSION_CODES.M) {
            try {
                this.activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + this.activity.getPackageName())));
            } catch (Exception e) {
                // If starting the screen throws, for example because no activity handles the
                // intent, the stack trace is printed and the click has no effect.
                e.printStackTrace();
            }
        }
    }
}
