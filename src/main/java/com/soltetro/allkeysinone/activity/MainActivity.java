/*
 * Walks the user through three permissions in a fixed order: drawing overlays, exemption from
 * battery optimization, then the accessibility service. Once all three hold, it starts the
 * assistive service if needed and moves on to the overview screen. Click listeners on the three
 * toggles drive the requests, which open system settings screens. onPostResume re-reads every
 * permission on return, enables only the next missing step, and clears any delayed
 * PermissionPollingRunnable queued on the handler. Request codes 1111 and 2222 tie settings
 * results back to onActivityResult, which explains a refusal with a dialog.
 */
package com.soltetro.allkeysinone.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soltetro.allkeysinone.AssistiveService;
import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.application.MyApp;

public class MainActivity extends AppCompatActivity {

    /**
     * Runs the delayed rechecks queued by postRecheck; pending callbacks are dropped each time the
     * screen resumes.
     */
    Handler handler;

    private ProgressBar progressBar;
    private TextView accessibilityDemoView;
    private ToggleButton overlaysToggle, backgroundToggle, accessibilityToggle;

    private PowerManager powerManager;

    private AlertDialog alertDialog;

    /**
     * Static, so the last observed permission states are shared by every instance of this
     * activity; onPostResume refreshes all three.
     */
    private static boolean overlayGranted;
    private static boolean batteryUnrestricted;
    private static boolean accessibilityEnabled;

    private AdView adView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1111 comes from requestOverlayPermission; the dialog appears only if overlays are still
        // denied after returning from settings.
        if (requestCode == 1111) {
            if (MyApp.sdkVersion >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {

                AlertDialog.Builder alertBox = new AlertDialog.Builder(this);

                alertBox.setTitle(getString(R.string.overlay_permission_alert_title));
                alertBox.setMessage(getString(R.string.overlay_permission_alert_message));
                alertBox.setPositiveButton(getString(R.string.button_ok),
                        new MainDialogDismissListener(this));

                alertDialog = alertBox.create();
                alertDialog.show();
            }
        } else if (requestCode == 2222) {
            if (MyApp.sdkVersion >= Build.VERSION_CODES.M && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {

                AlertDialog.Builder alertBox = new AlertDialog.Builder(this);

                alertBox.setTitle(getString(R.string.ignore_battery_alert_title));
                alertBox.setMessage(getString(R.string.ignore_battery_alert_message));
                alertBox.setPositiveButton(getString(R.string.button_ok),
                        new MainDialogCancelListener(this));

                alertDialog = alertBox.create();
                alertDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A failure here is only logged; getSupportActionBar can return null when the theme has no
        // action bar.
        try {
            setContentView(R.layout.activity_main);
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        adView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        overlaysToggle = findViewById(R.id.toggleOverlays);
        backgroundToggle = findViewById(R.id.toggleBackground);
        accessibilityToggle = findViewById(R.id.toggleAccessibility);

        accessibilityDemoView = findViewById(R.id.textViewAccessibilityDemo);

        progressBar = findViewById(R.id.progressBar1);

        powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);

        // Created in onCreate on the main thread, so rechecks run on the UI thread.
        handler = new Handler();

        overlaysToggle.setOnClickListener(new MainPrimaryClickListener(this));
        backgroundToggle.setOnClickListener(new MainSecondaryClickListener(this));
        accessibilityToggle.setOnClickListener(new MainTertiaryClickListener(this));

        accessibilityDemoView.setOnClickListener(new TutorialLaunchListener(this));

    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Any queued recheck is cancelled because the states are read fresh below.
        handler.removeCallbacksAndMessages(null);

        progressBar.setVisibility(View.VISIBLE);

        // Before Android M overlay permission was granted at install and battery optimization did
        // not exist, so both count as held.
        if (MyApp.sdkVersion >= Build.VERSION_CODES.M) {
            overlayGranted = Settings.canDrawOverlays(getApplicationContext());
            batteryUnrestricted = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        } else {
            overlayGranted = true;
            batteryUnrestricted = true;
        }

        accessibilityEnabled = isAccessibilityServiceEnabled();

        overlaysToggle.setChecked(overlayGranted);
        // Each toggle is enabled only when it is the next missing step. For example, with overlays
        // granted and battery restricted, only the battery toggle is enabled; a granted step shows
        // checked and locked.
        overlaysToggle.setEnabled(!overlayGranted);

        backgroundToggle.setChecked(batteryUnrestricted);
        backgroundToggle.setEnabled(overlayGranted && !batteryUnrestricted);

        accessibilityToggle.setChecked(accessibilityEnabled);
        accessibilityToggle.setEnabled(overlayGranted && batteryUnrestricted && !accessibilityEnabled);

        progressBar.setVisibility(View.GONE);

        // All permissions granted: make sure the service runs and move on
        if (overlayGranted && batteryUnrestricted && accessibilityEnabled) {

            if (!MyApp.isAssistiveServiceRunning()) {
                startAssistiveService();
            }

            // finish removes this screen so Back from the overview does not return to the
            // walkthrough.
            startActivity(new Intent(getApplicationContext(), OverviewActivity.class));
            finish();
        }
    }

    /**
     * Queues a recheck one second ahead, then opens overlay settings for this package; on older
     * versions, or when already granted, it only sets the flag.
     */
    final void requestOverlayPermission() {
        if (MyApp.sdkVersion >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            postRecheck("Overlays");
            try {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 1111);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            overlayGranted = true;
        }
    }

    /**
     * Accessibility settings are opened without a request code, so only the queued recheck and the
     * next onPostResume notice the change.
     */
    final void openAccessibilitySettings() {

        postRecheck("Accessibility");

        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other two requests, no recheck is queued; the outcome arrives through
     * onActivityResult with code 2222.
     */
    final void requestBatteryOptimizationExemption() {
        if (MyApp.sdkVersion >= Build.VERSION_CODES.M && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            try {
                startActivityForResult(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getPackageName())), 2222);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            batteryUnrestricted = true;
        }
    }

    /**
     * True only if accessibility is switched on globally and some entry in the colon-separated
     * list of enabled services contains this app's package name. A missing global setting is
     * logged and counts as disabled, and a null list also gives false.
     */
    final boolean isAccessibilityServiceEnabled() {
        int accessibilitySetting = 0;
        final String packageName = getPackageName();
        boolean settingValueFound = false;
        boolean serviceFound = false;
        try {
            accessibilitySetting = Settings.Secure.getInt(
                    this.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            settingValueFound = true;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (settingValueFound && accessibilitySetting != 0) {
            final String settingValue = Settings.Secure.getString(
                    this.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                final TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                splitter.setString(settingValue);
                while (splitter.hasNext()) {
                    final String componentNameString = splitter.next();
                    // Substring matching means any enabled entry containing the package name
                    // counts, whatever its class part.
                    if (componentNameString.contains(packageName)) {
                        serviceFound = true;
                        break;
                    }
                }
            }
        }

        return serviceFound;
    }

    private void startAssistiveService() {
        Intent intent = new Intent(this, AssistiveService.class);
        startService(intent);
    }

    /**
     * The title names the permission being awaited and is passed to the runnable posted 1000 ms
     * later.
     */
    private void postRecheck(String title) {
        handler.postDelayed(new PermissionPollingRunnable(this, title), 1000);
    }
}
