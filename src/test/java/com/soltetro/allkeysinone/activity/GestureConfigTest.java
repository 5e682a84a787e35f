/*
 * Tests the gesture screen along the real launch path, with all three permissions granted first.
 * start() stores the Overview activity in a static field, and openTile and the helpers reused by
 * other test classes open screens from it by tile index. Gestures reach the floating button as raw
 * touch events and are checked against the global actions that the service's shadow records.
 * Settings are checked by reloading MyApp after each click. Sections fold, so a test clicks a
 * section header before it touches that section's rows.
 */
package com.soltetro.allkeysinone.activity;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK;
import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.soltetro.allkeysinone.AppHost;
import com.soltetro.allkeysinone.AssistiveService;
import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.receiver.FloatingAdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** The gesture screen, its sections, slots, check boxes, trial lock, write-settings and lock rows. */
@RunWith(RobolectricTestRunner.class)
public class GestureConfigTest {
    /**
     * Written by start() and read by openTile, so every test must call start() before it opens a
     * tile.
     */
    static OverviewActivity overview;
    // Row names in slot order: the spinner "spinner" + name saves slot i, the box "toggle" + name saves "is" + name.
    static final String[] ROWS = {"SingleTap", "DoubleTap", "LongPress", "SwipeDown", "TapSwipeDown", "SwipeDownHold",
            "TapSwipeDownHold", "SwipeUp", "TapSwipeUp", "SwipeUpHold", "TapSwipeUpHold", "SwipeCenter", "TapSwipeCenter",
            "SwipeCenterHold", "TapSwipeCenterHold"};

    /** Grants all three permissions and opens Overview, as a first start does; returns the service. */
    static AssistiveService start() {
        ActivityController<MainActivity> main = AppHost.launch();
        AssistiveService service = AppHost.grantAll(main);
        // follow is given MainActivity, so it returns the Overview screen that MainActivity
        // started.
        overview = AppHost.<OverviewActivity>follow(main.get()).get();
        return service;
    }

    /** Taps Overview's tile and opens the screen it starts. */
    static <T extends Activity> ActivityController<T> openTile(int tile) {
        // tile is a zero-based adapter index. In these tests 2 opens the gesture screen, 3 More
        // settings and 6 the subscription screen.
        tapRow(overview.findViewById(R.id.overviewListView), tile);
        return AppHost.follow(overview);
    }

    static View tapRow(ListView list, int index) {
        // A fresh row is built from the adapter, so the click goes to that row's own
        // tileToggleArea and not to a list item click.
        View row = list.getAdapter().getView(index, null, list);
        row.findViewById(R.id.tileToggleArea).performClick();
        AppHost.idle();
        return row;
    }

    static void touchButton(int action) {
        // Down and up carry the same time and point, so they read as a still tap. How long a press
        // lasts depends only on the AppHost.idle calls between them, as the hold check in
        // MoreSettingsTest shows.
        AppHost.button().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
    }

    static View view(Activity activity, String name) {
        // Looks an id up by its resource name, so the loops can build names such as "spinner" +
        // "SwipeUp" from ROWS.
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    @Test
    public void chosenActionRunsOnTheButtonAndTheBoxTurnsItOff() {
        AssistiveService service = start();
        GestureConfigActivity config = GestureConfigTest.<GestureConfigActivity>openTile(2).get();
        config.findViewById(R.id.constraintLayoutTapPress).performClick();
        Spinner singleTap = config.findViewById(R.id.spinnerSingleTap);
        // Position 11 in this spinner is "Back", as the next assert checks. The idle comes before
        // the tap.
        singleTap.setSelection(11);
        AppHost.idle();
        assertEquals("Back", singleTap.getSelectedItem());

        touchButton(MotionEvent.ACTION_DOWN);
        touchButton(MotionEvent.ACTION_UP);
        // A single tap runs only after a wait for a possible second tap (0.50 s in
        // MoreSettingsTest), so the test idles a full second before it checks.
        AppHost.idle(1000);
        assertEquals(Arrays.asList(GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());

        config.findViewById(R.id.toggleSingleTap).performClick();
        touchButton(MotionEvent.ACTION_DOWN);
        touchButton(MotionEvent.ACTION_UP);
        AppHost.idle(1000);
        // With the box unticked, the second tap adds nothing, so the list still holds only the
        // first BACK.
        assertEquals(1, shadowOf(service).getGlobalActionsPerformed().size());
    }

    @Test
    public void everySpinnerAndBoxHasItsOwnSlotAndSetting() {
        start();
        // Without a trial day only the first three spinners are enabled (see the lock test below),
        // so one day is saved before any of the 15 are set.
        MyApp.saveSetting("tryByAdDays", 1);
        GestureConfigActivity config = GestureConfigTest.<GestureConfigActivity>openTile(2).get();
        String[] headers = {"TapPress", "DownGesture", "UpGesture", "CenterGesture"};
        // Sections open at rows 0, 3, 7 and 11, and (i + 1) / 4 maps those to headers 0 to 3. For
        // example, i = 7 gives 8 / 4 = 2, UpGesture. Slot i is set to action (i + 1) % 15, so the
        // last slot wraps to 0.
        for (int i = 0; i < 15; i++) {
            // Each spinner only reports its choice once its section is open and laid out.
            if (i == 0 || i == 3 || i == 7 || i == 11) view(config, "constraintLayout" + headers[(i + 1) / 4]).performClick();
            ((Spinner) view(config, "spinner" + ROWS[i])).setSelection((i + 1) % 15);
            // The flag is read with the old value as the default after the reload, so the assert
            // proves that the click both flipped and saved it.
            boolean was = MyApp.getSetting("is" + ROWS[i], false);
            view(config, "toggle" + ROWS[i]).performClick();
            MyApp.loadSettings();
            assertEquals(ROWS[i], !was, MyApp.getSetting("is" + ROWS[i], was));
            AppHost.idle();
        }
        MyApp.loadSettings();
        // The saved array holds the 15 choices in slot order: 1 to 14, then the wrapped 0.
        assertEquals("[1,2,3,4,5,6,7,8,9,10,11,12,13,14,0]", String.valueOf(MyApp.<Object>getSetting("actionArray", null)));
    }

    @Test
    public void sectionsOpenOneAtATimeAndWriteSettingsOpensItsScreen() {
        start();
        // Write-settings is not yet allowed for the app.
        shadowOf(overview.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), overview.getPackageName(), AppOpsManager.MODE_ERRORED);
        GestureConfigActivity config = GestureConfigTest.<GestureConfigActivity>openTile(2).get();
        View tapPress = config.findViewById(R.id.constraintLayoutTapPress);
        View actionConfig = config.findViewById(R.id.constraintLayoutActionConfiguration);
        View singleTap = config.findViewById(R.id.constraintLayoutSingleTap);
        View writeRow = config.findViewById(R.id.constraintLayoutSystemSettings);
        // Rows stay GONE until their header is clicked. Opening Action configuration closes
        // Tap/Press, and a second click on an open header closes it.
        assertEquals(View.GONE, singleTap.getVisibility());
        tapPress.performClick();
        assertEquals(View.VISIBLE, singleTap.getVisibility());
        assertEquals(View.GONE, writeRow.getVisibility());
        actionConfig.performClick();
        assertEquals(View.GONE, singleTap.getVisibility());
        assertEquals(View.VISIBLE, writeRow.getVisibility());
        actionConfig.performClick();
        assertEquals(View.GONE, writeRow.getVisibility());
        assertEquals(View.GONE, config.findViewById(R.id.constraintLayoutCategoryApps).getVisibility());

        // Write-settings was set to MODE_ERRORED above, so the row is shown and its button starts
        // the system screen for this package.
        config.findViewById(R.id.buttonSystemSettings).performClick();
        Intent intent = shadowOf(config).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, intent.getAction());
        assertEquals("package:" + config.getPackageName(), intent.getDataString());
    }

    @Test
    public void swipeSpinnersStayLockedUntilTrialDaysAreEarned() {
        start();
        ActivityController<GestureConfigActivity> config = openTile(2);
        // With no trial days only i < 3, the single tap, double tap and long press rows, are
        // enabled.
        for (int i = 0; i < 15; i++) assertEquals(ROWS[i], i < 3, view(config.get(), "spinner" + ROWS[i]).isEnabled());

        // The reward path: a rewarded ad pays two days.
        SubscriptionActivity subscription = GestureConfigTest.<SubscriptionActivity>openTile(6).get();
        // The reward passed in reports 2, so two trial days are earned.
        subscription.rewardCallback.onUserEarnedReward(() -> 2);
        // The gesture screen is taken off the front and brought back, so it shows the unlocked
        // state with no new launch.
        config.pause().stop().restart().start().resume();
        for (int i = 0; i < 15; i++) assertTrue(ROWS[i], view(config.get(), "spinner" + ROWS[i]).isEnabled());
    }

    @Test
    public void lockUsesTheGlobalActionAndTheAdminButtonTogglesTheReceiver() {
        AssistiveService service = start();
        GestureConfigActivity config = GestureConfigTest.<GestureConfigActivity>openTile(2).get();
        // From P on the lock row stays hidden, even in its open section; so does write-settings once it is held.
        config.findViewById(R.id.constraintLayoutActionConfiguration).performClick();
        assertEquals(View.GONE, config.findViewById(R.id.constraintLayoutLockScreen).getVisibility());
        assertEquals(View.GONE, config.findViewById(R.id.constraintLayoutSystemSettings).getVisibility());
        config.findViewById(R.id.constraintLayoutTapPress).performClick();
        ((Spinner) config.findViewById(R.id.spinnerSingleTap)).setSelection(2);
        AppHost.idle();
        touchButton(MotionEvent.ACTION_DOWN);
        touchButton(MotionEvent.ACTION_UP);
        AppHost.idle(1000);
        assertEquals(Arrays.asList(GLOBAL_ACTION_LOCK_SCREEN), shadowOf(service).getGlobalActionsPerformed());

        // The admin path of the hidden row, as it runs below P.
        Button lock = config.lockScreenButton;
        // With no active admin, the button opens a dialog. Confirming it asks the system to add
        // FloatingAdminReceiver as device admin.
        lock.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        Intent intent = shadowOf(config).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, intent.getAction());
        assertEquals(FloatingAdminReceiver.class.getName(),
                intent.<ComponentName>getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN).getClassName());

        // Once the shadow marks the admin active, the same button removes it, and its label
        // becomes admin_disabled.
        shadowOf(config.devicePolicyManager).setActiveAdmin(config.adminComponent);
        lock.performClick();
        assertFalse(config.devicePolicyManager.isAdminActive(config.adminComponent));
        assertEquals(config.getString(R.string.admin_disabled), lock.getText());
    }
}
