/*
 * Drives the category screens end to end. openConfig walks from launch through the permission
 * grants and the Overview tile to the gesture configuration screen. From there the tests open the
 * select or reorder screen, while openPanel runs action 7 on the service and finds the panel
 * window. Each change is checked both in the saved settings and in the icons the panel grid shows;
 * icons turns each drawable back into its resource entry name. service and config are set by
 * openConfig, and panel by each openPanel.
 */
package com.soltetro.allkeysinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetro.allkeysinone.activity.MainActivity;
import com.soltetro.allkeysinone.activity.OverviewActivity;
import com.soltetro.allkeysinone.adapters.AppListAdapter;
import com.soltetro.allkeysinone.adapters.ReorderCategoryAdapter;
import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.apps.AppInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

/** Choosing, ordering and opening the favourite-apps panel's categories. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    final Context app = RuntimeEnvironment.getApplication();
    AssistiveService service;
    Activity config;
    FrameLayout panel;

    /** Installs a launchable app with the given label. */
    void install(String pkg, String label) {
        PackageManager pm = app.getPackageManager();
        ComponentName cn = new ComponentName(pkg, pkg + ".Main");
        // Registering the activity with a MAIN/LAUNCHER filter makes launcher-activity queries
        // find it. nonLocalizedLabel is the text its label is read back as.
        shadowOf(pm).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(cn, filter);
        shadowOf(pm).getInternalMutablePackageInfo(pkg).applicationInfo.nonLocalizedLabel = label;
    }

    /** Starts the app and the service, opens GestureConfig from Overview's tile and its ActionConfig section. */
    void openConfig() {
        ActivityController<MainActivity> main = AppHost.launch();
        service = AppHost.grantAll(main);
        OverviewActivity overview = AppHost.<OverviewActivity>follow(main.get()).get();
        ListView tiles = overview.findViewById(R.id.overviewListView);
        // getView with a null convertView inflates a fresh row bound to row 2, and clicking its
        // toggle area starts the next screen, which follow then opens.
        tiles.getAdapter().getView(2, null, tiles).findViewById(R.id.tileToggleArea).performClick();
        config = AppHost.follow(overview).get();
        config.findViewById(R.id.constraintLayoutActionConfiguration).performClick();
    }

    /** Runs action 7 and returns the panel's grid. */
    RecyclerView openPanel() {
        // Action 7 shows the apps panel (ServiceTest sees the same FrameLayout go from GONE to
        // VISIBLE).
        service.performAction(7);
        AppHost.idle();
        for (View v : AppHost.windows()) {
            // The panel is recognised as a FrameLayout window whose first child is a RecyclerView;
            // the last match wins.
            if (v instanceof FrameLayout && ((FrameLayout) v).getChildAt(0) instanceof RecyclerView) panel = (FrameLayout) v;
        }
        return (RecyclerView) panel.getChildAt(0);
    }

    /** Whether the grid stands in the panel's left half. */
    boolean atLeft(RecyclerView grid) {
        // Compares the grid's centre with half the panel width, doubled to avoid fractions. For
        // example, with panel width 1000, a grid spanning 0-400 gives 400 < 1000 (left), while
        // 600-1000 gives 1600 (right).
        return grid.getLeft() + grid.getRight() < panel.getWidth();
    }

    /** The icon names the panel shows, in order. */
    String icons(RecyclerView grid) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView icon = grid.getChildAt(i).findViewById(R.id.categoryGridItemIcon);
            // The shadow records which resource each drawable was loaded from, and
            // getResourceEntryName turns that id into a name such as ic_browser. This only works
            // for drawables created from resources.
            names.add(app.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
        }
        return names.toString();
    }

    /** The text of the visible FeedbackToast overlay, or null. */
    static String toast() {
        for (View v : AppHost.windows()) {
            // The first visible TextView window is taken as the toast text. Hidden TextView
            // windows are passed over, and null means none is showing.
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) return ((TextView) v).getText().toString();
        }
        return null;
    }

    static String appLabel(ListView list, int row) {
        // Inflates a fresh row, so the label reflects the adapter's current data rather than a
        // recycled view.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.selectCategoryAppLabel)).getText().toString();
    }

    static String saved(String key) {
        // A JSONArray's toString gives compact JSON, which the assertions compare character for
        // character.
        return MyApp.getSetting(key, null).toString();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags the reorder grid's item at from to the point x, y of the DragListView. */
    static void drag(ViewGroup list, int from, float x, float y) {
        View item = ((RecyclerView) list.getChildAt(0)).getChildAt(from);
        // The item's centre, from its position in the RecyclerView, is used as DragListView
        // coordinates, which takes the grid to sit at the list's top left.
        float cx = item.getX() + item.getWidth() / 2f, cy = item.getY() + item.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, cx, cy);
        // The finger moves halfway and then to the target, so the drag passes through an
        // intermediate point before the drop.
        touch(list, MotionEvent.ACTION_MOVE, (cx + x) / 2, (cy + y) / 2);
        touch(list, MotionEvent.ACTION_MOVE, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        // Lets the drop's posted work, including the save, finish before the caller reads
        // settings.
        AppHost.idle();
    }

    ViewGroup openReorder() {
        openConfig();
        config.findViewById(R.id.buttonReorderCategory).performClick();
        return AppHost.follow(config).get().findViewById(R.id.reorderCategoryView);
    }

    @Test
    public void selectCategoryApps() throws Exception {
        install("com.example.maps", "Zed Maps");
        install("com.example.mail", "Ant Mail");
        install("com.example.kite", "Kite Music");
        // LoadAppsTask's background part runs at once; its result still waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        openConfig();
        config.findViewById(R.id.buttonSelectCategory).performClick();
        Activity select = AppHost.follow(config).get();
        ListView list = select.findViewById(R.id.listViewCategory);
        // All 25 categories are listed, whether or not they are ticked.
        assertEquals(25, list.getAdapter().getCount());
        AdapterView<?> grid = select.findViewById(R.id.gridViewAllApps);
        ArrayList<CharSequence> labels = new ArrayList<>();
        for (AppInfo info : ((AppListAdapter) grid.getAdapter()).getApps()) labels.add(info.getLabel());
        // The grid lists launchable apps sorted by label, so the three installed here are joined
        // by Floating Button.
        assertEquals("[Ant Mail, Floating Button, Kite Music, Zed Maps]", labels.toString());

        // Ticking ic_contact (row 3) adds it; the highlighted row 0 (ic_browser) gets the tapped app.
        list.getAdapter().getView(3, null, list).findViewById(R.id.selectCategoryCheckBox).performClick();
        list.performItemClick(null, 0, 0);
        // Grid position 2 in the sorted list [Ant Mail, Floating Button, Kite Music, Zed Maps] is
        // Kite Music, assigned to the highlighted row 0.
        grid.performItemClick(null, 2, 0);
        AppHost.idle();
        // The category key maps to the package name, not the label.
        assertEquals("com.example.kite", ((JSONObject) MyApp.getSetting("categoryApps", null)).getString("ic_browser"));
        assertEquals("Kite Music", appLabel(list, 0));
        assertEquals("No app is set", appLabel(list, 1));
        assertTrue(((Checkable) list.getAdapter().getView(3, null, list).findViewById(R.id.selectCategoryCheckBox)).isChecked());
        RecyclerView shown = openPanel();
        // The six default categories come first, and the newly ticked ic_contact is added at the
        // end.
        assertEquals("[ic_browser, ic_gallery, ic_chat, ic_calculator, ic_calendar, ic_call, ic_contact]", icons(shown));
        shown.getChildAt(0).performClick();
        // The service itself starts the assigned app when its icon is tapped.
        assertEquals("com.example.kite", shadowOf(service.getApplication()).getNextStartedActivity().getComponent().getPackageName());

        // Ticking it again removes it.
        list.getAdapter().getView(3, null, list).findViewById(R.id.selectCategoryCheckBox).performClick();
        AppHost.idle();
        // Unticking removes ic_contact and leaves the six defaults in their order.
        assertEquals("[\"ic_browser\",\"ic_gallery\",\"ic_chat\",\"ic_calculator\",\"ic_calendar\",\"ic_call\"]", saved("selectedCategory"));
        assertEquals(6, openPanel().getChildCount());
    }

    @Test
    public void reorderCategories() {
        ViewGroup list = openReorder();
        // Dragging item 0 (ic_browser) onto item 4's centre puts it at index 4; items 1-4 each
        // move up one, as the saved array shows.
        View target = ((RecyclerView) list.getChildAt(0)).getChildAt(4);
        drag(list, 0, target.getX() + target.getWidth() / 2f, target.getY() + target.getHeight() / 2f);
        assertEquals("[\"ic_gallery\",\"ic_chat\",\"ic_calculator\",\"ic_calendar\",\"ic_browser\",\"ic_call\"]", saved("selectedCategory"));
        assertEquals("[ic_gallery, ic_chat, ic_calculator, ic_calendar, ic_browser, ic_call]", icons(openPanel()));
    }

    @Test
    public void dragPastTheEnds() {
        ViewGroup list = openReorder();
        // A drop beyond the last item sends ic_gallery, at index 1, to the end.
        drag(list, 1, 5000, 5000);
        assertEquals("[\"ic_browser\",\"ic_chat\",\"ic_calculator\",\"ic_calendar\",\"ic_call\",\"ic_gallery\"]", saved("selectedCategory"));
        // After the first drag, index 3 holds ic_calendar. A drop above the first item sends it to
        // the front.
        drag(list, 3, -100, -100);
        assertEquals("[\"ic_calendar\",\"ic_browser\",\"ic_chat\",\"ic_calculator\",\"ic_call\",\"ic_gallery\"]", saved("selectedCategory"));
        ArrayList<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        ReorderCategoryAdapter adapter = new ReorderCategoryAdapter(app, items, 10);
        // With three items, index 3 is one past the end. The two calls together leave the list
        // unchanged.
        adapter.moveItem(0, 3);
        adapter.moveItem(3, 0);
        assertEquals("[a, b, c]", items.toString());
    }

    @Test
    public void categoryPanel() throws Exception {
        install("com.example.kite", "Kite Music");
        openConfig();
        RecyclerView grid = openPanel();
        assertEquals("[ic_browser, ic_gallery, ic_chat, ic_calculator, ic_calendar, ic_call]", icons(grid));
        grid.getChildAt(0).performClick();
        // A category with no app shows this toast instead of starting anything.
        assertEquals(app.getString(R.string.toast_no_category_app), toast());
        AppHost.idle(3000);

        // The screens save and broadcast; the panel follows.
        JSONObject apps = MyApp.getSetting("categoryApps", null);
        // ic_gallery gets a package that is not installed. Tapping it at position 1 gives the same
        // no-app toast as an empty category.
        MyApp.saveSetting("categoryApps", apps.put("ic_browser", "com.example.kite").put("ic_gallery", "com.example.gone"));
        app.sendBroadcast(new Intent("changedCategoryApps"));
        AppHost.idle();
        grid.getChildAt(1).performClick();
        assertEquals(app.getString(R.string.toast_no_category_app), toast());
        grid.getChildAt(0).performClick();
        Intent started = shadowOf(service.getApplication()).getNextStartedActivity();
        assertEquals("com.example.kite", started.getComponent().getPackageName());
        // The start comes from the service, not an activity, which is why FLAG_ACTIVITY_NEW_TASK
        // is present.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Launching an app hides the panel.
        assertEquals(View.GONE, panel.getVisibility());
        // org.json accepts the single-quoted strings. The panel shows the saved order, not the
        // default one.
        MyApp.saveSetting("selectedCategory", new JSONArray("['ic_call','ic_browser']"));
        app.sendBroadcast(new Intent("changedSelectedCategory"));
        AppHost.idle();
        assertEquals("[ic_call, ic_browser]", icons(openPanel()));
        // The same grid object is reused by later openPanel calls, so grid still reflects the
        // panel after each reopen. With the button at its starting right side, the grid stands in
        // the right half.
        assertFalse(atLeft(grid));

        // Held and dragged to the left edge, the button takes the panel with it, in this orientation only.
        View button = AppHost.button();
        // Down at x 300, a one-second hold, then a move to x 10 near the left edge. The hold is
        // what lets the move drag the button rather than count as a swipe.
        touch(button, MotionEvent.ACTION_DOWN, 300, 200);
        AppHost.idle(1000);
        touch(button, MotionEvent.ACTION_MOVE, 10, 200);
        touch(button, MotionEvent.ACTION_UP, 10, 200);
        openPanel();
        assertTrue(atLeft(grid));
        Configuration turned = new Configuration(app.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // onConfigurationChanged is called directly; landscape keeps its own side, so the grid is
        // back on the right.
        service.onConfigurationChanged(turned);
        openPanel();
        assertFalse(atLeft(grid));
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        service.onConfigurationChanged(turned);
        // Back in portrait, the left position dragged to earlier applies again.
        openPanel();
        assertTrue(atLeft(grid));
    }
}
