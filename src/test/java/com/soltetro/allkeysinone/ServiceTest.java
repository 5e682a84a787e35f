/*
 * Tests the accessibility service through the paths a phone uses. start launches the app, grants
 * everything and finds the overlay button; touches go straight to the button's view. Settings are
 * saved in MyApp and announced by a broadcast named after the key, and the looper clock is
 * advanced to pass hold and tap timeouts. gesture encodes each of the fifteen gesture slots as a
 * press pattern, and act remaps the swipe down to a single action and performs it. Results are
 * read from the shadow service's global actions, the overlay windows, the settings file and the
 * shadow system services.
 */
package com.soltetro.allkeysinone;

import static android.accessibilityservice.AccessibilityService.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltetro.allkeysinone.activity.MainActivity;
import com.soltetro.allkeysinone.activity.OverviewActivity;
import com.soltetro.allkeysinone.application.MyApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The running service, driven by touches on its button and by the broadcasts the screens send. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    // The global actions 0, 1, 2, 3, 4, 8, 11 and 12 perform, and their names.
    private static final int[] GLOBAL_CODES = {0, 1, 2, 3, 4, 8, 11, 12};
    /**
     * The three tables line up by index. For example, code 3 performs GLOBAL_ACTION_NOTIFICATIONS,
     * and its hint reads "Notifications".
     */
    private static final List<Integer> GLOBALS = Arrays.asList(GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS,
            GLOBAL_ACTION_LOCK_SCREEN, GLOBAL_ACTION_NOTIFICATIONS, GLOBAL_ACTION_QUICK_SETTINGS,
            GLOBAL_ACTION_POWER_DIALOG, GLOBAL_ACTION_BACK, GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN);
    private static final String[] NAMES = {"Home", "Recent apps", "Lock", "Notifications", "Quick settings",
            "Power menu", "Back", "Split screen"};

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private AssistiveService service;
    private View button;

    /**
     * Every test calls start first, except settingsFileFollowsMemory, which runs its steps one by
     * one to check the file in between.
     */
    private void start() {
        main = AppHost.launch();
        service = AppHost.grantAll(main);
        button = AppHost.button();
    }

    private void send(String action) {
        // Idling after the send lets receivers on the main looper run before the caller asserts.
        app.sendBroadcast(new Intent(action));
        AppHost.idle();
    }

    /** A setting as the file holds it. */
    private static <T> T saved(String key, T otherwise) {
        // Reloading first makes the value the one the file holds, so a change kept only in memory
        // is not counted.
        MyApp.loadSettings();
        return MyApp.getSetting(key, otherwise);
    }

    private WindowManager.LayoutParams params() {
        // These are the WindowManager params the service positions the button with, so gravity, x,
        // y, width and alpha can be read here.
        return (WindowManager.LayoutParams) button.getLayoutParams();
    }

    /** The service's window of exactly this class: its hint text, level bar or apps panel. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T window(Class<T> cls) {
        // The class must match exactly, so subclasses never match; the first such window is
        // returned, or null.
        for (View view : AppHost.windows()) if (view.getClass() == cls) return (T) view;
        return null;
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // All events carry absolute coordinates, so a move to (dx, dy) is a displacement from the
        // (0, 0) down point.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** An optional tap, then a press kept still for before ms, moved by (dx, dy), kept for after ms and lifted. */
    private void press(boolean tapFirst, int dx, int dy, long before, long after) {
        if (tapFirst) {
            touch(MotionEvent.ACTION_DOWN, 0, 0);
            touch(MotionEvent.ACTION_UP, 0, 0);
        }
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // Advancing the clock while the finger is down is what lets the long-press or hold timers
        // fire.
        AppHost.idle(before);
        touch(MotionEvent.ACTION_MOVE, dx, dy);
        AppHost.idle(after);
        touch(MotionEvent.ACTION_UP, dx, dy);
    }

    /**
     * Slot 0 tap, 1 double tap, 2 long press; from 3 on the swipes down, up and to the centre (the button is on
     * the right), each plain, after a tap, held, and held after a tap. Waits out the tap time (600 ms) after it.
     */
    private void gesture(int slot) {
        // k counts from the first swipe slot. For example, slot 8 gives k 5: a tap, then a swipe
        // up by 50 with no holds. Slot 14 gives k 11: a tap, then a swipe 50 to the left, held 650
        // ms. Slot 2 is a 650 ms still press, and slot 1 is a tap followed by a second tap.
        int k = slot - 3;
        press(slot == 1 || k > 0 && k % 2 == 1, k >= 8 ? -50 : 0, k < 0 || k >= 8 ? 0 : k < 4 ? 50 : -50,
                slot == 2 ? 650 : 0, k >= 0 && k % 4 >= 2 ? 650 : 0);
        // Waiting 600 ms closes the tap window, so the next gesture is not read as following a
        // tap.
        AppHost.idle(600);
    }

    /** Maps the swipe down (slot 3) to the action, keeping the default mapping elsewhere, and swipes down. */
    private void act(int action) throws Exception {
        // Starts from MyApp.actionArray, so only index 3 differs from the default mapping.
        int[] codes = MyApp.toIntArray(new JSONArray(MyApp.actionArray));
        codes[3] = action;
        MyApp.saveSetting("actionArray", MyApp.toJsonArray(codes));
        // The broadcast's action is the setting key, which is what makes the service reload it.
        send("actionArray");
        gesture(3);
    }

    @Test
    public void overviewSwitchHidesAndShowsTheButton() {
        start();
        OverviewActivity overview = AppHost.<OverviewActivity>follow(main.get()).get();
        ListView list = overview.findViewById(R.id.overviewListView);
        // A fresh row for tile 1; its toggle area flips floatEnabled.
        View toggle = list.getAdapter().getView(1, null, list).findViewById(R.id.tileToggleArea);
        for (boolean on : new boolean[]{false, true}) {
            toggle.performClick();
            AppHost.idle();
            // The opposite default makes a missing key fail the check instead of passing.
            assertEquals(on, saved("floatEnabled", !on));
            assertEquals(on ? View.VISIBLE : View.GONE, button.getVisibility());
        }
        // Turned off, the service no longer takes the screens' broadcasts.
        service.onDestroy();
        // After onDestroy no receiver is left for the screens' broadcasts.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("floatEnabled")).isEmpty());
    }

    @Test
    public void gesturesRunTheActionsOfTheirSlots() throws Exception {
        start();
        // These keys switch on the optional gesture slots, so all fifteen slots are live.
        for (String key : ("isLongPress isSwipeUp isTapSwipeUp isTapSwipeCenter isTapSwipeDownHold isTapSwipeUpHold"
                + " isSwipeCenterHold isTapSwipeCenterHold").split(" ")) MyApp.saveSetting(key, true);
        send("actionToggled");
        TextView hint = window(TextView.class);
        List<Integer> want = new ArrayList<>();
        for (int slot = 0; slot < 15; slot++) {
            // Rounds of eight: slots 0-7 first, then 8-14, where codes 8-14 get GLOBAL_CODES 0-6.
            // For example, slot 9 maps to code 1 and adds GLOBAL_ACTION_RECENTS.
            if (slot % 8 == 0) {
                // Each slot of this round gets its own global action; the others auto-rotate, which
                // does nothing without WRITE_SETTINGS.
                int[] codes = new int[15];
                Arrays.fill(codes, 13);
                for (int i = slot; i < Math.min(slot + 8, 15); i++) codes[i] = GLOBAL_CODES[i - slot];
                MyApp.saveSetting("actionArray", MyApp.toJsonArray(codes));
                send("actionArray");
            }
            gesture(slot);
            want.add(GLOBALS.get(slot % 8));
            // The performed list is cumulative, so each slot must add exactly one global action,
            // in order.
            assertEquals("slot " + slot, want, shadowOf(service).getGlobalActionsPerformed());
            // Only the swipe slots show the hint. Slot 8's hint is NAMES[0], Home.
            if (slot > 2) assertEquals(NAMES[slot % 8], hint.getText().toString());
            // startAd is saved by the 10th gesture
            assertEquals(slot >= 9, saved("startAd", false));
        }
    }

    @Test
    public void dragKeyboardAndRotationMoveTheButton() {
        start();
        // The starting y is kept to compare with the landscape place later.
        int height = service.displayMetrics.heightPixels, width = service.displayMetrics.widthPixels, y = params().y;
        // Hold, then drag: a short drag stays right, one past the middle goes left; y stays on screen.
        press(false, -30, 0, 650, 0);
        assertEquals(Gravity.TOP | Gravity.RIGHT, params().gravity);
        press(false, -200, 0, 650, 0);
        assertEquals(Gravity.TOP | Gravity.LEFT, params().gravity);
        // Dragging 400 down from the clamped place keeps y at the lowest allowed value.
        press(false, 30, 400, 650, 0);
        assertEquals(Gravity.TOP | Gravity.LEFT, params().gravity);
        // Integer arithmetic runs left to right. For example, size 153 gives 153*4/5 = 122, then
        // 122*3/2 = 183, so low is height - 183.
        int size = service.iconSizeBase + 50, low = height - size * 4 / 5 * 3 / 2;
        assertEquals(size, params().width);
        assertEquals(low, params().y);

        AccessibilityWindowInfo keyboard = AccessibilityWindowInfo.obtain();
        shadowOf(keyboard).setType(AccessibilityWindowInfo.TYPE_INPUT_METHOD);
        shadowOf(service).setWindows(Collections.singletonList(keyboard));
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOWS_CHANGED));
        // While a keyboard window is listed, y becomes height / 2.8, truncated. For example,
        // height 1920 gives 685.
        assertEquals((int) (height / 2.8), params().y);
        shadowOf(service).setWindows(Collections.emptyList());
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOWS_CHANGED));
        assertEquals(low, params().y);

        // Turned to landscape, the button takes its own place there, the start one, moved up onto the
        // lower screen; turned back, portrait gets its own place back, which fits.
        RuntimeEnvironment.setQualifiers("+land");
        // The configuration change is passed to the service by hand after the qualifiers change.
        service.onConfigurationChanged(app.getResources().getConfiguration());
        assertEquals(Gravity.TOP | Gravity.RIGHT, params().gravity);
        // The landscape place uses the portrait width as its screen height.
        assertEquals(width - size * 4 / 5 * 3 / 2, params().y);
        assertTrue(params().y < y);
        RuntimeEnvironment.setQualifiers("+port");
        service.onConfigurationChanged(app.getResources().getConfiguration());
        assertEquals(Gravity.TOP | Gravity.LEFT, params().gravity);
        assertEquals(low, params().y);
    }

    private void writeSettings(int mode) {
        // Sets the WRITE_SETTINGS app op for this uid and package. MODE_ERRORED denies it and
        // MODE_ALLOWED grants it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void actionsRun() throws Exception {
        start();
        ContentResolver resolver = app.getContentResolver();
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
        String[] toggles = {Settings.System.ACCELEROMETER_ROTATION, Settings.System.SCREEN_BRIGHTNESS_MODE};
        // Without WRITE_SETTINGS (a phone's start) the brightness steps and the toggles do nothing.
        writeSettings(AppOpsManager.MODE_ERRORED);
        // 6 and 10 are the brightness steps; 13 and 14 toggle the two settings in toggles.
        for (int action : new int[]{6, 10, 13, 14}) act(action);
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        for (String key : toggles) assertEquals(0, Settings.System.getInt(resolver, key, 0));
        assertNull(ShadowToast.getLatestToast());

        // Each global code in order produces exactly GLOBALS.
        for (int action : GLOBAL_CODES) act(action);
        assertEquals(GLOBALS, shadowOf(service).getGlobalActionsPerformed());

        ProgressBar bar = window(ProgressBar.class);
        act(5);
        // Action 5 steps the volume down from 5 to 4; action 9 then steps it back up to 5.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        act(9);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(5, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        AppHost.idle(1000);
        // VolumeBrightnessPanel's one-second hide has run.
        assertEquals(View.GONE, bar.getVisibility());

        writeSettings(AppOpsManager.MODE_ALLOWED);
        act(6);
        // 100 - 17 = 83; action 10 then adds 17 back to 100.
        assertEquals(83, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        act(10);
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        int[][] icons = {{R.drawable.ic_auto_rotate_off, R.drawable.ic_auto_rotate_on},
                {R.drawable.ic_brightness_manual, R.drawable.ic_brightness_auto}};
        for (int t = 0; t < 2; t++) {
            for (int on : new int[]{1, 0}) {
                // The first run of each toggle turns it on (1) and shows the on icon; the second
                // turns it off (0) and shows the off icon, which icons[t][on] picks.
                act(13 + t);
                assertEquals(on, Settings.System.getInt(resolver, toggles[t]));
                ImageView icon = (ImageView) ShadowToast.getLatestToast().getView();
                assertEquals(icons[t][on], shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }

        View panel = window(FrameLayout.class);
        assertEquals(View.GONE, panel.getVisibility());
        act(7);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Swipe down and hold (slot 5, volume down): a step at once and every 250 ms, until the release.
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_MOVE, 0, 50);
        AppHost.idle(650);
        // After 650 ms, past the hold time, one step has run: 5 down to 4.
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        AppHost.idle(600);
        // 600 ms more covers repeats at 250 and 500 ms: 4 to 3, then to 2.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        touch(MotionEvent.ACTION_UP, 0, 50);
        AppHost.idle(1000);
        // After release the repeating stops, so a further second changes nothing.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void pocketSensorWakesTheScreen() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // The sensor is added before start, so the service can find it.
        shadowOf(sensors).addSensor(proximity);
        start();
        send(Intent.ACTION_SCREEN_OFF);
        // With the setting off, screen-off registers no listener.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        MyApp.saveSetting("isPocketSensorEnabled", true);
        send(Intent.ACTION_SCREEN_OFF);
        SensorEventListener listener = shadowOf(sensors).getListeners().get(0);
        assertTrue(shadowOf(sensors).hasListener(listener, proximity));
        // The first report and any within 200 ms are ignored; a covered sensor keeps the screen off.
        report(proximity, 5);
        report(proximity, 5);
        AppHost.idle(200);
        report(proximity, 0);
        assertNull(ShadowPowerManager.getLatestWakeLock());
        report(proximity, 5);
        // The uncovered report after the ignored window acquires exactly one wake lock.
        assertEquals(1, shadowOf(ShadowPowerManager.getLatestWakeLock()).getTimesHeld());
        send(Intent.ACTION_SCREEN_ON);
        // Screen-on unregisters the listener.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // The first report after a new screen-off is ignored even when it comes late.
        ShadowPowerManager.clearWakeLocks();
        send(Intent.ACTION_SCREEN_OFF);
        AppHost.idle(200);
        report(proximity, 5);
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }

    private void report(Sensor sensor, float cm) {
        shadowOf(app.getSystemService(SensorManager.class))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{cm}).build());
    }

    @Test
    public void trialDaysCountDownAndResetAtZero() throws Exception {
        start();
        // Slot 0 maps to action 2 and slot 1 to action 1; every other slot maps to 0.
        MyApp.saveSetting("actionArray", MyApp.toJsonArray(new int[]{2, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}));
        MyApp.saveSetting("changeIcon", 2);
        for (int i = 1; i <= 4; i++) MyApp.saveSetting("iconColor" + i, Color.RED);
        MyApp.saveSetting("isPocketSensorEnabled", true);
        MyApp.saveSetting("tryByAdDays", 2);
        for (String action : new String[]{"actionArray", "changeIcon", "tryByAdDays"}) send(action);
        // One date change takes a day off and leaves the rest of the settings alone.
        send(Intent.ACTION_DATE_CHANGED);
        assertEquals(1, (int) saved("tryByAdDays", -1));
        assertEquals(2, (int) saved("changeIcon", -1));
        send(Intent.ACTION_DATE_CHANGED);
        assertEquals(0, (int) saved("tryByAdDays", -1));
        // When the count reaches 0, slots 0 and 1 keep their saved actions and the others take the
        // values shown. The check reads memory, not the file.
        assertEquals("[2,1,0,3,4,5,6,7,8,9,10,11,12,13,14]", MyApp.getSetting("actionArray", null).toString());
        assertEquals(0, (int) saved("changeIcon", -1));
        int[] colors = {MyApp.iconColor1, MyApp.iconColor2, MyApp.iconColor3, MyApp.iconColor4};
        for (int i = 1; i <= 4; i++) assertEquals(colors[i - 1], (int) saved("iconColor" + i, -1));
        // The pocket sensor is turned off in memory as well.
        assertFalse(MyApp.getSetting("isPocketSensorEnabled", true));
        // The running service maps the swipe down back to notifications, and the tap keeps its lock.
        gesture(3);
        // Slot 3 now maps to code 3 (notifications), while slot 0 still maps to 2 (lock).
        gesture(0);
        assertEquals(Arrays.asList(GLOBAL_ACTION_NOTIFICATIONS, GLOBAL_ACTION_LOCK_SCREEN), shadowOf(service).getGlobalActionsPerformed());
        // At 0 a date change changes nothing.
        MyApp.saveSetting("changeIcon", 1);
        send(Intent.ACTION_DATE_CHANGED);
        assertEquals(0, (int) saved("tryByAdDays", -1));
        // Once the count is 0, a date change neither counts down further nor resets changeIcon.
        assertEquals(1, (int) saved("changeIcon", -1));
    }

    @Test
    public void settingsFileFollowsMemory() throws Exception {
        // The name is spelled as the app writes it.
        File file = new File(app.getFilesDir(), "assitiveActionTouch.config");
        // Taken before launch, while memory holds only the defaults.
        String defaults = MyApp.settings.toString();
        main = AppHost.launch();
        // The defaults live in memory until the first load or save writes them.
        assertFalse(file.exists());
        // Read from memory, since no file exists yet.
        assertEquals(7, (int) MyApp.getSetting("holdTime", 0));
        service = AppHost.grantAll(main);
        button = AppHost.button();
        // The file must equal the in-memory JSON string exactly, so the formatting matches
        // JSONObject.toString.
        assertEquals(defaults, new String(Files.readAllBytes(file.toPath())));
        // Each screen and each broadcast reloads the file.
        Files.write(file.toPath(), defaults.replace("\"floatEnabled\":true", "\"floatEnabled\":false").getBytes());
        // Opening the next activity reloads the file.
        AppHost.follow(main.get());
        assertFalse(MyApp.getSetting("floatEnabled", true));
        Files.write(file.toPath(), defaults.replace("\"iconOpacity\":7", "\"iconOpacity\":3").getBytes());
        send("iconOpacity");
        // The opacity is divided by 10: 3 gives alpha 0.3.
        assertEquals(0.3f, params().alpha, 0.01f);
        // A bad file is replaced by the settings in memory.
        Files.write(file.toPath(), "{bad".getBytes());
        send("changeColor");
        // The broken file is rewritten from memory, which still holds iconOpacity 3 from the last
        // reload.
        assertEquals(3, new JSONObject(new String(Files.readAllBytes(file.toPath()))).getInt("iconOpacity"));
    }
}
