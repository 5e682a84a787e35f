/*
 * Pairs a list of categories with a grid of apps. Category names and a JSON object of per-category
 * apps come from settings, with defaults built from the app class, and feed the category adapter
 * together with a CategorySelectListener. Clicks in the list and the grid go to separate listener
 * objects, each holding this activity. A LoadAppsTask is started last, with this activity as its
 * argument, and reports to an AppsLoadedListenerImpl.
 */
package com.soltetro.allkeysinone.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.adapters.AppListAdapter;
import com.soltetro.allkeysinone.adapters.SelectCategoryAdapter;
import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.apps.LoadAppsTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCategoryActivity extends AppCompatActivity {

    ArrayList<String> categories;
    JSONObject categoryApps;

    SelectCategoryAdapter categoryAdapter;
    AppListAdapter allAppsAdapter;

    ProgressBar progressBar;

    int loadCount = 0;
    int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            this.setContentView(R.layout.activity_select_category);

            this.setTitle(R.string.select_category_apps);

        } catch (Exception e) {
            e.printStackTrace();
        }

        MyApp.loadSettings();

        try {

            categories = MyApp.toStringList(MyApp.getSetting("selectedCategory", new JSONArray(MyApp.selectedCategory)));
            // If either parse fails, the exception is only printed and the field being assigned
            // stays null; when the first line fails, the second one never runs.
            categoryApps = MyApp.getSetting("categoryApps", new JSONObject(MyApp.categoryApps));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        categoryAdapter = new SelectCategoryAdapter(this, categories, categoryApps, new CategorySelectListener(this));

        ListView categoryList = findViewById(R.id.listViewCategory);
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener(new CategoryItemClickListener(this));

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        allAppsAdapter = new AppListAdapter(this, metrics.density);

        GridView allAppsGrid = findViewById(R.id.gridViewAllApps);
        // AUTO_FIT lets the grid derive its column count from its width and column width instead
        // of using a fixed number.
        allAppsGrid.setNumColumns(GridView.AUTO_FIT);
        allAppsGrid.setAdapter(allAppsAdapter);
        allAppsGrid.setOnItemClickListener(new CategoryAppsClickListener(this));

        progressBar = findViewById(R.id.gridViewProgressBar);

        // Started only after the adapters and the progress bar are assigned, so those fields are
        // already set whenever the task reports back.
        LoadAppsTask asyncTask = new LoadAppsTask(new AppsLoadedListenerImpl(this));
        asyncTask.execute(this);
    }
}
