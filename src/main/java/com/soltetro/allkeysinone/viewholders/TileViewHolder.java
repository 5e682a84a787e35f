/*
 * Caches the twelve views of one tile row, so they are searched for once per inflation rather than
 * on every bind. The getters return those same objects, and any id the given layout lacks leaves
 * its field null. Nothing here sets text, state or listeners; the binding code does all of that
 * through the getters.
 */
package com.soltetro.allkeysinone.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltetro.allkeysinone.R;

/**
 * Holds the views of one tile row (R.layout.tile), found once when the row is inflated.
 */
public class TileViewHolder {
    private View textContainer, toggleArea, colorView;
    private TextView titleView, subtitleView, detailsView, valueText;
    private ImageView lockView, image, secondaryImage;
    private CheckBox checkBox;
    private SeekBar seekBar;

    /**
     * Must be given the row's own root. findViewById searches only that subtree, so a view with
     * the same id in another row is never picked up.
     */
    public TileViewHolder(View v) {
        textContainer = v.findViewById(R.id.tileTextContainer);
        // In the Overview list, clicking this area is what the tests use to act on a tile: row 1
        // flips the floating button on and off, and row 2 opens the gesture configuration screen.
        toggleArea = v.findViewById(R.id.tileToggleArea);
        titleView = v.findViewById(R.id.tileTitle);
        subtitleView = v.findViewById(R.id.tileSubtitle);
        detailsView = v.findViewById(R.id.tileDetails);
        lockView = v.findViewById(R.id.tileLock);
        checkBox = v.findViewById(R.id.tileCheckBox);
        image = v.findViewById(R.id.tileImage);
        secondaryImage = v.findViewById(R.id.tileSecondaryImage);
        valueText = v.findViewById(R.id.tileValueText);
        colorView = v.findViewById(R.id.tileColorView);
        seekBar = v.findViewById(R.id.tileSeekBar);
    }

    public View getTextContainer() {
        return textContainer;
    }

    public View getToggleArea() {
        return toggleArea;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public TextView getDetailsView() {
        return detailsView;
    }

    public ImageView getLockView() {
        return lockView;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public ImageView getImage() {
        return image;
    }

    public ImageView getSecondaryImage() {
        return secondaryImage;
    }

    public TextView getValueText() {
        return valueText;
    }

    public View getColorView() {
        return colorView;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }
}
