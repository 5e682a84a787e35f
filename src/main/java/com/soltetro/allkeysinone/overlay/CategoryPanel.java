/*
 * Full-screen overlay window that holds a grid of category tiles placed beside the floating
 * button. The constructor adds the hidden window and loads, from settings, the selected categories
 * and the map from category to app. onSelectedCategoryChanged and onCategoryAppsChanged reload
 * them. show sizes and positions the grid from the button's y and the current slot's side, then
 * gives it a fresh adapter. A tile tap launches that category's app, and a tap on the root hides
 * the window.
 */
package com.soltetro.allkeysinone.overlay;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.adapters.CategoryGridAdapter;
import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.apps.FeedbackToast;
import com.soltetro.allkeysinone.listeners.CategoryListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The favourite-apps panel: a grid of the selected categories in a full-screen window, beside the
 * button. A tap on a category launches its app; a tap outside the grid closes the panel.
 */
public class CategoryPanel implements CategoryListener, View.OnClickListener {
    private final Context context;
    private final FeedbackToast feedbackToast;
    private final OverlayButton button;
    private final FrameLayout root;
    private final RecyclerView grid;
    private final int itemSize, padding, sideMargin, yOffset, panelWidth, maxHeight, columns;
    // The side of the button, one per orientation slot as in OverlayButton.selectSlot.
    private final int[] slotGravity = new int[2];
    private int slot;
    private boolean trialActive;
    private ArrayList<String> categories;
    private JSONObject categoryApps;

    /**
     * The grid has (panelWidth - 2 padding) / columnWidth columns of rows itemSize high, and grows
     * up to maxHeight. It stands sideMargin from the button's edge, yOffset below the button's
     * middle.
     */
    public CategoryPanel(Context context, WindowManager windowManager, int windowType, int gravity,
                         int itemSize, int padding, int sideMargin, int yOffset, int panelWidth, int maxHeight, int columnWidth,
                         FeedbackToast feedbackToast, OverlayButton button) {
        this.context = context;
        this.feedbackToast = feedbackToast;
        this.button = button;
        this.itemSize = itemSize;
        this.padding = padding;
        this.sideMargin = sideMargin;
        this.yOffset = yOffset;
        this.panelWidth = panelWidth;
        this.maxHeight = maxHeight;
        // Integer division drops the remainder; for example, panelWidth 600, padding 20 and
        // columnWidth 140 give (600 - 40) / 140 = 4 columns.
        columns = (panelWidth - 2 * padding) / columnWidth;
        // Both slots start on the side the button starts on.
        slotGravity[0] = slotGravity[1] = gravity;
        grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, columns));
        grid.setPadding(padding, padding, padding, padding);
        grid.setBackgroundResource(R.drawable.toast_background);
        root = new FrameLayout(context);
        root.addView(grid);
        root.setOnClickListener(this);
        root.setVisibility(View.GONE);
        windowManager.addView(root, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
        // Loaded once here, so show has data before any change notice arrives.
        onSelectedCategoryChanged();
        onCategoryAppsChanged();
    }

    public void show() {
        // The category count is rounded up to whole rows. For example, 10 categories in 4 columns
        // make 3 rows, so the height is 3 × itemSize plus the padding, capped at maxHeight.
        int height = Math.min(maxHeight, (categories.size() + columns - 1) / columns * itemSize + 2 * padding);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(panelWidth, height,
                Gravity.TOP | (slotGravity[slot] & Gravity.HORIZONTAL_GRAVITY_MASK));
        lp.leftMargin = lp.rightMargin = sideMargin;
        // Centres the grid on the button's middle plus yOffset, kept between 0 and the screen
        // height minus the grid height. For example, button y 500, width 100, yOffset 0 and height
        // 300 give a top of 400. The width stands in for the height because the button is square.
        lp.topMargin = Math.max(0, Math.min(context.getResources().getDisplayMetrics().heightPixels - height,
                button.getY() + button.getWidth() / 2 + yOffset - height / 2));
        grid.setLayoutParams(lp);
        // A new adapter on each show picks up categories reloaded since the last one.
        grid.setAdapter(new CategoryGridAdapter(context, categories, this, itemSize));
        root.setVisibility(View.VISIBLE);
    }

    /** A tap outside the grid. */
    @Override
    public void onClick(View v) {
        root.setVisibility(View.GONE);
    }

    /** A tap on the category at position. */
    @Override
    public void onValueChanged(int position) {
        // A category with no mapping reads as "none".
        String app = categoryApps.optString(categories.get(position), "none");
        // getLaunchIntentForPackage returns null for a package that is missing or has no launcher
        // activity, so those cases also end in the toast.
        Intent intent = app.equals("none") ? null : context.getPackageManager().getLaunchIntentForPackage(app);
        if (intent == null) {
            // The panel stays open after this toast.
            feedbackToast.showText(context.getString(R.string.toast_no_category_app), 2, button.getWidth());
            return;
        }
        // NEW_TASK is required to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        root.setVisibility(View.GONE);
    }

    public void onSelectedCategoryChanged() {
        try {
            // On a JSONException the previous list stays in place.
            categories = MyApp.toStringList(MyApp.getSetting("selectedCategory", new JSONArray(MyApp.selectedCategory)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onCategoryAppsChanged() {
        try {
            categoryApps = MyApp.getSetting("categoryApps", new JSONObject(MyApp.categoryApps));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setSlot(int slot) {
        // Chooses which slotGravity entry show and setSlotGravity use: 0 or 1.
        this.slot = slot;
    }

    public void setSlotGravity(int gravity) {
        // Changes only the current slot's side.
        slotGravity[slot] = gravity;
    }

    /** Kept as the receiver hands it; the panel opens the same either way. */
    public void setTrialActive(boolean trialActive) {
        this.trialActive = trialActive;
    }
}
