/*
 * Finds the icon and label views of one inflated item once, in the constructor, and returns the
 * same objects on every getter call; an id the layout lacks leaves its field null.
 */
package com.soltetro.allkeysinone.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetro.allkeysinone.R;

/**
 * Holds the views of one app in the grid (R.layout.all_app_item).
 */
public class AppViewHolder {
    private ImageView icon;
    private TextView label;

    public AppViewHolder(View v) {
        icon = v.findViewById(R.id.appItemIcon);
        label = v.findViewById(R.id.appItemLabel);
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getLabel() {
        return label;
    }
}
