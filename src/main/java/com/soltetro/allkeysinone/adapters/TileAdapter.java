/*
 * Draws each AppConfig as a tile row. Each part of the row is shown or hidden according to what
 * the config holds, and every part is set on every bind because rows reuse views. Taps on the
 * toggle area, changes on the seek bar and clicks on the details view are wired to listeners.
 * Those listeners write back into items and call the config's callback.
 */
package com.soltetro.allkeysinone.adapters;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.apps.AppConfig;
import com.soltetro.allkeysinone.viewholders.TileViewHolder;

import java.util.ArrayList;

/**
 * Adapter class for the List of tiles.
 */
public class TileAdapter extends ArrayAdapter {
    private LayoutInflater inflater;
    /**
     * Package-private so that the listeners read and update the same configs the rows are drawn
     * from.
     */
    ArrayList<AppConfig> items;

    public TileAdapter(Context c, ArrayList<AppConfig> items) {
        super(c, R.layout.tile);
        this.items = items;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TileViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tile, parent, false);
            vh = new TileViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (TileViewHolder) convertView.getTag();
        }

        AppConfig app = items.get(position);
        // The text container and the toggle area hide together when the config has no text at all.
        vh.getTextContainer().setVisibility(app.hasAnyText() ? View.VISIBLE : View.GONE);
        vh.getToggleArea().setVisibility(app.hasAnyText() ? View.VISIBLE : View.GONE);
        // Header rows get the accent background and a white, centered title; other rows get a
        // white background and a dark, start-aligned title.
        vh.getTextContainer().setBackgroundResource(app.isHeader() ? R.drawable.rounded_bg_accent : R.drawable.rounded_bg_white);
        vh.getTitleView().setVisibility(app.hasTitle() ? View.VISIBLE : View.GONE);
        vh.getTitleView().setText(app.getTitle());
        vh.getTitleView().setGravity(app.isHeader() ? Gravity.CENTER : Gravity.START);
        vh.getTitleView().setTextColor(app.isHeader() ? getContext().getResources().getColor(R.color.colorWhite) :
                getContext().getResources().getColor(R.color.colorGrayDark4));
        vh.getSubtitleView().setVisibility(app.hasSubtitle() ? View.VISIBLE : View.GONE);
        vh.getSubtitleView().setText(app.getSubtitle());

        vh.getDetailsView().setVisibility(app.hasDetails() ? View.VISIBLE : View.GONE);
        // Details are parsed as HTML, so any markup in them is rendered rather than shown as text.
        vh.getDetailsView().setText(Html.fromHtml(app.getDetails()));

        vh.getLockView().setVisibility(app.isLocked() ? View.VISIBLE : View.GONE);
        vh.getCheckBox().setVisibility(app.isCheckBoxShown() ? View.VISIBLE : View.GONE);
        vh.getCheckBox().setChecked(app.isChecked());

        vh.getImage().setVisibility(app.hasImageRes() ? View.VISIBLE : View.GONE);
        // hasImageRes decides whether the image shows.
        vh.getImage().setImageResource(app.getImageRes());
        vh.getSecondaryImage().setVisibility(app.hasSecondaryImageRes() ? View.VISIBLE : View.GONE);
        vh.getSecondaryImage().setImageResource(app.getSecondaryImageRes());

        vh.getValueText().setVisibility(app.hasText() ? View.VISIBLE : View.GONE);
        vh.getValueText().setText(app.getText());

        vh.getColorView().setVisibility(app.hasColor() ? View.VISIBLE : View.GONE);
        vh.getColorView().setBackgroundColor(app.getColor());

        vh.getSeekBar().setVisibility(app.isSeekBarShown() ? View.VISIBLE : View.GONE);
        // The max is set before the progress because the seek bar clamps progress to its current
        // max, which may still belong to the row the view showed last.
        vh.getSeekBar().setMax(app.getSeekBarMax());
        // This runs before the new listener is attached, so any callback it raises goes to the
        // previous SeekBarChangeListener with fromUser false, which that listener ignores.
        vh.getSeekBar().setProgress(app.getProgress());

        // The interactive parts are drawn disabled until the config is initialized.
        vh.getDetailsView().setEnabled(app.isInitialized());
        vh.getCheckBox().setEnabled(app.isInitialized());
        vh.getToggleArea().setEnabled(app.isInitialized());
        vh.getColorView().setEnabled(app.isInitialized());
        vh.getSeekBar().setEnabled(app.isInitialized());

        // Listeners are rebuilt on each bind so that they carry this row's position and holder,
        // not those of an earlier row that used the same view.
        vh.getToggleArea().setOnClickListener(new ToggleClickListener(this, position, vh));
        vh.getSeekBar().setOnSeekBarChangeListener(new SeekBarChangeListener(this, position, vh));
        vh.getDetailsView().setOnClickListener(new ActionClickListener(this, position));

        return convertView;
    }
}
