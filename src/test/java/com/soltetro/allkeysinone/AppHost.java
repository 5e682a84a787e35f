/*
 * Drives the app through Robolectric the way a phone would. launch resets leftover static state,
 * then starts the init provider and MainActivity. grant taps one permission toggle, records the
 * user's choice in the shadow services and cycles the activity through stop and resume. grantAll
 * chains the three grants and builds the service MainActivity asked to start. follow, windows and
 * button let tests reach the next activity and the overlay views, and the idle methods move the
 * paused main looper on.
 */
package com.soltetro.allkeysinone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.google.firebase.provider.FirebaseInitProvider;
import com.soltetro.allkeysinone.activity.MainActivity;
import com.soltetro.allkeysinone.application.MyApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.List;

/**
 * Plays the phone for the tests and the start command: it creates what the manifest declares, grants
 * permissions in the "system screens" as a user would, and starts what the app asks to start.
 */
public final class AppHost {
    /**
     * Static helpers only; never instantiated.
     */
    private AppHost() {
    }

    /** The phone's start: the init provider, then the launcher activity. */
    public static ActivityController<MainActivity> launch() {
        // One process per start on the phone; Robolectric keeps statics, so drop an earlier start's names.
        List<String> names = MyApp.iconNames;
        // Keeps only the last 25 names. For example, a second launch that grew the list to 50
        // clears the first 25. The list must already hold at least 25 entries.
        names.subList(0, names.size() - 25).clear();
        // A phone has the accessibility switch, off until the user turns it on.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
        // Set up before the activity, so whatever the provider initialises already exists when
        // MainActivity is created.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.soltetro.allkeysinone.firebaseinitprovider");
        // setup() runs create, start, post-create, resume and makes the activity visible.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Taps a setup toggle, grants its permission in the system screen and comes back. */
    public static Intent grant(ActivityController<MainActivity> main, int toggleId, boolean allow) {
        MainActivity activity = main.get();
        activity.findViewById(toggleId).performClick();
        // Read after the click so they pick up what the toggle started. Either may be null, for
        // example when the toggle started nothing.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        Context app = RuntimeEnvironment.getApplication();
        if (allow) {
            if (toggleId == R.id.toggleOverlays) ShadowSettings.setCanDrawOverlays(true);
            // Each grant is written where the matching platform check reads it: the overlay flag
            // in ShadowSettings, and battery-optimisation exemption in the shadow PowerManager for
            // this package.
            if (toggleId == R.id.toggleBackground) shadowOf(app.getSystemService(PowerManager.class))
                    .setIgnoringBatteryOptimizations(app.getPackageName(), true);
            if (toggleId == R.id.toggleAccessibility) {
                Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
                // The accessibility grant needs both the global switch and this package's
                // AssistiveService in the enabled list, written in the short form
                // package/.AssistiveService.
                Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                        app.getPackageName() + "/.AssistiveService");
            }
        }
        // Stopping and restarting mirrors leaving for the system screen and coming back, so the
        // activity re-reads the permissions in its lifecycle callbacks.
        main.pause().stop();
        // The result is always RESULT_CANCELED with no data. It is delivered while the activity is
        // stopped, so onActivityResult runs before restart and resume, in the platform's order.
        if (forResult != null) shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        main.restart().start().resume();
        // Runs the main-looper work posted during the resume before the caller checks anything.
        idle();
        return opened;
    }

    /** Grants all three permissions in order; returns the service MainActivity started, created as the phone would. */
    public static AssistiveService grantAll(ActivityController<MainActivity> main) {
        // The order is overlays, then background, then accessibility, each completing its stop and
        // resume before the next toggle is tapped.
        grant(main, R.id.toggleOverlays, true);
        grant(main, R.id.toggleBackground, true);
        grant(main, R.id.toggleAccessibility, true);
        return startService();
    }

    /** Creates the service from the intent the app started it with. */
    public static AssistiveService startService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(app).getNextStartedService();
        // Only create() runs, so onCreate sees the started intent's service but onStartCommand is
        // never called.
        return Robolectric.buildService(AssistiveService.class, intent).create().get();
    }

    /** Opens the activity that {@code from} started last, as the phone would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Falls back to activities started through the application context, for example from the
        // service rather than from an activity.
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The class comes from the intent's explicit component. If it does not match the
            // caller's T, the unchecked cast only fails later, where the caller uses the result.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            // Turns the checked exception into a failure, so callers need not declare it.
            throw new AssertionError(e);
        }
    }

    /** The views the app has added to the window manager. */
    public static List<View> windows() {
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class));
        // Lists the views currently added, whatever their visibility, so hidden windows such as
        // the level bar or the apps panel are included.
        return wm.getViews();
    }

    /** The floating button's view among them, the newest where the service was started again. */
    public static View button() {
        View button = null;
        for (View view : windows()) {
            // Matches by class-name prefix, so subclasses and nested classes of OverlayButton also
            // count. Later views overwrite earlier ones.
            if (view.getClass().getName().startsWith("com.soltetro.allkeysinone.overlay.OverlayButton")) button = view;
        }
        // Null when no such view is added.
        return button;
    }

    public static void idle() {
        // Runs only the tasks already due; the clock does not move, so delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper on through ms of clock time. */
    public static void idle(long ms) {
        // Advances the clock and runs every delayed task whose time falls inside the span. This is
        // how the tests pass hold, tap and hide timeouts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
