package com.soltetro.allkeysinone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.apps.AppInfo;
import com.soltetro.allkeysinone.viewholders.AppViewHolder;

import java.util.ArrayList;

/**
 * Adapter class for the List of Apps.
 */
public class AppListAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    private float scale;

    /**
     * The list starts empty, so getCount returns 0 until setApps is called.
     */
    private ArrayList<AppInfo> apps = new ArrayList<>();

    /**
     * This a the Constructor method.
     *
     * @param c     : Reference to the context.
     * @param scale : Multiplier to set Needed icon size based on DPI.
     */
    public AppListAdapter(Context c, float scale) {
        super(c, R.layout.all_app_item);
        this.scale = scale;
        inflater = LayoutInflater.from(c);
    }

    /**
     * Returns the items of the ArrayAdapter.
     *
     * @return ArrayList of the items.
     */
    public ArrayList<AppInfo> getApps() {
        return apps;
    }

    /**
     * Set items for the ArrayAdapter.
     *
     * @param apps : ArrayList of the items.
     */
    public void setApps(ArrayList<AppInfo> apps) {
        // The list is stored by reference and nothing is refreshed here. The rows only change on
        // the next notifyDataSetChanged or redraw.
        this.apps = apps;
    }

    /**
     * Return the items count.
     *
     * @return items Count.
     */
    @Override
    public int getCount() {
        // The count comes from this list, not from ArrayAdapter's own storage, which the
        // constructor leaves empty.
        return apps.size();
    }

    /**
     * Gets a View that displays the app at the specified position, reusing
     * convertView and its ViewHolder when possible.
     *
     * @param position    The position of the item within the adapter's data set.
     * @param convertView The old view to reuse, if possible.
     * @param parent      The view parent that is used to inflate this view.
     * @return Reference to an inflated View for this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.all_app_item, parent, false);
            vh = new AppViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            // A reused row carries the holder that was stored in its tag when it was first
            // inflated.
            vh = (AppViewHolder) convertView.getTag();
        }

        AppInfo app = apps.get(position);
        vh.getIcon().setImageDrawable(app.getIcon());
        ViewGroup.LayoutParams lp = vh.getIcon().getLayoutParams();
        // The icon is 40 units times scale, e.g. a scale of 2.0 gives 80 px. It is set on every
        // bind because rows are recycled.
        lp.height = (int) (40 * scale);
        lp.width = (int) (40 * scale);
        vh.getIcon().setLayoutParams(lp);
        vh.getLabel().setText(app.getLabel());
        return convertView;
    }
}
