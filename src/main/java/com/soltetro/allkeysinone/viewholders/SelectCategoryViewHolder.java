/*
 * Finds the four views of one category row once, in the constructor, and returns the same objects
 * from its getters. The icon, the name, the assigned app's label (which CategoryTest reads back as
 * "Kite Music" or "No app is set") and the selecting check box are all filled by whoever binds the
 * row.
 */
package com.soltetro.allkeysinone.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetro.allkeysinone.R;

/**
 * Holds the views of one category row (R.layout.select_category_item).
 */
public class SelectCategoryViewHolder {
    private ImageView icon;
    private TextView name, appLabel;
    private CheckBox checkBox;

    public SelectCategoryViewHolder(View v) {
        icon = v.findViewById(R.id.selectCategoryIcon);
        name = v.findViewById(R.id.selectCategoryName);
        appLabel = v.findViewById(R.id.selectCategoryAppLabel);
        checkBox = v.findViewById(R.id.selectCategoryCheckBox);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getName() {
        return name;
    }

    public TextView getAppLabel() {
        return appLabel;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }
}
