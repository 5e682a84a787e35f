/*
 * Tests the More settings list by driving its rows as a user would: sliders through their change
 * listener, taps through tapRow. Each test then checks both the saved MyApp settings and the
 * floating button's window parameters or drawn pixels. Native graphics mode lets drawButton render
 * the real button into a bitmap, so colours and icon shapes are checked pixel by pixel. start,
 * openTile, tapRow and touchButton come from GestureConfigTest, and tests that need locked rows
 * first save one trial day.
 */
package com.soltetro.allkeysinone.activity;

import static android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME;
import static com.soltetro.allkeysinone.activity.GestureConfigTest.openTile;
import static com.soltetro.allkeysinone.activity.GestureConfigTest.tapRow;
import static com.soltetro.allkeysinone.activity.GestureConfigTest.touchButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetro.allkeysinone.AppHost;
import com.soltetro.allkeysinone.AssistiveService;
import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.colorpicker.ColorPicker;
import com.soltetro.allkeysinone.colorpicker.slider.LightnessSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The More settings rows, the colour picker and the icon styles. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreSettingsTest {

    static ListView openMoreSettings() {
        // The list's context is the MoreSettingsActivity, which the colour and icon tests cast
        // back from it.
        return GestureConfigTest.<MoreSettingsActivity>openTile(3).get().findViewById(R.id.settingsListView);
    }

    /** Drags a row's slider to progress as a user would. */
    static View slide(ListView list, int index, int progress) {
        View row = list.getAdapter().getView(index, null, list);
        SeekBar bar = row.findViewById(R.id.tileSeekBar);
        bar.setProgress(progress);
        // The listener is called by hand with fromUser set to true, as a drag would report it.
        // setProgress alone does not pass that flag.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        AppHost.idle();
        return row;
    }

    static WindowManager.LayoutParams buttonParams() {
        return (WindowManager.LayoutParams) AppHost.button().getLayoutParams();
    }

    /** The floating button as drawn now. */
    static Bitmap drawButton() {
        View button = AppHost.button();
        // The bitmap takes the button's laid-out size, so the button must be measured first,
        // because createBitmap throws on a zero width.
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        return bitmap;
    }

    static View find(View view, Class<?> type) {
        // Depth-first search that returns the first view of the given type, or null when there is
        // none.
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void slidersAndSwitchAreSavedAndAppliedToTheButton() {
        GestureConfigTest.start();
        ListView list = openMoreSettings();
        int width = buttonParams().width;
        // Rows 1, 2 and 3 set opacity, size and hidden portion. Row 8 is the switch for
        // isActionNameToShow, which starts on.
        slide(list, 1, 3);
        slide(list, 2, 60);
        slide(list, 3, 40);
        tapRow(list, 8);
        MyApp.loadSettings();
        assertEquals(Arrays.asList(3, 60, 40, false), Arrays.asList(MyApp.getSetting("iconOpacity", 0),
                MyApp.getSetting("iconSize", 0), MyApp.getSetting("iconHiddenPortion", 0), MyApp.getSetting("isActionNameToShow", true)));
        // Opacity 3 gives alpha 0.3, and size 60 widens the button by 10 px. A hidden portion of
        // 40 pushes it off the edge by 40 % of its width: a width of 120 gives x = -48.
        assertEquals(0.3f, buttonParams().alpha, 1e-6f);
        assertEquals(width + 10, buttonParams().width);
        assertEquals(-buttonParams().width * 40 / 100, buttonParams().x);

        // A restart, as after a reboot: the app starts the service anew, with the saved hidden portion.
        AppHost.grant(AppHost.launch(), R.id.toggleAccessibility, true);
        AppHost.startService();
        // The restarted service applies the saved hidden portion at once, without a new slide.
        assertEquals(-buttonParams().width * 40 / 100, buttonParams().x);
    }

    @Test
    public void waitAndHoldSlidersShowSecondsAndTimeTheGestures() {
        AssistiveService service = GestureConfigTest.start();
        ListView list = openMoreSettings();
        // Row 9 is the wait slider and row 10 the hold slider. Progress 4 shows 0.50 s and
        // progress 0 shows 0.30 s, written as the value, a newline, then "Sec".
        assertEquals("0.50\nSec", ((TextView) slide(list, 9, 4).findViewById(R.id.tileValueText)).getText().toString());
        // A redraw of the row keeps the label's form.
        assertEquals("0.50\nSec", ((TextView) list.getAdapter().getView(9, null, list).findViewById(R.id.tileValueText)).getText().toString());
        assertEquals("0.30\nSec", ((TextView) slide(list, 10, 0).findViewById(R.id.tileValueText)).getText().toString());

        // A tap now waits 0.50 s for a second one before it runs.
        touchButton(MotionEvent.ACTION_DOWN);
        touchButton(MotionEvent.ACTION_UP);
        // At 490 ms the tap is still waiting. By 510 ms the 0.50 s window has passed and the Home
        // action has run.
        AppHost.idle(490);
        assertTrue(shadowOf(service).getGlobalActionsPerformed().isEmpty());
        AppHost.idle(20);
        assertEquals(Arrays.asList(GLOBAL_ACTION_HOME), shadowOf(service).getGlobalActionsPerformed());

        // A still press becomes a hold after 0.30 s, which shrinks the button.
        int width = buttonParams().width;
        touchButton(MotionEvent.ACTION_DOWN);
        AppHost.idle(310);
        // A hold shrinks the button to four fifths of its width with integer division: 100 px
        // becomes 80.
        assertEquals(width * 4 / 5, buttonParams().width);
        touchButton(MotionEvent.ACTION_UP);
    }

    @Test
    public void colourAndIconRowsAreLockedWithoutTrialDays() {
        GestureConfigTest.start();
        ListView list = openMoreSettings();
        // Row 4 is the inner colour, row 5 the outer colour and row 6 the icon style. Without
        // trial days each tap only shows a toast, with no dialog and no started activity.
        for (int row = 4; row <= 6; row++) tapRow(list, row);
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(list.getContext().getString(R.string.toast_enable_subsription), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pickedColoursAreSavedBlendedShownAndDrawn() {
        GestureConfigTest.start();
        // One trial day unlocks rows 4 to 6.
        MyApp.saveSetting("tryByAdDays", 1);
        ListView list = openMoreSettings();
        MoreSettingsActivity more = (MoreSettingsActivity) list.getContext();
        for (int row = 4; row <= 5; row++) {
            tapRow(list, row);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ColorPicker picker = (ColorPicker) find(dialog.getWindow().getDecorView(), ColorPicker.class);
            // Right of the centre picks a red hue for the inner colour, left of it a cyan hue for the outer one.
            float x = picker.getWidth() * (row == 4 ? 0.75f : 0.25f), y = picker.getHeight() / 2f;
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            // The lightness slider, laid out again at half its width, maps a touch at its middle to half lightness.
            LightnessSlider slider = (LightnessSlider) find(dialog.getWindow().getDecorView(), LightnessSlider.class);
            slider.layout(slider.getLeft(), slider.getTop(), slider.getLeft() + slider.getWidth() / 2, slider.getBottom());
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 5, 0));
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, slider.getWidth() / 2f, 5, 0));
            float[] hsv = new float[3];
            Color.colorToHSV(picker.getSelectedColor(), hsv);
            // Index 2 of the HSV array is the value, which the half-width touch set to 0.5.
            assertEquals(0.5f, hsv[2], 0.01f);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHost.idle();

            MyApp.loadSettings();
            int c1 = MyApp.getSetting("iconColor1", 0), c4 = MyApp.getSetting("iconColor4", 0);
            int picked = row == 4 ? c1 : c4;
            assertEquals(picker.getSelectedColor(), picked);
            // Green equals blue in both picks, so the hue is pure red or pure cyan. Red then leads
            // for the inner colour and trails for the outer one.
            assertTrue(row == 4 ? Color.red(picked) > Color.green(picked) : Color.red(picked) < Color.green(picked));
            assertEquals(Color.green(picked), Color.blue(picked));
            // Colours 2 and 3 are not picked but derived from colours 1 and 4, with blendColors at
            // steps 2 and 3.
            assertEquals(more.blendColors(c1, c4, 2), (int) MyApp.getSetting("iconColor2", 0));
            assertEquals(more.blendColors(c1, c4, 3), (int) MyApp.getSetting("iconColor3", 0));
            View swatch = list.getAdapter().getView(row, null, list).findViewById(R.id.tileColorView);
            assertEquals(picked, ((ColorDrawable) swatch.getBackground()).getColor());
            // The running button is redrawn: c1 at its centre, c4 in its outer ring.
            Bitmap drawn = drawButton();
            int c = drawn.getWidth() / 2;
            // The ring pixel lies nine tenths of the radius right of the centre: for a 100 px
            // bitmap, c = 50, so the check reads (95, 50).
            assertEquals(Arrays.asList(c1, c4), Arrays.asList(drawn.getPixel(c, c), drawn.getPixel(c + c * 9 / 10, c)));
        }
    }

    @Test
    public void changeIconTicksTheSavedStyleAndRedrawsTheButton() {
        GestureConfigTest.start();
        MyApp.saveSetting("tryByAdDays", 1);
        ListView list = openMoreSettings();
        MoreSettingsActivity more = (MoreSettingsActivity) list.getContext();
        tapRow(list, 6);
        ChangeIconActivity icons = AppHost.<ChangeIconActivity>follow(more).get();
        RecyclerView styles = icons.findViewById(R.id.changeIconRecyclerView);
        assertEquals(3, styles.getChildCount());
        assertTicked(styles, 0);
        // Circles reach this corner point; diamonds do not.
        int c = drawButton().getWidth() / 2, corner = c * 8 / 5;
        // For c = 50 the corner point is (80, 80), 30 px from the centre on each axis.
        assertEquals((int) MyApp.getSetting("iconColor4", 0), drawButton().getPixel(corner, corner));

        styles.getChildAt(2).performClick();
        AppHost.idle();
        assertTicked(styles, 2);
        MyApp.loadSettings();
        // The saved style is the item's index, 2.
        assertEquals(2, (int) MyApp.getSetting("changeIcon", 0));
        assertEquals(Color.TRANSPARENT, drawButton().getPixel(corner, corner));
        // Opened again, the screen ticks the saved style.
        tapRow(list, 6);
        assertTicked(AppHost.<ChangeIconActivity>follow(more).get().findViewById(R.id.changeIconRecyclerView), 2);
    }

    static void assertTicked(RecyclerView styles, int ticked) {
        // Exactly one of the three check boxes is ticked. This relies on all three items being
        // attached children of the RecyclerView.
        for (int i = 0; i < 3; i++) {
            assertEquals(i == ticked, ((CheckBox) styles.getChildAt(i).findViewById(R.id.changeIconItemCheckBox)).isChecked());
        }
    }
}
