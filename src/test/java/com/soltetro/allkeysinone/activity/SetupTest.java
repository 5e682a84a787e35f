/*
 * Robolectric tests of the first-run screen, MainActivity, and of the tutorial it links to. The
 * three permission toggles must be granted in order: toggles() encodes whether each one is checked
 * and enabled, so after each AppHost.grant call the test can see which toggle became tappable
 * next. A refused overlay grant or battery grant shows a titled refusal dialog, and a later grant
 * does not replace it. Once all three are granted, AssistiveService starts, OverviewActivity opens
 * and MainActivity finishes. The other tests check that the toggles and the demo link fit the
 * laid-out window and take real touches, and that the demo link pages through four tutorial
 * images.
 */
package com.soltetro.allkeysinone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.soltetro.allkeysinone.AppHost;
import com.soltetro.allkeysinone.AssistiveService;
import com.soltetro.allkeysinone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    // "on"/"off" per toggle, "+" where it can be tapped
    private static String toggles(MainActivity a) {
        // For example, at launch the result is "off+ off off ": all three are unchecked and only
        // the overlay toggle is enabled.
        String s = "";
        for (int id : new int[]{R.id.toggleOverlays, R.id.toggleBackground, R.id.toggleAccessibility}) {
            ToggleButton t = a.findViewById(id);
            s += (t.isChecked() ? "on" : "off") + (t.isEnabled() ? "+ " : " ");
        }
        return s;
    }

    /**
     * Returns the latest dialog so that the caller can use assertSame to prove that a later grant
     * showed no newer one.
     */
    private static AlertDialog refusal(String title) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(title, shadowOf(d).getTitle().toString());
        return d;
    }

    @Test
    public void grantsInOrderThenStartsServiceAndOverview() {
        ActivityController<MainActivity> main = AppHost.launch();
        MainActivity a = main.get();
        assertEquals("off+ off off ", toggles(a));

        // With false the grant is refused; the returned intent is the settings screen the toggle
        // opened, here the overlay screen for this package.
        Intent opened = AppHost.grant(main, R.id.toggleOverlays, false);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals("package:" + a.getPackageName(), opened.getDataString());
        AlertDialog d = refusal("Overlay permission needed");
        AppHost.grant(main, R.id.toggleOverlays, true);
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
        // Overlay is now checked and locked, and the battery toggle is the only one enabled.
        assertEquals("on off+ off ", toggles(a));

        opened = AppHost.grant(main, R.id.toggleBackground, false);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, opened.getAction());
        d = refusal("Battery optimisation");
        AppHost.grant(main, R.id.toggleBackground, true);
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("on on off+ ", toggles(a));

        opened = AppHost.grant(main, R.id.toggleAccessibility, false);
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, opened.getAction());
        // Refusing accessibility changes no toggle; unlike the other two, no refusal dialog is
        // checked here.
        assertEquals("on on off+ ", toggles(a));
        AppHost.grant(main, R.id.toggleAccessibility, true);

        // The service start is read from the application and the Overview start from the activity;
        // MainActivity then finishes itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AssistiveService.class.getName(), service.getComponent().getClassName());
        assertEquals(OverviewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void laidOutTogglesAndDemoLinkHaveRoomAndTakeTouches() {
        ActivityController<MainActivity> main = AppHost.launch();
        AppHost.idle();
        MainActivity a = main.get();
        View window = a.getWindow().getDecorView();
        int[] at = new int[2];
        // The checks below need real layout: with no layout every height would be zero and the
        // first assert would fail.
        for (int id : new int[]{R.id.toggleOverlays, R.id.toggleBackground, R.id.toggleAccessibility, R.id.textViewAccessibilityDemo}) {
            View view = a.findViewById(id);
            view.getLocationInWindow(at);
            // at[1] is the top in window coordinates, so each view must have a height and must end
            // no lower than the window's bottom.
            assertTrue(view.getHeight() > 0 && at[1] + view.getHeight() <= window.getHeight());
        }
        // A touch on the overlay toggle, where it shows, opens the overlay screen.
        a.findViewById(R.id.toggleOverlays).getLocationInWindow(at);
        // DOWN then UP, five pixels inside the toggle's top-left corner and sent through the decor
        // view, reach the toggle only if nothing covers it there, which performClick would not
        // test.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        }
        AppHost.idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void demoLinkOpensTutorialPages() {
        ActivityController<MainActivity> main = AppHost.launch();
        main.get().findViewById(R.id.textViewAccessibilityDemo).performClick();
        TutorialsActivity t = AppHost.<TutorialsActivity>follow(main.get()).get();
        TextView count = t.findViewById(R.id.tutorialCountText);
        ImageView image = t.findViewById(R.id.tutorialImage);
        Button prev = t.findViewById(R.id.tutorialPrevButton), next = t.findViewById(R.id.tutorialNextButton);
        int[] pages = {R.drawable.accessibility_hint_1, R.drawable.accessibility_hint_2,
                R.drawable.accessibility_hint_3, R.drawable.accessibility_hint_4};
        // Page n shows "n/4" and the nth hint drawable; Previous is hidden only on page 1, and
        // Next reads "Got it" only on page 4.
        for (int n = 1; n <= 4; n++) {
            if (n > 1) next.performClick();
            assertEquals(n + "/4", count.getText().toString());
            assertEquals(pages[n - 1], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(n == 1 ? View.GONE : View.VISIBLE, prev.getVisibility());
            assertEquals(n == 4 ? "Got it" : "Next", next.getText().toString());
        }
        // From page 4, Previous goes back to 3 and restores "Next"; one Next returns to page 4
        // without finishing, and the following tap on "Got it" finishes the activity.
        prev.performClick();
        assertEquals("3/4", count.getText().toString());
        assertEquals("Next", next.getText().toString());
        next.performClick();
        assertFalse(t.isFinishing());
        next.performClick();
        assertTrue(t.isFinishing());
    }
}
