/*
 * Builds the main settings screen. It loads a banner ad and an interstitial ad, reloads stored
 * settings, starts a remote-config fetch, then fills a list of eight tile descriptions shown
 * through a tile adapter. Each tile gets its own listener object holding this activity, which
 * reaches back into its package-visible fields. Every resume rereads settings and switches the
 * sixth tile between a trial icon and a checkbox, based on the stored trial day count. A menu
 * entry opens a remotely configured privacy policy, and openAutoStartSettings probes a fixed list
 * of device-maker auto-start screens.
 */
package com.soltetro.allkeysinone.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.adapters.TileAdapter;
import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.apps.AppConfig;

import java.util.ArrayList;

public class OverviewActivity extends AppCompatActivity {

    private AdView adView;
    /**
     * Created in onCreate, where loading starts at once; its ad events go to an
     * OverviewAdClosedListener that holds this activity.
     */
    InterstitialAd interstitialAd;
    ArrayList<AppConfig> items;
    TileAdapter adapter;
    /**
     * Refreshed from the stored "startAd" setting on every resume, and false when that setting is
     * absent.
     */
    boolean startAdEnabled;
    String pendingActivity = "";

    String emptyText = "";

    FirebaseRemoteConfig remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            this.setContentView(R.layout.activity_overview);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //region admob
        adView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_ad_interstitial1));

        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new OverviewAdClosedListener(this));

        //endregion

        MyApp.loadSettings();

        // Must run before the tiles are built, because the first and last tiles call
        // remoteConfig.getString and would hit a null field otherwise. The fetch is asynchronous,
        // so these reads only see values already available, such as the XML defaults.
        loadRemoteConfig();

        ListView listView = this.findViewById(R.id.overviewListView);
        items = new ArrayList<>();

        // On legacy devices the first tile's three texts are blanked instead of being read from
        // remote config.
        items.add(new AppConfig(false,
                (MyApp.isLegacyDevice) ? emptyText : remoteConfig.getString("run_in_background"),
                (MyApp.isLegacyDevice) ? emptyText : remoteConfig.getString("run_in_background_hint"),
                (MyApp.isLegacyDevice) ? emptyText : remoteConfig.getString("run_in_background_button"),
                true, false, false, R.drawable.ic_right_arrow, 0, emptyText, null, 0, false, 0, 0,
                new OverviewRunInBackgroundListener(this)
        ));

        // The show/hide tile's state argument comes from the stored "floatEnabled" setting, which
        // is true when nothing has been saved.
        items.add(new AppConfig(false,
                getString(R.string.text_view_show_hide),
                emptyText, emptyText, true, true, MyApp.getSetting("floatEnabled", true), 0, 0, emptyText, null, 0, false, 0, 0,
                new OverviewFloatListener(this)
        ));

        items.add(new AppConfig(false,
                getString(R.string.text_view_action_config),
                emptyText, emptyText, true, false, false, R.drawable.ic_right_arrow, 0, emptyText, null, 0, false, 0, 0,
                new OverviewGestureConfigListener(this)
        ));

        items.add(new AppConfig(false,
                getString(R.string.text_view_more_settings),
                emptyText, emptyText, true, false, false, R.drawable.ic_right_arrow, 0, emptyText, null, 0, false, 0, 0,
                new OverviewMoreSettingsListener(this)
        ));

        items.add(new AppConfig(false,
                getString(R.string.text_view_move_button),
                getString(R.string.text_view_move_button_hint),
                getString(R.string.link_see_how),
                true, false, false, 0, R.drawable.img_long_press_move,
                emptyText, null, 0, false, 0, 0,
                new OverviewMoveGifListener(this)
        ));

        // This tile is the sixth entry, index 5. onPostResume updates it by that position, so
        // inserting or removing a tile before it would redirect those updates to another tile.
        items.add(new AppConfig(false,
                getString(R.string.text_view_pocket_sensor),
                getString(R.string.text_view_pocket_sensor_hint),
                getString(R.string.link_see_how_works),
                true, false, false, R.drawable.ic_trial, 0, emptyText, null, 0, false, 0, 0,
                new OverviewPocketSensorListener(this)
        ));

        items.add(new AppConfig(false,
                getString(R.string.text_view_subscription),
                emptyText, emptyText, true, false, false, R.drawable.ic_right_arrow, 0, emptyText, null, 0, false, 0, 0,
                new OverviewSubscriptionListener(this)
        ));

        // The last tile reads its text from remote config even on legacy devices, unlike the first
        // tile.
        items.add(new AppConfig(false,
                emptyText,
                emptyText,
                remoteConfig.getString("app2_text_rate_me"),
                false, false, false, 0, 0, emptyText, null, 0, false, 0, 0,
                new OverviewAppLinkListener(this)
        ));

        // The adapter shares the items list, so onPostResume can change tiles in place and then
        // call notifyDataSetChanged.
        adapter = new TileAdapter(this, items);
        listView.setAdapter(adapter);
    }

    /**
     * Defaults are set from the XML resource before fetching, so getString has a value even when
     * no fetch has completed. The argument to fetch is a cache expiration in seconds: 43200
     * seconds is 12 hours. Completion is reported to an OverviewLoadedListener holding this
     * activity.
     */
    private void loadRemoteConfig() {

        remoteConfig = FirebaseRemoteConfig.getInstance();

        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        remoteConfig.fetch(43200).addOnCompleteListener(new OverviewLoadedListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.app_menu, menu);

        return true;
    }

    @Override
    protected void onDestroy() {

        adView.destroy();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The policy URL is read from remote config. Any failure to parse or launch it is caught
        // and printed, and the item still counts as handled.
        if (id == R.id.privacy_policy) {

            try {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.getString("privacy_policy_url"))));

            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {

        super.onPostResume();

        // Settings are reloaded on every resume, so values saved on other screens, such as the
        // trial day count, are seen here.
        MyApp.loadSettings();

        startAdEnabled = MyApp.getSetting("startAd", false);

        // A positive trial day count turns the sixth tile into a checkbox bound to
        // "isPocketSensorEnabled". Otherwise the tile shows the trial icon, with its checkbox
        // hidden and cleared. For example, 3 stored days show the checkbox, while 0 or a missing
        // setting shows the icon.
        if (MyApp.getSetting("tryByAdDays", 0) > 0) {

            items.get(5).setImageRes(0);
            items.get(5).setCheckBoxShown(true);

            items.get(5).setChecked(MyApp.getSetting("isPocketSensorEnabled", false));
        }
        else {
            items.get(5).setImageRes(R.drawable.ic_trial);
            items.get(5).setCheckBoxShown(false);

            items.get(5).setChecked(false);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Tries the listed explicit components in order and launches the first one the package manager
     * resolves. If none resolves, or the launch throws, a toast points to manual steps and appends
     * the remote-configured button label.
     */
    final void openAutoStartSettings() {

        Intent[] intents = new Intent[] {

                new Intent().setComponent(new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity")),

                new Intent().setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")),

                new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity")),
                new Intent().setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity")),
                new Intent().setComponent(new ComponentName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity")),

                new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity")),
                new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")),
                new Intent().setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")),

                new Intent().setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")),

                new Intent().setComponent(new ComponentName("com.htc.pitroad", "com.htc.pitroad.landingpage.activity.LandingPageActivity")),

                new Intent().setComponent(new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity")),

                new Intent().setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity")),

                new Intent().setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")),
                new Intent().setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"))
        };

        boolean isStartActivityCalled = false;

        for (Intent intent : intents) {

            // resolveActivity returns null when no installed activity matches the explicit
            // component, so that entry is skipped and the next one is checked.
            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {

                try {
                    startActivity(intent);

                    // Set only when startActivity returns normally. If the launch throws, the flag
                    // stays false and the break below still ends the loop, so the toast is shown.
                    isStartActivityCalled = true;
                } catch (Exception e) {
                }

                // only the first resolvable settings screen is tried
                break;
            }
        }

        if (!isStartActivityCalled) {

            Toast.makeText(this,
                    getString(R.string.toast_try_manual_steps) + " " + remoteConfig.getString("run_in_background_button"),
                    Toast.LENGTH_LONG).show();
        }
    }
}
