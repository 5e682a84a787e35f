/*
 * Builds the icon and action settings screen as a list of AppConfig tiles shown through
 * TileAdapter, each tile carrying its own listener. onCreate loads settings and sets up remote
 * config before building the list, because two tiles take their titles and hints from remote
 * config. onPostResume reloads settings and switches the three premium tiles at positions 4 to 6
 * between their real color or icon and a trial badge, depending on whether ad-trial days remain.
 * The two picker methods open color wheel dialogs seeded with the stored colors.
 */
package com.soltetro.allkeysinone.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.adapters.TileAdapter;
import com.soltetro.allkeysinone.apps.AppConfig;
import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.colorpicker.builder.ColorPickerDialogBuilder;
import com.soltetro.allkeysinone.colorpicker.view.WheelType;

import java.util.ArrayList;

public class MoreSettingsActivity extends AppCompatActivity {

    /**
     * Below Lollipop the color and icon tiles get an empty title.
     */
    private boolean sdkAtLeastLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private AdView adView;

    FirebaseRemoteConfig remoteConfig;

    ArrayList<AppConfig> settingsItems;
    TileAdapter settingsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_more_settings);

            setTitle(R.string.text_view_more_settings);
        } catch (Exception e) {
            e.printStackTrace();
        }

        adView = findViewById(R.id.adView4);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Loaded before any getSetting call below so tiles start from stored values.
        MyApp.loadSettings();

        // Must run before the list is built: the wait and hold tiles call remoteConfig.getString,
        // and the field is null until this runs. Those titles come from defaults or earlier
        // activated values, because this fetch completes later.
        setupRemoteConfig();

        ListView lv = findViewById(R.id.settingsListView);

        settingsItems = new ArrayList<>();
        // Header tiles, with true as the first argument, split the list into display and action
        // sections. onPostResume addresses the premium tiles by index 4, 5 and 6, so inserting a
        // tile earlier shifts them.
        settingsItems.add(new AppConfig(true, getString(R.string.text_view_display_settings), "", "", false,false,false,0, 0,"", null,0,false, 0, 0,new UnusedSettingsListener(this)));
        // Slider tiles pass true, a limit and the stored value; when nothing is saved the opacity,
        // size and hidden-portion defaults are 8, 50 and 25.
        settingsItems.add(new AppConfig(false, getString(R.string.text_view_opacity), "", "", true,false,false,0, 0,MyApp.getSetting("iconOpacity", 8).toString(), null,0,true, 10, MyApp.getSetting("iconOpacity", 8),new IconOpacityListener(this)));
        settingsItems.add(new AppConfig(false, getString(R.string.text_view_size), "", "", true,false,false,0, 0,MyApp.getSetting("iconSize", 50).toString(), null,0,true, 100, MyApp.getSetting("iconSize", 50),new IconSizeListener(this)));
        settingsItems.add(new AppConfig(false, getString(R.string.text_view_hidden_portion), "", "", true,false,false,0, 0,MyApp.getSetting("iconHiddenPortion", 25).toString(), null,0,true, 50, MyApp.getSetting("iconHiddenPortion", 25),new IconHiddenPortionListener(this)));
        // Premium tiles start with the trial badge; onPostResume runs after onCreate and replaces
        // it when the trial is active.
        settingsItems.add(new AppConfig(false, sdkAtLeastLollipop?getString(R.string.text_view_color_inner):"", "", "", true,false,false,R.drawable.ic_trial, 0, "",null,MyApp.getSetting("iconColor1", MyApp.iconColor1),false,0,0,new FirstPremiumGateListener(this)));
        settingsItems.add(new AppConfig(false, sdkAtLeastLollipop?getString(R.string.text_view_color_outer):"", "", "", true,false,false,R.drawable.ic_trial, 0, "",null,MyApp.getSetting("iconColor4", MyApp.iconColor4),false,0,0,new SecondPremiumGateListener(this)));
        // Resolves a drawable named floating_button plus the stored index, so index 2 gives
        // floating_button2; getIdentifier returns 0 if none exists.
        settingsItems.add(new AppConfig(false, sdkAtLeastLollipop?getString(R.string.text_view_icon):"", "", "", true,false,false,getResources().getIdentifier("floating_button"+MyApp.getSetting("changeIcon", 0),"drawable",getPackageName()), 0, "",null,0,false,0,0,new ChangeIconGateListener(this)));
        settingsItems.add(new AppConfig(true, getString(R.string.text_view_action_settings), "", "", false,false,false,0, 0,"", null,0,false, 0, 0,new EmptySettingsListener(this)));
        settingsItems.add(new AppConfig(false, getString(R.string.text_view_show_action_name), getString(R.string.text_view_show_action_name_hint), "", true,true, MyApp.getSetting("isActionNameToShow", true),0, 0,"",null,0,false, 0,0,new ActionToggleListener(this)));
        // The label shows 0.3 + 0.05 × step seconds to two decimals in the default locale: the
        // default step 2 gives 0.40, step 14 gives 1.00.
        settingsItems.add(new AppConfig(false, remoteConfig.getString("wait_time"), remoteConfig.getString("wait_time_hint"), "", true,false,false,0, 0,String.format("%.2f",0.3d+0.05d*MyApp.getSetting("waitTime", 2))+"\nSec", new WaitTimeLabelFormatter(this),0,true, 14, MyApp.getSetting("waitTime", 2),new WaitTimeSliderListener(this)));
        // Same formula as the wait tile, read from holdTime with default 2.
        settingsItems.add(new AppConfig(false, remoteConfig.getString("hold_time"), remoteConfig.getString("hold_time_hint"), "", true,false,false,0, 0,String.format("%.2f",0.3d+0.05d*MyApp.getSetting("holdTime", 2))+"\nSec", new HoldTimeLabelFormatter(this),0,true, 14, MyApp.getSetting("holdTime", 2),new HoldTimeSliderListener(this)));

        settingsAdapter = new TileAdapter(this, settingsItems);

        lv.setAdapter(settingsAdapter);
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        MyApp.loadSettings();

        // Premium items show their real values only while the ad trial is active
        if (MyApp.getSetting("tryByAdDays", 0) > 0) {

            // While the trial is active, image 0 and the stored color replace the badge.
            settingsItems.get(4).setImageRes(0);
            settingsItems.get(4).setColor(MyApp.getSetting("iconColor1", MyApp.iconColor1));

            settingsItems.get(5).setImageRes(0);
            settingsItems.get(5).setColor(MyApp.getSetting("iconColor4", MyApp.iconColor4));

            settingsItems.get(6).setImageRes(getResources().getIdentifier("floating_button"+MyApp.getSetting("changeIcon", 0),"drawable",getPackageName()));
        } else {

            // Without trial days the badge returns and the color is set to 0, so stored colors are
            // not shown.
            settingsItems.get(4).setImageRes(R.drawable.ic_trial);
            settingsItems.get(4).setColor(0);

            settingsItems.get(5).setImageRes(R.drawable.ic_trial);
            settingsItems.get(5).setColor(0);

            settingsItems.get(6).setImageRes(R.drawable.ic_trial);
        }

        // Tiles were changed in place, so a notify is enough to redraw them.
        settingsAdapter.notifyDataSetChanged();
    }

    // Returns the color at the given step between two colors, in thirds of the difference
    final int blendColors(int color1, int color2, int step) {
        int red1 = Color.red(color1);
        int blue1 = Color.blue(color1);
        int green1 = Color.green(color1);
        int red2 = Color.red(color2);
        int blue2 = Color.blue(color2);
        int green2 = Color.green(color2);

        // Integer division runs before the multiply. For red from 0 to 100 at step 3, the result
        // is 0 + 100/3*2 = 33*2 = 66; step 1 returns color1's channels unchanged.
        return Color.rgb(red1+(red2-red1)/3*(step-1), green1+(green2-green1)/3*(step-1), blue1+(blue2-blue1)/3*(step-1));
    }

    private void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        // 43200 seconds is 12 hours, the minimum fetch interval; cached values younger than that
        // are reused.
        long cacheExpiration = 43200;

        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(new MoreSettingsTaskListener(this));
    }

    /**
     * Opens a circle wheel picker with a lightness slider, starting at the stored iconColor1 or
     * MyApp.iconColor1 when unset. OK goes to IconColor1PickerListener.
     */
    final void showInnerColorPicker() {

        ColorPickerDialogBuilder colorPickerDialog = ColorPickerDialogBuilder.with(this);
        colorPickerDialog.setTitle(R.string.picker_choose_color);
        colorPickerDialog.initialColor(MyApp.getSetting("iconColor1", MyApp.iconColor1));
        colorPickerDialog.wheelType(WheelType.CIRCLE);
        colorPickerDialog.density(10);
        colorPickerDialog.showLightnessSlider();
        colorPickerDialog.setPositiveButton(R.string.button_ok, new IconColor1PickerListener(this));
        colorPickerDialog.setNegativeButton(R.string.button_cancel, new MoreSettingsDialogCancelListener(this));
        Dialog dialog = colorPickerDialog.build();
        dialog.show();
    }

    /**
     * Same dialog for iconColor4; here Cancel goes to MoreSettingsDialogDismissListener rather
     * than the cancel listener.
     */
    final void showOuterColorPicker() {

        ColorPickerDialogBuilder colorPickerDialog = ColorPickerDialogBuilder.with(this);
        colorPickerDialog.setTitle(R.string.picker_choose_color);
        colorPickerDialog.initialColor(MyApp.getSetting("iconColor4", MyApp.iconColor4));
        colorPickerDialog.wheelType(WheelType.CIRCLE);
        colorPickerDialog.density(10);
        colorPickerDialog.showLightnessSlider();
        colorPickerDialog.setPositiveButton(R.string.button_ok, new IconColor4PickerListener(this));
        colorPickerDialog.setNegativeButton(R.string.button_cancel, new MoreSettingsDialogDismissListener(this));
        Dialog dialog = colorPickerDialog.build();
        dialog.show();
    }
}
