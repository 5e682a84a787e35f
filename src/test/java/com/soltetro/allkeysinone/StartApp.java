/*
 * Each row is built straight from the adapter with getView, so every tile prints whether or not
 * the ListView has laid it out. AppHost.grantAll returns the running AssistiveService, whose
 * floatingIcon supplies the button width printed at the end.
 */
package com.soltetro.allkeysinone;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetro.allkeysinone.activity.MainActivity;
import com.soltetro.allkeysinone.activity.OverviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (README): runs the launcher MainActivity with MyApp in Robolectric, grants the
 * three permissions, then prints the Overview screen tile by tile and the floating button.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        ActivityController<MainActivity> main = AppHost.launch();
        AssistiveService service = AppHost.grantAll(main);
        // follow is given the activity that did the starting and returns a controller for the
        // screen it started, here Overview.
        OverviewActivity overview = AppHost.<OverviewActivity>follow(main.get()).get();
        System.out.println("== " + overview.getTitle());
        ListView list = overview.findViewById(R.id.overviewListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder tile = new StringBuilder("tile " + (i + 1) + ":");
            for (int id : new int[]{R.id.tileTitle, R.id.tileSubtitle, R.id.tileDetails}) {
                TextView text = row.findViewById(id);
                // Hidden text views are skipped, so a tile with only a title prints just "tile n:
                // [title]".
                if (text.getVisibility() == View.VISIBLE) tile.append(" [").append(text.getText()).append(']');
            }
            View check = row.findViewById(R.id.tileCheckBox);
            // The view is cast to Checkable only after the visibility test, so a tile without a
            // shown switch adds nothing.
            if (check.getVisibility() == View.VISIBLE) tile.append(" switch ").append(((android.widget.Checkable) check).isChecked() ? "on" : "off");
            System.out.println(tile);
        }
        View button = AppHost.button();
        // A null button and a hidden one both print "not shown". The width is read from
        // service.floatingIcon, not from the button view.
        System.out.println("floating button: " + (button != null && button.getVisibility() == View.VISIBLE
                ? "on screen, " + service.floatingIcon.getWidth() + " px" : "not shown"));
    }
}
