/*
 * Orders AppInfo entries by String.compareTo on their labels, so the order is case-sensitive: for
 * example, "Zoo" sorts before "apple".
 */
package com.soltetro.allkeysinone.apps;

import java.util.Comparator;

// Sorts apps by their label
class AppLabelComparator implements Comparator<AppInfo> {
    final LoadAppsTask loadTask;

    AppLabelComparator(LoadAppsTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public int compare(AppInfo r1, AppInfo r2) {
        return r1.getLabel().toString().compareTo(r2.getLabel().toString());
    }
}
