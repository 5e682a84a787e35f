/*
 * Robolectric tests of SubscriptionActivity, opened by tapping the Trial by ads tile through
 * OverviewTest's helpers. The first test follows one trial: a failed ad load, two rewards and the
 * unlocked pocket-sensor tile, then days running out over date-change broadcasts, after which the
 * proximity sensor must be released and no wake lock taken. The second feeds load error codes 0 to
 * 4 to the load callback and checks which toast each code shows. Here RewardedAd.loadAd always
 * fails with code 3.
 */
package com.soltetro.allkeysinone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.soltetro.allkeysinone.AppHost;
import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.application.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * Taps the toggle area of tile 6 and follows the intent it starts to the new activity.
     */
    private static SubscriptionActivity open(OverviewActivity o) {
        OverviewTest.tile(o, 6).findViewById(R.id.tileToggleArea).performClick();
        return AppHost.<SubscriptionActivity>follow(o).get();
    }

    @Test
    public void failedLoadReenablesAndRewardUnlocksTrialRows() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // The proximity sensor is added before the app starts, so the listener counts below have a
        // sensor to refer to.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        ActivityController<OverviewActivity> overview = OverviewTest.overview();
        OverviewActivity o = overview.get();
        // The Overview is paused so that resume() below brings it back as a return from the trial
        // screen would; the pocket tile is read only after that.
        overview.pause();
        SubscriptionActivity s = open(o);
        TextView hint = s.findViewById(R.id.textViewTrialByAdsHint);
        assertEquals("You have 0 trial days left.", hint.getText().toString());

        // The stand-in fails every load with no fill
        s.trialButton.performClick();
        // The load failed with code 3, so the button is enabled again, labelled "Try again", and
        // the no-fill toast shows.
        assertTrue(s.trialButton.isEnabled());
        assertEquals("Try again", s.trialButton.getText().toString());
        assertEquals("No ad is available right now. Please try later.", ShadowToast.getTextOfLatestToast());

        // Rewards add up: 0 + 1 gives "1 trial day", in the singular, then 1 + 2 gives "3 trial
        // days", in the plural, stored under tryByAdDays.
        s.rewardCallback.onUserEarnedReward(() -> 1);
        assertEquals("You have 1 trial day left.", hint.getText().toString());
        s.rewardCallback.onUserEarnedReward(() -> 2);
        assertEquals("You have 3 trial days left.", hint.getText().toString());
        assertEquals(3, (int) MyApp.getSetting("tryByAdDays", 0));

        // Back on Overview the pocket-sensor tile is now a switch
        overview.resume();
        View pocket = OverviewTest.tile(o, 5);
        assertEquals(View.GONE, pocket.findViewById(R.id.tileImage).getVisibility());
        assertEquals(View.VISIBLE, pocket.findViewById(R.id.tileCheckBox).getVisibility());
        // Counting toasts before the tap shows that the unlocked tile now switches the setting
        // without an explaining toast.
        int toasts = ShadowToast.shownToastCount();
        pocket.findViewById(R.id.tileToggleArea).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(MyApp.getSetting("isPocketSensorEnabled", false));

        // The trial ends while the screen is off: the pocket sensor stops listening and wakes nothing.
        broadcast(Intent.ACTION_SCREEN_OFF);
        // With the sensor enabled, screen off registers exactly one proximity listener.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // Three date changes use up the three days, so no listener is left by the time the screen
        // comes on.
        for (int day = 0; day < 3; day++) broadcast(Intent.ACTION_DATE_CHANGED);
        broadcast(Intent.ACTION_SCREEN_ON);
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        // The two events reach no listener, so no wake lock may have been created.
        for (int i = 0; i < 2; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5}).build());
        }
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }

    private static void broadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        AppHost.idle(200);
    }

    @Test
    public void loadErrorCodesPickTheirToast() {
        SubscriptionActivity s = open(OverviewTest.overview().get());
        String[] toasts = {"Could not load an ad. Please try later.", "Could not load an ad. Check your connection.",
                "Could not load an ad. Check your connection.", "No ad is available right now. Please try later.", null};
        // The button is disabled before each code so that re-enabling is checked every time; codes
        // 1 and 2 share the connection toast, and code 4 shows none, so reset leaves null.
        for (int code = 0; code <= 4; code++) {
            ShadowToast.reset();
            s.trialButton.setEnabled(false);
            s.adLoadCallback.onRewardedAdFailedToLoad(code);
            assertTrue(s.trialButton.isEnabled());
            assertEquals(toasts[code], ShadowToast.getTextOfLatestToast());
        }
    }
}
