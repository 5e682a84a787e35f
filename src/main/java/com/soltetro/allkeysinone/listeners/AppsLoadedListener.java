/*
 * Callback that is handed an ArrayList of AppInfo entries.
 */
package com.soltetro.allkeysinone.listeners;

import java.util.ArrayList;

import com.soltetro.allkeysinone.apps.AppInfo;

public interface AppsLoadedListener {
    void onAppsLoaded(ArrayList<AppInfo> info);
}
