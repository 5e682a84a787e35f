/*
 * Lists every category in MyApp.iconNames with its icon, name, assigned app label and a checkbox,
 * and highlights one row. The icon and name resources are looked up by the category name. The app
 * package comes from the packages JSON under the same key, and the checkbox is ticked when the
 * name is in selected. Checkbox clicks go through CategoryClickListener to the
 * CategoryClickCallback. setSelectedPosition does not redraw, so a new highlight appears on the
 * next getView.
 */
package com.soltetro.allkeysinone.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.application.MyApp;
import com.soltetro.allkeysinone.listeners.CategoryClickCallback;
import com.soltetro.allkeysinone.viewholders.SelectCategoryViewHolder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Adapter class for the list of all categories.
 */
public class SelectCategoryAdapter extends ArrayAdapter {

    private Context context;
    private ArrayList<String> selected;
    private LayoutInflater inflater;
    /**
     * Maps each category name to a package name; a missing key or an uninstalled package leaves
     * the row showing the fallback label.
     */
    private JSONObject packages;
    /**
     * Package-private so that CategoryClickListener can reach it.
     */
    CategoryClickCallback listener;
    /**
     * Row drawn highlighted; it starts at the first row.
     */
    private int selectedPosition = 0;

    public SelectCategoryAdapter(Context context, ArrayList<String> selected, JSONObject packages,
                                 CategoryClickCallback listener) {
        super(context, R.layout.select_category_item);
        this.context = context;
        this.selected = selected;
        this.packages = packages;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * @return Items count.
     */
    @Override
    public int getCount() {
        // The count comes from the full category list, not from selected, so every category is
        // shown, checked or not.
        return MyApp.iconNames.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectCategoryViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_category_item, parent, false);
            holder = new SelectCategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectCategoryViewHolder) convertView.getTag();
        }

        String icon = MyApp.iconNames.get(position);
        holder.getIcon().setImageResource(
                context.getResources().getIdentifier(icon, "drawable", context.getPackageName()));
        // The name string is found by appending _text to the icon name, e.g. an icon named x uses
        // the string x_text.
        holder.getName().setText(context.getString(
                context.getResources().getIdentifier(icon + "_text", "string", context.getPackageName())));
        CharSequence appLabel = "No app is set";
        // getString throws when the name has no entry, and getApplicationInfo throws when the
        // package is not installed; both cases keep the fallback label.
        try {
            ApplicationInfo app = this.context.getPackageManager().getApplicationInfo(packages.getString(icon), 0);
            appLabel = this.context.getPackageManager().getApplicationLabel(app);
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            e.printStackTrace();
        }
        holder.getAppLabel().setText(appLabel);
        // Both branches set the state because a recycled view may still carry the previous row's
        // check.
        if (selected.contains(icon)) {
            holder.getCheckBox().setChecked(true);
        } else {
            holder.getCheckBox().setChecked(false);
        }
        holder.getCheckBox().setOnClickListener(new CategoryClickListener(this, position));
        // Colors and background are set in both branches for the same reason: a reused view keeps
        // whatever the last row applied.
        if (selectedPosition == position) {
            holder.getIcon().setColorFilter(context.getResources().getColor(R.color.colorWhite));
            holder.getName().setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.getAppLabel().setTextColor(context.getResources().getColor(R.color.colorWhite));
            convertView.setBackground(context.getResources().getDrawable(R.color.colorPrimaryDark));
        } else {
            holder.getIcon().setColorFilter(context.getResources().getColor(R.color.colorBlack));
            holder.getName().setTextColor(context.getResources().getColor(R.color.colorBlack));
            holder.getAppLabel().setTextColor(context.getResources().getColor(R.color.colorBlack));
            convertView.setBackground(context.getResources().getDrawable(R.color.colorPrimary));
        }
        return convertView;
    }
}
