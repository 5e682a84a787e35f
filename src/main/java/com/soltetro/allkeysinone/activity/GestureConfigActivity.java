/*
 * Builds a settings screen where each of fifteen touch gestures is given one of fifteen actions
 * through a drop-down, and each gesture can be switched on or off with a check box. onCreate loads
 * saved settings through MyApp, fills every spinner and check box from them, and then attaches
 * handler objects, each built with this activity, which take over the handling of later input.
 * onPostResume runs on every return to the screen: it reloads settings, refreshes the device admin
 * and write-settings button labels, and locks or unlocks the twelve swipe drop-downs by the
 * remaining trial days. showActionLayouts works as an accordion over five always-visible header
 * rows, keeping at most one group of detail rows visible and remembering it in expandedSection.
 */
package com.soltetro.allkeysinone.activity;

import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.receiver.FloatingAdminReceiver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * View references are held in fields because onPostResume and showActionLayouts run after onCreate
 * and reach the same widgets; every lookup in onCreate must return a view before either of them
 * runs.
 */
public class GestureConfigActivity extends AppCompatActivity {

    /**
     * Five of these rows (tap/press, down, up, center and action configuration) act as section
     * headers: they get click handlers and are never hidden by showActionLayouts. The remaining
     * rows are detail rows whose visibility showActionLayouts sets.
     */
    private ConstraintLayout tapPressLayout;
    private ConstraintLayout singleTapLayout;
    private ConstraintLayout doubleTapLayout;
    private ConstraintLayout longPressLayout;
    private ConstraintLayout downGestureLayout;
    private ConstraintLayout swipeDownLayout;
    private ConstraintLayout tapSwipeDownLayout;
    private ConstraintLayout swipeDownHoldLayout;
    private ConstraintLayout tapSwipeDownHoldLayout;
    private ConstraintLayout upGestureLayout;
    private ConstraintLayout swipeUpLayout;
    private ConstraintLayout tapSwipeUpLayout;
    private ConstraintLayout swipeUpHoldLayout;
    private ConstraintLayout tapSwipeUpHoldLayout;
    private ConstraintLayout centerGestureLayout;
    private ConstraintLayout swipeCenterLayout;
    private ConstraintLayout tapSwipeCenterLayout;
    private ConstraintLayout swipeCenterHoldLayout;
    private ConstraintLayout tapSwipeCenterHoldLayout;
    private ConstraintLayout actionConfigurationLayout;
    private ConstraintLayout categoryAppsLayout;
    private ConstraintLayout systemSettingsLayout;
    private ConstraintLayout lockScreenLayout;

    /**
     * Each spinner lines up with one position in actionIndices, from singleTapSpinner at 0 through
     * tapSwipeCenterHoldSpinner at 14, in the order they are declared here.
     */
    private Spinner singleTapSpinner;
    private Spinner doubleTapSpinner;
    private Spinner longPressSpinner;
    private Spinner swipeDownSpinner;
    private Spinner tapSwipeDownSpinner;
    private Spinner swipeDownHoldSpinner;
    private Spinner tapSwipeDownHoldSpinner;
    private Spinner swipeUpSpinner;
    private Spinner tapSwipeUpSpinner;
    private Spinner swipeUpHoldSpinner;
    private Spinner tapSwipeUpHoldSpinner;
    private Spinner swipeCenterSpinner;
    private Spinner tapSwipeCenterSpinner;
    private Spinner swipeCenterHoldSpinner;
    private Spinner tapSwipeCenterHoldSpinner;

    /**
     * One icon per swipe row, twelve in all. onPostResume sets each one to a drop-down arrow while
     * trial days remain and to the ic_trial drawable otherwise.
     */
    private ImageView swipeDownTrialImage;
    private ImageView tapSwipeDownTrialImage;
    private ImageView swipeDownHoldTrialImage;
    private ImageView tapSwipeDownHoldTrialImage;
    private ImageView swipeUpTrialImage;
    private ImageView tapSwipeUpTrialImage;
    private ImageView swipeUpHoldTrialImage;
    private ImageView tapSwipeUpHoldTrialImage;
    private ImageView swipeCenterTrialImage;
    private ImageView tapSwipeCenterTrialImage;
    private ImageView swipeCenterHoldTrialImage;
    private ImageView tapSwipeCenterHoldTrialImage;

    /**
     * Refreshed from the startAd setting on each onPostResume, with false passed as the second
     * argument to getSetting.
     */
    boolean startAdEnabled;
    /**
     * Action chosen for each gesture, stored as positions in actionNames and read from the
     * actionArray setting in onCreate; positions 0 to 14 are read when the spinners are filled.
     */
    int actionIndices[];
    Button lockScreenButton;

    InterstitialAd interstitialAd;

    /**
     * Hint rows exist only for the four down gestures; each one gets its own click handler in
     * onCreate.
     */
    private LinearLayout swipeDownHintLayout;
    private LinearLayout tapSwipeDownHintLayout;
    private LinearLayout swipeDownHoldHintLayout;
    private LinearLayout tapSwipeDownHoldHintLayout;

    private Button selectCategoryButton;
    private Button reorderCategoryButton;
    private Button systemSettingsButton;

    private CheckBox
            singleTapToggle,
            doubleTapToggle,
            swipeCenterToggle,
            swipeDownToggle,
            tapSwipeDownToggle,
            tapSwipeUpToggle,
            tapSwipeCenterToggle,
            swipeUpToggle,
            longPressToggle,
            swipeUpHoldToggle,
            swipeDownHoldToggle,
            tapSwipeUpHoldToggle,
            tapSwipeDownHoldToggle,
            tapSwipeCenterHoldToggle,
            swipeCenterHoldToggle
            ;

    /**
     * Fixed list of fifteen action labels. A value in actionIndices is a position in this list, so
     * the order of entries is part of the stored settings format.
     */
    private ArrayList<String> actionNames = new ArrayList<>();
    private ArrayAdapter<String> actionAdapter;
    /**
     * Name of the section whose detail rows are visible, or "None" when all are collapsed; it
     * stays null until showActionLayouts first runs.
     */
    private String expandedSection;
    String pendingActivity = "";

    AlertDialog dialog;
    /**
     * Together with adminComponent, lets onPostResume label lockScreenButton by whether
     * FloatingAdminReceiver is an active device admin.
     */
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_gesture_config);
            setTitle(R.string.text_view_action_config);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The interstitial is built and its first load requested as soon as the screen is created;
        // the unit id comes from a string resource, and the listener object is given this
        // activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_ad_interstitial2));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new ReorderAdListener(this));

        // Positions are written out because each stored action is an index into this list. For
        // example, a stored 9 must mean volume up whatever the SDK level.
        actionNames.add(0, getResources().getString(R.string.text_view_home_screen));
        actionNames.add(1, getResources().getString(R.string.text_view_recent));
        actionNames.add(2, getResources().getString(R.string.text_view_lock_screen));
        actionNames.add(3, getResources().getString(R.string.text_view_notification));
        actionNames.add(4, getResources().getString(R.string.text_view_quick_settings));
        actionNames.add(5, getResources().getString(R.string.text_view_volume_down));
        actionNames.add(6, getResources().getString(R.string.text_view_brightness_down));
        actionNames.add(7, getResources().getString(R.string.text_view_fav_apps));
        // Below Lollipop an empty label is added instead of skipping the entry, so entries 9 to 14
        // keep their positions and stored indices still match. The empty slot still appears in the
        // spinners.
        actionNames.add(8, MyApp.sdkVersion >= Build.VERSION_CODES.LOLLIPOP ? getResources().getString(R.string.text_view_power_dialog) : "");
        actionNames.add(9, getResources().getString(R.string.text_view_volume_up));
        actionNames.add(10, getResources().getString(R.string.text_view_brightness_up));
        actionNames.add(11, getResources().getString(R.string.text_view_back));
        // Same placeholder for split screen below Nougat, which keeps auto rotate at 13 and
        // brightness mode at 14.
        actionNames.add(12, MyApp.sdkVersion >= Build.VERSION_CODES.N ? getResources().getString(R.string.text_view_split_screen) : "");
        actionNames.add(13, getResources().getString(R.string.text_view_auto_rotate));
        actionNames.add(14, getResources().getString(R.string.text_view_brightness_mode));

        // One adapter over one list backs all fifteen spinners, so every gesture offers the same
        // actions in the same order, each row drawn with custom_spinner_dropdown_item.
        actionAdapter = new ArrayAdapter<>(this, R.layout.custom_spinner_dropdown_item, actionNames);

        // Settings are reloaded before any read below, so the spinners and check boxes start from
        // the values currently stored.
        MyApp.loadSettings();
        try {
            // MyApp.actionArray is wrapped in a JSONArray and passed as the second argument for
            // the actionArray key. The resulting JSON array is then turned into int positions by
            // MyApp.toIntArray, and a JSONException is only printed.
            actionIndices = MyApp.toIntArray(MyApp.getSetting("actionArray", new JSONArray(MyApp.actionArray)));
        } catch (JSONException e){
            e.printStackTrace();
        }

        // The device policy service comes from the application context. The component names this
        // app's FloatingAdminReceiver, the receiver whose admin status onPostResume checks.
        devicePolicyManager = (DevicePolicyManager) getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, FloatingAdminReceiver.class);

        // Each row is looked up once here. showActionLayouts later sets the visibility of the
        // detail rows through these fields.
        tapPressLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutTapPress);
        singleTapLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutSingleTap);
        doubleTapLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutDoubleTap);
        longPressLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutLongPress);
        downGestureLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutDownGesture);
        swipeDownLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutSwipeDown);
        tapSwipeDownLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutTapSwipeDown);
        swipeDownHoldLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutSwipeDownHold);
        tapSwipeDownHoldLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutTapSwipeDownHold);
        upGestureLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutUpGesture);
        swipeUpLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutSwipeUp);
        tapSwipeUpLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutTapSwipeUp);
        swipeUpHoldLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutSwipeUpHold);
        tapSwipeUpHoldLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutTapSwipeUpHold);
        centerGestureLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutCenterGesture);
        swipeCenterLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutSwipeCenter);
        tapSwipeCenterLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutTapSwipeCenter);
        swipeCenterHoldLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutSwipeCenterHold);
        tapSwipeCenterHoldLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutTapSwipeCenterHold);
        actionConfigurationLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutActionConfiguration);
        categoryAppsLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutCategoryApps);
        systemSettingsLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutSystemSettings);
        lockScreenLayout = (ConstraintLayout) findViewById(R.id.constraintLayoutLockScreen);

        singleTapSpinner = (Spinner) findViewById(R.id.spinnerSingleTap);
        doubleTapSpinner = (Spinner) findViewById(R.id.spinnerDoubleTap);
        longPressSpinner = (Spinner) findViewById(R.id.spinnerLongPress);
        swipeDownSpinner = (Spinner) findViewById(R.id.spinnerSwipeDown);
        tapSwipeDownSpinner = (Spinner) findViewById(R.id.spinnerTapSwipeDown);
        swipeDownHoldSpinner = (Spinner) findViewById(R.id.spinnerSwipeDownHold);
        tapSwipeDownHoldSpinner = (Spinner) findViewById(R.id.spinnerTapSwipeDownHold);
        swipeUpSpinner = (Spinner) findViewById(R.id.spinnerSwipeUp);
        tapSwipeUpSpinner = (Spinner) findViewById(R.id.spinnerTapSwipeUp);
        swipeUpHoldSpinner = (Spinner) findViewById(R.id.spinnerSwipeUpHold);
        tapSwipeUpHoldSpinner = (Spinner) findViewById(R.id.spinnerTapSwipeUpHold);
        swipeCenterSpinner = (Spinner) findViewById(R.id.spinnerSwipeCenter);
        tapSwipeCenterSpinner = (Spinner) findViewById(R.id.spinnerTapSwipeCenter);
        swipeCenterHoldSpinner = (Spinner) findViewById(R.id.spinnerSwipeCenterHold);
        tapSwipeCenterHoldSpinner = (Spinner) findViewById(R.id.spinnerTapSwipeCenterHold);

        // All spinners share actionAdapter, so a selection index means the same action label in
        // each of them.
        singleTapSpinner.setAdapter(actionAdapter);
        doubleTapSpinner.setAdapter(actionAdapter);
        longPressSpinner.setAdapter(actionAdapter);
        swipeDownSpinner.setAdapter(actionAdapter);
        tapSwipeDownSpinner.setAdapter(actionAdapter);
        swipeDownHoldSpinner.setAdapter(actionAdapter);
        tapSwipeDownHoldSpinner.setAdapter(actionAdapter);
        swipeUpSpinner.setAdapter(actionAdapter);
        tapSwipeUpSpinner.setAdapter(actionAdapter);
        swipeUpHoldSpinner.setAdapter(actionAdapter);
        tapSwipeUpHoldSpinner.setAdapter(actionAdapter);
        swipeCenterSpinner.setAdapter(actionAdapter);
        tapSwipeCenterSpinner.setAdapter(actionAdapter);
        swipeCenterHoldSpinner.setAdapter(actionAdapter);
        tapSwipeCenterHoldSpinner.setAdapter(actionAdapter);

        // Stored actions are applied by fixed position: 0 single tap, 1 double tap, 2 long press,
        // 3 to 6 the down gestures, 7 to 10 the up gestures, 11 to 14 the center gestures. For
        // example, a stored 2 at position 3 selects the lock screen label for swipe down.
        singleTapSpinner.setSelection(actionIndices[0]);
        doubleTapSpinner.setSelection(actionIndices[1]);
        longPressSpinner.setSelection(actionIndices[2]);
        swipeDownSpinner.setSelection(actionIndices[3]);
        tapSwipeDownSpinner.setSelection(actionIndices[4]);
        swipeDownHoldSpinner.setSelection(actionIndices[5]);
        tapSwipeDownHoldSpinner.setSelection(actionIndices[6]);
        swipeUpSpinner.setSelection(actionIndices[7]);
        tapSwipeUpSpinner.setSelection(actionIndices[8]);
        swipeUpHoldSpinner.setSelection(actionIndices[9]);
        tapSwipeUpHoldSpinner.setSelection(actionIndices[10]);
        swipeCenterSpinner.setSelection(actionIndices[11]);
        tapSwipeCenterSpinner.setSelection(actionIndices[12]);
        swipeCenterHoldSpinner.setSelection(actionIndices[13]);
        tapSwipeCenterHoldSpinner.setSelection(actionIndices[14]);

        swipeDownTrialImage = (ImageView) findViewById(R.id.imageTrialSwipeDown);
        tapSwipeDownTrialImage = (ImageView) findViewById(R.id.imageTrialTapSwipeDown);
        swipeDownHoldTrialImage = (ImageView) findViewById(R.id.imageTrialSwipeDownHold);
        tapSwipeDownHoldTrialImage = (ImageView) findViewById(R.id.imageTrialTapSwipeDownHold);
        swipeUpTrialImage = (ImageView) findViewById(R.id.imageTrialSwipeUp);
        tapSwipeUpTrialImage = (ImageView) findViewById(R.id.imageTrialTapSwipeUp);
        swipeUpHoldTrialImage = (ImageView) findViewById(R.id.imageTrialSwipeUpHold);
        tapSwipeUpHoldTrialImage = (ImageView) findViewById(R.id.imageTrialTapSwipeUpHold);
        swipeCenterTrialImage = (ImageView) findViewById(R.id.imageTrialSwipeCenter);
        tapSwipeCenterTrialImage = (ImageView) findViewById(R.id.imageTrialTapSwipeCenter);
        swipeCenterHoldTrialImage = (ImageView) findViewById(R.id.imageTrialSwipeCenterHold);
        tapSwipeCenterHoldTrialImage = (ImageView) findViewById(R.id.imageTrialTapSwipeCenterHold);

        // These four ids name LinearLayouts even though their id names start with textView; the
        // casts here rely on the layout file using LinearLayout for them.
        swipeDownHintLayout = (LinearLayout) findViewById(R.id.textViewSwipeDownHint);
        tapSwipeDownHintLayout = (LinearLayout) findViewById(R.id.textViewTapSwipeDownHint);
        swipeDownHoldHintLayout = (LinearLayout) findViewById(R.id.textViewSwipeDownHoldHint);
        tapSwipeDownHoldHintLayout = (LinearLayout) findViewById(R.id.textViewTapSwipeDownHoldHint);

        selectCategoryButton = (Button) findViewById(R.id.buttonSelectCategory);
        reorderCategoryButton = (Button) findViewById(R.id.buttonReorderCategory);
        systemSettingsButton = (Button) findViewById(R.id.buttonSystemSettings);
        lockScreenButton = (Button) findViewById(R.id.buttonLockScreen);

        // Fifteen check boxes, one per gesture, in the same gesture set as the spinners.
        singleTapToggle = (CheckBox) findViewById(R.id.toggleSingleTap);
        doubleTapToggle = (CheckBox) findViewById(R.id.toggleDoubleTap);
        swipeCenterToggle = (CheckBox) findViewById(R.id.toggleSwipeCenter);
        swipeDownToggle = (CheckBox) findViewById(R.id.toggleSwipeDown);
        tapSwipeDownToggle = (CheckBox) findViewById(R.id.toggleTapSwipeDown);
        tapSwipeUpToggle = (CheckBox) findViewById(R.id.toggleTapSwipeUp);
        tapSwipeCenterToggle = (CheckBox) findViewById(R.id.toggleTapSwipeCenter);
        swipeUpToggle = (CheckBox) findViewById(R.id.toggleSwipeUp);
        longPressToggle = (CheckBox) findViewById(R.id.toggleLongPress);
        swipeUpHoldToggle = (CheckBox) findViewById(R.id.toggleSwipeUpHold);
        swipeDownHoldToggle = (CheckBox) findViewById(R.id.toggleSwipeDownHold);
        tapSwipeUpHoldToggle = (CheckBox) findViewById(R.id.toggleTapSwipeUpHold);
        tapSwipeDownHoldToggle = (CheckBox) findViewById(R.id.toggleTapSwipeDownHold);
        tapSwipeCenterHoldToggle = (CheckBox) findViewById(R.id.toggleTapSwipeCenterHold);
        swipeCenterHoldToggle = (CheckBox) findViewById(R.id.toggleSwipeCenterHold);

        // The boxes are set before their listeners are attached at the end of onCreate, so these
        // setChecked calls run no handler. Single tap, double tap and swipe center pass true as
        // the second argument and every other gesture passes false.
        singleTapToggle.setChecked(MyApp.getSetting("isSingleTap", true));
        doubleTapToggle.setChecked(MyApp.getSetting("isDoubleTap", true));
        longPressToggle.setChecked(MyApp.getSetting("isLongPress", false));

        swipeDownToggle.setChecked(MyApp.getSetting("isSwipeDown", false));
        tapSwipeDownToggle.setChecked(MyApp.getSetting("isTapSwipeDown", false));
        swipeDownHoldToggle.setChecked(MyApp.getSetting("isSwipeDownHold", false));
        tapSwipeDownHoldToggle.setChecked(MyApp.getSetting("isTapSwipeDownHold", false));

        swipeUpToggle.setChecked(MyApp.getSetting("isSwipeUp", false));
        tapSwipeUpToggle.setChecked(MyApp.getSetting("isTapSwipeUp", false));
        swipeUpHoldToggle.setChecked(MyApp.getSetting("isSwipeUpHold", false));
        tapSwipeUpHoldToggle.setChecked(MyApp.getSetting("isTapSwipeUpHold", false));

        swipeCenterToggle.setChecked(MyApp.getSetting("isSwipeCenter", true));
        tapSwipeCenterToggle.setChecked(MyApp.getSetting("isTapSwipeCenter", false));
        swipeCenterHoldToggle.setChecked(MyApp.getSetting("isSwipeCenterHold", false));
        tapSwipeCenterHoldToggle.setChecked(MyApp.getSetting("isTapSwipeCenterHold", false));

        // From Pie on, the lock screen row is hidden here and stays hidden, because onPostResume
        // and showActionLayouts touch it only below Pie. In the next check the SDK test comes
        // first, so Settings.System.canWrite, which exists from Marshmallow on, is only called on
        // Marshmallow or later. Below Marshmallow the write-settings row stays hidden because
        // showActionLayouts only changes it from Marshmallow on.
        if (MyApp.sdkVersion >= Build.VERSION_CODES.P)  lockScreenLayout.setVisibility(View.GONE);
        // The write-settings entry is only needed while the permission is still missing
        if (MyApp.sdkVersion < Build.VERSION_CODES.M || Settings.System.canWrite(getApplicationContext()))   systemSettingsLayout.setVisibility(View.GONE);

        // Each header handler is constructed with this activity. The section names that
        // showActionLayouts recognizes are TapPress, DownGesture, UpGesture, CenterGesture and
        // ActionConfig.
        tapPressLayout.setOnClickListener(new TapPressClickListener(this));
        downGestureLayout.setOnClickListener(new DownGestureClickListener(this));
        upGestureLayout.setOnClickListener(new UpGestureClickListener(this));
        centerGestureLayout.setOnClickListener(new CenterGestureClickListener(this));
        actionConfigurationLayout.setOnClickListener(new ActionConfigClickListener(this));

        // Spinner handlers are attached only after the stored selections were applied above. The
        // slot number in each class name equals the actionIndices position of the spinner it is
        // attached to, from doubleTapSpinner at 1 to tapSwipeCenterHoldSpinner at 14.
        singleTapSpinner.setOnItemSelectedListener(new SingleTapSpinnerListener(this));
        doubleTapSpinner.setOnItemSelectedListener(new GestureSlot1Listener(this));
        longPressSpinner.setOnItemSelectedListener(new GestureSlot2Listener(this));
        swipeDownSpinner.setOnItemSelectedListener(new GestureSlot3Listener(this));
        tapSwipeDownSpinner.setOnItemSelectedListener(new GestureSlot4Listener(this));
        swipeDownHoldSpinner.setOnItemSelectedListener(new GestureSlot5Listener(this));
        tapSwipeDownHoldSpinner.setOnItemSelectedListener(new GestureSlot6Listener(this));
        swipeUpSpinner.setOnItemSelectedListener(new GestureSlot7Listener(this));
        tapSwipeUpSpinner.setOnItemSelectedListener(new GestureSlot8Listener(this));
        swipeUpHoldSpinner.setOnItemSelectedListener(new GestureSlot9Listener(this));
        tapSwipeUpHoldSpinner.setOnItemSelectedListener(new GestureSlot10Listener(this));
        swipeCenterSpinner.setOnItemSelectedListener(new GestureSlot11Listener(this));
        tapSwipeCenterSpinner.setOnItemSelectedListener(new GestureSlot12Listener(this));
        swipeCenterHoldSpinner.setOnItemSelectedListener(new GestureSlot13Listener(this));
        tapSwipeCenterHoldSpinner.setOnItemSelectedListener(new GestureSlot14Listener(this));

        // Each of the four down-gesture hint rows gets a separate handler, also built with this
        // activity.
        swipeDownHintLayout.setOnClickListener(new NotificationGifClickListener(this));
        tapSwipeDownHintLayout.setOnClickListener(new QuickSettingsGifClickListener(this));
        swipeDownHoldHintLayout.setOnClickListener(new VolumeDownGifClickListener(this));
        tapSwipeDownHoldHintLayout.setOnClickListener(new GifDemoClickListener(this));

        // lockScreenButton and systemSettingsButton are the buttons whose labels onPostResume
        // rewrites to show the admin and write-settings state.
        selectCategoryButton.setOnClickListener(new SelectCategoryClickListener(this));
        reorderCategoryButton.setOnClickListener(new ReorderClickListener(this));
        systemSettingsButton.setOnClickListener(new WriteSettingsClickListener(this));
        lockScreenButton.setOnClickListener(new AdminAccessClickListener(this));

        // Toggle handlers come last, after every box was set from settings, so user changes reach
        // them and the restore does not.
        singleTapToggle.setOnCheckedChangeListener(new SingleTapCheckedListener(this));
        doubleTapToggle.setOnCheckedChangeListener(new DoubleTapListener(this));
        swipeCenterToggle.setOnCheckedChangeListener(new SwipeCenterListener(this));
        swipeDownToggle.setOnCheckedChangeListener(new SwipeDownListener(this));
        tapSwipeDownToggle.setOnCheckedChangeListener(new TapSwipeDownListener(this));
        tapSwipeUpToggle.setOnCheckedChangeListener(new TapSwipeUpListener(this));
        tapSwipeCenterToggle.setOnCheckedChangeListener(new TapSwipeCenterListener(this));
        swipeUpToggle.setOnCheckedChangeListener(new SwipeUpListener(this));
        longPressToggle.setOnCheckedChangeListener(new LongPressListener(this));
        swipeUpHoldToggle.setOnCheckedChangeListener(new SwipeUpHoldListener(this));
        swipeDownHoldToggle.setOnCheckedChangeListener(new SwipeDownHoldListener(this));
        tapSwipeUpHoldToggle.setOnCheckedChangeListener(new TapSwipeUpHoldListener(this));
        tapSwipeDownHoldToggle.setOnCheckedChangeListener(new TapSwipeDownHoldListener(this));
        tapSwipeCenterHoldToggle.setOnCheckedChangeListener(new TapSwipeCenterHoldListener(this));
        swipeCenterHoldToggle.setOnCheckedChangeListener(new SwipeCenterHoldListener(this));

    }

    /**
     * Runs on every return to this screen, so changes made elsewhere, such as granting device
     * admin or the write-settings permission, show up without recreating the activity.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Reloaded here as well as in onCreate, so settings changed while another screen was open
        // are read fresh before the trial state is checked.
        MyApp.loadSettings();
        startAdEnabled = MyApp.getSetting("startAd", false);

        // Below Pie the label states whether FloatingAdminReceiver is an active admin. From Pie on
        // the row is hidden, so its label is left unchanged.
        if (MyApp.sdkVersion < Build.VERSION_CODES.P)
            lockScreenButton.setText((devicePolicyManager.isAdminActive(adminComponent)) ? R.string.admin_enabled : R.string.admin_disabled);

        // From Marshmallow on the label follows Settings.System.canWrite. Below it the row was
        // hidden in onCreate and canWrite is never called.
        if (MyApp.sdkVersion >= Build.VERSION_CODES.M)
            systemSettingsButton.setText((Settings.System.canWrite(getApplicationContext())) ? R.string.permission_enabled : R.string.permission_disabled);

        // On the first resume expandedSection is null, so "None" passes through unchanged (it does
        // not equal null) and every detail row is hidden. expandedSection then becomes "None", so
        // later resumes skip this and keep whichever section the user opened.
        if (expandedSection == null) showActionLayouts("None");

        // Swipe gestures stay locked unless trial days earned through ads remain
        boolean isTryByAdActive = MyApp.getSetting("tryByAdDays", 0) > 0;

        // With tryByAdDays at 0 or below, all twelve swipe spinners are disabled; at 1 or more
        // they are enabled. The single tap, double tap and long press spinners are not touched
        // here and stay enabled.
        swipeDownSpinner.setEnabled(isTryByAdActive);
        tapSwipeDownSpinner.setEnabled(isTryByAdActive);
        swipeDownHoldSpinner.setEnabled(isTryByAdActive);
        tapSwipeDownHoldSpinner.setEnabled(isTryByAdActive);
        swipeUpSpinner.setEnabled(isTryByAdActive);
        tapSwipeUpSpinner.setEnabled(isTryByAdActive);
        swipeUpHoldSpinner.setEnabled(isTryByAdActive);
        tapSwipeUpHoldSpinner.setEnabled(isTryByAdActive);
        swipeCenterSpinner.setEnabled(isTryByAdActive);
        tapSwipeCenterSpinner.setEnabled(isTryByAdActive);
        swipeCenterHoldSpinner.setEnabled(isTryByAdActive);
        tapSwipeCenterHoldSpinner.setEnabled(isTryByAdActive);

        // Each icon mirrors its spinner's enabled state: the drop-down arrow when trial days
        // remain, the ic_trial drawable when they do not. The rows are grouped down, up and
        // center, four each.
        swipeDownTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);
        tapSwipeDownTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);
        swipeDownHoldTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);
        tapSwipeDownHoldTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);

        swipeUpTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);
        tapSwipeUpTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);
        swipeUpHoldTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);
        tapSwipeUpHoldTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);

        swipeCenterTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);
        tapSwipeCenterTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);
        swipeCenterHoldTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);
        tapSwipeCenterHoldTrialImage.setImageResource(isTryByAdActive? R.drawable.ic_arrow_drop_down: R.drawable.ic_trial);

    }

    /**
     * Takes a section name: TapPress, DownGesture, UpGesture, CenterGesture, ActionConfig, or any
     * other string such as "None" to hide every detail row. name must not be null because equals
     * is called on it. Header rows are never changed here.
     */
    void showActionLayouts(String name){
        // Selecting the already expanded section collapses it
        if (name.equals(expandedSection))    name = "None";

        // Each detail row is VISIBLE only when name matches its section, which keeps at most one
        // section open. For example, with DownGesture open, a call with "UpGesture" shows the four
        // up rows and hides the four down rows.
        singleTapLayout.setVisibility(name.equals("TapPress")? View.VISIBLE: View.GONE);
        doubleTapLayout.setVisibility(name.equals("TapPress")? View.VISIBLE: View.GONE);
        longPressLayout.setVisibility(name.equals("TapPress")? View.VISIBLE: View.GONE);

        swipeDownLayout.setVisibility(name.equals("DownGesture")? View.VISIBLE: View.GONE);
        tapSwipeDownLayout.setVisibility(name.equals("DownGesture")? View.VISIBLE: View.GONE);
        swipeDownHoldLayout.setVisibility(name.equals("DownGesture")? View.VISIBLE: View.GONE);
        tapSwipeDownHoldLayout.setVisibility(name.equals("DownGesture")? View.VISIBLE: View.GONE);

        swipeUpLayout.setVisibility(name.equals("UpGesture")? View.VISIBLE: View.GONE);
        tapSwipeUpLayout.setVisibility(name.equals("UpGesture")? View.VISIBLE: View.GONE);
        swipeUpHoldLayout.setVisibility(name.equals("UpGesture")? View.VISIBLE: View.GONE);
        tapSwipeUpHoldLayout.setVisibility(name.equals("UpGesture")? View.VISIBLE: View.GONE);

        swipeCenterLayout.setVisibility(name.equals("CenterGesture")? View.VISIBLE: View.GONE);
        tapSwipeCenterLayout.setVisibility(name.equals("CenterGesture")? View.VISIBLE: View.GONE);
        swipeCenterHoldLayout.setVisibility(name.equals("CenterGesture")? View.VISIBLE: View.GONE);
        tapSwipeCenterHoldLayout.setVisibility(name.equals("CenterGesture")? View.VISIBLE: View.GONE);

        // The category apps row has no SDK condition and simply follows the ActionConfig section.
        categoryAppsLayout.setVisibility(name.equals("ActionConfig")? View.VISIBLE: View.GONE);
        // The write-settings row takes part in the ActionConfig section only while the permission
        // is still missing. Once it is granted, the row is GONE whichever section is open.
        if (MyApp.sdkVersion >= Build.VERSION_CODES.M)
            systemSettingsLayout.setVisibility(name.equals("ActionConfig") && !Settings.System.canWrite(getApplicationContext())? View.VISIBLE: View.GONE);

        // Below Pie the lock screen row follows the ActionConfig section. From Pie on it is not
        // touched, so it keeps the GONE set in onCreate.
        if (MyApp.sdkVersion < Build.VERSION_CODES.P)
        lockScreenLayout.setVisibility(name.equals("ActionConfig")? View.VISIBLE: View.GONE);

        // Stored after the rows are set, so the next call compares against what is now shown.
        // Storing "None" after a collapse means that calling again with the same section name
        // opens it again.
        expandedSection = name;
    }
    
}
