package com.soltetro.allkeysinone.adapters;

import android.widget.SeekBar;

import com.soltetro.allkeysinone.apps.TitleProvider;
import com.soltetro.allkeysinone.viewholders.TileViewHolder;

/**
 * A simple OnSeekBarChangeListener class.
 *
 * @see TileAdapter
 */
class SeekBarChangeListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    final TileAdapter adapter;
    final int position;
    final TileViewHolder holder;

    SeekBarChangeListener(TileAdapter adapter, int position, TileViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are handled. Bind-time setProgress calls arrive with fromUser false and
        // write nothing back.
        if (fromUser) {
            adapter.items.get(position).setProgress(progress);
            TitleProvider provider = adapter.items.get(position).getProvider();
            // The provider, when present, turns the progress into a title. Without one the number
            // itself is shown. The row keeps the text it shows.
            String title = provider == null ? String.valueOf(progress) : provider.getTitleAt(progress);
            adapter.items.get(position).setText(title);
            holder.getValueText().setText(title);
            adapter.items.get(position).getCallback().onValueChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
