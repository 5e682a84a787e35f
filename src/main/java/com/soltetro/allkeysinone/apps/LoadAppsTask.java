/*
 * Builds, on a background thread, the list of apps that have a launcher activity, sorted by label,
 * and hands it to the listener on the main thread. execute must be given a Context so
 * doInBackground can reach the package manager. onPostExecute then delivers the result.
 */
package com.soltetro.allkeysinone.apps;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.soltetro.allkeysinone.listeners.AppsLoadedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadAppsTask extends AsyncTask<Context, Integer, ArrayList<AppInfo>> {

    private AppsLoadedListener listener;

    public LoadAppsTask(AppsLoadedListener listener) {
      this.listener = listener ;
    }


    @Override
    protected ArrayList<AppInfo> doInBackground(Context... params) {

        // Only the first Context passed to execute is used.
        PackageManager pm = params[0].getPackageManager();

        // A MAIN action with the LAUNCHER category matches the activities a home screen would
        // list.
        Intent main_intent = new Intent(Intent.ACTION_MAIN, null);
        main_intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> launcherActivities = pm.queryIntentActivities(main_intent, 0);

        ArrayList<AppInfo> app_infos = new ArrayList<>();
        // Adds one entry per launcher activity, so an app with two launcher activities appears
        // twice.
        for (ResolveInfo ri : launcherActivities) {
            String package_name = ri.activityInfo.packageName;
            app_infos.add(new AppInfo(package_name ,
                    pm.getApplicationLabel(ri.activityInfo.applicationInfo) ,
                    pm.getApplicationIcon(ri.activityInfo.applicationInfo)));
        }
        // Sorting here keeps the comparison work off the main thread.
        Collections.sort(app_infos,
                new AppLabelComparator(this));

        return app_infos;
    }

    @Override
    protected void onPostExecute(ArrayList<AppInfo> appInfos) {
        super.onPostExecute(appInfos);
        listener.onAppsLoaded(appInfos);
    }
}
