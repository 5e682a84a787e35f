package com.soltetro.allkeysinone.activity;

import b.a.b.a.g.c_2;
import b.a.b.a.g.h;

import com.soltetro.allkeysinone.application.MyApp;

class OverviewLoadedListener implements c_2<Void> {
    final OverviewActivity activity;

    OverviewLoadedListener(OverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h<Void> task) {
        // Nothing is updated unless e() on the task returns true.
        if (!task.e()) {
            return;
        }
        // On legacy devices item 0 keeps its built-in texts; only item 7 is refreshed.
        if (MyApp.isLegacyDevice) {
            this.activity.remoteConfig.a();
        } else {
            this.activity.remoteConfig.a();
            this.activity.items.get(0).setTitle(this.activity.remoteConfig.a("run_in_background"));
            this.activity.items.get(0).setSubtitle(this.activity.remoteConfig.a("run_in_background_hint"));
            this.activity.items.get(0).setDetails(this.activity.remoteConfig.a("run_in_background_button"));
        }
        // Indexes 0 and 7 require items to hold at least eight entries.
        this.activity.items.get(7).setDetails(this.activity.remoteConfig.a("app2_text_rate_me"));
        // One full refresh after all text changes.
        this.activity.adapter.notifyDataSetChanged();
    }
}
