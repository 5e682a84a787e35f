/*
 * Shows the stored category order in a four-column drag-and-drop grid so it can be rearranged. The
 * list comes from the "selectedCategory" setting, or from a JSON array built from the app's
 * default selection. It is handed to the reorder adapter, and drag events go to a
 * ReorderCategoryListener holding this activity.
 */
package com.soltetro.allkeysinone.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.adapters.ReorderCategoryAdapter;
import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.dragclient.DragListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ReorderCategoryActivity extends AppCompatActivity {

    ArrayList<String> categories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            this.setContentView(R.layout.activity_reorder_category);

            this.setTitle(R.string.reorder_category_apps);

        } catch (Exception e) {
            e.printStackTrace();
        }

        MyApp.loadSettings();

        try {

            // If parsing throws a JSONException, the exception is only printed and categories
            // stays null.
            categories = MyApp.toStringList(MyApp.getSetting("selectedCategory", new JSONArray(MyApp.selectedCategory)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DragListView categoryGrid = findViewById(R.id.reorderCategoryView);

        // the grid takes four fifths of the screen width, each item one fifth
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int col_count = 4;
        ViewGroup.LayoutParams layoutParams = categoryGrid.getLayoutParams();
        // Multiplying before dividing matters in integer math: 4/5 alone would be 0 and leave the
        // grid zero pixels wide.
        layoutParams.width = screenWidth * 4/5;
        categoryGrid.setLayoutParams(layoutParams);

        categoryGrid.setLayoutManager(new GridLayoutManager(this, col_count));

        // Each item is one fifth of the screen width, so four items fill the grid. On a 1080-pixel
        // screen the grid is 1080*4/5 = 864 pixels wide and each item is 216 pixels.
        categoryGrid.setAdapter(new ReorderCategoryAdapter(this, categories, screenWidth / 5), true);
        categoryGrid.setDisableReorderWhenDragging(true);

        categoryGrid.setDropTargetDrawables(null, getResources().getDrawable(R.color.colorGrayLight1));

        categoryGrid.setDragListListener(new ReorderCategoryListener(this));
    }
}
