/*
 * Robolectric tests of the Overview screen that the setup flow opens. overview() takes
 * MainActivity through every grant and follows it to OverviewActivity, and tile() binds one row of
 * its list so a test can read that row or click it. The first test checks the eight titles, the
 * remote-config texts, the privacy and rate links, the screens that each tile opens, and the
 * locked pocket-sensor tile. The second checks that the auto-start tile opens a matching vendor
 * screen or shows a toast when none resolves, and that its details open the manual steps.
 * SubscriptionTest reuses overview() and tile().
 */
package com.soltetro.allkeysinone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.soltetro.allkeysinone.AppHost;
import com.soltetro.allkeysinone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OverviewTest {

    /** Starts the app, grants all three and returns the Overview it opens. */
    static ActivityController<OverviewActivity> overview() {
        ActivityController<MainActivity> main = AppHost.launch();
        AppHost.grantAll(main);
        return AppHost.follow(main.get());
    }

    /** Tile i's row as the ListView's adapter binds it. */
    static View tile(OverviewActivity o, int i) {
        ListView list = o.findViewById(R.id.overviewListView);
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if the row has no view with that id.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls read successive
     * starts and give null once none is left; the null check after the Huawei start relies on
     * this.
     */
    private static Intent started(OverviewActivity o) {
        return shadowOf(o).getNextStartedActivity();
    }

    @Test
    public void tilesLinksAndLockedPocketSensor() {
        OverviewActivity o = overview().get();
        String[] titles = {"Run in background", "Show the floating button", "Gestures and actions", "More settings",
                "Move the button", "Pocket sensor", "Trial by ads", ""};
        ListView list = o.findViewById(R.id.overviewListView);
        // Eight rows: seven tiles plus the rate row, whose title is empty.
        assertEquals(8, list.getAdapter().getCount());
        // Laid out on the screen, the list shows its rows.
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < 8; i++) assertEquals(titles[i], text(tile(o, i), R.id.tileTitle));
        // Remote-config texts
        assertEquals("Allow auto-start so the button keeps working after the app is closed.", text(tile(o, 0), R.id.tileSubtitle));
        assertEquals("See the manual steps", text(tile(o, 0), R.id.tileDetails));
        assertEquals("Like the app? Tap here to rate it.", text(tile(o, 7), R.id.tileDetails));

        // The privacy-policy menu item opens its URL as an ACTION_VIEW intent.
        shadowOf(o).clickMenuItem(R.id.privacy_policy);
        Intent link = started(o);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/privacy", link.getDataString());

        tile(o, 7).findViewById(R.id.tileDetails).performClick();
        assertEquals("https://example.com/app", started(o).getDataString());

        tile(o, 6).findViewById(R.id.tileToggleArea).performClick();
        assertEquals(SubscriptionActivity.class.getName(), started(o).getComponent().getClassName());

        // Details on the move tile and on the pocket tile both open GifPlayerActivity; only the
        // gifName extra differs.
        tile(o, 4).findViewById(R.id.tileDetails).performClick();
        assertEquals("see_how_move_480", started(o).getStringExtra("gifName"));
        tile(o, 5).findViewById(R.id.tileDetails).performClick();
        Intent gif = started(o);
        assertEquals(GifPlayerActivity.class.getName(), gif.getComponent().getClassName());
        assertEquals("see_how_pocket_480", gif.getStringExtra("gifName"));

        // No trial days: the pocket tile shows the trial icon, and a tap only explains
        View pocket = tile(o, 5);
        assertEquals(View.VISIBLE, pocket.findViewById(R.id.tileImage).getVisibility());
        assertEquals(View.GONE, pocket.findViewById(R.id.tileCheckBox).getVisibility());
        pocket.findViewById(R.id.tileToggleArea).performClick();
        assertEquals("Watch an ad in Trial by ads to unlock this.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runInBackgroundOpensFirstResolvingScreenOrToastsAndExplains() {
        OverviewActivity o = overview().get();
        View row = tile(o, 0);
        row.findViewById(R.id.tileToggleArea).performClick();
        // No auto-start activity is registered in the package manager yet, so the tap starts
        // nothing and falls back to the toast.
        assertNull(started(o));
        assertEquals("Could not open the auto-start screen. See the manual steps", ShadowToast.getTextOfLatestToast());

        ComponentName vivo = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        ComponentName huawei = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        // Both vendor screens now resolve, yet Huawei is started although Vivo was added first, so
        // the Overview's own candidate order decides, not the order of registration.
        shadowOf(o.getPackageManager()).addActivityIfNotPresent(vivo);
        shadowOf(o.getPackageManager()).addActivityIfNotPresent(huawei);
        row.findViewById(R.id.tileToggleArea).performClick();
        assertEquals(huawei, started(o).getComponent());
        // A tap starts only one screen, even when two resolve.
        assertNull(started(o));

        row.findViewById(R.id.tileDetails).performClick();
        RunInBackgroundActivity r = AppHost.<RunInBackgroundActivity>follow(o).get();
        assertEquals("Run in background", r.getTitle().toString());
        // ids and keys are parallel arrays: each TextView must show its remote-config value,
        // rendered through Html.fromHtml as plain text.
        int[] ids = {R.id.textViewHeader, R.id.textViewXiaomi, R.id.textViewXiaomiHint, R.id.textViewOppo,
                R.id.textViewOppoHint, R.id.textViewAsus, R.id.textViewAsusHint, R.id.textViewVivo, R.id.textViewVivoHint};
        String[] keys = {"app2_run_in_background_header", "text_xiaomi", "text_xiaomi_hint", "text_oppo",
                "text_oppo_hint", "text_asus", "text_asus_hint", "text_vivo", "text_vivo_hint"};
        for (int i = 0; i < ids.length; i++) {
            String shown = ((TextView) r.findViewById(ids[i])).getText().toString();
            // getString gives an empty string for an unknown key, so without this check a TextView
            // left empty would match a missing key.
            assertNotEquals("", shown);
            assertEquals(Html.fromHtml(FirebaseRemoteConfig.getInstance().getString(keys[i])).toString(), shown);
        }
        // One value is pinned as a literal, so the test does more than compare the screen with the
        // same config it was filled from.
        assertEquals("Phones with a Security app", ((TextView) r.findViewById(R.id.textViewXiaomi)).getText().toString());
    }
}
