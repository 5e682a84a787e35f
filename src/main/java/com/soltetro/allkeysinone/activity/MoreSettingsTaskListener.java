package com.soltetro.allkeysinone.activity;

import com.soltetro.allkeysinone.apps.AppConfig;

/**
 * Replaces the wait and hold time labels with remoteConfig strings.
 */
class MoreSettingsTaskListener implements b.a.b.a.g.c_2<Void> {
    final MoreSettingsActivity activity;

    MoreSettingsTaskListener(MoreSettingsActivity moreSettingsActivity) {
        this.activity = moreSettingsActivity;
    }

    @Override
    public void a(b.a.b.a.g.h<Void> task) {
        // Nothing changes unless task.e() is true. Items 9 and 10 of settingsItems must be
        // AppConfig entries, or the casts throw.
        if (task.e()) {
            this.activity.remoteConfig.a();
            ((AppConfig) this.activity.settingsItems.get(9)).setTitle(this.activity.remoteConfig.a("wait_time"));
            ((AppConfig) this.activity.settingsItems.get(9)).setSubtitle(this.activity.remoteConfig.a("wait_time_hint"));
            ((AppConfig) this.activity.settingsItems.get(10)).setTitle(this.activity.remoteConfig.a("hold_time"));
            ((AppConfig) this.activity.settingsItems.get(10)).setSubtitle(this.activity.remoteConfig.a("hold_time_hint"));
            // The list is refreshed once, after all four text changes.
            this.activity.settingsAdapter.notifyDataSetChanged();
        }
    }
}
