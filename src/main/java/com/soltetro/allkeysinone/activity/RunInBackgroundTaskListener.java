package com.soltetro.allkeysinone.activity;

class RunInBackgroundTaskListener implements b.a.b.a.g.c_2<Void> {
    final RunInBackgroundActivity activity;

    RunInBackgroundTaskListener(RunInBackgroundActivity a){ this.activity = a; }

    @Override
    public void a(b.a.b.a.g.h<Void> task) {
        // Views refresh only when task.e() is true; otherwise nothing happens.
        if (task.e()) {
            activity.remoteConfig.a();
            activity.populateTexts();
        }
    }
}
