/*
 * For both the row tap and the secondary control, opens the link stored in remote config under
 * "app2_app_link" with an ACTION_VIEW intent. Check and value changes do nothing.
 */
package com.soltetro.allkeysinone.activity;

import android.content.Intent;
import android.net.Uri;

import com.soltetro.allkeysinone.listeners.OverviewCallback;

class OverviewAppLinkListener implements OverviewCallback{
    final OverviewActivity activity;

    OverviewAppLinkListener(OverviewActivity activity){ this.activity = activity; }

    @Override public void onCheckedChanged(boolean isChecked) { }
    @Override public void onValueChanged(int index) { }

    @Override
    public void onItemClick() {
        // Reading the config, parsing the link and launching it all sit inside try. A failure,
        // such as having no app to handle the link, only prints a stack trace.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.remoteConfig.getString("app2_app_link")));
            activity.startActivity(i);
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void onSecondaryClick() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.remoteConfig.getString("app2_app_link")));
            activity.startActivity(i);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
